/*
 * Lists the interview invitations a user has received, filtered by a status tab and paged from the
 * view model with pull-to-refresh and load-more. Tab changes, pull-to-refresh and successful
 * confirm or reject responses all go through onRefresh, which resets to page 1 and clears the
 * list, while load-more advances the page; each page response is appended and decides whether more
 * pages remain. Tapping an item opens a details popup whose confirm action calls the view model,
 * and whose video action chains a room-id request and a room-info request before opening the video
 * call screen.
 */
package com.zendetor.job.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.ReceiveInterviewBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.Resource;
import com.zendetor.job.bean.CompanyInterviewListBean;
import com.zendetor.job.bean.TabEntity;
import com.zendetor.job.bean.VideoCallRoomBean;
import com.zendetor.job.databinding.ActivityCompanyReceiveInterviewBinding;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.click.ClickUtils;
import com.zendetor.job.widget.popup.JobsMenuPopupViewListener;

import java.util.ArrayList;
import java.util.Map;

public class ReceiveInterviewActivity extends BaseActivity<MainViewModel, ActivityCompanyReceiveInterviewBinding> implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    private ArrayList<CustomTabEntity> mTabEntities;

    /**
     * One-based page number shared by onRefresh, onLoadMore and the failure handlers; loadData
     * sends whatever value it holds at call time.
     */
    int mPageIndex = 1;
    int mPageSize = 20;
    /**
     * Status filter sent with each page request; -1 is used for the "all" tab.
     */
    private int mStatus = -1;  // 0->待确认 1->已接受 2->已拒绝 3->已过期


    /**
     * 视频面试数据--藏在bean内也无不可
     */
    String mVideoInterviewResumeId;
    int mVideoInterviewId;
    String mVideoInterviewCompanyId;
    String mVideoInterviewJobId;
    String mVideoInterviewToName;
    private String mRoomId;

    /**
     * Registered with a binder for InterviewBean only, which the click handler's cast relies on.
     */
    BinderAdapter mBinderAdapter;

    public static void skipTo(BaseFragment fragment) {
        fragment.skipIntent(ReceiveInterviewActivity.class);
    }

    @Override
    protected ActivityCompanyReceiveInterviewBinding getViewBinding() {
        return ActivityCompanyReceiveInterviewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The inherited refresh layout is assigned here, and setListener attaches the refresh
        // listener to it, so this assignment must come first.
        mSwipeRefreshLayout = binding.srl;

        binding.title.tvTitle.setText("面试邀请");
        binding.tabReceive.setTextSelectColor(MyThemeUtils.mMainColorRes);
        binding.tabReceive.setIndicatorColor(MyThemeUtils.mMainColorRes);

        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("全部", 0, 0));
        mTabEntities.add(new TabEntity("待确认", 0, 0));
        mTabEntities.add(new TabEntity("已接受", 0, 0));
        mTabEntities.add(new TabEntity("已拒绝", 0, 0));
        mTabEntities.add(new TabEntity("已过期", 0, 0));
        // Tab order matters: onTabSelect maps positions 0 to 4 onto status values.
        binding.tabReceive.setTabData(mTabEntities);
        binding.tabReceive.setCurrentTab(0);

        // 初始化列表
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(CompanyInterviewListBean.InterviewBean.class, new ReceiveInterviewBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);

        mViewModel.getCompanyInterviewListLiveData().observe(this, new Observer<Resource<CompanyInterviewListBean>>() {
            @Override
            public void onChanged(Resource<CompanyInterviewListBean> resource) {
                resource.handler(new OnCallback<CompanyInterviewListBean>() {
                    @Override
                    public void onSuccess(CompanyInterviewListBean data) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mBinderAdapter.addData(data.getData());
                        // Load-more stops when a page comes back empty or the list already holds
                        // the reported total; with a count of 45 and 20 per page, pages 1 and 2
                        // leave 40 items and complete normally, and page 3 adds 5 to reach 45 and
                        // ends loading.
                        if (data.getData().isEmpty() || mBinderAdapter.getData().size() >= data.getCount()) {
                            mBinderAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mBinderAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // the failed page is asked for again on retry
                        mPageIndex--;
                        mBinderAdapter.getLoadMoreModule().loadMoreFail();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A thrown error rolls back the page and marks load-more failed in the
                        // same way as a server failure.
                        mPageIndex--;
                        mBinderAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
            }
        });
        mViewModel.getConfirmInterviewLiveData().observe(this, new Observer<Resource<Object>>() {
            @Override
            public void onChanged(Resource<Object> resource) {
                resource.handler(new OnCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Reloading from page 1 under the current tab shows the item's new state,
                        // which may move it out of the filtered list.
                        onRefresh();
                    }
                });
            }
        });

        mViewModel.getRejectInterviewLiveData().observe(this, new Observer<Resource<Object>>() {
            @Override
            public void onChanged(Resource<Object> resource) {
                resource.handler(new OnCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        onRefresh();
                    }
                });
            }
        });

        mViewModel.getInterviewVideoCallRoomIdLiveData().observe(this, new Observer<Resource<VideoCallRoomBean>>() {
            @Override
            public void onChanged(Resource<VideoCallRoomBean> resource) {
                resource.handler(new OnCallback<VideoCallRoomBean>() {
                    @Override
                    public void onSuccess(VideoCallRoomBean data) {
                        // The room id is stored and the room details are then requested for the
                        // interview chosen in the popup.
                        mRoomId = data.getRoom_id();
                        mViewModel.getInterviewVideoCallRoomInfo(mVideoInterviewId);
                    }

                    @Override
                    public void onFailureFull(VideoCallRoomBean data, String code, String msg) {
                        super.onFailure(code, msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }

                });
            }
        });

        mViewModel.getVideoCallRoomInfoLiveData().observe(this, new Observer<Resource<Map<String, String>>>() {
            @Override
            public void onChanged(Resource<Map<String, String>> resource) {
                resource.handler(new OnCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> data) {
                        // The call screen receives the app key prefixed with "s_", the user, room,
                        // PIN and authorization values from the room-info map, the company's and
                        // the member's usernames, and the interview id; a key absent from the map
                        // is passed as null.
                        ConnectWebrtcActivity.skipToCompanyMine(getContext(),
                                "s_" + mAppInfo.getRongcloud_app_key(), data.get("user_id"), data.get("room_id"), data.get("room_pin"),
                                data.get("authorization"), mCompanyInfo.getUid_username(), mUserBean.getMember().getUid_username(), mVideoInterviewId);
                    }
                });
            }
        });


        loadData();
    }

    @Override
    protected void setListener() {
        binding.title.ivLeft.setOnClickListener(v -> finish());

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mBinderAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mBinderAdapter.getLoadMoreModule().setEnableLoadMore(true);

        binding.tabReceive.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab position maps to its position minus one, so "all" sends -1 and the last
                // tab sends 3; any other position leaves the status unchanged.
                switch (position) {
                    case 0:
                        mStatus = -1;
                        break;
                    case 1:
                        mStatus = 0;
                        break;
                    case 2:
                        mStatus = 1;
                        break;
                    case 3:
                        mStatus = 2;
                        break;
                    case 4:
                        mStatus = 3;
                        break;
                }
                // Selecting a tab reloads from page 1 with the new filter; reselecting the current
                // tab does nothing.
                onRefresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        ClickUtils.adapterItemClick(mBinderAdapter, bean -> {
            // 显示弹窗
            CompanyInterviewListBean.InterviewBean item = (CompanyInterviewListBean.InterviewBean) mBinderAdapter.getData().get(bean.position);
            DialogUtils.INSTANCE.showInterviewDetailsPopup(ReceiveInterviewActivity.this, item, new JobsMenuPopupViewListener() {
                @Override
                public void showInterviewDetails() {

                }

                @Override
                public void confirmInterviewDetails(String jobId, int confirmStatus) {
                    mViewModel.confirmInterview(item.getId(), confirmStatus);
                }

                @Override
                public void video(int id, String resumeId, String companyId, String jobId, String toName) {
                    // These values are kept in fields because the room-id and room-info responses
                    // arrive later in separate observers, which read mVideoInterviewId.
                    mVideoInterviewResumeId = resumeId;
                    mVideoInterviewId = id;
                    mVideoInterviewCompanyId = companyId;
                    mVideoInterviewJobId = jobId;
                    mVideoInterviewToName = toName;

                    mViewModel.getInterviewVideoCallRoomId(id);
                }
            });
        });
    }

    @Override
    public void onRefresh() {
        // The list is emptied before fetching so the response observer appends onto an empty list
        // and its total-count check starts from zero.
        mPageIndex = 1;
        mBinderAdapter.getData().clear();
        mBinderAdapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before loading, and the failure handlers step it back if the
        // request fails.
        mPageIndex++;
        loadData();
    }

    @Override
    protected void loadData() {
        mViewModel.getCompanyInterviewList(mPageIndex, mPageSize, mStatus);
    }
}
