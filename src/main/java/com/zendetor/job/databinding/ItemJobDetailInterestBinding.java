/*
 * Binds the title, salary and company TextViews of one item_job_detail_interest row. Unlike the
 * header bindings, inflate here takes a parent, so the row's layout params can be resolved against
 * it.
 */
package com.zendetor.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zendetor.job.R;

public final class ItemJobDetailInterestBinding implements ViewBinding {

    private final View rootView;
    public final TextView tvTitle;
    public final TextView tvSalary;
    public final TextView tvCompany;

    private ItemJobDetailInterestBinding(View root) {
        rootView = root;
        tvTitle = root.findViewById(R.id.tv_title);
        tvSalary = root.findViewById(R.id.tv_salary);
        tvCompany = root.findViewById(R.id.tv_company);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Pass attachToParent as false when the caller adds the view itself. With true, inflate
     * returns the parent, so getRoot would return the parent instead of the row.
     */
    public static ItemJobDetailInterestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemJobDetailInterestBinding(inflater.inflate(R.layout.item_job_detail_interest, parent, attachToParent));
    }
}
