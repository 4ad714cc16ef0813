package com.zendetor.job;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.SwitchBean;
import com.zendetor.job.ui.JobRegionActivity;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.MineFragment;
import com.zendetor.job.ui.SingleLabelActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.zendetor.job.SeekerPagesTest.adapter;
import static com.zendetor.job.SeekerPagesTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The region and single-choice screens, started from their skipTo as their callers would. */
public class ChoosersTest extends AppCase {

    MainActivity main;
    LocationManager locations;

    @Before
    public void setUp() {
        // the home page keeps the dictionary and the switches when it loads them
        JsonObject dict = new JsonObject();
        dict.add("REGION_LIST_V2", server.array("dict", "regions"));
        SystemConst.setDict(new Gson().fromJson(dict, DictBean.class));
        SystemConst.setSwitch(new Gson().fromJson("{\"near_jobs_status\":1}", SwitchBean.class));
        locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        SystemConst.setFirstDaily("firstDailyAD");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    JobRegionActivity openRegion(String tradeAreaId, String jobArea) {
        JobRegionActivity.skipTo(main, tradeAreaId, jobArea, 7);
        JobRegionActivity screen = Robolectric.buildActivity(JobRegionActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        await(() -> ((LabelsView) screen.findViewById(R.id.lv_job_area)).getLabels().size() == 4);
        return screen;
    }

    Intent confirm(Activity screen) {
        screen.findViewById(R.id.bt_confirm).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void regionReturnsTradeAreaAndRegionOrNearby() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        JobRegionActivity screen = openRegion("2", "");
        LabelsView tradeAreas = screen.findViewById(R.id.lv_trade_area);
        assertEquals(5, tradeAreas.getLabels().size());
        assertEquals(java.util.Collections.singletonList(2), tradeAreas.getSelectLabels());
        assertTrue(click(screen.findViewById(R.id.lv_job_area), "西湖区"));
        Intent result = confirm(screen);
        assertEquals("2", result.getStringExtra(JobRegionActivity.TRADE_AREA_ID));
        assertEquals("330106", result.getStringExtra(JobRegionActivity.JOB_AREA_ID));
        assertEquals("西湖区", result.getStringExtra(JobRegionActivity.JOB_AREA_NAME));
        assertNull(result.getStringExtra(JobRegionActivity.LAT));

        JobRegionActivity again = openRegion("", "330106");
        View nearby = again.findViewById(R.id.tv_job_nearby);
        await(nearby::isShown);
        nearby.performClick();
        result = confirm(again);
        assertEquals("-1", result.getStringExtra(JobRegionActivity.TRADE_AREA_ID));
        assertEquals(String.valueOf(JobRegionActivity.NEAR_BY), result.getStringExtra(JobRegionActivity.JOB_AREA_ID));
        assertEquals("30.27", result.getStringExtra(JobRegionActivity.LAT));
        assertEquals("120.15", result.getStringExtra(JobRegionActivity.LNG));
    }

    @Test
    public void nearbyAsksForLocationAndPermission() {
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        JobRegionActivity off = openRegion("", "");
        clickInDialog("去打开");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(off).getNextStartedActivityForResult().intent.getAction());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SystemConst.setLocalPermissionGranted(false);
        JobRegionActivity denied = openRegion("", "");
        assertTrue(denied.findViewById(R.id.ll_reject_location_layout).isShown());
        assertNull(shadowOf(denied).getLastRequestedPermission());
        denied.findViewById(R.id.bt_get_location).performClick();
        settle();
        assertTrue(java.util.Arrays.asList(shadowOf(denied).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void companyRegionReturnsTheRegionOrNone() {
        main.showPage("/mine");
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("/mine");
        JobRegionActivity.skipTo(mine, "330108", 8);
        JobRegionActivity screen = Robolectric.buildActivity(JobRegionActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.lv_trade_area).getVisibility());
        assertEquals(java.util.Collections.singletonList(3), ((LabelsView) screen.findViewById(R.id.lv_job_area)).getSelectLabels());
        click(screen.findViewById(R.id.lv_job_area), "上城区");
        Intent result = confirm(screen);
        assertEquals("330102", result.getStringExtra(JobRegionActivity.JOB_AREA_ID));
        assertEquals("上城区", result.getStringExtra(JobRegionActivity.JOB_AREA_NAME));
    }

    @Test
    public void singleLabelReturnsTheOneChoice() {
        main.showPage("/mine");
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("/mine");
        SingleLabelActivity.skipTo(mine, "2", 9);
        SingleLabelActivity screen = Robolectric.buildActivity(SingleLabelActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        await(() -> adapter(screen).getData().size() == 4);
        row(screen, 3).performClick();
        Intent result = confirm(screen);
        assertEquals("4", result.getStringExtra(SingleLabelActivity.SUBAREA_CODE));
        assertEquals("餐饮", result.getStringExtra(SingleLabelActivity.SUBAREA_VALUE));
    }
}
