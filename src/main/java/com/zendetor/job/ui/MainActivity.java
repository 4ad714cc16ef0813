/*
 * Hosts the app's pages as fragments under bottom tabs, with one route per page and tab. showPage
 * hides the other added pages and adds or shows the chosen one. Which pages exist follows
 * companyPages(), so onRestart and onNewIntent recreate the shell when that answer no longer
 * matches the built pages. Every entry goes through intent(), which updates sSeekerView and reuses
 * a running shell. Event-bus messages open the job page with a filter, and the config reply may
 * open the guide.
 */
package com.zendetor.job.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.bean.InnerJumpBean;
import com.zendetor.job.databinding.ActivityMainBinding;
import com.zendetor.job.ui.company.CompanyJobFragment;
import com.zendetor.job.ui.company.CompanyResumeFragment;

import java.util.LinkedHashMap;
import java.util.Map;

/** The shell: the app's pages under plain bottom tabs, and the first-run guide. */
public class MainActivity extends BaseActivity<MainViewModel, ActivityMainBinding> {

    public static final int REQUEST_GUIDE = 100;

    /**
     * Insertion order sets the order of the tabs and makes "/home" the first page.
     */
    private final Map<String, Fragment> mPages = new LinkedHashMap<>();
    private final Map<String, TextView> mTabs = new LinkedHashMap<>();
    /** A company's account sees the seeker's pages, switched by the search row (type 1002) until a log-out (1001). */
    private static boolean sSeekerView;

    /** Back to the shell on the page of the route (its first page when the route is empty), closing the screens above it. */
    public static void skipTo(BaseActivity activity, String route, int type) {
        activity.startActivity(intent(activity, route, type));
    }

    /** The pages are made anew for the account (initData), none restored beside them after recreate(). */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addPage("/home", "首页", new HomeFragment());
        addPage("/job", "职位", new JobFragment());
        if (companyPages()) {
            addPage("/companyJob", "职位管理", new CompanyJobFragment());
            addPage("/companyResume", "简历", new CompanyResumeFragment());
        } else {
            addPage("/enterprise", "公司", new EnterpriseFragment());
        }
        addPage("/mine", "我的", new MineFragment());
        // The first page is shown first, and the synchronous commit adds it at once, so the next
        // call can hide it. A null or unknown route returns early and leaves the first page
        // showing.
        showPage(mPages.keySet().iterator().next());
        showPage(getIntent().getStringExtra("route"));

        LiveEventBus.get(InnerJumpBean.class).observe(this, jump -> {
            Bundle filter = new Bundle();
            filter.putString("lat", jump.lat);
            filter.putString("lng", jump.lng);
            // For a path other than "/job", the filter is dropped and only the page is shown.
            showJobs(jump.getPath(), filter);
        });
        LiveEventBus.get(HomeSubareaBean.class).observe(this, subarea -> {
            Bundle filter = new Bundle();
            filter.putString("subarea_ids", String.valueOf(subarea.getId()));
            // A category id of 0 leaves category_ids null. Subarea id 5 with category 0 gives
            // subarea_ids "5" and no category filter.
            filter.putString("category_ids", subarea.getCatefory_id() == 0 ? null : String.valueOf(subarea.getCatefory_id()));
            filter.putString("name", subarea.getName());
            showJobs("/job", filter);
        });

        mViewModel.getConfigLiveData().observe(this, resource -> resource.handler(new OnCallback<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean data) {
                // The guide opens only when SystemConst allows it and the config has at least one
                // guide image.
                if (SystemConst.isShowGuide() && data.getAppGuideImage() != null && !data.getAppGuideImage().isEmpty()) {
                    GuideActivity.skipTo(MainActivity.this, REQUEST_GUIDE);
                }
            }
        }));
        loadData();
    }

    private boolean companyPages() {
        return isCompanyAccount() && !sSeekerView;
    }

    /** A login or logout of a company account since this screen was made changes its pages. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The "/companyJob" page exists only when company pages were built. A mismatch therefore
        // means the account or the view changed, and the pages are rebuilt.
        if (companyPages() != mPages.containsKey("/companyJob")) {
            recreate();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (companyPages() != mPages.containsKey("/companyJob")) {
            recreate();
        } else {
            showPage(intent.getStringExtra("route"));
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void loadData() {
        mViewModel.getConfig();
        mViewModel.getSwitch();
    }

    public static void skipTo(Fragment fragment, String path, int type) {
        fragment.startActivity(intent(fragment.getContext(), path, type));
    }

    private static Intent intent(Context context, String route, int type) {
        // Type 1002 toggles the view and any other type clears it. Starting from false, 1002 gives
        // true, 1002 again gives false, and 1001 gives false.
        sSeekerView = type == 1002 && !sSeekerView;
        // CLEAR_TOP with SINGLE_TOP closes the screens above a running shell and hands it the
        // intent through onNewIntent instead of making a new one.
        return new Intent(context, MainActivity.class).putExtra("route", route)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /** Shows the page of the route; the job page with the jobs of the filter. */
    private void showJobs(String route, Bundle filter) {
        // The cast holds because "/job" is always added as a JobFragment.
        if ("/job".equals(route)) {
            ((JobFragment) mPages.get(route)).setFilter(filter);
        }
        showPage(route);
    }

    private void addPage(String route, String name, Fragment page) {
        mPages.put(route, page);
        TextView tab = new TextView(this);
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_text, getTheme()));
        tab.setOnClickListener(v -> showPage(route));
        // A width of 0 with weight 1 gives every tab an equal share of the row.
        binding.llTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        mTabs.put(route, tab);
    }

    /** Shows the page of the route, when this account has one. */
    public void showPage(String route) {
        Fragment page = mPages.get(route);
        if (page == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment other : mPages.values()) {
            // Pages not yet added are left alone; they are added the first time they are shown.
            if (other != page && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.fl_container, page, route);
        }
        // The commit runs at once, so isAdded is current for the next call, and it doesn't throw
        // after the state was saved.
        transaction.commitNowAllowingStateLoss();
        for (Map.Entry<String, TextView> tab : mTabs.entrySet()) {
            tab.getValue().setSelected(tab.getKey().equals(route));
        }
    }
}
