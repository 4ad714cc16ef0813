// Stand-in for XPopup (com.lxj.xpopup): called when the image viewer moves to another page, so the
// caller can hand it the thumbnail for that page (not the real library, which is not served here).
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
