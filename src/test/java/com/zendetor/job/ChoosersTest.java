/*
 * Drives the region chooser and the single-choice industry screen through Robolectric. Each is
 * opened from the page that launches it, and the test checks both the extras it returns and how
 * the calling page refilters. setUp seeds the region dictionary and a last known GPS fix before
 * MainActivity is built, so every chooser sees the same regions and coordinates. openRegion and
 * confirm bracket each chooser: the first builds the screen from the intent main started for
 * result, and the second finishes it and hands the result back to main, which is what makes the
 * pages update.
 */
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.ui.EnterpriseFragment;
import com.zendetor.job.ui.JobFragment;
import com.zendetor.job.ui.JobRegionActivity;
import com.zendetor.job.ui.MainActivity;
import com.zendetor.job.ui.SingleLabelActivity;
import com.zendetor.job.ui.SubscribeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.zendetor.job.CompanyCase.data;
import static com.zendetor.job.SeekerPagesTest.adapter;
import static com.zendetor.job.SeekerPagesTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The region and single-choice screens, started from the pages that use them. */
public class ChoosersTest extends AppCase {

    /**
     * The activity every chooser is started from, and the one that receives their results through
     * confirm. The subscription test replaces it with the activity its own login produces.
     */
    MainActivity main;
    /**
     * Shadowed in setUp with a last known GPS fix. nearbyAsksForLocationAndPermission turns its
     * providers off and on.
     */
    LocationManager locations;

    @Before
    public void setUp() {
        // the home page keeps the dictionary and the switches when it loads them
        JsonObject dict = new JsonObject();
        // Set before the activity exists, so a chooser opened in any test already has the stub
        // server's regions to list.
        dict.add("REGION_LIST_V2", server.array("dict", "regions"));
        SystemConst.setDict(new Gson().fromJson(dict, DictBean.class));
        locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix 30.27, 120.15 is what the nearby choice later returns, as the strings in LAT and
        // LNG.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        SystemConst.setFirstDaily("firstDailyAD");
        // Built only after the dictionary and the location are in place.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs the tap, then builds the chooser from the intent main started for result.
     * getNextStartedActivityForResult takes that intent off main's queue, so the next openRegion
     * reads the next one. The returned screen has already been awaited to hold its four region
     * labels, so a caller can click them right away.
     */
    JobRegionActivity openRegion(Runnable tap) {
        tap.run();
        JobRegionActivity screen = Robolectric.buildActivity(JobRegionActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        await(() -> ((LabelsView) screen.findViewById(R.id.lv_job_area)).getLabels().size() == 4);
        return screen;
    }

    /**
     * Taps confirm and checks that the screen finishes with RESULT_OK. It then delivers that
     * result to main under the chooser's own starting intent, which is how the calling page learns
     * the choice. Returns the same result intent so the test can read its extras.
     */
    Intent confirm(Activity screen) {
        screen.findViewById(R.id.bt_confirm).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        return shadowOf(screen).getResultIntent();
    }

    @Test
    public void jobPageFiltersByRegionTradeAreaOrNearby() {
        // Switches to the job tab; its fragment is then found by its tag.
        assertTrue(click(main.findViewById(R.id.ll_tabs), "职位"));
        JobFragment jobs = (JobFragment) main.getSupportFragmentManager().findFragmentByTag("/job");
        JobRegionActivity screen = openRegion(jobs.binding.tvRegion::performClick);
        // the user allows approximate location only, then declines to allow precise location in the settings
        locationPermissionGroup();
        // The screen's request is answered the way Android would answer it: the grant results line
        // up with asked.requestedPermissions, where 0 means granted and -1 means denied. The
        // coarse permission is also granted on the shadow application, so later permission checks
        // agree.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, -1});
        // Runs pending main-looper work so the dialog raised by the partial grant exists before
        // clickInDialog looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clickInDialog("取消");
        // After the partial grant the nearby choice appears, the rejection panel stays hidden and
        // there are five trade-area labels.
        await(screen.findViewById(R.id.tv_job_nearby)::isShown);
        assertFalse(screen.findViewById(R.id.ll_reject_location_layout).isShown());
        assertEquals(5, ((LabelsView) screen.findViewById(R.id.lv_trade_area)).getLabels().size());
        assertTrue(click(screen.findViewById(R.id.lv_job_area), "西湖区"));
        Intent result = confirm(screen);
        // Choosing only a district returns -1 as the trade area and no latitude. The job page then
        // shows that district with a single job.
        assertEquals("-1", result.getStringExtra(JobRegionActivity.TRADE_AREA_ID));
        assertEquals("330106", result.getStringExtra(JobRegionActivity.JOB_AREA_ID));
        assertNull(result.getStringExtra(JobRegionActivity.LAT));
        await(() -> "西湖区".equals(jobs.binding.tvRegion.getText().toString()) && data(jobs.binding.rl).size() == 1);

        // Reopening preselects the earlier district: label index 2 is 西湖区, so the chooser restores
        // the previous choice.
        JobRegionActivity again = openRegion(jobs.binding.tvRegion::performClick);
        assertEquals(java.util.Collections.singletonList(2), ((LabelsView) again.findViewById(R.id.lv_job_area)).getSelectLabels());
        assertTrue(click(again.findViewById(R.id.lv_trade_area), "湖滨"));
        View nearby = again.findViewById(R.id.tv_job_nearby);
        await(nearby::isShown);
        // Nearby is tapped after the trade area 湖滨. The job area then becomes NEAR_BY while the
        // trade area keeps id 2, and LAT and LNG carry the setUp fix, 30.27 and 120.15.
        nearby.performClick();
        result = confirm(again);
        assertEquals("2", result.getStringExtra(JobRegionActivity.TRADE_AREA_ID));
        assertEquals(String.valueOf(JobRegionActivity.NEAR_BY), result.getStringExtra(JobRegionActivity.JOB_AREA_ID));
        assertEquals("30.27", result.getStringExtra(JobRegionActivity.LAT));
        assertEquals("120.15", result.getStringExtra(JobRegionActivity.LNG));
        // The nearby filter shows in tvFilter and yields two jobs.
        await(() -> "附近职位".equals(jobs.binding.tvFilter.getText().toString()) && data(jobs.binding.rl).size() == 2);
    }

    @Test
    public void nearbyAsksForLocationAndPermission() {
        // With both the GPS and network providers off, the chooser opened through skipTo offers a
        // dialog. Its confirm button starts the system location-source settings for result.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        JobRegionActivity off = openRegion(() -> JobRegionActivity.skipTo(main, "", "", 7));
        clickInDialog("去打开");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(off).getNextStartedActivityForResult().intent.getAction());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The provider is back on but the stored permission flag is false. The rejection panel
        // therefore shows, and no permission has been requested on open.
        SystemConst.setLocalPermissionGranted(false);
        JobRegionActivity denied = openRegion(() -> JobRegionActivity.skipTo(main, "", "", 7));
        assertTrue(denied.findViewById(R.id.ll_reject_location_layout).isShown());
        assertNull(shadowOf(denied).getLastRequestedPermission());
        // Only the get-location button triggers the request, and the request includes fine
        // location. settle lets it go out before the check.
        denied.findViewById(R.id.bt_get_location).performClick();
        settle();
        assertTrue(java.util.Arrays.asList(shadowOf(denied).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void emptySubscriptionsLeadToTheCompaniesPageWhichItsChoosersFilter() {
        // Emptying user 1's companies array gives the subscription screen nothing to show, so its
        // empty layout appears.
        server.seed("home").getAsJsonObject("users").getAsJsonObject("1").add("companies", new JsonArray());
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        main = SeekerPagesTest.mineLoggedIn(shell);
        SubscribeActivity.skipTo(main);
        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // main is paused and stopped while the subscription screen is in front, then brought back
        // once that screen finishes.
        shell.pause().stop();
        await(() -> adapter(subscribe).getEmptyLayout() != null);
        // The empty layout's button finishes the subscription screen and leaves main on the
        // companies page, which holds three companies.
        adapter(subscribe).getEmptyLayout().findViewById(R.id.bt_empty_subscribe).performClick();
        assertTrue(subscribe.isFinishing());
        shell.restart().start().resume();
        EnterpriseFragment companies = (EnterpriseFragment) main.getSupportFragmentManager().findFragmentByTag("/enterprise");
        await(() -> companies.isVisible() && data(companies.binding.rl).size() == 3);

        JobRegionActivity region = openRegion(companies.binding.tvRegion::performClick);
        // When opened from the companies page the chooser hides trade areas, so only a district
        // can be picked.
        assertEquals(View.GONE, region.findViewById(R.id.lv_trade_area).getVisibility());
        assertTrue(click(region.findViewById(R.id.lv_job_area), "滨江区"));
        // 滨江区 returns 330108 and narrows the companies to one.
        assertEquals("330108", confirm(region).getStringExtra(JobRegionActivity.JOB_AREA_ID));
        await(() -> "滨江区".equals(companies.binding.tvRegion.getText().toString()) && data(companies.binding.rl).size() == 1);
        // Tapping that company starts a screen with id 1 as an int extra.
        CompanyCase.row(companies.binding.rl, company -> true).performClick();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));

        // The industry screen lists four items; the row at index 3 returns code 4 and value 餐饮.
        SingleLabelActivity industry = SeekerPagesTest.open(main, companies.binding.tvSubarea, SingleLabelActivity.class);
        await(() -> adapter(industry).getData().size() == 4);
        row(industry, 3).performClick();
        Intent result = confirm(industry);
        assertEquals("4", result.getStringExtra(SingleLabelActivity.SUBAREA_CODE));
        assertEquals("餐饮", result.getStringExtra(SingleLabelActivity.SUBAREA_VALUE));
        // No company matches the district and the industry together, so the list empties.
        await(() -> "餐饮".equals(companies.binding.tvSubarea.getText().toString()) && data(companies.binding.rl).isEmpty());
    }
}
