// Stand-in for the Umeng vendor push channel (org.android.agoo.mezu): registration is a no-op here
// (not the real library, which is not served here).
package org.android.agoo.mezu;

import android.content.Context;

public final class MeizuRegister {
    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
