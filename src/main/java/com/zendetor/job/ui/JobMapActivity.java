/*
 * Shows one job on the map by passing the title, address and location of the intent's
 * JobDetailBean to showPlace.
 */
package com.zendetor.job.ui;

import android.os.Bundle;

import com.zendetor.job.bean.JobDetailBean;

/** A job's place on the map, from the job itself (extra "data" holding a Bundle with the bean under "data"). */
public class JobMapActivity extends MapActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.mapView.onCreate(savedInstanceState);
        JobDetailBean job = (JobDetailBean) getIntent().getBundleExtra("data").getSerializable("data");
        JobDetailBean.AddressInfo place = job.getAddressInfo();
        // The location list must hold at least two values; element 1 is passed before element 0.
        showPlace(job.getTitle(), place.getDisplay_address(), place.getLocation().get(1), place.getLocation().get(0));
    }
}
