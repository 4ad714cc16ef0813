package com.zendetor.job.ui.chat.liteav.basic;

/** The account logged in to chat (IM); userId stays empty while nobody is. */
public class UserModel {
    public String userId;
}
