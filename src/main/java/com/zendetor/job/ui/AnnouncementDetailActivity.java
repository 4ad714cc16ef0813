/*
 * Shows one announcement. The id read from the extras is used to request details, and the response
 * fills a header with the title and an HTML body in a WebView. Below it, a BinderAdapter list
 * holds mixed rows: description entries first, then attachments, companies and jobs, with each
 * non-empty section led by a divider. Tapping an attachment opens a browser chooser, or falls back
 * to DownloadManager after storage permission is granted. Tapping a company or job opens its
 * detail screen. Without extras, initData returns early and leaves the adapter null.
 */
package com.zendetor.job.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zendetor.job.R;
import com.zendetor.job.adapter.AnnouncementDetailAttachmentBinder;
import com.zendetor.job.adapter.AnnouncementDetailAttachmentTitleBinder;
import com.zendetor.job.adapter.AnnouncementDetailCompanyBinder;
import com.zendetor.job.adapter.AnnouncementDetailDescBinder;
import com.zendetor.job.adapter.AnnouncementDetailLineBinder;
import com.zendetor.job.adapter.AnnouncementDetailPositionBinder;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.bean.AnnouncementDetailAttachmentTitleBean;
import com.zendetor.job.bean.AnnouncementDetailBean;
import com.zendetor.job.bean.AnnouncementDetailLineBean;
import com.zendetor.job.databinding.ActivityAnnouncementDetailBinding;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementDetailActivity extends BaseActivity<MainViewModel, ActivityAnnouncementDetailBinding> {

    /**
     * Announcement id from the "id" extra. It stays 0 when none is passed.
     */
    private int mId;
    List<Object> mItems;//成员变量，adapter需要
    BinderAdapter mBinderAdapter;
    /**
     * Fetched on the first download and then cached.
     */
    private DownloadManager downloadManager;
    /**
     * The overloads all put the same "id" int into extras. The Context overload builds and starts
     * the Intent itself rather than going through a base class.
     */
    public static void skipTo(BaseActivity activity, int id){
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        activity.skipIntent(AnnouncementDetailActivity.class,bundle);
    }
    public static void skipTo(BaseFragment fragment, int id){
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        fragment.skipIntent(AnnouncementDetailActivity.class,bundle);
    }
    public static void skipTo(Context context, int id){
        Intent intent = new Intent(context, AnnouncementDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without extras nothing else is set up: the adapter stays null and no request is made.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getInt("id");
        } else {
            return;
        }
        // Each data class placed in mItems needs a binder registered here, keyed by that class.
        mBinderAdapter = new BinderAdapter();
        //初始化binder
        mBinderAdapter.addItemBinder(AnnouncementDetailBean.Annoucement_desc.class, new AnnouncementDetailDescBinder());
        mBinderAdapter.addItemBinder(AnnouncementDetailAttachmentTitleBean.class, new AnnouncementDetailAttachmentTitleBinder());
        mBinderAdapter.addItemBinder(AnnouncementDetailBean.Attachments.class, new AnnouncementDetailAttachmentBinder());
        //分割线
        mBinderAdapter.addItemBinder(AnnouncementDetailLineBean.class, new AnnouncementDetailLineBinder());
        //公司和职位列表
        mBinderAdapter.addItemBinder(AnnouncementDetailBean.CompanyList.class,new AnnouncementDetailCompanyBinder());
        mBinderAdapter.addItemBinder(AnnouncementDetailBean.JobList.class,new AnnouncementDetailPositionBinder());
        //设置recycler
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);



        // Nested scrolling is disabled on both the WebView and the list, so neither scrolls
        // independently inside the layout.
        binding.header.webView.setNestedScrollingEnabled(false);
        binding.rl.setNestedScrollingEnabled(false);

        mItems = new ArrayList<>();
        mViewModel.getAnnouncementDetailLiveData().observe(this, result -> result.handler(new OnCallback<AnnouncementDetailBean>() {
            @Override
            public void onSuccess(AnnouncementDetailBean data) {
                binding.header.tvTitle.setText(data.getDetail().getTitle());
                binding.header.webView.loadDataWithBaseURL(null, data.getDetail().getContent(), "text/html", "utf-8", null);
                // Description entries arrive as Object. Only exact Annoucement_desc instances are
                // cast, and the one named 时间 has its value replaced by the response time. Any
                // other object is added unchanged.
                for (Object each : data.getDetail().getAnnoucement_desc()) {
                    if (each.getClass().getName().equals(AnnouncementDetailBean.Annoucement_desc.class.getName())) {
                        AnnouncementDetailBean.Annoucement_desc desc = (AnnouncementDetailBean.Annoucement_desc) each;
                        if ("时间".equals(desc.getName())){
                            desc.setValue(data.getTime());
                        }
                        mItems.add(desc);
                    }else {
                        mItems.add(each);
                    }
                }
                // Each non-empty section gets a leading divider. For example, 2 attachments with
                // no companies or jobs adds a divider, the attachment title and the 2 attachments,
                // which is 4 rows after the descriptions.
                if (!data.getAttachments().isEmpty()) {
                    mItems.add(new AnnouncementDetailLineBean());
                    mItems.add(new AnnouncementDetailAttachmentTitleBean());
                    mItems.addAll(data.getAttachments());
                }
                if (!data.getCompany_list().isEmpty()) {
                    mItems.add(new AnnouncementDetailLineBean());
                    mItems.addAll(data.getCompany_list());
                }
                if (!data.getJob_list().isEmpty()) {
                    mItems.add(new AnnouncementDetailLineBean());
                    mItems.addAll(data.getJob_list());
                }
                // mItems is not cleared first, so a repeated successful response adds its rows
                // after the existing ones.
                mBinderAdapter.setList(mItems);
            }
        }));
        loadData();
    }

    @Override
    protected void setListener() {
        binding.titleAnnouncement.ivLeft.setOnClickListener(v -> finish());
        // The adapter is null if initData returned early, so only the back button is wired in that
        // case.
        if (mBinderAdapter == null) {
            return;
        }




        mBinderAdapter.setHeaderWithEmptyEnable(true);
        mBinderAdapter.setOnItemClickListener((adapter, view, position) ->  {
            // Rows are told apart by exact class name. Descriptions, titles and dividers fall
            // through with no action.
            String className = adapter.getItem(position).getClass().getName();

            if (className.equals(AnnouncementDetailBean.Attachments.class.getName())) {
                AnnouncementDetailBean.Attachments item = (AnnouncementDetailBean.Attachments) adapter.getItem(position);
                // The file name joins name and extension with a dot, so "notice" and "pdf" give
                // notice.pdf. It is used only if the download fallback runs.
                openBrowser(getContext(),item.getLink(),"附件下载中",item.getName()+"."+item.getExt());
            }
            if (className.equals(AnnouncementDetailBean.CompanyList.class.getName())){
                //跳转至公司详情
                AnnouncementDetailBean.CompanyList item = (AnnouncementDetailBean.CompanyList) adapter.getItem(position);

                CompanyDetailActivity.Companion.skipTo(this,item.getId());

            }
            if (className.equals(AnnouncementDetailBean.JobList.class.getName())){
                AnnouncementDetailBean.JobList item = (AnnouncementDetailBean.JobList) adapter.getItem(position);
                JobDetailActivity.Companion.skipTo(this,item.getId());

            }
        });
    }

    public void openBrowser(Context context, String url, String title, String fileName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // If any activity can view the URL, a chooser is shown. Otherwise the file is downloaded
        // after storage permission is granted.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器来下载"));
        } else {
            // PermissionX explains the need before asking and offers a route to settings when the
            // permission is permanently denied. Nothing is downloaded unless every requested
            // permission is granted.
            PermissionX.init(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> {
                        scope.showRequestReasonDialog(deniedList, "需要存储权限", "确定", "取消");
                    })
                    .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> {
                        scope.showForwardToSettingsDialog(deniedList, "需要存储权限，请前往设置中打开", "确定", "取消");
                    })
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                            //设置在什么网络情况下进行下载
                            request.setAllowedOverRoaming(false);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                            request.setTitle(getString(R.string.name));
                            request.setDescription(title);
                            request.setVisibleInDownloadsUi(true);
                            //下载到SD卡的公共目录downloads
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                            // The service is looked up only once, and the enqueue is skipped if
                            // the system returns no DownloadManager.
                            if (downloadManager == null) {
                                downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            }
                            if (downloadManager != null) {
                                //添加一个下载任务
                                downloadManager.enqueue(request);
                            }
                        }
                    });
        }
    }

    @Override
    protected ActivityAnnouncementDetailBinding getViewBinding() {
        return ActivityAnnouncementDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void loadData() {
        // The response is delivered to the announcement-detail observer registered in initData.
        mViewModel.getAnnouncementDetail(mId);
    }
}
