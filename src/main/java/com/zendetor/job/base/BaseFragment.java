/*
 * Gives every screen fragment one lifecycle: the view comes from the subclass's binding, the view
 * model is fetched once the view exists, and the first resume starts loading. Server answers come
 * back as Resource objects, and their handler calls an OnCallback or a MyObserver. These inner
 * classes read the fragment's refresh layout, toast failures and drive a paged adapter's load-more
 * state. Login checks read the stored token and user type from SystemConst. The navigation helpers
 * wrap startActivity with optional extras.
 */
package com.zendetor.job.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every page: inflates the binding, makes its own view model from the generic parameter,
 * calls initData and setListener, and loadData on the first resume.
 */
public abstract class BaseFragment<VM extends ViewModel, VB extends ViewBinding> extends Fragment {

    /**
     * Replaced each time the view is created, because onCreateView calls getViewBinding again.
     */
    public VB binding;
    public VM mViewModel;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * An instance field, so it stays false when the view is destroyed and made again; loadData
     * does not rerun then unless a subclass resets it.
     */
    protected boolean isFirst = true;

    /**
     * Holds only one popup: a later setConfirmPopupView replaces it, and only the last one set is
     * dismissed in onDestroy.
     */
    private ConfirmPopupView mConfirmPopupView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getViewBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same view model comes back after the view is recreated;
        // it is set before initData so subclasses can use it there.
        mViewModel = new ViewModelProvider(this).get(BaseActivity.viewModelClass(getClass(), BaseFragment.class));
        // initData runs before setListener, so listeners can use what it prepared.
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the popup does not outlive the fragment.
        if (mConfirmPopupView != null) {
            mConfirmPopupView.dismiss();
        }
        super.onDestroy();
    }

    protected abstract VB getViewBinding();

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void loadData();

    public void skipIntent(Class<?> cls) {
        skipIntent(cls, null);
    }

    public void skipIntent(Class<?> cls, Bundle bundle) {
        // A null bundle adds no extras.
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void skipIntentForResult(Class<?> cls, int requestCode) {
        skipIntentForResult(cls, null, requestCode);
    }

    public void skipIntentForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result arrives in this fragment's onActivityResult with the same requestCode.
        startActivityForResult(intent, requestCode);
    }

    public boolean isLogin() {
        // getToken falls back to an empty token when none is stored, so a fresh install counts as
        // logged out.
        return !TextUtils.isEmpty(SystemConst.getToken());
    }

    public boolean isPersonAccount() {
        // Needs both a token and type USER_PERSON; a stored type with no token gives false.
        return isLogin() && SystemConst.getUserType() == SystemConst.USER_PERSON;
    }

    public boolean isCompanyAccount() {
        return isLogin() && SystemConst.getUserType() == SystemConst.USER_COMPANY;
    }

    public void setConfirmPopupView(ConfirmPopupView confirmPopupView) {
        mConfirmPopupView = confirmPopupView;
    }

    public OptionPicker getOptionPicker(String title) {
        // requireActivity throws if the fragment is not attached, so call this only while it is.
        OptionPicker picker = new OptionPicker(requireActivity());
        picker.setTitle(title);
        return picker;
    }

    /** Handles one server answer on this page; the defaults toast the failure. */
    public abstract class OnCallback<T> implements Resource.OnHandleCallback<T> {

        @Override
        public void onLoading() {
        }

        @Override
        public abstract void onSuccess(T data);

        @Override
        public void onFailureFull(T data, String code, String msg) {
            // The data of a failure is dropped here; subclasses that need it override
            // onFailureFull.
            onFailure(code, msg);
        }

        public void onFailure(String code, String msg) {
            // A failure with no message shows nothing.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Every throwable gets the same network-failure toast; its message is not used.
            ToastUtils.showShort("网络连接失败，请稍后重试");
        }

        @Override
        public void onCompleted() {
            // Stops the fragment's refresh spinner after success, failure or error; a loading
            // answer never gets here, because handler returns before onCompleted.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Handles one page of a paged list: setList puts a first page in the adapter, or adds a page that
     * load-more asked for; a page shorter than PAGE_SIZE ends load-more. A failure lets load-more retry.
     */
    public abstract class MyObserver<T> extends OnCallback<T> {
        /**
         * A page with fewer items than this is taken as the last one.
         */
        public static final int PAGE_SIZE = 20;
        private final SwipeRefreshLayout mRefreshLayout;
        private final BinderAdapter mAdapter;

        public MyObserver(SwipeRefreshLayout refreshLayout, BinderAdapter adapter) {
            mRefreshLayout = refreshLayout;
            mAdapter = adapter;
        }

        public void setList(List<?> items) {
            // While load-more is running, the page is appended as a copy; otherwise it is a first
            // load or a refresh and replaces the whole list.
            if (mAdapter.getLoadMoreModule().isLoading()) {
                mAdapter.addData(new ArrayList<Object>(items));
            } else {
                mAdapter.setList(items);
                // Only a replaced list shows the empty layout; an empty extra page just ends
                // load-more.
                if (items.isEmpty()) {
                    mAdapter.setEmptyView(R.layout.empty);
                }
            }
            // Example: 20 items keep load-more open and 7 end it; when the total is an exact
            // multiple of 20, the next request returns 0 items and ends it then.
            if (items.size() < PAGE_SIZE) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }

        @Override
        public void onFailureFull(T data, String code, String msg) {
            // Load-more state is reset before the parent shows its toast.
            loadMoreFail();
            super.onFailureFull(data, code, msg);
        }

        @Override
        public void onError(Throwable throwable) {
            loadMoreFail();
            super.onError(throwable);
        }

        private void loadMoreFail() {
            // Checked first, so a failed refresh leaves load-more untouched and only a failed next
            // page shows the retry state.
            if (mAdapter.getLoadMoreModule().isLoading()) {
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }

        @Override
        public void onCompleted() {
            // Uses the layout given to this observer, not the fragment's field, and does not call
            // super, so mSwipeRefreshLayout is not stopped here.
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }
}
