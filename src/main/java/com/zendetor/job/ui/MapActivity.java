/*
 * Opens a map page for one place. skipTo packs the company name, address and coordinates into a
 * bundle, and initData reads them back and passes them to showPlace, which titles the page,
 * centres the camera and drops a marker with its bubble open. The map view follows the activity
 * lifecycle because onCreate, onResume, onPause and onDestroy are all forwarded to it, and its
 * onCreate runs before showPlace calls getMap.
 */
package com.zendetor.job.ui;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivityMapBinding;

/** A job's place on the map: a marker with the company's name and the address. */
public class MapActivity extends BaseActivity<MainViewModel, ActivityMapBinding> {

    public static void skipTo(BaseActivity activity, int jobId, int companyId, String companyName, String address,
                              double lat, double lng) {
        // These keys must match the ones initData reads; a missing lat or lng would read back as
        // 0.0 there.
        Bundle bundle = new Bundle();
        bundle.putString("name", companyName);
        bundle.putString("address", address);
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        activity.skipIntent(MapActivity.class, bundle);
    }

    @Override
    protected ActivityMapBinding getViewBinding() {
        return ActivityMapBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The map view needs its onCreate call before getMap is used in showPlace, so this line
        // stays first.
        binding.mapView.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // getExtras is only filled when the page is started through skipTo, which always supplies
        // the four values.
        showPlace(bundle.getString("name"), bundle.getString("address"), bundle.getDouble("lat"), bundle.getDouble("lng"));
    }

    /** Titles the page and marks the place on the map. */
    protected void showPlace(String name, String address, double lat, double lng) {
        binding.title.tvTitle.setText(name);
        binding.tvAddress.setText(address);
        LatLng latLng = new LatLng(lat, lng);
        AMap map = binding.mapView.getMap();
        // Zoom level 16 frames the area around the point before the marker is placed on it.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
        // showInfoWindow opens the marker's bubble right away, so the name and address show
        // without a tap.
        map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_loc))
                .position(latLng).title(name).snippet(address)).showInfoWindow();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map resumes and pauses its drawing together with the page.
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        binding.mapView.onDestroy();
        super.onDestroy();
    }
}
