// Stand-in for the Umeng vendor push channel (org.android.agoo.huawei): registration is a no-op here
// (not the real library, which is not served here).
package org.android.agoo.huawei;

import android.app.Application;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
