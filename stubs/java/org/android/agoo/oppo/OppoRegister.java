// Stand-in for the Umeng vendor push channel (org.android.agoo.oppo): registration is a no-op here
// (not the real library, which is not served here).
package org.android.agoo.oppo;

import android.content.Context;

public final class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
    }
}
