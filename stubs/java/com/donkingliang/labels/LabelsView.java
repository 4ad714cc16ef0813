// Stand-in for LabelsView (com.donkingliang.labels): a ViewGroup of TextView labels laid out in
// wrapping rows, with NONE / SINGLE / SINGLE_IRREVOCABLY / MULTI selection, a max-select cap and
// click / select-change listeners. Selected labels get setSelected(true). Styling is fixed in code;
// from layout XML it reads only the app-namespace attributes "selectType" (NONE, SINGLE,
// SINGLE_IRREVOCABLY, MULTI, or 1..4 in that order) and "maxSelect", if the layout sets them
// (not the real library, which is not served here).
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {

    public enum SelectType { NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private final List<Object> labels = new ArrayList<>();
    /** Selected positions, in the order they were selected. */
    private final List<Integer> selected = new ArrayList<>();
    private SelectType selectType = SelectType.NONE;
    private int maxSelect = 0; // 0 = no cap
    private ColorStateList labelTextColor;
    private OnLabelClickListener clickListener;
    private OnLabelSelectChangeListener selectChangeListener;
    /**
     * One fixed 8dp gap is used both between labels in a row and between rows, whereas LabelsView
     * takes these as separate wordMargin and lineMargin settings.
     */
    private final int gap;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = dp(8);
        labelTextColor = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFF1E88E5, 0xFF333333});
        if (attrs != null) readAttrs(attrs);
    }

    private void readAttrs(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if (name == null || value == null) continue;
            if (name.endsWith("selectType")) {
                for (SelectType t : SelectType.values()) {
                    if (t.name().equalsIgnoreCase(value)) selectType = t;
                }
                try {
                    int n = Integer.decode(value);
                    if (n >= 1 && n <= 4) selectType = SelectType.values()[n - 1];
                } catch (NumberFormatException ignored) {
                }
            } else if (name.endsWith("maxSelect")) {
                try {
                    maxSelect = Integer.decode(value);
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    public <T> void setLabels(List<T> list, LabelTextProvider<T> provider) {
        labels.clear();
        selected.clear();
        removeAllViews();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                T data = list.get(i);
                labels.add(data);
                TextView label = newLabel(i);
                CharSequence text = provider != null ? provider.getLabelText(label, i, data) : String.valueOf(data);
                label.setText(text);
                addView(label);
            }
        }
        if (selectType == SelectType.SINGLE_IRREVOCABLY && !labels.isEmpty()) select(0);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getLabels() {
        return (List<T>) new ArrayList<>(labels);
    }

    public void setSelectType(SelectType type) {
        if (type == null) type = SelectType.NONE;
        if (type == selectType) return;
        selectType = type;
        if (type == SelectType.NONE) {
            deselectAll();
        } else if (type != SelectType.MULTI) {
            while (selected.size() > 1) deselect(selected.get(selected.size() - 1));
        }
    }

    public void setLabelTextColor(ColorStateList color) {
        labelTextColor = color;
        for (int i = 0; i < getChildCount(); i++) ((TextView) getChildAt(i)).setTextColor(color);
    }

    /** Makes exactly these positions the selection (as far as the select type and cap allow). */
    public void setSelects(int... positions) {
        List<Integer> list = new ArrayList<>();
        if (positions != null) for (int p : positions) list.add(p);
        setSelects(list);
    }

    public void setSelects(List<Integer> positions) {
        if (selectType == SelectType.NONE) return;
        List<Integer> wanted = new ArrayList<>();
        if (positions != null) {
            for (Integer p : positions) {
                if (p == null || p < 0 || p >= labels.size() || wanted.contains(p)) continue;
                if (selectType != SelectType.MULTI && !wanted.isEmpty()) break;
                if (selectType == SelectType.MULTI && maxSelect > 0 && wanted.size() >= maxSelect) break;
                wanted.add(p);
            }
        }
        if (wanted.isEmpty() && selectType == SelectType.SINGLE_IRREVOCABLY) return;
        for (Integer p : new ArrayList<>(selected)) if (!wanted.contains(p)) deselect(p);
        for (Integer p : wanted) if (!selected.contains(p)) select(p);
    }

    /** Clears the selection; does nothing while the type is SINGLE_IRREVOCABLY. */
    public void clearAllSelect() {
        if (selectType == SelectType.SINGLE_IRREVOCABLY) return;
        deselectAll();
    }

    public List<Integer> getSelectLabels() {
        return new ArrayList<>(selected);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectLabelDatas() {
        List<T> out = new ArrayList<>();
        for (Integer p : selected) out.add((T) labels.get(p));
        return out;
    }

    public void setOnLabelClickListener(OnLabelClickListener l) {
        clickListener = l;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener l) {
        selectChangeListener = l;
    }

    // The selection changes first, then the click listener is told.
    private void onLabelClicked(int position) {
        boolean isSelected = selected.contains(position);
        switch (selectType) {
            case SINGLE:
                if (isSelected) {
                    deselect(position);
                } else {
                    deselectAll();
                    select(position);
                }
                break;
            case SINGLE_IRREVOCABLY:
                if (!isSelected) {
                    deselectAll();
                    select(position);
                }
                break;
            case MULTI:
                if (isSelected) {
                    deselect(position);
                } else if (maxSelect <= 0 || selected.size() < maxSelect) {
                    select(position);
                }
                break;
            default:
                break;
        }
        if (clickListener != null) {
            clickListener.onLabelClick((TextView) getChildAt(position), labels.get(position), position);
        }
    }

    private void select(int p) {
        selected.add(p);
        changed(p, true);
    }

    private void deselect(int p) {
        selected.remove(Integer.valueOf(p));
        changed(p, false);
    }

    private void deselectAll() {
        for (Integer p : new ArrayList<>(selected)) deselect(p);
    }

    private void changed(int p, boolean isSelect) {
        TextView label = (TextView) getChildAt(p);
        label.setSelected(isSelect);
        if (selectChangeListener != null) {
            selectChangeListener.onLabelSelectChange(label, labels.get(p), isSelect, p);
        }
    }

    private TextView newLabel(int position) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(12), dp(6), dp(12), dp(6));
        tv.setTextColor(labelTextColor);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected}, shape(0xFFFFFFFF, 0xFFBBBBBB));
        bg.addState(new int[]{}, shape(0xFFF3F4F6, 0xFFF3F4F6));
        tv.setBackground(bg);
        tv.setOnClickListener(v -> onLabelClicked(position));
        return tv;
    }

    private GradientDrawable shape(int fill, int stroke) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fill);
        d.setStroke(dp(1), stroke);
        d.setCornerRadius(dp(4));
        return d;
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int childSpec = MeasureSpec.makeMeasureSpec(Math.max(0, maxLineWidth),
                widthMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int x = 0, lineHeight = 0, height = 0, usedWidth = 0;
        boolean any = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            if (x > 0 && x + gap + w > maxLineWidth) { // wrap
                height += lineHeight + gap;
                x = 0;
                lineHeight = 0;
            }
            x += (x > 0 ? gap : 0) + w;
            usedWidth = Math.max(usedWidth, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            any = true;
        }
        if (any) height += lineHeight;
        int wantW = usedWidth + getPaddingLeft() + getPaddingRight();
        int wantH = height + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(wantW, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(wantH, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + gap + w > maxRight) {
                y += lineHeight + gap;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            if (x > getPaddingLeft()) x += gap;
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
