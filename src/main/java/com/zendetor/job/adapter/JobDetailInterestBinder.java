/*
 * Binds one similar-job row through view binding rather than view ids: a binding is inflated for
 * each view holder, then convert writes the title, salary text and company name into its fields.
 */
package com.zendetor.job.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.JobDetailInterestBean;
import com.zendetor.job.databinding.ItemJobDetailInterestBinding;

/** A row of the similar jobs: title, salary and company. */
public class JobDetailInterestBinder extends QuickViewBindingItemBinder<JobDetailInterestBean.Items, ItemJobDetailInterestBinding> {

    @Override
    public ItemJobDetailInterestBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Passes false so the row is not attached to parent here; the RecyclerView attaches it
        // itself.
        return ItemJobDetailInterestBinding.inflate(inflater, parent, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemJobDetailInterestBinding> holder, JobDetailInterestBean.Items data) {
        holder.getViewBinding().tvTitle.setText(data.getTitle());
        holder.getViewBinding().tvSalary.setText(data.getSalary_display());
        holder.getViewBinding().tvCompany.setText(data.getCompany_name());
    }
}
