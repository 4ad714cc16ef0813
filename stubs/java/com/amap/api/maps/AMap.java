// Stand-in for the AMap 3D map SDK (com.amap.api.maps.AMap): the map controller of a MapView. It
// keeps the camera (target, zoom, the screen point the target is drawn at), the markers, the info
// window adapter and the click listener; MapView draws from them
// (not the real library, which is not served here).
package com.amap.api.maps;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(39.909187, 116.397451);
    float zoom = 10f;
    int centerX = -1, centerY = -1; // -1: the middle of the view
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener mapClickListener;
    Marker infoMarker;

    private final Marker.Owner owner = new Marker.Owner() {
        @Override
        public void showInfoWindow(Marker marker) {
            if (!markers.contains(marker)) return;
            View view = null;
            if (infoWindowAdapter != null) {
                view = infoWindowAdapter.getInfoWindow(marker);
                if (view == null) view = infoWindowAdapter.getInfoContents(marker);
            }
            if (view == null) {
                TextView tv = new TextView(mapView.getContext());
                // This stub's default window shows only the snippet, or the title when there is no
                // snippet, while the real AMap default window shows the title and the snippet
                // together.
                tv.setText(marker.getSnippet() != null ? marker.getSnippet() : marker.getTitle());
                tv.setTextColor(0xFF333333);
                tv.setBackgroundColor(0xFFFFFFFF);
                tv.setPadding(16, 8, 16, 8);
                view = tv;
            }
            infoMarker = marker;
            mapView.setInfoWindow(view);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (infoMarker != marker) return;
            infoMarker = null;
            mapView.setInfoWindow(null);
        }

        @Override
        public void removeMarker(Marker marker) {
            hideInfoWindow(marker);
            markers.remove(marker);
            mapView.invalidate();
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) return;
        if (update.target != null) target = update.target;
        zoom = update.zoom;
        mapView.requestLayout();
        mapView.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    /** Screen point (px, inside the MapView) where the camera target is drawn. */
    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
        mapView.requestLayout();
        mapView.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(owner, options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public void clear() {
        for (Marker m : new ArrayList<>(markers)) m.remove();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    void onMapClick(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }
}
