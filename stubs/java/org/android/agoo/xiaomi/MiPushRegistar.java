// Stand-in for the Umeng vendor push channel (org.android.agoo.xiaomi): registration is a no-op here
// (not the real library, which is not served here).
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
