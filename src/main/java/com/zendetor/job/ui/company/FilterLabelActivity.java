/*
 * Lets the user pick filter values in one of three modes, resume labels, work experience or trade
 * area, shown as labels and returned to the caller as ids. The caller passes the mode, the
 * already-chosen ids as a comma-separated string and, for trade areas, a site id. initData fills
 * mItems from the server for labels and trade areas, or from a fixed list for work experience, and
 * then marks the labels whose codes appear in the passed ids, using getPositions and getPosition.
 * The confirm button packs the selection into a result Intent and finishes, and the reset button
 * restores each mode's empty choice.
 */
package com.zendetor.job.ui.company;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.zendetor.job.R;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.ResumeLabelBean;
import com.zendetor.job.bean.TradeAreaBean;
import com.zendetor.job.databinding.ActivityFilterLabelBinding;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.utils.MyThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选标签,工作经验,所在商圈
 */
public class FilterLabelActivity extends BaseActivity<MainViewModel, ActivityFilterLabelBinding> {

    /**
     * Bundle key for the mode, one of TYPE_RESUME_LABEL, TYPE_WORK_EXP or TYPE_TRADE.
     */
    public static final String TYPE="type";
    //1.标签，2.工作经验，3.商圈
    private int mType;
    public static final int TYPE_RESUME_LABEL=1;
    public static final int TYPE_WORK_EXP=2;
    public static final int TYPE_TRADE=3;
    /**
     * Options shown in the label view, in display order; label positions in the view are indices
     * into this list, which getPosition relies on.
     */
    List<CodeValueBean> mItems;
    /**
     * Label mode sends a single request for page 1 with up to 100 entries; no later page is
     * requested.
     */
    private int mPageIndex=1;
    private int mPageSize=100;

    /**
     * Bundle key for the previously selected codes, joined by commas, such as "3,7".
     */
    public static final String LABEL_IDS="labelIds";
    //已选的id集合
    private String mLabelIds;

    /**
     * Bundle key for the site id that trade-area loading is scoped to.
     */
    public static final String SITE_ID="siteId";
    //站点id
    private String mSiteId;

    /**
     * 跳转至标签，工作经验
     */
    public static void skipTo(BaseActivity baseActivity,int type,String labelIds,int requestCode){
        Bundle bundle=new Bundle();
        bundle.putInt(TYPE,type);
        bundle.putString(LABEL_IDS,labelIds);
        baseActivity.skipIntentForResult(FilterLabelActivity.class,bundle,requestCode);
    }

    /**
     * 跳转至商圈
     */
    public static void skipTo(BaseActivity baseActivity,int type,String siteId,String labelIds,int requestCode){
        // Puts the site id into the bundle next to the mode and selected ids, because trade-area
        // mode needs it to load its options.
        Bundle bundle=new Bundle();
        bundle.putInt(TYPE,type);
        bundle.putString(SITE_ID,siteId);
        bundle.putString(LABEL_IDS,labelIds);
        baseActivity.skipIntentForResult(FilterLabelActivity.class,bundle,requestCode);
    }

    /**
     * Fragment version of the label and work-experience launcher; it passes no site id.
     */
    public static void skipTo(BaseFragment baseFragment,int type,String labelIds,int requestCode){
        Bundle bundle=new Bundle();
        bundle.putInt(TYPE,type);
        bundle.putString(LABEL_IDS,labelIds);
        baseFragment.skipIntentForResult(FilterLabelActivity.class,bundle,requestCode);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle=getIntent().getExtras();
        // Without extras the screen stays unset, and mItems stays null.
        if (bundle!=null){
            MyThemeUtils.setButton(binding.bottomBt.btCancel,0.1f);
            MyThemeUtils.setButtonBackground(binding.bottomBt.btConfirm);

            // Label text uses one colour state list built from a fixed gray and the theme's main
            // colour, so selected and unselected labels differ.
            ColorStateList colorStateList=MyThemeUtils.createColorStateSelectedList(Color.parseColor("#666666"), MyThemeUtils.mMainColorRes);
            binding.lv.setLabelTextColor(colorStateList);

            mType=bundle.getInt(TYPE);
            mItems=new ArrayList<>();
            if (mType==TYPE_RESUME_LABEL){
                //标签
                mLabelIds=bundle.getString(LABEL_IDS);
                Glide.with(getContext()).load(R.drawable.back_title).into(binding.titleFilterLabel.ivLeft);
                binding.titleFilterLabel.tvTitle.setText("标签");
                binding.tvLvTitle.setText("标签");
                binding.bottomBt.btCancel.setText("重置");
                binding.bottomBt.btConfirm.setText("确定");
                // The observer is registered before the request is made, and the response arrives
                // through it; it turns each label into a code/value pair keyed by the label id.
                mViewModel.getResumeLabelLiveData().observe(this, resource -> resource.handler(new OnCallback<ResumeLabelBean>() {
                    @Override
                    public void onSuccess(ResumeLabelBean data) {
                        for (ResumeLabelBean.Items item:data.getItems()){
                            mItems.add(new CodeValueBean(String.valueOf(item.getId()),item.getName()));
                        }
                        // Each label is limited to one ellipsized line, and its text is the
                        // option's value.
                        binding.lv.setLabels(mItems, (label, position, option) ->{
                            label.setEllipsize(TextUtils.TruncateAt.END);
                            label.setMaxLines(1);
                            return option.getValue();
                        });
                        // Clears any selection, then marks the labels whose codes match the passed
                        // ids.
                        binding.lv.clearAllSelect();
                        binding.lv.setSelects(getPositions());
                    }
                }));
                mViewModel.getResumeLabel(mPageIndex,mPageSize);
            }else if (mType==TYPE_WORK_EXP){
                //工作经验
                mLabelIds=bundle.getString(LABEL_IDS);
                Glide.with(getContext()).load(R.drawable.back_title).into(binding.titleFilterLabel.ivLeft);
                binding.titleFilterLabel.tvTitle.setText("工作经验");
                binding.tvLvTitle.setText("工作经验");
                binding.bottomBt.btCancel.setText("重置");
                binding.bottomBt.btConfirm.setText("确定");
                // Exactly one item stays selected in this mode, so tapping the selected label
                // cannot clear it.
                binding.lv.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
                // Code "-1" is the "不限" option and always takes position 0, which the reset button
                // uses.
                mItems.add(new CodeValueBean("-1","不限"));
                mItems.addAll(SystemConst.getWorkExpsList(true));
                binding.lv.setLabels(mItems, (label, position, data) -> {
                    label.setEllipsize(TextUtils.TruncateAt.END);
                    label.setMaxLines(1);
                    return data.getValue();
                });
                binding.lv.clearAllSelect();
                // Work-experience options are local, so the preselection is applied at once, with
                // no request.
                binding.lv.setSelects(getPositions());
            }else if (mType==TYPE_TRADE){
                //商圈
                mLabelIds=bundle.getString(LABEL_IDS);
                mSiteId=bundle.getString(SITE_ID);
                Glide.with(getContext()).load(R.drawable.back_title).into(binding.titleFilterLabel.ivLeft);
                binding.titleFilterLabel.tvTitle.setText("所在商圈");
                binding.tvLvTitle.setText("所在商圈");
                binding.bottomBt.btCancel.setText("重置");
                binding.bottomBt.btConfirm.setText("确定");
                // Single selection that, unlike work experience, can be cleared, so confirming may
                // return an empty id.
                binding.lv.setSelectType(LabelsView.SelectType.SINGLE);
                mViewModel.getTradeAreaLiveData().observe(this, resource -> resource.handler(new OnCallback<List<TradeAreaBean>>() {
                    @Override
                    public void onSuccess(List<TradeAreaBean> data) {
                        for (TradeAreaBean bean:data){
                            mItems.add(new CodeValueBean(String.valueOf(bean.getId()),bean.getName()));
                        }
                        binding.lv.setLabels(mItems, (label, position, option) -> {
                            label.setEllipsize(TextUtils.TruncateAt.END);
                            label.setMaxLines(1);
                            return option.getValue();
                        });
                        binding.lv.clearAllSelect();
                        binding.lv.setSelects(getPositions());
                    }
                }));
                // Trade areas are requested for the passed site id, and each area becomes a
                // code/value pair keyed by its id.
                mViewModel.getTradeArea(mSiteId);
            }
        }
    }

    @Override
    protected void setListener() {
        binding.titleFilterLabel.ivLeft.setOnClickListener(v->finish());
        binding.bottomBt.btConfirm.setOnClickListener(v->{
            if (mType==TYPE_RESUME_LABEL){
                //标签
                String ids="";
                // Joins the selected codes with commas, so codes 3 and 7 give "3,7", and no
                // selection gives an empty "ids" extra.
                for (CodeValueBean data:binding.lv.<CodeValueBean>getSelectLabelDatas()){
                    if (TextUtils.isEmpty(ids)){
                        ids+=data.getCode();
                    }else {
                        ids+=","+data.getCode();
                    }
                }
                Intent intent=new Intent();
                intent.putExtra("ids",ids);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }else if (mType==TYPE_WORK_EXP){
                //工作经验
                List<CodeValueBean> codeValueBeans=binding.lv.getSelectLabelDatas();
                // Defaults to id "-1" with an empty name; picking "不限" also returns "-1" with an
                // empty name, so the caller sees no named choice.
                String id="-1";
                String name="";
                if (codeValueBeans.size()==1){
                    id=codeValueBeans.get(0).getCode();
                    name=codeValueBeans.get(0).getCode().equals("-1")?"":codeValueBeans.get(0).getValue();
                }
                Intent intent=new Intent();
                intent.putExtra("id",id);
                intent.putExtra("name",name);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }else if (mType==TYPE_TRADE){
                //商圈
                List<CodeValueBean> codeValueBeans=binding.lv.getSelectLabelDatas();
                // With no selection the result carries empty strings for both id and name.
                String id="";
                String name="";
                if (codeValueBeans.size()==1){
                    id=codeValueBeans.get(0).getCode();
                    name=codeValueBeans.get(0).getValue();
                }
                Intent intent=new Intent();
                intent.putExtra("id",id);
                intent.putExtra("name",name);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
        binding.bottomBt.btCancel.setOnClickListener(v->{
            // Reset means no labels, the "不限" label at position 0 for work experience, and no
            // trade area.
            if (mType==TYPE_RESUME_LABEL){
                //标签
                binding.lv.clearAllSelect();
            }else if (mType==TYPE_WORK_EXP){
                //工作经验
                binding.lv.setSelects(0);
            }else if (mType==TYPE_TRADE){
                //商圈
                if (mItems.size()>0){
                    // Clearing happens only once options have loaded.
                    binding.lv.clearAllSelect();
                }
            }
        });
    }

    @Override
    protected ActivityFilterLabelBinding getViewBinding() {
        return ActivityFilterLabelBinding.inflate(getLayoutInflater());
    }

    /**
     * 获取已选id对应的位置
     */
    public List<Integer> getPositions(){
        // Turns the comma-separated codes in mLabelIds into list positions. With item codes
        // "-1","1","2" and mLabelIds "2,9", it returns [2], because "9" matches nothing and is
        // skipped. A null or empty mLabelIds gives an empty list.
        List<Integer> positions=new ArrayList<>();
        if (!TextUtils.isEmpty(mLabelIds)){
            String[] ids=mLabelIds.split(",");
            for (String id:ids){
                int position=getPosition(id);
                if (position!=-1){
                    positions.add(position);
                }
            }
        }
        return positions;
    }

    /**
     * 获取某条数据的位置，未找到返回-1
     */
    public int getPosition(String id){
        // Linear search by code; the first match wins, and -1 means the code is not in mItems.
        int position=-1;
        for (int i=0;i<mItems.size();i++){
            if (mItems.get(i).getCode().equals(id)){
                position=i;
                break;
            }
        }
        return position;
    }
}
