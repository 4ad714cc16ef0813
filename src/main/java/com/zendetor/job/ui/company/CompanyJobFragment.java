/*
 * Hosts three PositionsPageFragment pages as tabs in fl_jobs, one for each job type 1 to 3,
 * matched by index to the release, stop and top tab views. showTab adds a page the first time it
 * is shown and afterwards only hides and shows it, so each page keeps its state. Search pushes the
 * trimmed keyword to all three pages at once.
 */
package com.zendetor.job.ui.company;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.zendetor.job.R;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.databinding.FragmentCompanyJobBinding;
import com.zendetor.job.ui.MainViewModel;

/** The company's jobs ("/companyJob"): the hiring, stopped and top tabs, a title keyword filter, and posting a job. */
public class CompanyJobFragment extends BaseFragment<MainViewModel, FragmentCompanyJobBinding> {

    /**
     * Created once in initData. Index i gets type i + 1, so tab 0 shows type 1.
     */
    private final PositionsPageFragment[] mPages = new PositionsPageFragment[3];
    private TextView[] mTabs;

    @Override
    protected FragmentCompanyJobBinding getViewBinding() {
        return FragmentCompanyJobBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mTabs = new TextView[]{binding.tvTabRelease, binding.tvTabStop, binding.tvTabTop};
        for (int i = 0; i < mPages.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt(PositionsPageFragment.TYPE, i + 1);
            mPages[i] = new PositionsPageFragment();
            mPages[i].setArguments(bundle);
        }
        showTab(0);
    }

    @Override
    protected void setListener() {
        for (int i = 0; i < mTabs.length; i++) {
            int index = i;
            mTabs[i].setOnClickListener(v -> showTab(index));
        }
        binding.tvSearch.setOnClickListener(v -> {
            for (PositionsPageFragment page : mPages) {
                // Every page gets the keyword, including pages not yet added; an empty box passes
                // an empty string.
                page.setFilterList(binding.etSearch.getText().toString().trim());
            }
        });
        binding.tvRelease.setOnClickListener(v -> CompanyPositionReleaseActivity.skipTo(this, "", PositionsPageFragment.REQUEST_RELEASE));
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < mPages.length; i++) {
            mTabs[i].setSelected(i == index);
            // A page that was never shown has not been added yet, so only pages already added can
            // be hidden.
            if (i != index && mPages[i].isAdded()) {
                transaction.hide(mPages[i]);
            }
        }
        if (mPages[index].isAdded()) {
            transaction.show(mPages[index]);
        } else {
            transaction.add(R.id.fl_jobs, mPages[index]);
        }
        // commitNow applies the change at once, so isAdded is up to date the next time a tab is
        // tapped.
        transaction.commitNow();
    }

    /** The company's own info (kept in SystemConst), which its job actions read. */
    @Override
    protected void loadData() {
        mViewModel.getMyCompany();
    }
}
