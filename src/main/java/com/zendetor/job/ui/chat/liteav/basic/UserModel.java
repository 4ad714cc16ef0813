/*
 * Holds the chat account's user id in a public field that callers set and read directly.
 */
package com.zendetor.job.ui.chat.liteav.basic;

/** Stand-in for the chat (IM) SDK's account: the one logged in to chat; userId stays empty while nobody is. */
public class UserModel {
    public String userId;
}
