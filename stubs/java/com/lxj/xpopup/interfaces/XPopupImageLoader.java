// Stand-in for XPopup (com.lxj.xpopup): loads one image of the image viewer into an ImageView
// (not the real library, which is not served here).
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
