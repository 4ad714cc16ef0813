// Stand-in for the AMap 3D map SDK (com.amap.api.maps.MapView): no map tiles. It draws a plain
// light background with a faint grid, each marker (its icon drawable, or a red dot) placed around
// the camera target, and the open info window above its marker. A tap calls the map click listener
// with the tapped position (not the real library, which is not served here).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;
    private LatLng pendingTap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
    }

    public AMap getMap() {
        return map;
    }

    // Lifecycle calls the real SDK needs; the stand-in has nothing to start or stop.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
    }

    void setInfoWindow(View view) {
        if (infoWindow != null) removeView(infoWindow);
        infoWindow = view;
        if (view != null) {
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private float pxPerDegree() {
        return (float) (256 * density() * Math.pow(2, map.zoom) / 360.0);
    }

    private float centerX() {
        return map.centerX >= 0 ? map.centerX : getWidth() / 2f;
    }

    private float centerY() {
        return map.centerY >= 0 ? map.centerY : getHeight() / 2f;
    }

    private float screenX(LatLng p) {
        return centerX() + (float) (p.longitude - map.target.longitude) * pxPerDegree();
    }

    private float screenY(LatLng p) {
        return centerY() - (float) (p.latitude - map.target.latitude) * pxPerDegree();
    }

    private Drawable icon(Marker m) {
        if (m.getIcon() == null || m.getIcon().getResId() == 0) return null;
        try {
            return getContext().getDrawable(m.getIcon().getResId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private int iconHeight(Marker m) {
        Drawable d = icon(m);
        return d != null && d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : (int) (12 * density());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE8EEF1);
        paint.setColor(0xFFD5DDE2);
        paint.setStrokeWidth(density());
        float step = 48 * density();
        for (float x = step; x < getWidth(); x += step) canvas.drawLine(x, 0, x, getHeight(), paint);
        for (float y = step; y < getHeight(); y += step) canvas.drawLine(0, y, getWidth(), y, paint);
        for (Marker m : map.markers) {
            if (m.getPosition() == null) continue;
            float x = screenX(m.getPosition()), y = screenY(m.getPosition());
            Drawable d = icon(m);
            if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
                int w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
                d.setBounds((int) (x - w / 2f), (int) (y - h), (int) (x + w / 2f), (int) y);
                d.draw(canvas);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawCircle(x, y - 6 * density(), 6 * density(), paint);
            }
        }
        paint.setColor(0xFF7A8790);
        paint.setTextSize(10 * density());
        canvas.drawText("map placeholder", 6 * density(), getHeight() - 6 * density(), paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker m = map.infoMarker;
        if (infoWindow != null && m != null && m.getPosition() != null) {
            int w = infoWindow.getMeasuredWidth(), h = infoWindow.getMeasuredHeight();
            int x = (int) (screenX(m.getPosition()) - w / 2f);
            int y = (int) (screenY(m.getPosition()) - iconHeight(m) - h);
            infoWindow.layout(x, y, x + w, y + h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float ppd = pxPerDegree();
            pendingTap = new LatLng(map.target.latitude - (event.getY() - centerY()) / ppd,
                    map.target.longitude + (event.getX() - centerX()) / ppd);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        LatLng at = pendingTap != null ? pendingTap : map.target;
        pendingTap = null;
        map.onMapClick(at);
        return true;
    }
}
