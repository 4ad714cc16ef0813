// Stand-in for Android-PickerView (com.bigkoo.pickerview): called on confirm with the chosen index
// of each level (0 for a level that has no items) and the clicked view
// (not the real library, which is not served here).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
