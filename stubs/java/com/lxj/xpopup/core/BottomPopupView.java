// Stand-in for XPopup (com.lxj.xpopup): a full-width popup at the bottom of the screen
// (not the real library, which is not served here).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Unlike XPopup's BottomPopupView, this stub cannot be dragged down to dismiss; it only sits at
 * the bottom.
 */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
