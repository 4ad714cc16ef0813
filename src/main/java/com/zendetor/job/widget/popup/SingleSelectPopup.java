/*
 * Builds its content in code: a white vertical list with a grey title row and one row per item,
 * with the row at the selected index drawn in the main colour. Tapping an item closes the popup,
 * then passes that item's index to the listener.
 */
package com.zendetor.job.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.List;

/** A list of choices under a title at the bottom; tapping one closes it and reports its index. */
public class SingleSelectPopup extends BottomPopupView {

    public interface OnSelectListener {
        void onSelect(int index);
    }

    private final String mTitle;
    private final List<String> mItems;
    private final int mSelected;
    private final OnSelectListener mListener;

    /** selected: the index shown as the current choice (-1: none). */
    public SingleSelectPopup(Context context, String title, List<String> items, int selected, OnSelectListener listener) {
        super(context);
        mTitle = title;
        mItems = items;
        mSelected = selected;
        mListener = listener;
    }

    @Override
    protected void onCreate() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // The title row gets no listener and is not counted, so index 0 is the first item.
        list.addView(row(mTitle, 0xFF999999));
        for (int i = 0; i < mItems.size(); i++) {
            // A per-iteration copy is needed because the lambda cannot capture the changing loop
            // variable.
            int index = i;
            // An index outside the list, such as -1, highlights no row.
            TextView row = row(mItems.get(i), i == mSelected ? MyThemeUtils.mMainColorRes : 0xFF222222);
            row.setOnClickListener(v -> {
                dismiss();
                mListener.onSelect(index);
            });
            list.addView(row);
        }
        addView(list);
    }

    private TextView row(String text, int color) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(color);
        row.setGravity(Gravity.CENTER);
        // Adds 14dp of padding on every side, converted to pixels for the screen.
        int padding = DensityUtil.dp2px(getContext(), 14);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }
}
