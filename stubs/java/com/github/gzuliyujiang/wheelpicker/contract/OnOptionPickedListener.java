// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker): called with the
// picked position and item (not the real library, which is not served here).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
