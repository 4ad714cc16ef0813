/*
 * Keeps one shared UserModel behind a single instance created eagerly, so every caller of
 * getInstance().getUserModel() sees and changes the same object.
 */
package com.zendetor.job.ui.chat.liteav.basic;

/** Stand-in for the chat (IM) SDK's account holder: keeps the account logged in to chat. */
public class UserModelManager {

    private static final UserModelManager INSTANCE = new UserModelManager();
    private final UserModel mUserModel = new UserModel();

    public static UserModelManager getInstance() {
        return INSTANCE;
    }

    public UserModel getUserModel() {
        return mUserModel;
    }
}
