/*
 * Picks, for each job row, the action buttons its status tab allows plus a state line, then hides
 * every listed action outside that set.
 */
package com.zendetor.job.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zendetor.job.R;
import com.zendetor.job.bean.JobReleaseBean;
import com.zendetor.job.ui.company.PositionsPageFragment;

/**
 * A job of the company's own list, with the actions of its status tab (1 hiring, 2 stopped,
 * 3 on top); on the stopped tab a job that was never approved (item type 2) can only be edited or deleted.
 */
public class PositionsPageBinder extends QuickItemBinder<JobReleaseBean.Items> {

    /**
     * All action views of the row; only the ids listed here are ever hidden or shown.
     */
    private static final int[] ACTIONS = {R.id.resume, R.id.invite, R.id.match, R.id.top, R.id.top_renew, R.id.top_delete,
            R.id.refresh, R.id.close, R.id.stop_reset, R.id.stop_delete, R.id.edit, R.id.preview, R.id.share};
    /**
     * Indexed by getIs_validated capped at 2, which must not be negative: 0 and 1 take the first
     * two entries and higher values take the last. Entry 1 is empty, which hides the state line.
     */
    private static final String[] VALIDATION = {"审核中", "", "审核未通过"};
    private final int mStatusType;

    public PositionsPageBinder(int statusType) {
        mStatusType = statusType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_positions_page;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, JobReleaseBean.Items data) {
        int[] shown;
        String state = VALIDATION[Math.min(2, data.getIs_validated())];
        // Any tab value other than hiring and stopped falls through to the last branch.
        if (mStatusType == PositionsPageFragment.TYPE_STATUS_RELEASE) {
            shown = new int[]{R.id.resume, R.id.invite, R.id.match, R.id.top, R.id.refresh, R.id.close, R.id.edit, R.id.preview, R.id.share};
        } else if (mStatusType == PositionsPageFragment.TYPE_STATUS_STOP) {
            shown = data.getItemType() == 2 ? new int[]{R.id.edit, R.id.stop_delete}
                    : new int[]{R.id.stop_reset, R.id.edit, R.id.preview, R.id.stop_delete};
            // Type 2 jobs keep their review text; all others show the stopped label.
            state = data.getItemType() == 2 ? state : "已停止招聘";
        } else {
            shown = new int[]{data.isHas_tops() ? R.id.top_delete : R.id.top_renew, R.id.preview};
            // No tops gives the expired label, tops without an end date give the ongoing label,
            // and otherwise the line shows a prefix and the end date.
            state = !data.isHas_tops() ? "置顶已到期" : data.getTop_end() == null ? "置顶中" : "置顶至 " + data.getTop_end();
        }
        // Each action is hidden unless it is found in shown, e.g. on the hiring tab top_renew,
        // top_delete, stop_reset and stop_delete stay hidden.
        for (int id : ACTIONS) {
            boolean gone = true;
            for (int s : shown) {
                gone &= s != id;
            }
            holder.setGone(id, gone);
        }
        holder.setText(R.id.tv_title, data.getTitle())
                .setText(R.id.tv_info, data.getSalary_display() + " · 更新于 " + data.getUpdated_at())
                .setText(R.id.tv_state, state)
                .setGone(R.id.tv_state, state.isEmpty());
    }
}
