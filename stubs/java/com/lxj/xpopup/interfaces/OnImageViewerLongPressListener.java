// Stand-in for XPopup (com.lxj.xpopup): long press on an image of the image viewer
// (not the real library, which is not served here).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}
