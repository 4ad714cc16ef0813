/*
 * Builds a picker of labelled groups and returns or saves what is chosen. The caller's
 * comma-separated ids in rightIds mark which labels start selected. loadData fetches either site
 * regions (region type) or category groups (all other types), and the matching observer adds a
 * title and a LabelsView for each group to llGroups, collecting each view in mGroups. The confirm
 * button then walks mGroups. For regions it returns the single picked region with its site; for
 * job intent it returns category ids and group ids; for subscription it sends the category ids to
 * the server and only finishes once the update observer reports success.
 */
package com.zendetor.job.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.CityBean;
import com.zendetor.job.bean.SubareaBean;
import com.zendetor.job.databinding.ActivityMultiChooseBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Chooses several categories, by type: 1 the person's job-intent categories, handed back as
 * "selectLeftIds" (their groups) and "selectRightIds"; 7 the subscribed categories, saved here;
 * 4 one region of a site, handed back as "selectLeftIds" (the site), "selectRightIds" and "selectRightNames".
 */
public class MultiChooseActivity extends BaseActivity<MainViewModel, ActivityMultiChooseBinding> {

    public static final int TYPE_JOB_INTENT = 1;
    public static final int TYPE_REGION = 4;
    public static final int TYPE_SUBSCRIBE = 7;

    /**
     * Holds one of the TYPE_ constants, which picks the title, the data fetched and how confirm
     * reports the choice.
     */
    private int mType;
    /**
     * Ids to preselect, kept as strings so they compare with String.valueOf of category ids or
     * region values; the list is only read, through contains.
     */
    private List<String> mRightIds;
    /**
     * Every LabelsView added, in display order. confirm reads the selections from it, and region
     * picking clears the other groups through it.
     */
    private final List<LabelsView> mGroups = new ArrayList<>();

    public static void skipTo(BaseFragment fragment, int type, String leftIds, String rightIds, int requestCode) {
        fragment.skipIntentForResult(MultiChooseActivity.class, bundle(type, rightIds), requestCode);
    }

    public static void skipTo(BaseActivity activity, int type, String leftIds, String rightIds, int requestCode) {
        activity.skipIntentForResult(MultiChooseActivity.class, bundle(type, rightIds), requestCode);
    }

    public static void skipTo(BaseActivity activity, int type, String rightIds, int requestCode) {
        activity.skipIntentForResult(MultiChooseActivity.class, bundle(type, rightIds), requestCode);
    }

    /**
     * Only the type and the preselected ids are carried; initData reads them back under these
     * keys.
     */
    private static Bundle bundle(int type, String rightIds) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("rightIds", rightIds);
        return bundle;
    }

    @Override
    protected ActivityMultiChooseBinding getViewBinding() {
        return ActivityMultiChooseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no type given, the page behaves as the job-intent picker.
        mType = getIntent().getIntExtra("type", TYPE_JOB_INTENT);
        String rightIds = getIntent().getStringExtra("rightIds");
        // An empty or missing string means nothing is preselected. For example, "12,40" becomes
        // ["12","40"], and the labels with those ids start selected.
        mRightIds = TextUtils.isEmpty(rightIds) ? new ArrayList<>() : Arrays.asList(rightIds.split(","));
        binding.title.tvTitle.setText(mType == TYPE_SUBSCRIBE ? "订阅职位" : mType == TYPE_REGION ? "所属区域" : "求职意向");
        mViewModel.getSubareaLiveData().observe(this, resource -> resource.handler(new OnCallback<List<SubareaBean>>() {
            @Override
            public void onSuccess(List<SubareaBean> data) {
                for (SubareaBean group : data) {
                    TextView name = new TextView(getContext());
                    name.setText(group.getName());
                    name.setPadding(0, 24, 0, 12);
                    binding.llGroups.addView(name);
                    LabelsView labels = new LabelsView(getContext());
                    labels.setSelectType(LabelsView.SelectType.MULTI);
                    // Each label shows a category name and carries the category itself, which
                    // confirm reads back through getSelectLabelDatas.
                    labels.setLabels(group.getInfoCategory(), (label, position, category) -> category.getName());
                    List<Integer> selects = new ArrayList<>();
                    // setSelects takes positions, not ids, so each category's id is matched
                    // against mRightIds to find its index.
                    for (int i = 0; i < group.getInfoCategory().size(); i++) {
                        if (mRightIds.contains(String.valueOf(group.getInfoCategory().get(i).getId()))) {
                            selects.add(i);
                        }
                    }
                    labels.setSelects(selects);
                    binding.llGroups.addView(labels);
                    mGroups.add(labels);
                }
            }
        }));
        mViewModel.getSiteRegionLiveData().observe(this, resource -> resource.handler(new OnCallback<List<CityBean>>() {
            @Override
            public void onSuccess(List<CityBean> data) {
                for (CityBean site : data) {
                    TextView name = new TextView(getContext());
                    name.setText(site.getLabel());
                    name.setPadding(0, 24, 0, 12);
                    binding.llGroups.addView(name);
                    LabelsView labels = new LabelsView(getContext());
                    // The site is stored on the view so confirm can return the site's value next
                    // to the picked region.
                    labels.setTag(site);
                    labels.setSelectType(LabelsView.SelectType.SINGLE);
                    labels.setLabels(site.getChildren(), (label, position, region) -> region.getLabel());
                    // Marks the child whose value is among the preselected ids; single selection
                    // allows one pick per site.
                    for (int i = 0; i < site.getChildren().size(); i++) {
                        if (mRightIds.contains(String.valueOf(site.getChildren().get(i).getValue()))) {
                            labels.setSelects(i);
                        }
                    }
                    // one region in all: picking one clears the other sites' pick
                    labels.setOnLabelSelectChangeListener((label, region, isSelect, position) -> {
                        for (LabelsView other : mGroups) {
                            if (isSelect && other != labels) {
                                other.clearAllSelect();
                            }
                        }
                    });
                    binding.llGroups.addView(labels);
                    mGroups.add(labels);
                }
            }
        }));
        mViewModel.getUpdateSubscribePositionLiveData().observe(this, resource -> resource.handler(new OnCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Saving a subscription finishes here, once the server accepts it, not in the
                // confirm click.
                setResult(RESULT_OK);
                finish();
            }
        }));
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btConfirm.setOnClickListener(v -> {
            // For regions, any group with a pick sets the result. Clearing keeps one pick across
            // all groups, so a site with value 3 and a picked region 31 gives selectLeftIds "3"
            // and selectRightIds "31".
            for (LabelsView labels : mGroups) {
                List<CityBean.Children> regions = labels.getSelectLabelDatas();
                if (mType == TYPE_REGION && !regions.isEmpty()) {
                    setResult(RESULT_OK, new Intent().putExtra("selectLeftIds", String.valueOf(((CityBean) labels.getTag()).getValue()))
                            .putExtra("selectRightIds", String.valueOf(regions.get(0).getValue()))
                            .putExtra("selectRightNames", regions.get(0).getLabel()));
                }
            }
            // The region type finishes here even with nothing picked; in that case no result was
            // set and the caller gets RESULT_CANCELED.
            if (mType == TYPE_REGION) {
                finish();
                return;
            }
            List<String> left = new ArrayList<>();
            List<String> right = new ArrayList<>();
            // Group ids are collected once each, in the order first seen. Picking two categories
            // of group 5 gives left "5" and right with both category ids.
            for (LabelsView labels : mGroups) {
                for (SubareaBean.InfoCategory category : labels.<SubareaBean.InfoCategory>getSelectLabelDatas()) {
                    right.add(String.valueOf(category.getId()));
                    if (!left.contains(String.valueOf(category.getSubarea_id()))) {
                        left.add(String.valueOf(category.getSubarea_id()));
                    }
                }
            }
            if (mType == TYPE_SUBSCRIBE) {
                // Closing the page waits for the update observer's success, not this call.
                mViewModel.updateSubscribePosition(TextUtils.join(",", right));
            } else {
                setResult(RESULT_OK, new Intent().putExtra("selectLeftIds", TextUtils.join(",", left))
                        .putExtra("selectRightIds", TextUtils.join(",", right)));
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // The region type fetches site regions only; every other type fetches category groups.
        if (mType == TYPE_REGION) {
            mViewModel.getSiteRegion();
            return;
        }
        mViewModel.getSubarea();
    }
}
