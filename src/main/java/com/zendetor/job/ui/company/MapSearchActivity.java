/*
 * Searches AMap points of interest by keyword within a region that the user picks from a
 * three-level province, city and district picker. loadRegions fetches the regions through the view
 * model, adds a "全部" entry at index 0 of each level, and builds the parallel picker lists.
 * getCityName then maps mCityId to a label and to picker indexes. Each text change starts a fresh
 * query, and onPoiSearched shows only the answer to the latest one. Tapping a result either opens
 * CompanyMapActivity and relays its OK result (type 1) or returns cityId, lat and lng at once
 * (type 2).
 */
package com.zendetor.job.ui.company;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.util.KeyboardUtils;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.MapSearchBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CityBean;
import com.zendetor.job.databinding.ActivityMapSearchBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.List;

public class MapSearchActivity extends BaseActivity<MainViewModel, ActivityMapSearchBinding> implements PoiSearch.OnPoiSearchListener {

    /**
     * mType takes one of these two values, and the value decides what a tapped result does.
     */
    public static final int TYPE_COMPANY_ADDRESS_EDIT = 1;
    public static final int TYPE_LOCATION_SELECT = 2;

    /**
     * Request code for CompanyMapActivity. onActivityResult passes its OK data on as this screen's
     * result.
     */
    public static final int REQUEST_MAP = 1;

    private int mType;
    private OptionsPickerView mOptionsPickerView;
    /**
     * The three lists run in parallel: options2Items.get(i) holds the cities of
     * options1Items.get(i), and options3Items.get(i).get(j) holds the districts of that city.
     */
    private List<CityBean> options1Items = new ArrayList<>(); //省
    private List<List<CityBean.Children>> options2Items = new ArrayList<>();//市
    private List<List<List<CityBean.Children.Children2>>> options3Items = new ArrayList<>();//区

    /**
     * Region code used as the query city and returned to the caller. It changes whenever the
     * picker selection changes.
     */
    private int mCityId;
    /**
     * Picker indexes of the current region, set by getCityName and by a picker selection, so the
     * picker reopens on that region.
     */
    private int mOptions1;
    private int mOptions2;
    private int mOptions3;

    private BinderAdapter mBinderAdapter;
    private List<PoiItem> mPoiItems;
    private PoiResult poiResult; // poi返回的结果
    private String mKeyWord; // 要输入的poi搜索关键字
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch; // POI搜索
    /**
     * Reset to 0 on every keystroke, so each query asks for the first page of 10 items.
     */
    private int mCurrentPage; // 当前页面，从0开始计数

    private static final String TAG = "MapSearchActivity";

    /**
     * A cityId of 0 falls back to the configured adcode in loadRegions().
     */
    public static void skipTo(BaseActivity from, int type, int cityId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("cityId", cityId);
        from.skipIntentForResult(MapSearchActivity.class, bundle, requestCode);
    }

    @Override
    protected ActivityMapSearchBinding getViewBinding() {
        return ActivityMapSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getInt("type");
            mCityId = bundle.getInt("cityId");

            // The adapter and mPoiItems are created only when extras exist; setListener and
            // onPoiSearched depend on both.
            loadRegions();

            mBinderAdapter = new BinderAdapter();
            mBinderAdapter.addItemBinder(PoiItem.class, new MapSearchBinder());
            binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rl.setAdapter(mBinderAdapter);
            mPoiItems = new ArrayList<>();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When CompanyMapActivity returns OK, its Intent becomes this screen's result and the
        // screen closes, so the original caller gets the data directly. A cancel there leaves the
        // user on the search screen.
        if (requestCode == REQUEST_MAP) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    protected void setListener() {
        binding.titleMapSearch.ivLeft.setOnClickListener(v -> finish());
        binding.tvSearchCity.setOnClickListener(v -> showPickerView(v));
        binding.ivSearchCityMore.setOnClickListener(v -> showPickerView(v));
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new Query object replaces the field on every change, which lets onPoiSearched
                // recognise answers to older queries. The city argument is the code as text, so
                // 110000 is sent as "110000".
                mKeyWord = getStringByUI(binding.etSearch);
                if (mKeyWord.length() > 0) {
                    binding.ivSearchClose.setVisibility(View.VISIBLE);
                    mCurrentPage = 0;
                    query = new PoiSearch.Query(mKeyWord, "", mCityId + "");
                    query.setPageSize(10);
                    query.setPageNum(mCurrentPage);
                    try {
                        poiSearch = new PoiSearch(getContext(), query);
                        poiSearch.setOnPoiSearchListener(MapSearchActivity.this);
                        poiSearch.searchPOIAsyn();
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                } else {
                    // With an empty box there is no search: the list is cleared and its empty view
                    // removed.
                    binding.ivSearchClose.setVisibility(View.INVISIBLE);
                    mPoiItems.clear();
                    mBinderAdapter.setList(mPoiItems);
                    mBinderAdapter.removeEmptyView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the text fires onTextChanged, which runs the empty-box branch.
        binding.ivSearchClose.setOnClickListener(v -> binding.etSearch.setText(""));
        binding.tvSearchCancel.setOnClickListener(v -> finish());
        mBinderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes mPoiItems, which is the same list last given to setList.
            PoiItem item = mPoiItems.get(position);
            double latitude = item.getLatLonPoint().getLatitude();
            double longitude = item.getLatLonPoint().getLongitude();
            String title = item.getTitle();
            String snippet = item.getSnippet();
            switch (mType) {
                case TYPE_COMPANY_ADDRESS_EDIT:
                    // The result returns through onActivityResult with REQUEST_MAP.
                    CompanyMapActivity.skipTo(this, mCityId, latitude, longitude, title, snippet, REQUEST_MAP);
                    break;
                case TYPE_LOCATION_SELECT:
                    // Only the region code and coordinates are returned; the title and snippet are
                    // not.
                    Bundle bundle = new Bundle();
                    bundle.putInt("cityId", mCityId);
                    bundle.putDouble("lat", item.getLatLonPoint().getLatitude());
                    bundle.putDouble("lng", item.getLatLonPoint().getLongitude());
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        });
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // An answer to an older query is dropped. Any other response, even an error, replaces what
        // is shown. The list ends up holding only this response's items, or nothing.
        if (result != null && result.getQuery() != null && !result.getQuery().equals(query)) {
            return;
        }
        mPoiItems.clear();
        // Only code 1000 counts as success here. Any other code logs, shows a toast, and leaves
        // the list empty.
        if (rCode == 1000) {
            // 搜索poi的结果
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(query)) { // 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois(); // 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys(); // 当搜索不到poiitem数据时，会有一些搜索建议，
                    if (poiItems != null && poiItems.size() > 0) {
                        mPoiItems.addAll(poiItems);
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                    }
                }
            }
        } else {
            Log.d(TAG, "onPoiSearched: " + rCode);
            ToastUtils.showShort("出错了，请重试");
        }
        // Always called, so a failed search also clears the list on screen.
        mBinderAdapter.setList(mPoiItems);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    public void loadRegions() {
        // A cityId of 0 means no region was given, so the configured adcode is used.
        if (mCityId == 0) {
            mCityId = SystemConst.getConfig().getAdcode();
        }
        // The observer is registered before getCity so that the response is caught.
        mViewModel.getCityBeanLiveData().observe(this, resource -> resource.handler(new OnCallback<List<CityBean>>() {
            @Override
            public void onSuccess(List<CityBean> data) {
                for (CityBean cityBean : data) {
                    for (CityBean.Children children : cityBean.getChildren()) {
                        if (children.getChildren() != null) {
                            // Each city that has districts gets a "全部" district at index 0
                            // carrying the city's own value. Index 0 at the district level
                            // therefore means the whole city.
                            children.getChildren().add(0, new CityBean.Children.Children2(children.getValue(), "全部", 3, true));
                        }
                    }
                    // Likewise, each province gets a "全部" city at index 0 carrying the province's
                    // value.
                    cityBean.getChildren().add(0, new CityBean.Children(cityBean.getValue(), "全部", 2, true, new ArrayList<>()));
                }
                options1Items = data;
                for (int i = 0; i < data.size(); ++i) { //该省的市列表
                    List<CityBean.Children> options2Item = new ArrayList<>();
                    List<List<CityBean.Children.Children2>> options3Item = new ArrayList<>();
                    for (int j = 0; j < data.get(i).getChildren().size(); ++j) {
                        options2Item.add(data.get(i).getChildren().get(j));
                        List<CityBean.Children.Children2> cityDistricts = new ArrayList<>();
                        // A city with null districts still gets an empty list, so options3Items
                        // keeps the same shape as options2Items.
                        if (data.get(i).getChildren().get(j).getChildren() != null) {
                            cityDistricts.addAll(data.get(i).getChildren().get(j).getChildren());
                        }
                        options3Item.add(cityDistricts);
                    }
                    options2Items.add(options2Item);
                    options3Items.add(options3Item);
                }
                // Runs after the lists are built, because getCityName reads options1Items and sets
                // the picker indexes.
                binding.tvSearchCity.setText(getCityName());
            }
        }));
        mViewModel.getCity();
    }

    /**
     * Checks every level of every province and keeps the last match: a province gives (i,0,0), a
     * city (i,j,0) and a district (i,j,k). A parent that matches is not searched inside, so the
     * "全部" entries that copy its value are never reached. Because of the inserted entry, the first
     * real city of province 2 is at j=1, giving (2,1,0). With no match it returns "" and the
     * indexes stay as they were.
     */
    public String getCityName() {
        String name = "";
        for (int i = 0; i < options1Items.size(); i++) {
            if (options1Items.get(i).getValue() == mCityId) {
                name = options1Items.get(i).getLabel();
                mOptions1 = i;
                mOptions2 = 0;
                mOptions3 = 0;
            } else {
                List<CityBean.Children> childrenList = options1Items.get(i).getChildren();
                for (int j = 0; j < childrenList.size(); j++) {
                    if (childrenList.get(j).getValue() == mCityId) {
                        name = childrenList.get(j).getLabel();
                        mOptions1 = i;
                        mOptions2 = j;
                        mOptions3 = 0;
                    } else {
                        if (childrenList.get(j).getChildren() != null) {
                            List<CityBean.Children.Children2> childrenList2 = childrenList.get(j).getChildren();
                            for (int k = 0; k < childrenList2.size(); k++) {
                                if (childrenList2.get(k).getValue() == mCityId) {
                                    name = childrenList2.get(k).getLabel();
                                    mOptions1 = i;
                                    mOptions2 = j;
                                    mOptions3 = k;
                                }
                            }
                        }
                    }
                }
            }
        }
        return name;
    }

    private void showPickerView(View v) {//弹出地区选择器
        KeyboardUtils.hideSoftInput(v);
        // The picker opens only once the regions have arrived; before that it has none to return.
        if (options1Items.isEmpty()) {
            return;
        }
        mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Log.d(TAG, "onOptionsSelect: " + options1 + "  " + options2 + "   " + options3);
                mOptions1 = options1;
                mOptions2 = options2;
                mOptions3 = options3;
                String name;
                // Index 0 at level two or three is the inserted "全部" entry, so picking it selects
                // the parent. For example, (4,0,x) sets mCityId to province 4's value, and (4,2,0)
                // sets it to that city's value.
                if (options2 == 0) {
                    name = options1Items.get(options1).getLabel();
                    mCityId = options1Items.get(options1).getValue();
                } else if (options3 == 0) {
                    name = options2Items.get(options1).get(options2).getLabel();
                    mCityId = options2Items.get(options1).get(options2).getValue();
                } else {
                    name = options3Items.get(options1).get(options2).get(options3).getLabel();
                    mCityId = options3Items.get(options1).get(options2).get(options3).getValue();
                }

                binding.tvSearchCity.setText(name);
                // Setting the same keyword fires onTextChanged again, which reruns the search in
                // the new region. setSelection puts the cursor back at the end.
                if (!TextUtils.isEmpty(mKeyWord)) {
                    binding.etSearch.setText(mKeyWord);
                    binding.etSearch.setSelection(mKeyWord.length());
                }
            }
        })
                .setTitleText("城市选择")
                .setTitleBgColor(getResources().getColor(R.color.color_FFFFFF))
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setSubCalSize(14)
                .setTitleSize(16)
                .setContentTextSize(15)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorCenter(Color.BLACK)
                .build();

        // The picker is rebuilt on each open. The saved indexes make it open on the current
        // region.
        mOptionsPickerView.setPicker(options1Items, options2Items, options3Items);
        mOptionsPickerView.setSelectOptions(mOptions1, mOptions2, mOptions3);
        mOptionsPickerView.show();
    }
}
