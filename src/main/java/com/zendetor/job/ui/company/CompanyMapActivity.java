/*
 * Confirms a work address on the map. initData gives the map view its onCreate, sets up reverse
 * geocoding and shows the launch place. A tap on the map stores the point in mPicked and asks for
 * its address, and onRegeocodeSearched redraws the page with that point and address. mLatLng,
 * mName, mAddress and mAdcode always hold what is on screen, and save sends exactly those to
 * addAddress; the observer then returns the saved address's id to the caller.
 */
package com.zendetor.job.ui.company;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.AddressUsedBean;
import com.zendetor.job.databinding.ActivityCompanyMapBinding;
import com.zendetor.job.ui.MainViewModel;

/**
 * Shows the picked place on the map, lets a tap on the map pick another spot, and saves it as a
 * work address; returns the new address's "id".
 */
public class CompanyMapActivity extends BaseActivity<MainViewModel, ActivityCompanyMapBinding> implements GeocodeSearch.OnGeocodeSearchListener {

    private AMap mAMap;
    private Marker mMarker;
    private GeocodeSearch mGeocodeSearch;
    /**
     * mLatLng is the place shown and saved; mPicked is the last tapped point, kept until its
     * address arrives.
     */
    private LatLng mLatLng, mPicked;
    private String mName, mAddress;
    /**
     * The region code sent with the address: the caller's cityId at first, then the adcode of a
     * tapped place.
     */
    private int mAdcode;

    public static void skipTo(BaseActivity activity, int cityId, double lat, double lng, String title, String snippet, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("cityId", cityId);
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        bundle.putString("title", title);
        bundle.putString("snippet", snippet);
        activity.skipIntentForResult(CompanyMapActivity.class, bundle, requestCode);
    }

    @Override
    protected ActivityCompanyMapBinding getViewBinding() {
        return ActivityCompanyMapBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("确认地址");
        // The map view needs onCreate before getMap returns a usable map.
        binding.mapView.onCreate(savedInstanceState);
        mAMap = binding.mapView.getMap();
        try {
            mGeocodeSearch = new GeocodeSearch(getContext());
            mGeocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        mAdcode = intent.getIntExtra("cityId", 0);
        show(new LatLng(intent.getDoubleExtra("lat", 0), intent.getDoubleExtra("lng", 0)),
                intent.getStringExtra("title"), intent.getStringExtra("snippet"));
        mViewModel.getAddAddressLiveData().observe(this, resource -> resource.handler(new OnCallback<AddressUsedBean>() {
            @Override
            public void onSuccess(AddressUsedBean data) {
                setResult(RESULT_OK, new Intent().putExtra("id", data.getId()));
                finish();
            }
        }));
    }

    /**
     * Each call replaces the shown place and the values save will send.
     */
    private void show(LatLng latLng, String name, String address) {
        mLatLng = latLng;
        mName = name;
        mAddress = address;
        binding.tvName.setText(name);
        binding.tvAddress.setText(address);
        // The old marker is removed, so only one spot is marked at a time.
        if (mMarker != null) {
            mMarker.remove();
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        mMarker = mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_loc))
                .position(latLng).snippet(name));
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        mAMap.setOnMapClickListener(latLng -> {
            mPicked = latLng;
            // The search looks within 200 metres of the tapped point, using AMAP coordinates; the
            // answer arrives later in onRegeocodeSearched.
            mGeocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP));
        });
        // Save sends whatever show last stored; with no tap, that is the launch place and cityId.
        binding.btSave.setOnClickListener(v -> mViewModel.addAddress(mName, mAddress, mLatLng.latitude, mLatLng.longitude, mAdcode));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // On any other code, or a null result, the shown place and mAdcode stay as they were.
        if (code == 1000 && result != null) {
            mAdcode = Integer.parseInt(result.getRegeocodeAddress().getAdCode());
            // The formatted address fills both the name and the address, and mPicked becomes
            // mLatLng, so saving after a tap stores the tapped point.
            show(mPicked, result.getRegeocodeAddress().getFormatAddress(), result.getRegeocodeAddress().getFormatAddress());
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
    }

    @Override
    protected void loadData() {
    }
}
