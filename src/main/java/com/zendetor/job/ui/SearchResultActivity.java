/*
 * Hosts a JobFragment that shows job results, and offers static entry points that each start this
 * screen with one kind of filter. skipTo sends a keyword or a lat/lng pair, skipToJobType sends a
 * job type, and skipToSchool sends a fresh_graduate int. Each one goes through
 * BaseActivity.skipIntent. initData passes the intent extras unchanged to the fragment as its
 * arguments, so the Bundle keys set in these methods are the keys the fragment receives.
 * getLocation wraps a PermissionX location request that ends in startLoc(3).
 */
package com.zendetor.job.ui;

import android.Manifest;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.databinding.ActivitySearchResultBinding;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/**
 * 职位搜索结果展示
 */
public class SearchResultActivity extends BaseActivity<MainViewModel, ActivitySearchResultBinding> {

    @Override
    protected ActivitySearchResultBinding getViewBinding() {
        return ActivitySearchResultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        JobFragment jobFragment = new JobFragment();
        Bundle extras = getIntent().getExtras();
        // Without extras the fragment is added with no arguments at all.
        if (extras != null) {
            jobFragment.setArguments(extras);
        }
        // The fragment is added into fragmentContainerView on every call to initData. commit
        // schedules the transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainerView, jobFragment).commit();
    }

    /**
     * No request is made here; the screen's content is the JobFragment added in initData.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void setListener() {
    }

    /**
     * Stores the keyword under "keyWord" exactly as given, without trimming or checking for empty
     * text.
     */
    public static void skipTo(BaseActivity baseActivity, String keyWord) {
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", keyWord);
        baseActivity.skipIntent(SearchResultActivity.class, bundle);
    }

    /**
     * Latitude and longitude travel as strings under "lat" and "lng" and are not parsed here.
     */
    public static void skipTo(BaseActivity baseActivity, String lat, String lng) {
        Bundle bundle = new Bundle();
        bundle.putString("lat", lat);
        bundle.putString("lng", lng);
        baseActivity.skipIntent(SearchResultActivity.class, bundle);
    }

    public static void skipToJobType(BaseActivity baseActivity, String jobType) {
        Bundle bundle = new Bundle();
        bundle.putString("jobType", jobType);
        baseActivity.skipIntent(SearchResultActivity.class, bundle);
    }

    /**
     * Unlike the other entry points, this one stores an int, under "fresh_graduate".
     */
    public static void skipToSchool(BaseActivity baseActivity, int freshGraduate) {
        Bundle bundle = new Bundle();
        bundle.putInt("fresh_graduate", freshGraduate);
        baseActivity.skipIntent(SearchResultActivity.class, bundle);
    }

    /**
     * This asks for both coarse and fine location. An explanation dialog is shown before the
     * system prompt, and a settings dialog appears for permissions that can no longer be
     * requested. startLoc(3) runs once either permission is granted; approximate location alone is
     * enough.
     */
    protected void getLocation() {
        PermissionX.init(this).permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        // deniedList holds only the permissions still missing. If the user
                        // confirms this dialog, PermissionX goes on to the system prompt for them.
                        scope.showRequestReasonDialog(deniedList, "地图职位需要位置信息，请允许获取位置信息", "确定", "取消");
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList, "地图职位需要位置信息，请前往设置打开定位权限", "确定", "取消");
                    }
                }).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (!grantedList.isEmpty()) {
                            startLoc(3);
                        }
                    }
                });
    }
}
