// Stand-in for XPopup (com.lxj.xpopup): cancel-button callback (not the real library, which is not served here).
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
