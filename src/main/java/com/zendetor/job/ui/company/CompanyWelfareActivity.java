/*
 * Shows the server's welfare options in a multi-select label view and preselects those whose codes
 * were passed in as a comma-separated "ids" string. On confirm it returns the chosen codes joined
 * by commas, together with the chosen beans. The preselection is applied only once the options
 * arrive, because positions are derived from the loaded list.
 */
package com.zendetor.job.ui.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.donkingliang.labels.LabelsView;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.databinding.ActivityCompanyWelfareBinding;
import com.zendetor.job.ui.MainViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Picks the company's welfare tags; returns their codes under "ids" and the tags under "welfare". */
public class CompanyWelfareActivity extends BaseActivity<MainViewModel, ActivityCompanyWelfareBinding> {

    public static void skipTo(BaseActivity activity, String ids, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("ids", ids);
        activity.skipIntentForResult(CompanyWelfareActivity.class, bundle, requestCode);
    }

    @Override
    protected ActivityCompanyWelfareBinding getViewBinding() {
        return ActivityCompanyWelfareBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.title.tvTitle.setText("员工福利");
        binding.lvWelfare.setSelectType(LabelsView.SelectType.MULTI);
        String ids = getIntent().getStringExtra("ids");
        // "1,4" becomes ["1","4"]; null or empty input means nothing is preselected.
        List<String> selected = TextUtils.isEmpty(ids) ? new ArrayList<>() : Arrays.asList(ids.split(","));
        mViewModel.getWelfareLiveData().observe(this, resource -> resource.handler(new OnCallback<List<CodeValueBean>>() {
            @Override
            public void onSuccess(List<CodeValueBean> data) {
                binding.lvWelfare.setLabels(data, (label, position, item) -> item.getValue());
                List<Integer> positions = new ArrayList<>();
                // Maps each passed code to its index in the loaded list; codes not in the list are
                // ignored, so "1,9" against codes 1 to 5 selects only code 1's position.
                for (int i = 0; i < data.size(); i++) {
                    if (selected.contains(data.get(i).getCode())) {
                        positions.add(i);
                    }
                }
                binding.lvWelfare.setSelects(positions);
            }
        }));
        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());
        binding.btConfirm.setOnClickListener(v -> {
            // Copied into an ArrayList so it can be sent through putParcelableArrayListExtra.
            ArrayList<CodeValueBean> welfare = new ArrayList<>(binding.lvWelfare.<CodeValueBean>getSelectLabelDatas());
            List<String> codes = new ArrayList<>();
            for (CodeValueBean item : welfare) {
                codes.add(item.getCode());
            }
            // With nothing selected, "ids" is an empty string and "welfare" an empty list.
            setResult(RESULT_OK, new Intent().putExtra("ids", TextUtils.join(",", codes)).putParcelableArrayListExtra("welfare", welfare));
            finish();
        });
    }

    @Override
    protected void loadData() {
        mViewModel.getWelfare();
    }
}
