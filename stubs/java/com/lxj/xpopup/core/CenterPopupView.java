// Stand-in for XPopup (com.lxj.xpopup): a popup centred on the screen
// (not the real library, which is not served here).
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
