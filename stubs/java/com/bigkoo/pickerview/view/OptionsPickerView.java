// Stand-in for Android-PickerView (com.bigkoo.pickerview): a bottom dialog with a title bar
// (cancel / title / confirm) and up to three linked wheels (android.widget.NumberPicker). Level 2
// lists are chosen by the level-1 index and level 3 by both; an empty level is hidden and reported
// as 0. Item text is IPickerViewData.getPickerViewText(), else toString()
// (not the real library, which is not served here).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private final int titleBgColor, cancelColor, subCalSize, titleSize, contentTextSize, textColorCenter;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private int select1, select2, select3;
    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText,
                             int titleBgColor, int cancelColor, int subCalSize, int titleSize,
                             int contentTextSize, float lineSpacingMultiplier, int textColorCenter) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.titleBgColor = titleBgColor;
        this.cancelColor = cancelColor;
        this.subCalSize = subCalSize;
        this.titleSize = titleSize;
        this.contentTextSize = contentTextSize;
        this.textColorCenter = textColorCenter;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        select1 = option1;
        select2 = option2;
        select3 = option3;
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) return;
        NumberPicker w1 = wheel(), w2 = wheel(), w3 = wheel();
        fill(w1, options1, select1);
        fill(w2, at(options2, w1.getValue()), select2);
        fill(w3, at(at(options3, w1.getValue()), w2.getValue()), select3);
        w1.setOnValueChangedListener((p, o, v) -> {
            fill(w2, at(options2, v), 0);
            fill(w3, at(at(options3, v), 0), 0);
        });
        w2.setOnValueChangedListener((p, o, v) -> fill(w3, at(at(options3, w1.getValue()), v), 0));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(titleBgColor);
        TextView cancel = text("取消", cancelColor, subCalSize);
        TextView title = text(titleText, 0xFF222222, titleSize);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text("确定", 0xFF1E88E5, subCalSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker w : new NumberPicker[]{w1, w2, w3}) {
            wheels.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(-1, -2));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onOptionsSelect(value(w1), value(w2), value(w3), v);
            }
        });
        dialog.show();
    }

    private static int value(NumberPicker w) {
        return w.getVisibility() == View.VISIBLE ? w.getValue() : 0;
    }

    private static <E> E at(List<E> list, int i) {
        return list != null && i >= 0 && i < list.size() ? list.get(i) : null;
    }

    private NumberPicker wheel() {
        NumberPicker w = new NumberPicker(context);
        w.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            w.setTextColor(textColorCenter);
            w.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                    context.getResources().getDisplayMetrics()));
        }
        return w;
    }

    private static void fill(NumberPicker w, List<?> items, int select) {
        w.setDisplayedValues(null);
        w.setMinValue(0);
        if (items == null || items.isEmpty()) {
            w.setMaxValue(0);
            w.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        w.setMaxValue(texts.length - 1);
        w.setDisplayedValues(texts);
        w.setValue(Math.max(0, Math.min(select, texts.length - 1)));
        w.setWrapSelectorWheel(false);
        w.setVisibility(View.VISIBLE);
    }

    private TextView text(String s, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
