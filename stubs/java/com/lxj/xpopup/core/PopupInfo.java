// Stand-in for XPopup (com.lxj.xpopup): the settings XPopup.Builder hands to a popup
// (not the real library, which is not served here).
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    /** Corner radius in px; negative means the popup's own default. */
    public float borderRadius = -1f;
}
