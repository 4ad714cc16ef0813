// Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang.wheelview): items that say what
// the wheel shows for them (not the real library, which is not served here).
package com.github.gzuliyujiang.wheelview.contract;

public interface TextProvider {
    String provideText();
}
