/*
 * Binds a job row through the static fill, which subclasses that only swap the layout inherit, and
 * which other binders can call because it is public static.
 */
package com.zendetor.job.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.JobBean;

import java.util.ArrayList;
import java.util.List;

/** A job's row (home style 1 and the job lists). */
public class JobBinder extends QuickItemBinder<JobBean.Items> {

    @Override
    public int getLayoutId() {
        return R.layout.item_job;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, JobBean.Items data) {
        // Plain list rows pass urgent false, which hides the tag view.
        fill(holder, data, false);
    }

    /** Title, salary (in the page's second colour when it sets one), requirements and company. */
    public static void fill(BaseViewHolder holder, JobBean.Items job, boolean urgent) {
        holder.setText(R.id.tv_title, job.getTitle()).setText(R.id.tv_salary, job.getSalary_display()).setGone(R.id.tv_tag, !urgent);
        // Color.parseColor throws IllegalArgumentException on a colour string it cannot read.
        if (!TextUtils.isEmpty(job.getMinor_color())) {
            holder.setTextColor(R.id.tv_salary, Color.parseColor(job.getMinor_color()));
        }
        // Collects region, years, education and distance, skipping null or empty parts, e.g.
        // region A, no years, education B and distance 3 give A · B · 3km.
        List<String> info = new ArrayList<>();
        for (String part : new String[]{job.getRegion_value(), job.getWork_years_value(), job.getEdu_value(),
                job.getDistance() == null ? null : job.getDistance() + "km"}) {
            if (!TextUtils.isEmpty(part)) {
                info.add(part);
            }
        }
        holder.setText(R.id.tv_info, TextUtils.join(" · ", info));
        // Welfare tags follow the company name after two spaces, joined by single spaces; a null
        // or empty list adds nothing.
        holder.setText(R.id.tv_company, job.getCompany_name()
                + (job.getWelfare_value() == null || job.getWelfare_value().isEmpty() ? "" : "  " + TextUtils.join(" ", job.getWelfare_value())));
    }
}
