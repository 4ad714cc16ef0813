/*
 * Lets the user pick a work area and hands the choice back to the caller as string extras in the
 * result intent. The TYPE extra picks one of two modes. Person mode loads trade areas through the
 * view model, then fills the region labels and, when a server switch allows it, a "nearby" option
 * that depends on the location service and permission. Company mode shows only the region labels.
 * The starting selection is parsed from the extras into ints, where -1 means none and NEAR_BY
 * means nearby. The click listeners keep the nearby option and the region labels mutually
 * exclusive until confirm reads them back.
 */
package com.zendetor.job.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.DictBean;
import com.zendetor.job.bean.LatLngBean;
import com.zendetor.job.bean.TradeAreaBean;
import com.zendetor.job.databinding.ActivityJobRegionBinding;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;

public class JobRegionActivity extends BaseActivity<MainViewModel, ActivityJobRegionBinding> {


    /**
     * Set only by showTradeArea; confirm reads the trade-area selection only when this is true, so
     * it must match whether lvTradeArea actually holds labels.
     */
    private boolean hasTradeArea;
    /**
     * Filled only in person mode, and it stays null in company mode, which is why reset checks it
     * for null; when the server returns any areas, index 0 holds a "不限" entry with id -1.
     */
    List<TradeAreaBean> mTradeAreaBeans;
    List<DictBean.REGIONLISTV2> mRegions;
    public static final String TYPE = "type";

    public static final String TRADE_AREA_ID = "tradeAreaId";
    /**
     * -1 means no trade area filter; otherwise the id of the chosen TradeAreaBean.
     */
    int mTradeAreaId = -1;
    public static final String JOB_AREA_NAME = "jobAreaLabel";
    public static final String JOB_AREA_ID = "jobAreaValue";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    /**
     * -1 means no region chosen, NEAR_BY means the nearby option, and any other value is a
     * region's getValue().
     */
    int mAreaId = -1;
    private String mAreaName="";

    public static final int TYPE_PERSON = 1;
    public static final int TYPE_COMPANY = 2;
    /**
     * Used both as the area id for "nearby" and as the marker returned by getJobAreaPosition, so
     * no region value or list index may equal it.
     */
    public static final int NEAR_BY = 99999;
    /**
     * Request code for the system location settings screen; onActivityResult matches on it.
     */
    public static final int REQUEST_LOC_SETTING = 3;
    public static final String FRESH_GRADUATE = "fresh_graduate";

    private int mType;

    /**
     * Opens person mode from an activity. Both ids must be empty, null or numeric strings, because
     * initData runs Integer.parseInt on them and a non-numeric value throws NumberFormatException.
     */
    public static void skipTo(BaseActivity activity, String tradeAreaId, String jobArea, int reqCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, TYPE_PERSON);
        bundle.putString(TRADE_AREA_ID, tradeAreaId);
        bundle.putString(JOB_AREA_ID, jobArea);
        activity.skipIntentForResult(JobRegionActivity.class, bundle, reqCode);
    }

    /**
     * Same as the activity version, launched from a fragment.
     */
    public static void skipTo(BaseFragment fragment, String tradeAreaId, String jobArea, int reqCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, TYPE_PERSON);
        bundle.putString(TRADE_AREA_ID, tradeAreaId);
        bundle.putString(JOB_AREA_ID, jobArea);
        fragment.skipIntentForResult(JobRegionActivity.class, bundle, reqCode);
    }

    /**
     * Opens company mode, which has no trade area and no nearby option, so only the region id is
     * passed.
     */
    public static void skipTo(BaseFragment fragment, String jobArea, int reqCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, TYPE_COMPANY);
        bundle.putString(JOB_AREA_ID, jobArea);
        fragment.skipIntentForResult(JobRegionActivity.class, bundle, reqCode);
    }

    /**
     * Does nothing when the intent has no extras, and then no labels are filled. The trade-area
     * and region ids are parsed first so that both mode branches can preselect labels from them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            MyThemeUtils.setButton(binding.bottom.btCancel, .1f);
            MyThemeUtils.setShapeColor(binding.bottom.btConfirm.getBackground());
            MyThemeUtils.setButton(binding.btGetLocation, .2f);
            ColorStateList colorStateList = MyThemeUtils.createColorStateSelectedList(Color.parseColor("#666666"), MyThemeUtils.mMainColorRes);
            binding.lvTradeArea.setLabelTextColor(colorStateList);
            binding.lvJobArea.setLabelTextColor(colorStateList);
            binding.tvJobNearby.setTextColor(colorStateList);
            String tradeAreaId = bundle.getString(TRADE_AREA_ID);
            String jobArea = bundle.getString(JOB_AREA_ID);
            // An empty or missing string becomes -1, so "" gives -1 and "12" gives 12.
            mTradeAreaId = TextUtils.isEmpty(tradeAreaId) ? -1 : Integer.parseInt(tradeAreaId);
            mAreaId = TextUtils.isEmpty(jobArea) ? -1 : Integer.parseInt(jobArea);
            mType = bundle.getInt(TYPE);
            switch (mType) {
                case TYPE_PERSON:
                    Glide.with(getContext()).load(R.drawable.back_title).into(binding.title.ivLeft);
                    binding.title.tvTitle.setText("工作区域");
                    binding.bottom.btCancel.setText("重置");
                    binding.bottom.btConfirm.setText("确定");
                    mTradeAreaBeans = new ArrayList<>();
                    mRegions = SystemConst.getRegion();
                    mLatLngBean = new LatLngBean();
                    // In person mode the whole screen is built inside this success callback, so
                    // the region labels and the nearby option only appear after the trade-area
                    // request succeeds.
                    mViewModel.getTradeAreaLiveData().observe(this, resource -> resource.handler(new OnCallback<List<TradeAreaBean>>() {
                        @Override
                        public void onSuccess(List<TradeAreaBean> data) {
                            mTradeAreaBeans.clear();
                            // An empty server list hides the trade-area section and clears
                            // hasTradeArea, so confirm does not call get(0) on an empty selection.
                            if (data.size() == 0) {
                                showTradeArea(false);
                            } else {
                                // The synthetic "不限" entry with id -1 keeps position 0 as the
                                // no-filter choice; reset selects it and getTradeAreaPosition
                                // falls back to it.
                                mTradeAreaBeans.add(new TradeAreaBean(-1, "不限"));
                                mTradeAreaBeans.addAll(data);
                                binding.lvTradeArea.setLabels(mTradeAreaBeans, (label, position, tradeArea) -> {
                                    label.setEllipsize(TextUtils.TruncateAt.END);
                                    label.setMaxLines(1);
                                    return tradeArea.getName();
                                });
                                // One trade area is always selected, so confirm's list.get(0) has
                                // an element to read.
                                binding.lvTradeArea.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
                                // An unknown or -1 id maps to position 0, the "不限" entry.
                                binding.lvTradeArea.setSelects(getTradeAreaPosition(mTradeAreaId));
                                showTradeArea(true);
                            }
                            // Nearby works only when the server switch equals 1. The option stays
                            // hidden until a LatLngBean event with isNormal() arrives, and that
                            // fix is kept for the LAT and LNG extras.
                            if (SystemConst.getSwitch().getNear_jobs_status() == 1) {
                                LiveEventBus.get(LatLngBean.class).observe(JobRegionActivity.this, latLngBean -> {
                                    if (latLngBean.isNormal()) {
                                        binding.tvJobNearby.setVisibility(View.VISIBLE);
                                        mLatLngBean = latLngBean;
                                    }
                                });
                                loc();
                            } else {
                                binding.tvJobNearby.setVisibility(View.GONE);
                            }
                            binding.lvJobArea.setLabels(mRegions, (label, position, region) -> {
                                label.setEllipsize(TextUtils.TruncateAt.END);
                                label.setMaxLines(1);
                                return region.getLabel();
                            });
                            // NEAR_BY selects the nearby option with no region selected, an index
                            // selects that region, and -1 leaves both unselected.
                            int jobAreaPosition = getJobAreaPosition(mAreaId);
                            if (jobAreaPosition == NEAR_BY) {
                                binding.tvJobNearby.setSelected(true);
                                // The select type is switched to SINGLE before clearAllSelect;
                                // reset and the nearby click use the same order whenever they
                                // clear the region labels.
                                binding.lvJobArea.setSelectType(LabelsView.SelectType.SINGLE);
                                binding.lvJobArea.clearAllSelect();
                            } else if (jobAreaPosition > -1) {
                                binding.tvJobNearby.setSelected(false);
                                binding.lvJobArea.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
                                binding.lvJobArea.setSelects(jobAreaPosition);
                            }
                        }
                    }));
                    loadData();
                    break;
                case TYPE_COMPANY:
                    Glide.with(getContext()).load(R.drawable.back_title).into(binding.title.ivLeft);
                    binding.title.tvTitle.setText("选择区域");
                    binding.bottom.btCancel.setText("重置");
                    binding.bottom.btConfirm.setText("确定");
                    mRegions = SystemConst.getRegion();
                    showTradeArea(false);
                    binding.tvJobNearby.setVisibility(View.GONE);
                    binding.lvJobArea.setLabels(mRegions, (label, position, region) -> {
                        label.setEllipsize(TextUtils.TruncateAt.END);
                        label.setMaxLines(1);
                        return region.getLabel();
                    });
                    int jobAreaPosition = getJobAreaPosition(mAreaId);
                    // Company mode has no nearby option, so only a found index (0 or more) leads
                    // to a preselection.
                    if (jobAreaPosition >= 0) {
                        binding.lvJobArea.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
                        binding.lvJobArea.setSelects(jobAreaPosition);
                    }
                    break;
            }
        }
    }


    /**
     * Works through these cases in order. If the location service is off, a dialog offers the
     * settings screen. If either location permission is held, it calls startLoc(1) and hides the
     * reject layout. If an earlier answer is stored, that answer decides whether the reject layout
     * shows. Otherwise it asks for both permissions and stores the result.
     */
    public void loc() {
        if (isLocEnable()) {
            if (PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    || PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                startLoc(1);
                showRejectLocationPermissionLayout(false);
            } else {
                // The stored answer stops the permission prompt from appearing on every visit;
                // btGetLocation passes null to it before calling loc() again.
                if (SystemConst.containsLocalPermissionGranted()) {
                    if (SystemConst.getLocalPermissionGranted()
                            && (PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                            || PermissionX.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION))) {
                        startLoc(1);
                        showRejectLocationPermissionLayout(false);
                    } else {
                        showRejectLocationPermissionLayout(true);
                    }
                } else {
                    PermissionX.init(this)
                            .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                            .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "需要前往设置打开定位权限", "确定", "取消")).request((allGranted, grantedList, deniedList) -> {
                        // Approximate location alone is enough, as in the checks above.
                        boolean granted = !grantedList.isEmpty();
                        if (granted) {
                            startLoc(1);
                        }
                        // The answer is stored whether or not it was granted, so a denial leaves
                        // the reject layout shown on later visits until btGetLocation is tapped.
                        SystemConst.setLocalPermissionGranted(granted);
                        showRejectLocationPermissionLayout(!granted);
                    });
                }
            }
        } else {
            // The cancel action does nothing, so nearby stays unavailable until location is
            // switched on.
            DialogUtils.INSTANCE.showMessage(getContext(), "提示", "定位已关闭，附近职位需要使用位置信息，请打开定位", "去打开", "取消", () -> skipToLocSetting(), () -> {
            });
        }
    }

    private void showRejectLocationPermissionLayout(boolean show) {
        binding.llRejectLocationLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The result comes back through onActivityResult with REQUEST_LOC_SETTING.
     */
    public void skipToLocSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_LOC_SETTING);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // loc() runs again only if the user actually switched location on, so backing out with it
        // still off does not reopen the dialog.
        if (requestCode == REQUEST_LOC_SETTING) {
            if (isLocEnable()) loc();
        }
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        // Reset puts each mode back to its empty state. Person mode selects the "不限" trade area
        // when the list holds any areas, then clears the regions and the nearby option; company
        // mode only clears the regions.
        binding.bottom.btCancel.setOnClickListener(v -> {
            switch (mType) {
                case TYPE_PERSON:
                    if (mTradeAreaBeans != null && mTradeAreaBeans.size() > 0)
                        binding.lvTradeArea.setSelects(0);
                    binding.lvJobArea.setSelectType(LabelsView.SelectType.SINGLE);
                    binding.lvJobArea.clearAllSelect();
                    binding.tvJobNearby.setSelected(false);
                    break;
                case TYPE_COMPANY:
                    binding.lvJobArea.setSelectType(LabelsView.SelectType.SINGLE);
                    binding.lvJobArea.clearAllSelect();
                    break;
            }
        });
        // Confirm always finishes with RESULT_OK. Every id is sent as a string, so -1 and NEAR_BY
        // arrive as "-1" and "99999".
        binding.bottom.btConfirm.setOnClickListener(v -> {
            switch (mType) {
                case TYPE_PERSON:
                    // The fields are reset first, so a section with nothing selected reports -1
                    // and an empty name.
                    mTradeAreaId = -1;
                    mAreaId = -1;
                    mAreaName="";
                    if (hasTradeArea) {
                        List<TradeAreaBean> list = binding.lvTradeArea.getSelectLabelDatas();
                        mTradeAreaId = list.get(0).getId();
                        // Later steps may overwrite the name. If trade area "A" is chosen with no
                        // region, JOB_AREA_NAME is "A"; if a region is also chosen, the region's
                        // label replaces it.
                        mAreaName = list.get(0).getName();
                    }
                    if (binding.tvJobNearby.isSelected()) {
                        mAreaId = NEAR_BY;
                        mAreaName = "附近";
                    } else {
                        List<DictBean.REGIONLISTV2> selectedRegions = binding.lvJobArea.getSelectLabelDatas();
                        // Only exactly one selected region counts; with none selected, mAreaId
                        // stays -1.
                        if (selectedRegions.size() == 1) {
                            mAreaId = selectedRegions.get(0).getValue();
                            mAreaName = selectedRegions.get(0).getLabel();
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString(TRADE_AREA_ID, String.valueOf(mTradeAreaId));
                    bundle.putString(JOB_AREA_ID, String.valueOf(mAreaId));
                    bundle.putString(JOB_AREA_NAME,mAreaName);
                    // Coordinates are sent only for a nearby pick; otherwise both extras are null.
                    bundle.putString(LAT, binding.tvJobNearby.isSelected() && mLatLngBean != null ? mLatLngBean.getLat() : null);
                    bundle.putString(LNG, binding.tvJobNearby.isSelected() && mLatLngBean != null ? mLatLngBean.getLng() : null);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case TYPE_COMPANY:
                    mAreaId = -1;
                    mAreaName="";
                    List<DictBean.REGIONLISTV2> list = binding.lvJobArea.getSelectLabelDatas();
                    if (list.size() == 1) {
                        mAreaId = list.get(0).getValue();
                        mAreaName = list.get(0).getLabel();
                    }
                    Bundle bundle1 = new Bundle();
                    bundle1.putString(JOB_AREA_ID, String.valueOf(mAreaId));
                    bundle1.putString(JOB_AREA_NAME, mAreaName);
                    Intent intent1 = new Intent();
                    intent1.putExtras(bundle1);
                    setResult(RESULT_OK, intent1);
                    finish();
                    break;
            }
        });
        // Clearing the stored answer makes loc() ask for the permission again instead of reusing
        // an earlier denial.
        binding.btGetLocation.setOnClickListener(v -> {
            SystemConst.setLocalPermissionGranted(null);
            loc();
        });
        // Choosing nearby clears every region label, so at most one of the two is selected when
        // confirm runs.
        binding.tvJobNearby.setOnClickListener(v -> {
            v.setSelected(true);
            binding.lvJobArea.setSelectType(LabelsView.SelectType.SINGLE);
            binding.lvJobArea.clearAllSelect();
        });
        // Tapping a region deselects nearby and keeps exactly that region selected.
        binding.lvJobArea.setOnLabelClickListener((label, data, position) -> {
            binding.tvJobNearby.setSelected(false);
            binding.lvJobArea.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
            binding.lvJobArea.setSelects(position);
        });
    }

    @Override
    protected ActivityJobRegionBinding getViewBinding() {
        return ActivityJobRegionBinding.inflate(getLayoutInflater());
    }

    /**
     * Keeps hasTradeArea in step with what is visible, which confirm depends on.
     */
    public void showTradeArea(boolean show) {
        hasTradeArea = show;
        binding.tvTradeArea.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.lvTradeArea.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadData() {
        // The result arrives through getTradeAreaLiveData, which initData observes before it calls
        // this method.
        mViewModel.getTradeArea("");
    }

    /**
     * Returns the last index whose id matches, or 0 when none does. With id 7 at index 3 the
     * result is 3; with an absent id 99 it is 0.
     */
    public int getTradeAreaPosition(int id) {
        int position = 0;
        for (int i = 0; i < mTradeAreaBeans.size(); i++) {
            if (mTradeAreaBeans.get(i).getId() == id) {
                position = i;
            }
        }
        return position;
    }

    // Returns NEAR_BY for the "nearby" value, otherwise the region index or -1 if not found
    public int getJobAreaPosition(int value) {
        // NEAR_BY (99999) is returned without scanning. Any other value scans mRegions and keeps
        // the last matching index.
        int position = NEAR_BY;
        if (value != NEAR_BY) {
            position = -1;
            for (int i = 0; i < mRegions.size(); i++) {
                if (mRegions.get(i).getValue() == value) {
                    position = i;
                }
            }
        }
        return position;
    }

    /**
     * Starts as an empty LatLngBean in person mode and is replaced by each normal fix; it is read
     * only when confirm sends a nearby pick.
     */
    LatLngBean mLatLngBean;
}
