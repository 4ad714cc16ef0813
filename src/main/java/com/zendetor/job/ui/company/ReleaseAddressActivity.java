/*
 * Lets the user pick one saved address, add one through the map search screen or delete one, and
 * returns the chosen address to the caller. The id from skipTo marks the row selected at start.
 * The address list loads through the view model and is reloaded after a delete and after a new
 * address returns from the map screen. Selection lives in the isSelect flags of the beans in
 * mAddressUsedBeans, and the save button scans those flags to build the result.
 */
package com.zendetor.job.ui.company;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.ReleaseAddressBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.AddressUsedBean;
import com.zendetor.job.databinding.ActivityReleaseAddressBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.List;

public class ReleaseAddressActivity extends BaseActivity<MainViewModel, ActivityReleaseAddressBinding> {

    /**
     * Request code for the map search screen; its OK result carries the new address id.
     */
    public static final int REQUEST_MAP = 1;//刷新请求码

    /**
     * Id of the selected address; 0 means none, so no row is marked on load.
     */
    int mAddressId;
    BinderAdapter mBinderAdapter;
    /**
     * Last loaded list, shared by selection, save and reload; null until the first load returns.
     */
    List<AddressUsedBean> mAddressUsedBeans;

    /**
     * Opens this screen for a result, passing the currently chosen address id under "id".
     */
    public static void skipTo(BaseActivity activity, int addressId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", addressId);
        activity.skipIntentForResult(ReleaseAddressActivity.class, bundle, requestCode);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Without extras the adapter is never created, which the null check in setListener allows
        // for.
        if (extras == null) return;
        mAddressId = extras.getInt("id");
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(AddressUsedBean.class, new ReleaseAddressBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);
        MyThemeUtils.setImageViewColor(binding.ivReleaseAddressAdd);
        MyThemeUtils.setTextViewColor(binding.tvReleaseAddressAdd);
        mViewModel.getAddressUsedLiveData().observe(this, resource -> resource.handler(new OnCallback<List<AddressUsedBean>>() {
            @Override
            public void onSuccess(List<AddressUsedBean> beans) {
                mAddressUsedBeans = beans;
                //套用当前选中的地址
                if (mAddressId != 0) {
                    // Marks the row whose id matches; e.g. id 7 with rows 5, 7 and 9 marks the
                    // second row.
                    for (AddressUsedBean bean : mAddressUsedBeans) {
                        if (bean.getId() == mAddressId) {
                            bean.setSelect(true);
                        }
                    }
                }
                mBinderAdapter.setList(beans);
            }
        }));
        mViewModel.getDeleteAddressLiveData().observe(this, resource -> resource.handler(new OnCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("移除成功");
                loadData();
            }
        }));
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MAP && resultCode == RESULT_OK) {
            // The new address from the map screen becomes the selected id, so it is marked when
            // the reload arrives.
            mAddressId = data.getIntExtra("id", 0);
            loadData();
        }

    }

    @Override
    protected void setListener() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.cslReleaseAddressAdd.setOnClickListener(view -> MapSearchActivity.skipTo(ReleaseAddressActivity.this, MapSearchActivity.TYPE_COMPANY_ADDRESS_EDIT, 0, REQUEST_MAP));
        binding.tvAddressSave.setOnClickListener(view -> {
            AddressUsedBean select = null;
            // If several rows are flagged, the last one in the list is returned.
            if (mAddressUsedBeans != null) {
                for (AddressUsedBean bean : mAddressUsedBeans) {
                    if (bean.isSelect()) {
                        select = bean;
                    }
                }
            }
            if (select == null) {
                ToastUtils.showShort("请选择地址");
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads addressId, lat, lng and addressName from the result bundle.
            bundle.putInt("addressId", select.getId());
            // The location list holds longitude at index 0 and latitude at index 1.
            bundle.putDouble("lat", select.getLocation().get(1));
            bundle.putDouble("lng", select.getLocation().get(0));
            bundle.putString("addressName", select.getName());
            intent.putExtras(bundle);
            ReleaseAddressActivity.this.setResult(RESULT_OK, intent);
            ReleaseAddressActivity.this.finish();
        });

        if (mBinderAdapter == null) return;
        mBinderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping an unselected row clears every flag and selects it; tapping the selected row
            // keeps it. The list is set again so the rows redraw.
            if (!mAddressUsedBeans.get(position).isSelect()) {
                for (AddressUsedBean bean : mAddressUsedBeans) {
                    bean.setSelect(false);
                }
                mAddressUsedBeans.get(position).setSelect(true);
                mAddressId = mAddressUsedBeans.get(position).getId();
            }
            mBinderAdapter.setList(mAddressUsedBeans);
        });

        mBinderAdapter.addChildClickViewIds(R.id.iv_address_used_delete);
        mBinderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_address_used_delete) {
                AddressUsedBean item = (AddressUsedBean) adapter.getItem(position);
                // The dialog cannot be dismissed by touching outside; only the confirm button
                // sends the delete, and success reloads the list.
                ConfirmPopupView confirmPopup = new XPopup.Builder(getContext())
                        .dismissOnTouchOutside(false)
                        .borderRadius(DensityUtil.dp2px(getContext(), 8f))
                        .asConfirm("提示", "删除这条地址吗？", "取消", "确定", () -> {
                            // The item was taken when the icon was clicked, so a reload under the
                            // dialog does not change which address is deleted.
                            mViewModel.deleteAddress(item.getId());
                        }, null, false);
                setConfirmPopupView(confirmPopup);
                confirmPopup.show();

            }
        });
    }

    @Override
    protected ActivityReleaseAddressBinding getViewBinding() {
        return ActivityReleaseAddressBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void loadData() {
        // The result arrives in the address observer, which reapplies the selection from
        // mAddressId.
        mViewModel.getAddressUsed();
    }


}
