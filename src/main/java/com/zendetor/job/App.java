/*
 * Runs once when the process starts: stores itself in a static field for getInstance, then sets up
 * the utility, HTTP and push helpers, running the push pre-init before init.
 */
package com.zendetor.job;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.zendetor.job.utils.PushHelper;
import com.zendetor.job.utils.http.HttpUtils;

public class App extends Application {

    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Utils.init(this);
        HttpUtils.init(this);
        PushHelper.preInit(this);
        PushHelper.init(this, "");
    }
}
