/*
 * Lets the user choose one position from a two-level position tree, flattened into a single list,
 * and returns the chosen id. initData reads the preselected id, registers an observer that builds
 * the flat list of a "不限" entry with id 0, then each top-level position followed by its children,
 * and then requests the data. The row click handler, the reset button and the confirm button all
 * work on the shared mPositionBeans list, so adapter positions must keep matching its indices.
 * Confirm returns the selected id, or an empty string when "不限" is chosen.
 */
package com.zendetor.job.ui.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.MultiChooseRightBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.bean.ResumePositionBean;
import com.zendetor.job.databinding.ActivityFilterPositionBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选职位
 * 单选
 */
public class FilterPositionActivity extends BaseActivity<MainViewModel, ActivityFilterPositionBinding> {

    public static final String POSITION_ID="positionId";
    List<MultiChooseRightBean> mPositionBeans;
    BinderAdapter mBinderAdapter;
    /**
     * Preselected position id; it stays 0 when none is passed, and 0 selects the "不限" entry.
     */
    int mPositionId;

    public static void skipTo(BaseActivity baseActivity, String positionId, int req){
        Bundle bundle=new Bundle();
        bundle.putString(POSITION_ID,positionId);
        baseActivity.skipIntentForResult(FilterPositionActivity.class,bundle,req);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            String positionId=bundle.getString(POSITION_ID);
            if (!TextUtils.isEmpty(positionId)){
                // The passed id must be numeric when it is not empty, or parseInt throws
                // NumberFormatException.
                mPositionId=Integer.parseInt(positionId);
            }

            MyThemeUtils.setButton(binding.bottomBt.btCancel,0.1f);
            MyThemeUtils.setButtonBackground(binding.bottomBt.btConfirm);

            Glide.with(getContext()).load(R.drawable.back_title).into(binding.titleFilterPosition.ivLeft);
            binding.titleFilterPosition.tvTitle.setText("职位");
            binding.bottomBt.btCancel.setText("重置");
            binding.bottomBt.btConfirm.setText("确定");

            mBinderAdapter=new BinderAdapter();
            mBinderAdapter.addItemBinder(MultiChooseRightBean.class,new MultiChooseRightBinder());
            binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rl.setAdapter(mBinderAdapter);

            mPositionBeans=new ArrayList<>();
            mViewModel.getResumePositionLiveData().observe(this, resource -> resource.handler(new OnCallback<ResumePositionBean>() {
                @Override
                public void onSuccess(ResumePositionBean data) {
                    // Index 0 is always the "不限" entry with id 0, and the reset button depends on
                    // that position.
                    MultiChooseRightBean allBean=new MultiChooseRightBean();
                    allBean.setId(0);
                    allBean.setName("不限");
                    if (mPositionId==0){
                        allBean.setSelect(true);
                    }
                    mPositionBeans.add(allBean);
                    for (ResumePositionBean.Items item:data.getItems()){
                        MultiChooseRightBean bean=new MultiChooseRightBean();
                        bean.setLevel(0);
                        bean.setName(item.getName());
                        bean.setId(item.getId());
                        if (item.getId()==mPositionId){
                            bean.setSelect(true);
                        }
                        mPositionBeans.add(bean);
                        // Only one level of children is flattened, each shown at level 1 right
                        // after its parent. A parent 5 with children 8 and 9 yields "不限", 5, 8, 9.
                        if (item.getChildren()!=null){
                            for (ResumePositionBean.Items child:item.getChildren()){
                                MultiChooseRightBean childBean=new MultiChooseRightBean();
                                childBean.setId(child.getId());
                                childBean.setLevel(1);
                                childBean.setName(child.getName());
                                if (child.getId()==mPositionId){
                                    childBean.setSelect(true);
                                }
                                mPositionBeans.add(childBean);
                            }
                        }
                    }
                    mBinderAdapter.setList(mPositionBeans);
                }
            }));
            mViewModel.getResumePosition();
        }
    }

    @Override
    protected void setListener() {
        binding.titleFilterPosition.ivLeft.setOnClickListener(v->finish());
        binding.bottomBt.btConfirm.setOnClickListener(v->{
            String id="";
            for (MultiChooseRightBean bean:mPositionBeans){
                // Scans every entry and keeps the last selected one with a non-zero id, so
                // choosing "不限" returns an empty "id".
                if (bean.isSelect() && bean.getId()!=0){
                    id=String.valueOf(bean.getId());
                }
            }
            Intent intent=new Intent();
            intent.putExtra("id",id);
            setResult(Activity.RESULT_OK,intent);
            finish();
        });
        binding.bottomBt.btCancel.setOnClickListener(v->{
            //重置
            for (MultiChooseRightBean bean:mPositionBeans){
                bean.setSelect(false);
            }
            // Guards against a reset before the list has loaded.
            if (!mPositionBeans.isEmpty()){
                mPositionBeans.get(0).setSelect(true);
            }
            // Hands the list to the adapter again so the changed flags are redrawn.
            mBinderAdapter.setList(mPositionBeans);
        });
        mBinderAdapter.setOnItemClickListener((adapter,view,position)->{
            // Clicking a row that is already selected does nothing, so a tap can never leave the
            // list with no selection.
            if (!((MultiChooseRightBean)adapter.getItem(position)).isSelect()){
                for (MultiChooseRightBean bean:mPositionBeans){
                    bean.setSelect(false);
                }
                // Uses the adapter position as an index into mPositionBeans, which works because
                // that same list was given to setList.
                mPositionBeans.get(position).setSelect(true);
                mBinderAdapter.setList(mPositionBeans);
            }
        });
    }

    @Override
    protected ActivityFilterPositionBinding getViewBinding() {
        return ActivityFilterPositionBinding.inflate(getLayoutInflater());
    }
}
