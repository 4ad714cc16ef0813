// Stand-in for the Umeng vendor push channel (org.android.agoo.vivo): registration is a no-op here
// (not the real library, which is not served here).
package org.android.agoo.vivo;

import android.content.Context;

public final class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
