package com.zendetor.job.ui.chat.liteav.basic;

/** Keeps the account logged in to chat (IM). */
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
