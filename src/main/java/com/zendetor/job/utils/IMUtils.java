/*
 * Clears the user id in UserModelManager's shared user model, then runs the optional callback on
 * the calling thread.
 */
package com.zendetor.job.utils;

import com.zendetor.job.ui.chat.liteav.basic.UserModelManager;

/** The chat (IM) login. */
public class IMUtils {

    /** Logs out of chat, then runs onDone (may be null). */
    public static void logOut(Runnable onDone) {
        UserModelManager.getInstance().getUserModel().userId = null;
        if (onDone != null) {
            onDone.run();
        }
    }
}
