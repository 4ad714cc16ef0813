// Stand-in for Android-PickerView's wheel view (com.contrarywind): items that say what the picker
// shows for them (not the real library, which is not served here).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
