/*
 * Shows and edits the employer's company profile and submits it for review. initData builds a list
 * whose rows are seven contact entries, with header and footer views that hold the photo and video
 * grids and a static map preview. It then registers LiveData observers and loads the company, and
 * the load observer copies every server value into fields and grid lists. Editing screens are
 * opened for result, and onActivityResult writes their answers back into the same fields; image
 * picks share REQUEST_PHOTO and are told apart by mPhotoType when the upload returns. Saving
 * validates the form, builds one map of values and chains up to three calls: licences, then album,
 * then company info, each started from the previous call's success observer.
 */
package com.zendetor.job.ui.company;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.zendetor.job.R;
import com.zendetor.job.adapter.BinderAdapter;
import com.zendetor.job.adapter.CompanyInfoBinder;
import com.zendetor.job.adapter.CompanyInfoPhotoBinder;
import com.zendetor.job.adapter.CompanyInfoUploadBinder;
import com.zendetor.job.base.BaseActivity;
import com.zendetor.job.base.BaseFragment;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.bean.AlbumEditBean;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.CompanyInfoItemBean;
import com.zendetor.job.bean.CompanyInfoPhotoBean;
import com.zendetor.job.bean.CompanyInfoUploadBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.DeleteVideoInfoBean;
import com.zendetor.job.bean.MultiChooseRightBean;
import com.zendetor.job.bean.UploadBean;
import com.zendetor.job.bean.VideoInfoBean;
import com.zendetor.job.bean.VideoSignatureBean;
import com.zendetor.job.databinding.ActivityCompanyInfoBinding;
import com.zendetor.job.databinding.FooterCompanyInfoBinding;
import com.zendetor.job.databinding.HeaderCompanyInfoBinding;
import com.zendetor.job.databinding.InfoWindowJobDetailBinding;
import com.zendetor.job.ui.CompanyDetailActivity;
import com.zendetor.job.ui.EditContentActivity;
import com.zendetor.job.ui.MainViewModel;
import com.zendetor.job.ui.MultiChooseActivity;
import com.zendetor.job.utils.CallPhoneUtils;
import com.zendetor.job.utils.ChoosePhotoUtils;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.DialogUtils;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.videoupload.TXUGCPublish;
import com.zendetor.job.videoupload.TXUGCPublishTypeDef;
import com.permissionx.guolindev.PermissionX;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公司信息
 */
public class CompanyInfoActivity extends BaseActivity<MainViewModel, ActivityCompanyInfoBinding> implements TXUGCPublishTypeDef.ITXVideoPublishListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Header and footer views, inflated in initData and attached to mBinderAdapter by initView.
     * The grids, map and editable rows live in them, so they must exist before initView or
     * setListener touches them.
     */
    FooterCompanyInfoBinding mFooterCompanyInfoBinding;
    HeaderCompanyInfoBinding mHeaderCompanyInfoBinding;
    /**
     * Main list adapter. Its only data is the seven contact rows in mInfoItemBeans; the rest of
     * the page is its header and footer.
     */
    private BinderAdapter mBinderAdapter;
    private ConfigBean mConfigBean;
    private CompanyBean mCompanyBean;
    private static final String TAG = "CompanyInfoActivity";
    /**
     * Request codes that tell onActivityResult which screen answered. REQUEST_PHOTO serves the
     * logo, licence, album and delegate picks alike, and mPhotoType says which one it was.
     */
    public static final int REQUEST_NAME = 1;
    public static final int REQUEST_SHORT_NAME = 2;
    public static final int REQUEST_PHOTO = 3;
    public static final int REQUEST_WELFARE = 4;
    public static final int REQUEST_CONTACT = 5;
    public static final int REQUEST_DESC = 6;
    public static final int REQUEST_VIDEO = 7;
    public static final int REQUEST_TYPE = 8;
    public static final int REQUEST_AREA = 9;
    public static final int REQUEST_MAP = 10;
    public static final int REQUEST_ALBUM_EDIT = 11;
    /**
     * The left fields hold the subarea and the right fields the category of the two-level company
     * type, as the load observer and the category result fill them. The ids are sent as subarea_id
     * and category_id on save.
     */
    private String mShortName, mCompanyTypeLeftName, mCompanyTypeLeftId, mCompanyTypeRightName, mCompanyTypeRightId, mName;
    String mLogoUrl;
    /**
     * Company scale code. -1 means none chosen, which keeps scale out of the save map and makes
     * getSelectIndex fall back to position 0.
     */
    private int mScale = -1;
    /**
     * Seven contact rows in the fixed order built by initView: 0 contact, 1 first contact method,
     * 2 second contact method, 3 email, 4 QQ, 5 region, 6 address. The load, edit and save code
     * all index them by these numbers.
     */
    private List<CompanyInfoItemBean> mInfoItemBeans;
    /**
     * Grid adapters for the delegate letter, licences, album and video. Each one mixes photo beans
     * with an upload tile bean and takes its list from the matching list field below.
     */
    BinderAdapter mDelegateAdapter, mLicenseAdapter, mAlbumAdapter, mVideoAdapter;
    /**
     * mLicenceIds and mAlbumIds start as the server's comma-joined ids and are reset on each save
     * to the ids to send; for albums "-1" marks them as unchanged. mDefaultAlbum is the server's
     * default image id, and mDefaultAlbumEdit is the one marked in the album editor, null until
     * the editor returns one.
     */
    private String mWelfareIds, mLicenceIds, mAlbumIds = "", mDefaultAlbum, mDefaultAlbumEdit;
    private List<CodeValueBean> mWelfares;
    /**
     * mContactIndex is the contact row last tapped, used by the result handler to know which row
     * an edit belongs to. An mAddressId of 0 means no map address.
     */
    private int mContactIndex, mAddressId, mCityCode;
    private String mAddressName, mSiteId, mRegionId;
    private String mVideoPath;
    private String mDesc;
    private LatLng mLatLng;
    /**
     * Save map kept between the chained licence, album and info calls, because the later calls are
     * made from observers and not from the click handler.
     */
    HashMap<String, Object> mInfoMap;
    private TXUGCPublish mVideoPublish = null;
    private AMap mAMap;
    private UiSettings mUiSettings;
    private Marker mMarker;
    private MapView mMapView;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Backing lists for the four grids. Licences and albums hold up to five photos and end with an
     * upload tile while they have fewer than five; video and delegate hold exactly one item,
     * either a photo bean or the tile.
     */
    List<Object> mLicences, mAlbums, mVideos, mDelegates;
    /**
     * Which pick is in flight: 1 logo, 2 licence, 3 album, 4 video, 5 delegate. Each click handler
     * sets it before opening the picker, and the upload observer reads it when the result arrives,
     * so a second pick started before the first upload returns overwrites it.
     */
    int mPhotoType;
    String mLogoId;
    private String mDelegateIds;
    private boolean mLicChange, mAlbumChange;
    /**
     * True only when the config enables the delegate letter and gives a template URL. The load
     * observer fills the delegate grid only in that case.
     */
    private boolean showDelegate;
    private DownloadManager downloadManager;

    /**
     * Opens this screen for a result with the caller's request code; a successful save returns
     * RESULT_OK and finishes.
     */
    public static void skipTo(BaseActivity activity, int requestCode) {
        activity.skipIntentForResult(CompanyInfoActivity.class, requestCode);
    }

    /**
     * Same as the activity variant, for callers that are fragments.
     */
    public static void skipTo(BaseFragment fragment, int requestCode) {
        fragment.skipIntentForResult(CompanyInfoActivity.class, requestCode);
    }

    /**
     * Builds the page, the map and the observers, then loads the company. initView runs after the
     * lists and bindings exist and before the observers, because it creates the grid adapters that
     * the observers write into.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinderAdapter = new BinderAdapter();
        mBinderAdapter.addItemBinder(CompanyInfoItemBean.class, new CompanyInfoBinder());
        binding.rl.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rl.setAdapter(mBinderAdapter);
        mHeaderCompanyInfoBinding = HeaderCompanyInfoBinding.inflate(getLayoutInflater());
        mFooterCompanyInfoBinding = FooterCompanyInfoBinding.inflate(getLayoutInflater());
        MyThemeUtils.setTextViewColor(binding.titleCompanyInfo.tvPreview);
        MyThemeUtils.setButton(binding.bottomBt.btCancel, 0.1f);
        MyThemeUtils.setButtonBackground(binding.bottomBt.btConfirm);
        MyThemeUtils.setTextViewColor(mFooterCompanyInfoBinding.tvMapEdit);
        MyThemeUtils.setTextViewColor(mFooterCompanyInfoBinding.companyDesc.tvInfoEdit);
        MyThemeUtils.setTextViewColor(mFooterCompanyInfoBinding.companyAlbum.tvItemEdit);
        // Server config, read once. It decides whether licences are required and whether the video
        // and delegate sections show, and it supplies the help phone number and the delegate
        // template URL.
        mConfigBean = SystemConst.getConfig();
        mInfoItemBeans = new ArrayList<>();
        mLicences = new ArrayList<>();
        mAlbums = new ArrayList<>();
        mVideos = new ArrayList<>();
        mDelegates = new ArrayList<>();

        initView();

        // Video uploads report back through onPublishProgress and onPublishComplete on this
        // activity.
        mVideoPublish = new TXUGCPublish(getApplication(), SystemConst.getPid());
        mVideoPublish.setListener(this);

        // If GeocodeSearch cannot be built, the exception is only printed and mGeocodeSearch stays
        // null. onRegeocodeSearched below is its listener.
        try {
            mGeocodeSearch = new GeocodeSearch(getContext());
            mGeocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        mMapView = mFooterCompanyInfoBinding.mapView;
        // MapView gets onCreate with the saved state before getMap is called; the lifecycle
        // overrides at the end forward the other callbacks to it.
        mMapView.onCreate(savedInstanceState);
        //初始化地图控制器对象
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }

        // Zoom controls and all gestures are turned off, so the map is a fixed preview. A tap
        // reaches the map click listener in setListener, which opens the address picker.
        mUiSettings = mAMap.getUiSettings();
        mUiSettings.setLogoBottomMargin(-60);
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setAllGesturesEnabled(false);
        mUiSettings.setLogoBottomMargin(-60);
        // The marker window is fully custom: getInfoWindow inflates a layout and shows the
        // marker's snippet, which this class sets to the address name or the reverse-geocoded
        // address.
        mAMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            // 自定义标记的信息窗口
            @Override
            public View getInfoWindow(Marker marker) {
                InfoWindowJobDetailBinding infoWindowJobDetailBinding = InfoWindowJobDetailBinding.inflate(getLayoutInflater());
                infoWindowJobDetailBinding.tvInfoAddress.setText(marker.getSnippet());
                return infoWindowJobDetailBinding.getRoot();
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });

        // Runs on each company load. It copies server values into the edit fields and grid lists
        // that the save handler later compares against, so a reload replaces any unsaved edits on
        // screen.
        mViewModel.getMyCompanyLiveData().observe(this, companyResource -> {
            companyResource.handler(new OnCallback<CompanyBean>() {
                @Override
                public void onSuccess(CompanyBean companyBean) {
                    mCompanyBean = companyBean;
                    // Auth 1 hides the review banner. 0 and 3 show the under-review message, and
                    // any other value shows the review opinion, or the not-passed text when the
                    // opinion is empty.
                    int auth = companyBean.getAuth();
                    if (auth == 1) {
                        mHeaderCompanyInfoBinding.cslCompanyInfoOption.setVisibility(View.GONE);
                    } else {
                        mHeaderCompanyInfoBinding.cslCompanyInfoOption.setVisibility(View.VISIBLE);
                        if (auth == 0 || auth == 3) {
                            mHeaderCompanyInfoBinding.tvCompanyInfoOption.setText("公司信息正在审核中");
                        } else {
                            String auth_opinion = companyBean.getAuth_opinion();
                            if (TextUtils.isEmpty(auth_opinion)) {
                                auth_opinion = "审核未通过";
                            }
                            mHeaderCompanyInfoBinding.tvCompanyInfoOption.setText(auth_opinion);
                        }
                    }
                    mName = companyBean.getName();
                    mHeaderCompanyInfoBinding.companyName.tvInfoValue.setText(mName);
                    mShortName = companyBean.getShort_name();
                    mHeaderCompanyInfoBinding.companyShortName.tvInfoValue.setText(mShortName);
                    // mLogoUrl keeps its earlier value when the company has no logo object. With
                    // no URL the placeholder hint stays visible and the default company image is
                    // drawn instead.
                    if (companyBean.getLogo() != null) {
                        mLogoUrl = companyBean.getLogo().getUrl();
                    }
                    mHeaderCompanyInfoBinding.companyLogo.tvInfoValue.setVisibility(TextUtils.isEmpty(mLogoUrl) ? View.VISIBLE : View.INVISIBLE);
                    Glide.with(getContext()).load(TextUtils.isEmpty(mLogoUrl) ? R.drawable.avatat_default_company : mLogoUrl)
                            .into(mHeaderCompanyInfoBinding.companyLogo.ivInfoLogo);
                    mHeaderCompanyInfoBinding.companyLogo.cvInfoLogo.setVisibility(View.VISIBLE);
                    String type = "";
                    // The type is set only when both the subarea and the category have names.
                    // Otherwise the type fields keep their old values, the row shows empty text,
                    // and the save check asks for a type.
                    if (companyBean.getSubarea() != null && !TextUtils.isEmpty(companyBean.getSubarea().getName()) && companyBean.getCategory() != null && !TextUtils.isEmpty(companyBean.getCategory().getName())) {
                        mCompanyTypeLeftName = companyBean.getSubarea().getName();
                        mCompanyTypeLeftId = String.valueOf(companyBean.getSubarea().getId());
                        mCompanyTypeRightName = companyBean.getCategory().getName();
                        mCompanyTypeRightId = String.valueOf(companyBean.getCategory().getId());
                        type = mCompanyTypeLeftName + "-" + mCompanyTypeRightName;
                    }
                    mHeaderCompanyInfoBinding.companyType.tvInfoValue.setText(type);
                    mScale = companyBean.getScale();
                    mHeaderCompanyInfoBinding.companyScale.tvInfoValue.setText(companyBean.getScale_value());
                    mWelfareIds = companyBean.getWelfare();
                    // When the server sends welfare values they are turned into labels; otherwise
                    // the placeholder text shows in place of the label view.
                    if (companyBean.getWelfare_value() != null) {
                        mHeaderCompanyInfoBinding.companyWelfare.tvWelfareValue.setVisibility(View.GONE);
                        mHeaderCompanyInfoBinding.companyWelfare.lvWelfare.setVisibility(View.VISIBLE);
                        mHeaderCompanyInfoBinding.companyWelfare.lvWelfare.setLabels(SystemConst.getWelfare(companyBean.getWelfare_value()), (view, i, bean) -> bean.getValue());
                    } else {
                        mHeaderCompanyInfoBinding.companyWelfare.tvWelfareValue.setVisibility(View.VISIBLE);
                        mHeaderCompanyInfoBinding.companyWelfare.lvWelfare.setVisibility(View.GONE);
                    }
                    // Rebuilt from the server certificates, with an upload tile added below five.
                    // For example, three certificates give four items, and five give five items
                    // with no tile.
                    mLicences.clear();
                    mLicenceIds = companyBean.getCertificate_id();
                    for (CompanyBean.Certificate certificate : companyBean.getCertificate()) {
                        mLicences.add(new CompanyInfoPhotoBean(certificate.getId(), certificate.getUrl(), false));
                    }
                    if (mLicences.size() < 5) {
                        mLicences.add(new CompanyInfoUploadBean());
                    }
                    mLicenseAdapter.setList(mLicences);
                    // Contact rows are written by the fixed indexes set up in initView.
                    mInfoItemBeans.get(0).setValue(companyBean.getContact_name());
                    mInfoItemBeans.get(1).setValue(companyBean.getMobile());
                    mInfoItemBeans.get(2).setValue(companyBean.getPhone());
                    mInfoItemBeans.get(3).setValue(companyBean.getEmail());
                    mInfoItemBeans.get(4).setValue(companyBean.getQq());
                    // A region of 0 leaves mRegionId unchanged. A regionInfo object, when present,
                    // overrides it with its code and also sets the site id.
                    if (companyBean.getRegion() != 0) {
                        mRegionId = String.valueOf(companyBean.getRegion());
                    }
                    if (companyBean.getRegionInfo() != null) {
                        mSiteId = String.valueOf(companyBean.getRegionInfo().getSite_id());
                        mRegionId = String.valueOf(companyBean.getRegionInfo().getCode());
                    }
                    mInfoItemBeans.get(5).setValue(SystemConst.getResumeRegionName(companyBean.getRegion()));
                    mInfoItemBeans.get(6).setValue(companyBean.getAddress());
                    // The map shows only when there is both an address id and address info. The
                    // location list is read as longitude at index 0 and latitude at index 1.
                    if (companyBean.getAddress_id() == 0 || companyBean.getAddressInfo() == null) {
                        showMap(false);
                    } else {
                        showMap(true);
                        mAddressId = companyBean.getAddress_id();
                        mLatLng = new LatLng(companyBean.getAddressInfo().getLocation().get(1), companyBean.getAddressInfo().getLocation().get(0));
                        mCityCode = companyBean.getAddressInfo().getAdcode();
                        mAddressName = companyBean.getAddressInfo().getName();
                        // 改变地图当前屏幕中显示的位置
                        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14));
                        // Any earlier marker is hidden and removed before the new one is added, so
                        // the map holds a single marker.
                        if (mMarker != null) {
                            mMarker.hideInfoWindow();
                            mMarker.remove();
                        }
                        mMarker = mAMap.addMarker(new MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_loc))
                                .position(mLatLng).snippet(mAddressName));
                        // 设置地图中心点在屏幕上的位置
                        mAMap.setPointToCenter(DensityUtil.dp2px(getContext(), 167.5f), DensityUtil.dp2px(getContext(), 90));
                        // The info window opens only for a non-empty address name, since the
                        // window's text is the snippet.
                        if (!TextUtils.isEmpty(mAddressName)) {
                            mMarker.showInfoWindow();
                        }
                    }
                    mDesc = companyBean.getIntro();
                    mFooterCompanyInfoBinding.companyDesc.tvInfoValue.setText(mDesc);
                    // Same rule as for licences: the server images plus a trailing upload tile
                    // below five. mDefaultAlbum keeps the server's default image as a string for
                    // comparison on save and in the album editor.
                    mAlbums.clear();
                    mAlbumIds = companyBean.getElegant_demeanour();
                    mDefaultAlbum = String.valueOf(companyBean.getDefault_img());
                    for (CompanyBean.ElegantDemeanour elegantDemeanour : companyBean.getElegantDemeanour()) {
                        mAlbums.add(new CompanyInfoPhotoBean(elegantDemeanour.getId(), elegantDemeanour.getUrl(), false));
                    }
                    if (mAlbums.size() < 5) {
                        mAlbums.add(new CompanyInfoUploadBean());
                    }
                    mAlbumAdapter.setList(mAlbums);

                    // The video grid ends up with exactly one item: either the parsed server video
                    // or an upload tile.
                    mVideos.clear();
                    if (companyBean.getDefault_video() != null) {
                        // 解析url
                        Map<String, String> map = new HashMap<>();
                        // The default video is a URL-encoded query string. It is decoded, split on
                        // "&" and then on the first "=". For example "cover=a.jpg&url=b.mp4" gives
                        // cover "a.jpg" and url "b.mp4". The cover becomes the thumbnail and the
                        // url becomes the video.
                        String[] param = URLDecoder.decode(companyBean.getDefault_video()).split("&");
                        for (int i = 0; i < param.length; i++) {
                            String[] p = param[i].split("=", 2);
                            map.put(p[0], p[1]);
                            Log.d(TAG, "onSuccess: " + param[i]);
                        }
                        // The server video bean gets id 0. The decoded url goes into the bean's
                        // video slot, which the play click reads.
                        mVideos.add(new CompanyInfoPhotoBean(0, map.get("cover"), map.get("url")));
                    } else {
                        mVideos.add(new CompanyInfoUploadBean());
                    }
                    mVideoAdapter.setList(mVideos);

                    // Filled only when showDelegate is set. A missive id of 0 leaves mDelegateIds
                    // as it was, and the single grid item is either the existing letter or an
                    // upload tile.
                    if (showDelegate) {
                        mDelegates.clear();
                        if (companyBean.getMissive_pic() != 0) {
                            mDelegateIds = String.valueOf(companyBean.getMissive_pic());
                        }
                        if (companyBean.getMissivePic() != null) {
                            mDelegates.add(new CompanyInfoPhotoBean(companyBean.getMissivePic().getId(), companyBean.getMissivePic().getUrl()));
                        } else {
                            mDelegates.add(new CompanyInfoUploadBean());
                        }
                        mDelegateAdapter.setList(mDelegates);
                    }

                    // The contact rows are pushed last, which redraws the list with all the values
                    // set above.
                    mBinderAdapter.setList(mInfoItemBeans);

                }
            });
        });

        // Second step of an image pick: the file chosen in onActivityResult goes straight to
        // upload.
        mViewModel.getPhotoLiveData().observe(this, file -> {
            mViewModel.uploadImage(false, file);
        });

        // The upload result is routed by mPhotoType, which was set by the click that opened the
        // picker.
        mViewModel.getUploadImageLiveData().observe(this, uploadResource -> {
            uploadResource.handler(new OnCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    UploadBean uploadBean = (UploadBean) o;
                    switch (mPhotoType) {
                        case 1:
                            // 公司logo
                            mHeaderCompanyInfoBinding.companyLogo.tvInfoValue.setVisibility(View.INVISIBLE);
                            Glide.with(getContext()).load(uploadBean.getUrl()).into(mHeaderCompanyInfoBinding.companyLogo.ivInfoLogo);
                            // The new logo id is sent as logo_id on save; without a new upload,
                            // logo_id is left out of the map.
                            mLogoId = String.valueOf(uploadBean.getId());
                            break;
                        case 2:
                            // 营业执照
                            mLicences.add(0, new CompanyInfoPhotoBean(String.valueOf(uploadBean.getId()), uploadBean.getUrl(), false));
                            // The new photo goes first, and a list of six drops its last item.
                            // With four photos and a tile, the tile is dropped and five photos
                            // remain; with two photos and a tile nothing is dropped and the tile
                            // stays last.
                            if (mLicences.size() > 5) {
                                mLicences.remove(mLicences.size() - 1);
                            }
                            mLicenseAdapter.setList(mLicences);
                            break;
                        case 3:
                            // 公司相册
                            mAlbums.add(0, new CompanyInfoPhotoBean(String.valueOf(uploadBean.getId()), uploadBean.getUrl(), false));
                            // Same front insert and cap at five as for licences.
                            if (mAlbums.size() > 5) {
                                mAlbums.remove(mAlbums.size() - 1);
                            }
                            mAlbumAdapter.setList(mAlbums);
                            break;
                        // In video mode the upload id is handed to publicVideo; the grid is not
                        // changed here.
                        case 4:
                            // 宣传视频
                            mViewModel.publicVideo(uploadBean.getId());
                            break;
                        case 5:
                            // 委托书
                            mDelegates.add(0, new CompanyInfoPhotoBean(String.valueOf(uploadBean.getId()), uploadBean.getUrl()));
                            // Insert at the front, then trim to one item, so a new letter replaces
                            // whatever was there, whether a photo or the tile.
                            if (mDelegates.size() > 1) {
                                mDelegates.remove(mDelegates.size() - 1);
                            }
                            mDelegateAdapter.setList(mDelegates);
                            break;
                        default:
                            break;
                    }
                }
            });
        });
        // The picked video path is kept until the signature arrives, and the signature request
        // starts the publish.
        mViewModel.getVideoLiveData().observe(this, path -> {
            mVideoPath = path;
            mViewModel.getVideoSignature();
        });

        // Publishing needs the app id and signature from the server. A nonzero return from
        // publishVideo is logged with its code and shown as a failed-upload toast.
        mViewModel.getVideoSignatureLiveData().observe(this, videoSignatureBeanResource -> {
            videoSignatureBeanResource.handler(new OnCallback<VideoSignatureBean>() {
                @Override
                public void onSuccess(VideoSignatureBean videoSignatureBean) {
                    mVideoPublish.setAppId(videoSignatureBean.getAppid());
                    TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                    param.signature = videoSignatureBean.getSignature();
                    param.videoPath = mVideoPath;
                    int result = mVideoPublish.publishVideo(param);
                    if (result != 0) {
                        Log.d(TAG, "发布失败，错误码：" + result);
                        ToastUtils.showShort("上传失败");
                    }
                }
            });
        });

        // After a publish, the server's video info replaces the single video item. Its
        // default_video is decoded the same way as on load, and the bean takes the returned video
        // id.
        mViewModel.getVideoInfoLiveData().observe(this, videoInfoBeanResource -> {
            videoInfoBeanResource.handler(new OnCallback<VideoInfoBean>() {
                @Override
                public void onSuccess(VideoInfoBean videoInfoBean) {
                    int video_id = videoInfoBean.getVideo_id();
                    mVideos.clear();
                    Map<String, String> map = new HashMap<>();
                    for (String param : URLDecoder.decode(videoInfoBean.getDefault_video()).split("&")) {
                        map.put(param.split("=", 2)[0], param.split("=", 2)[1]);
                    }
                    mVideos.add(new CompanyInfoPhotoBean(video_id, map.get("cover"), map.get("url")));
                    mVideoAdapter.setList(mVideos);
                }
            });
        });
        // After a delete, the upload tile becomes the only item in the video grid.
        mViewModel.getDeleteVideoLiveData().observe(this, deleteVideoInfoBeanResource -> {
            deleteVideoInfoBeanResource.handler(new OnCallback<DeleteVideoInfoBean>() {
                @Override
                public void onSuccess(DeleteVideoInfoBean videoInfoBean) {
                    mVideos.clear();
                    mVideos.add(new CompanyInfoUploadBean());
                    mVideoAdapter.setList(mVideos);
                }
            });
        });

        // 修改公司信息
        mViewModel.getChangeCompanyInfoLiveData().observe(this, booleanResource -> {
            // Last step of the save chain. It closes the screen with RESULT_OK so the caller can
            // react.
            booleanResource.handler(new OnCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    ToastUtils.showShort("公司信息提交成功，正在审核中");
                    setResult(RESULT_OK);
                    finish();
                }
            });
        });

        // The licence step is done. The album step runs next only if mAlbumIds holds changed ids,
        // meaning neither empty nor the "-1" marker; otherwise the info step runs.
        mViewModel.getChangeCompanyLicenceLiveData().observe(this, booleanResource -> {
            booleanResource.handler(new OnCallback() {
                @Override
                public void onSuccess(Object o) {
                    if (!TextUtils.isEmpty(mAlbumIds) && !"-1".equals(mAlbumIds)) {
                        mViewModel.changeCompanyAlbum(mAlbumIds);
                    } else {
                        mViewModel.changeCompanyInfo(mInfoMap);
                    }
                }
            });
        });

        // 修改公司相册
        mViewModel.getChangeCompanyAlbumLiveData().observe(this, booleanResource -> {
            // The album step is done. The info step always follows, using the map built by the
            // save handler.
            booleanResource.handler(new OnCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    mViewModel.changeCompanyInfo(mInfoMap);
                }
            });
        });

        // Called last, once the adapters and observers that the load result fills are in place.
        loadData();
    }

    /**
     * Asks for the company; the result arrives in the getMyCompanyLiveData observer.
     */
    @Override
    public void loadData() {
        mViewModel.getMyCompany();
    }

    /**
     * Each branch checks its own request code and RESULT_OK and reads data only then. Most
     * branches store the answer in a field and show it, while the photo and video branches start
     * the upload steps instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NAME && resultCode == RESULT_OK) {
            mName = data.getStringExtra("content");
            mHeaderCompanyInfoBinding.companyName.tvInfoValue.setText(mName);
        }
        if (requestCode == REQUEST_SHORT_NAME && resultCode == RESULT_OK) {
            mShortName = data.getStringExtra("content");
            mHeaderCompanyInfoBinding.companyShortName.tvInfoValue.setText(mShortName);
        }
        // Every image pick ends here; which section it belongs to is decided later by mPhotoType.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) {
            mViewModel.getPhoto(data, true);
        }
        // Ids and parcelable labels come back together, and empty ids switch the row back to the
        // placeholder text.
        if (requestCode == REQUEST_WELFARE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            mWelfareIds = bundle.getString("ids");
            mWelfares = bundle.getParcelableArrayList("welfare");

            if (TextUtils.isEmpty(mWelfareIds)) {
                mHeaderCompanyInfoBinding.companyWelfare.tvWelfareValue.setVisibility(View.VISIBLE);
                mHeaderCompanyInfoBinding.companyWelfare.lvWelfare.setVisibility(View.GONE);
            } else {
                mHeaderCompanyInfoBinding.companyWelfare.lvWelfare.setLabels(mWelfares, (view, i, bean) -> bean.getValue());
                mHeaderCompanyInfoBinding.companyWelfare.tvWelfareValue.setVisibility(View.GONE);
                mHeaderCompanyInfoBinding.companyWelfare.lvWelfare.setVisibility(View.VISIBLE);

            }
        }
        // Region edits come back through REQUEST_AREA, so row 5 is left out here and only the text
        // rows are updated.
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK) {
            String content = data.getStringExtra("content");
            if (mContactIndex == 0 || mContactIndex == 1 || mContactIndex == 2 || mContactIndex == 3 || mContactIndex == 4 || mContactIndex == 6) {
                mInfoItemBeans.get(mContactIndex).setValue(content);
                mBinderAdapter.setList(mInfoItemBeans);
            }
        }
        if (requestCode == REQUEST_DESC && resultCode == RESULT_OK) {
            mDesc = data.getStringExtra("content");
            mFooterCompanyInfoBinding.companyDesc.tvInfoValue.setText(mDesc);
        }
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK) {
            mViewModel.getVideo(data, true);
        }
        // The category screen returns a MultiChooseRightBean, whose left part is the subarea and
        // whose right part is the category.
        if (requestCode == REQUEST_TYPE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            MultiChooseRightBean result = (MultiChooseRightBean) bundle.getSerializable(CompanyCategoryActivity.RESULT);
            mCompanyTypeLeftName = result.getLeftName();
            mCompanyTypeLeftId = String.valueOf(result.getLeftId());
            mCompanyTypeRightName = result.getName();
            mCompanyTypeRightId = String.valueOf(result.getId());
            mHeaderCompanyInfoBinding.companyType.tvInfoValue.setText(mCompanyTypeLeftName + "-" + mCompanyTypeRightName);
        }
        // mContactIndex is 5 when the region row opened this screen, so the names land in the
        // region row. The left ids go to site_id and the right ids to region on save.
        if (requestCode == REQUEST_AREA && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String rightNames = bundle.getString("selectRightNames");
            mSiteId = bundle.getString("selectLeftIds");//一级序号
            mRegionId = bundle.getString("selectRightIds");//二级序号
            mInfoItemBeans.get(mContactIndex).setValue(rightNames);
            mBinderAdapter.setList(mInfoItemBeans);
        }
        // A picked address shows the map, moves the camera to zoom 14 at the new point and
        // replaces the single marker, using the address name as the snippet.
        if (requestCode == REQUEST_MAP && resultCode == RESULT_OK) {
            showMap(true);

            Bundle bundle = data.getExtras();
            mAddressId = bundle.getInt("addressId");
            mAddressName = bundle.getString("addressName");
            mLatLng = new LatLng(bundle.getDouble("lat"), bundle.getDouble("lng"));
            // 改变地图当前屏幕中显示的位置
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14));
            if (mMarker != null) {
                mMarker.hideInfoWindow();
                mMarker.remove();
            }
            mMarker = mAMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_loc))
                    .position(mLatLng).snippet(mAddressName));
            // 设置地图中心点在屏幕上的位置
            mAMap.setPointToCenter(DensityUtil.dp2px(getContext(), 167.5f), DensityUtil.dp2px(getContext(), 90));
            if (!TextUtils.isEmpty(mAddressName)) {
                mMarker.showInfoWindow();
            }
        }
        // The editor's list replaces the album. mDefaultAlbumEdit is set to the id marked default,
        // and if none is marked it keeps its earlier value. An upload tile is added again below
        // five photos.
        if (requestCode == REQUEST_ALBUM_EDIT && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            ArrayList<AlbumEditBean> endAlbums = bundle.getParcelableArrayList("albums");
            mAlbums.clear();
            for (AlbumEditBean albumEditBean : endAlbums) {
                mAlbums.add(new CompanyInfoPhotoBean(albumEditBean.getId(), albumEditBean.getUrl(), false));
                if (albumEditBean.isDefaultPic()) {
                    mDefaultAlbumEdit = albumEditBean.getId();
                }
            }
            if (mAlbums.size() < 5) {
                mAlbums.add(new CompanyInfoUploadBean());
            }
            mAlbumAdapter.setList(mAlbums);
        }
    }

    /**
     * Wires every click. It uses the header and footer bindings and the grid adapters made in
     * initData and initView, so it must run after them.
     */
    @Override
    protected void setListener() {
        binding.titleCompanyInfo.ivClose.setOnClickListener(v -> {
            finish();
        });
        // Preview needs the loaded company id, so until the load finishes it only shows a wait
        // toast.
        binding.titleCompanyInfo.tvPreview.setOnClickListener(v -> {
            if (mCompanyBean == null) {
                ToastUtils.showShort("正在请求公司信息，请稍后...");
                return;
            }
            CompanyDetailActivity.Companion.skipTo(this, mCompanyBean.getId());
        });
        binding.bottomBt.btCancel.setOnClickListener(v -> {
            finish();
        });

        mHeaderCompanyInfoBinding.companyShortName.cslMenu.setOnClickListener(v -> {
            EditContentActivity.skipTo(this, "公司简称", "您公司的简称", mShortName, "请输入公司简称", REQUEST_SHORT_NAME);
        });
        // mPhotoType is set before the picker opens, so the upload observer treats the result as
        // the logo.
        mHeaderCompanyInfoBinding.companyLogo.ivInfoLogo.setOnClickListener(v -> {
            // 上传logo
            mPhotoType = 1;
            ChoosePhotoUtils.takePhoto(this, true, true, REQUEST_PHOTO);
        });

        mHeaderCompanyInfoBinding.companyType.cslMenu.setOnClickListener(v -> {
            CompanyCategoryActivity.skipTo(this, CompanyCategoryActivity.TYPE_COMPANY, mCompanyTypeRightId, REQUEST_TYPE);
        });

        // The picked code goes to mScale and its text to the row. The start position comes from
        // getSelectIndex, which falls back to 0 when mScale is -1 or not in the list.
        mHeaderCompanyInfoBinding.companyScale.cslMenu.setOnClickListener(v -> {
            List<CodeValueBean> companyScaleList = SystemConst.getCompanyScaleList();
            OptionPicker picker = getOptionPicker("公司规模");
            picker.setData(companyScaleList);
            picker.setOnOptionPickedListener((position, item) -> {
                CodeValueBean codeValueBean = (CodeValueBean) item;
                mScale = Integer.parseInt(codeValueBean.getCode());
                mHeaderCompanyInfoBinding.companyScale.tvInfoValue.setText(codeValueBean.getValue());
            });
            picker.setDefaultPosition(getSelectIndex(String.valueOf(mScale), companyScaleList));
            picker.show();//显示
        });

        mHeaderCompanyInfoBinding.companyWelfare.csl.setOnClickListener(v -> {
            CompanyWelfareActivity.skipTo(this, mWelfareIds, REQUEST_WELFARE);
        });

        // Tapping a photo opens a viewer over all licence photos. The upload tile, when present,
        // is last, so the tapped position matches the photo's index in the image list. When the
        // viewer pages, its source view is switched to the grid child at the same position.
        mLicenseAdapter.addChildClickViewIds(R.id.iv_photo, R.id.iv_photo_delete);
        mLicenseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_photo) {
                CompanyInfoPhotoBean item = (CompanyInfoPhotoBean) adapter.getItem(position);
                List<Object> images = new ArrayList<>();
                for (Object o : mLicences) {
                    if (o instanceof CompanyInfoPhotoBean) {
                        images.add(((CompanyInfoPhotoBean) o).getUrl());
                    }
                }
                new XPopup.Builder(getContext())
                        .asImageViewer((ImageView) view, position, images, false, true, -1, -1, -1,
                                false, Color.rgb(32, 36, 46), new OnSrcViewUpdateListener() {
                                    @Override
                                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                        popupView.updateSrcView((ImageView) mHeaderCompanyInfoBinding.companyLicense.rlItem.getChildAt(position).findViewById(R.id.iv_photo));
                                    }
                                }, new SmartGlideImageLoader(), null)
                        .show();
            }
            // After removing an item, an upload tile is added if the last item is a photo. For
            // example, deleting one of five photos gives four photos and a tile, while deleting
            // one of three photos plus a tile leaves two photos and the tile.
            if (view.getId() == R.id.iv_photo_delete) {
                mLicences.remove(position);
                if (!(mLicences.get(mLicences.size() - 1) instanceof CompanyInfoUploadBean)) {
                    mLicences.add(new CompanyInfoUploadBean());
                }
                mLicenseAdapter.setList(mLicences);
            }
        });
        // Only the upload tile starts a pick; the photos react through the child click listener
        // above.
        mLicenseAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getItem(position) instanceof CompanyInfoUploadBean) {
                mPhotoType = 2;
                ChoosePhotoUtils.takePhoto(this, true, true, REQUEST_PHOTO);
            }
        });

        // Records the tapped row in mContactIndex for the result handler. Rows 0 to 4 and row 6
        // open the text editor, and row 5 opens the region chooser with the current site and
        // region ids.
        mBinderAdapter.setOnItemClickListener((adapter, view, position) -> {
            CompanyInfoItemBean item = (CompanyInfoItemBean) adapter.getItem(position);
            mContactIndex = position;
            switch (position) {
                case 0:
                    EditContentActivity.skipTo(this, item.getName(), "联系人名称", item.getValue(), item.getHint(), REQUEST_CONTACT);
                    break;
                case 1:
                    EditContentActivity.skipTo(this, item.getName(), "常用联系方式", item.getValue(), item.getHint(), REQUEST_CONTACT);
                    break;
                case 2:
                    EditContentActivity.skipTo(this, item.getName(), "常用联系方式", item.getValue(), item.getHint(), REQUEST_CONTACT);
                    break;
                case 3:
                    EditContentActivity.skipTo(this, item.getName(), "常用邮箱", item.getValue(), item.getHint(), REQUEST_CONTACT);
                    break;
                case 4:
                    EditContentActivity.skipTo(this, item.getName(), "常用QQ", item.getValue(), item.getHint(), REQUEST_CONTACT);
                    break;
                case 5:
                    MultiChooseActivity.skipTo(this, MultiChooseActivity.TYPE_REGION, mSiteId, mRegionId, REQUEST_AREA);
                    break;
                case 6:
                    EditContentActivity.skipTo(this, item.getName(), "公司地址", item.getValue(), item.getHint(), REQUEST_CONTACT);
                    break;
                default:
                    break;
            }
        });

        // The tip text, a tap on the map and the edit link all open the address picker with the
        // current address id.
        mFooterCompanyInfoBinding.tvMapTips.setOnClickListener(v -> {
            ReleaseAddressActivity.skipTo(this, mAddressId, REQUEST_MAP);
        });
        mAMap.setOnMapClickListener(latLng -> {
            ReleaseAddressActivity.skipTo(this, mAddressId, REQUEST_MAP);
        });
        mFooterCompanyInfoBinding.tvMapEdit.setOnClickListener(v -> {
            ReleaseAddressActivity.skipTo(this, mAddressId, REQUEST_MAP);
        });
        // After confirmation the address is cleared. Address id 0 makes save send an empty
        // address_id, and the marker is removed and nulled so later code adds a fresh one.
        mFooterCompanyInfoBinding.tvMapClear.setOnClickListener(v -> {
            DialogUtils.INSTANCE.showMessage(getContext(), "提示", "确认清除地图位置", () -> {
                mLatLng = null;
                mAddressId = 0;
                mAddressName = "";
                if (mMarker != null) {
                    mMarker.hideInfoWindow();
                    mMarker.remove();
                    mMarker = null;
                }
                showMap(false);
            });
        });


        mFooterCompanyInfoBinding.companyDesc.cslMenu.setOnClickListener(v -> {
            EditContentActivity.skipTo(this, "公司介绍", "公司简介", mDesc, "请输入公司介绍", REQUEST_DESC);
        });

        // Builds the editor input from photo items only, since the exact class match skips the
        // upload tile. The default is the editor's earlier choice, else the server default, else
        // none.
        mFooterCompanyInfoBinding.companyAlbum.tvItemEdit.setOnClickListener(v -> {
            ArrayList<AlbumEditBean> originAlbums = new ArrayList<>();
            for (Object o : mAlbums) {
                if (o.getClass().getName().equals(CompanyInfoPhotoBean.class.getName())) {
                    CompanyInfoPhotoBean companyInfoPhotoBean = (CompanyInfoPhotoBean) o;
                    AlbumEditBean albumEditBean = new AlbumEditBean(companyInfoPhotoBean.getId(), companyInfoPhotoBean.getUrl());
                    String defaultAlbumId;
                    if (TextUtils.isEmpty(mDefaultAlbumEdit)) {
                        if (!TextUtils.isEmpty(mDefaultAlbum)) {
                            defaultAlbumId = mDefaultAlbum;
                        } else {
                            defaultAlbumId = "";
                        }
                    } else {
                        defaultAlbumId = mDefaultAlbumEdit;
                    }
                    if (!TextUtils.isEmpty(defaultAlbumId) && albumEditBean.getId().equals(defaultAlbumId)) {
                        albumEditBean.setDefaultPic(true);
                    }
                    originAlbums.add(albumEditBean);
                }
            }
            AlbumEditActivity.skipTo(this, originAlbums, REQUEST_ALBUM_EDIT);
        });

        // The icon button marks the edited default if one was chosen, and otherwise the server default.
        mFooterCompanyInfoBinding.companyAlbum.ivItemEdit.setOnClickListener(v -> {
            // Same input as the text link. When both default ids are empty or null, the equals
            // check matches no id, so no photo is marked.
            ArrayList<AlbumEditBean> originAlbums = new ArrayList<>();
            for (Object o : mAlbums) {
                if (o.getClass().getName().equals(CompanyInfoPhotoBean.class.getName())) {
                    CompanyInfoPhotoBean companyInfoPhotoBean = (CompanyInfoPhotoBean) o;
                    AlbumEditBean albumEditBean = new AlbumEditBean(companyInfoPhotoBean.getId(), companyInfoPhotoBean.getUrl());
                    if (albumEditBean.getId().equals(TextUtils.isEmpty(mDefaultAlbumEdit) ? mDefaultAlbum : mDefaultAlbumEdit)) {
                        albumEditBean.setDefaultPic(true);
                    }
                    originAlbums.add(albumEditBean);
                }
            }
            AlbumEditActivity.skipTo(this, originAlbums, REQUEST_ALBUM_EDIT);
        });
        mAlbumAdapter.addChildClickViewIds(R.id.iv_photo, R.id.iv_photo_delete);
        // Same viewer as for licences. Images are collected by the exact class of the tapped item,
        // which leaves out the tile.
        mAlbumAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_photo) {
                CompanyInfoPhotoBean item = (CompanyInfoPhotoBean) adapter.getItem(position);
                List<Object> images = new ArrayList<>();
                for (Object o : mAlbums) {
                    if (o.getClass().getName().equals(item.getClass().getName())) {
                        images.add(((CompanyInfoPhotoBean) o).getUrl());
                    }
                }
                new XPopup.Builder(getContext()).asImageViewer((ImageView) view, position, images, false, true, -1, -1, -1,
                        false, Color.rgb(32, 36, 46), new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                popupView.updateSrcView((ImageView) mFooterCompanyInfoBinding.companyAlbum.rlItem.getChildAt(position).findViewById(R.id.iv_photo));
                            }
                        }, new SmartGlideImageLoader(), null)
                        .show();
            }
            // Same delete rule as for licences: a trailing upload tile is added back when the last
            // item is a photo.
            if (view.getId() == R.id.iv_photo_delete) {
                mAlbums.remove(position);
                if (!(mAlbums.get(mAlbums.size() - 1) instanceof CompanyInfoUploadBean)) {
                    mAlbums.add(new CompanyInfoUploadBean());
                }
                mAlbumAdapter.setList(mAlbums);
            }
        });
        mAlbumAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getItem(position).getClass().getName().equals(CompanyInfoUploadBean.class.getName())) {
                mPhotoType = 3;
                ChoosePhotoUtils.takePhoto(this, true, true, REQUEST_PHOTO);
            }
        });
        mVideoAdapter.addChildClickViewIds(R.id.iv_photo, R.id.iv_photo_delete);
        // The video grid holds one item, so the play click sends the first collected video URL.
        // Delete asks first and then calls the server, and the grid changes only in the delete
        // observer.
        mVideoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_photo) {
                CompanyInfoPhotoBean item = (CompanyInfoPhotoBean) adapter.getItem(position);
                List<Object> images = new ArrayList<>();
                for (Object o : mVideos) {
                    if (o.getClass().getName().equals(item.getClass().getName())) {
                        images.add(((CompanyInfoPhotoBean) o).getVideo());
                    }
                }
                VideoActivity.skipTo(this, (String) images.get(0));
            }
            if (view.getId() == R.id.iv_photo_delete) {
                DialogUtils.INSTANCE.showMessage(getContext(), "提示", "是否删除此视频", () -> {
                    mViewModel.deleteVideo();
                });
            }
        });
        // mPhotoType 4 marks a video pick. The third argument is false here, unlike the image
        // picks, and the result comes back on REQUEST_VIDEO.
        mVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getItem(position).getClass().getName().equals(CompanyInfoUploadBean.class.getName())) {
                mPhotoType = 4;
                ChoosePhotoUtils.takePhoto(this, true, false, REQUEST_VIDEO);
            }
        });

        mDelegateAdapter.addChildClickViewIds(R.id.iv_photo, R.id.iv_photo_delete);
        // Same viewer pattern as the licence and album grids, built over the single delegate item.
        mDelegateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_photo) {
                CompanyInfoPhotoBean item = (CompanyInfoPhotoBean) adapter.getItem(position);
                List<Object> images = new ArrayList<>();
                for (Object o : mDelegates) {
                    if (o.getClass().getName().equals(item.getClass().getName())) {
                        images.add(((CompanyInfoPhotoBean) o).getUrl());
                    }
                }
                new XPopup.Builder(getContext())
                        .asImageViewer((ImageView) view, position, images, false, true, -1, -1, -1,
                                false, Color.rgb(32, 36, 46), new OnSrcViewUpdateListener() {
                                    @Override
                                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                        popupView.updateSrcView((ImageView) mFooterCompanyInfoBinding.rlDelegate.getChildAt(position).findViewById(R.id.iv_photo));
                                    }
                                }, new SmartGlideImageLoader(), null)
                        .show();
            }
            // Delete swaps the single letter for the upload tile: the item is removed and a tile
            // is always added.
            if (view.getId() == R.id.iv_photo_delete) {
                mDelegates.remove(position);
                mDelegates.add(new CompanyInfoUploadBean());
                mDelegateAdapter.setList(mDelegates);
            }
        });
        // mPhotoType 5 routes the uploaded image into the delegate grid.
        mDelegateAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getItem(position).getClass().getName().equals(CompanyInfoUploadBean.class.getName())) {
                mPhotoType = 5;
                ChoosePhotoUtils.takePhoto(this, true, true, REQUEST_PHOTO);
            }
        });

        // Builds comma-joined ids from what the grids show, checks the required fields in order,
        // stopping with a toast at the first one missing, then builds the save map and starts the
        // call chain.
        binding.bottomBt.btConfirm.setOnClickListener(v -> {
            // 判断
            String licIds = "";
            for (Object licence : mLicenseAdapter.getData()) {
                if (licence instanceof CompanyInfoPhotoBean) {
                    CompanyInfoPhotoBean companyInfoPhotoBean = (CompanyInfoPhotoBean) licence;
                    if (TextUtils.isEmpty(licIds)) {
                        licIds = companyInfoPhotoBean.getId();
                    } else {
                        licIds += "," + companyInfoPhotoBean.getId();
                    }
                }
            }

            String albumIds = "";
            for (Object album : mAlbumAdapter.getData()) {
                if (album instanceof CompanyInfoPhotoBean) {
                    CompanyInfoPhotoBean companyInfoPhotoBean = (CompanyInfoPhotoBean) album;
                    if (TextUtils.isEmpty(albumIds)) {
                        albumIds = companyInfoPhotoBean.getId();
                    } else {
                        albumIds += "," + companyInfoPhotoBean.getId();
                    }
                }
            }

            // mDelegateIds is reset to null first, so with no delegate photo the map gets a null
            // missive_pic.
            mDelegateIds = null;
            for (Object delegate : mDelegateAdapter.getData()) {
                if (delegate instanceof CompanyInfoPhotoBean) {
                    CompanyInfoPhotoBean companyInfoPhotoBean = (CompanyInfoPhotoBean) delegate;
                    if (TextUtils.isEmpty(mDelegateIds)) {
                        mDelegateIds = companyInfoPhotoBean.getId();
                    } else {
                        mDelegateIds += "," + companyInfoPhotoBean.getId();
                    }
                }
            }

            // Required, in this order: company type, scale, licences when the config demands them,
            // contact name, first contact method, address text and company introduction.
            if (TextUtils.isEmpty(getStringByUI(mHeaderCompanyInfoBinding.companyType.tvInfoValue))) {
                ToastUtils.showShort("请选择公司类别");
                return;
            }
            if (TextUtils.isEmpty(getStringByUI(mHeaderCompanyInfoBinding.companyScale.tvInfoValue))) {
                ToastUtils.showShort("请选择公司规模");
                return;
            }
            if (mConfigBean.isCompany_certificate_is_not_null() && TextUtils.isEmpty(licIds)) {
                ToastUtils.showShort("请上传营业执照");
                return;
            }

            if (TextUtils.isEmpty(mInfoItemBeans.get(0).getValue())) {
                ToastUtils.showShort(mInfoItemBeans.get(0).getHint());
                return;
            }
            if (TextUtils.isEmpty(mInfoItemBeans.get(1).getValue())) {
                ToastUtils.showShort(mInfoItemBeans.get(1).getHint());
                return;
            }
            if (TextUtils.isEmpty(mInfoItemBeans.get(6).getValue())) {
                ToastUtils.showShort(mInfoItemBeans.get(6).getHint());
                return;
            }
            if (TextUtils.isEmpty(getStringByUI(mFooterCompanyInfoBinding.companyDesc.tvInfoValue))) {
                ToastUtils.showShort("请填写公司介绍");
                return;
            }

            // Optional values go in only when non-empty. id, address_id and missive_pic are always
            // put.
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", mCompanyBean.getId());
            if (!TextUtils.isEmpty(mShortName)) {
                map.put("short_name", mShortName);
            }
            if (!TextUtils.isEmpty(mLogoId)) {
                map.put("logo_id", mLogoId);
            }
            if (!TextUtils.isEmpty(mCompanyTypeLeftId)) {
                map.put("subarea_id", mCompanyTypeLeftId);
            }
            if (!TextUtils.isEmpty(mCompanyTypeRightId)) {
                map.put("category_id", mCompanyTypeRightId);
            }
            if (mScale != -1) {
                map.put("scale", String.valueOf(mScale));
            }
            if (!TextUtils.isEmpty(mWelfareIds)) {
                map.put("welfare", mWelfareIds);
            }
            // mLicenceIds first holds the server value (taken again on each save, so a save after a
            // failed call still sends the change) and is then reused to mean "licence ids to
            // send". If the server had none, the current ids are sent and also go into the map. If
            // it had some and they differ, the new ids are sent. If they are equal, it becomes ""
            // so the licence call is skipped.
            mLicenceIds = mCompanyBean.getCertificate_id();
            if (TextUtils.isEmpty(mLicenceIds)) {
                mLicenceIds = licIds;
                map.put("certificate_id", licIds);
            } else {
                if (!mLicenceIds.equals(licIds)) {
                    mLicenceIds = licIds;
                } else {
                    mLicenceIds = "";
                }
            }
            // 联系信息
            if (!TextUtils.isEmpty(mInfoItemBeans.get(0).getValue())) {
                map.put("contact_name", mInfoItemBeans.get(0).getValue());
            }
            if (!TextUtils.isEmpty(mInfoItemBeans.get(1).getValue())) {
                map.put("mobile", mInfoItemBeans.get(1).getValue());
            }
            if (!TextUtils.isEmpty(mInfoItemBeans.get(2).getValue())) {
                map.put("phone", mInfoItemBeans.get(2).getValue());
            }
            if (!TextUtils.isEmpty(mInfoItemBeans.get(3).getValue())) {
                map.put("email", mInfoItemBeans.get(3).getValue());
            }
            if (!TextUtils.isEmpty(mInfoItemBeans.get(4).getValue())) {
                map.put("qq", mInfoItemBeans.get(4).getValue());
            }
            if (!TextUtils.isEmpty(mSiteId)) {
                map.put("site_id", mSiteId);
            }
            if (!TextUtils.isEmpty(mRegionId)) {
                map.put("region", mRegionId);
            }
            if (!TextUtils.isEmpty(mInfoItemBeans.get(6).getValue())) {
                map.put("address", mInfoItemBeans.get(6).getValue());
            }
            // Address id 0 means no map point and is sent as an empty string.
            map.put("address_id", mAddressId == 0 ? "" : mAddressId);
            if (!TextUtils.isEmpty(mDesc)) {
                map.put("intro", mDesc);
            }
            // Album ids follow the licence pattern with a marker. Server empty and grid empty
            // stays empty; server empty and grid with ids sends them; server ids equal to the grid
            // become "-1"; different ids are sent. For example, a server value of "3,5" and a grid
            // of "5,3" differ by order and are sent.
            mAlbumIds = mCompanyBean.getElegant_demeanour();
            if (TextUtils.isEmpty(mAlbumIds)) {
                if (!TextUtils.isEmpty(albumIds)) {
                    mAlbumIds = albumIds;
                }
            } else {
                if (!mAlbumIds.equals(albumIds)) {
                    mAlbumIds = albumIds;
                } else {
                    mAlbumIds = "-1";
                }
            }

            // default_img goes in only when an edited default exists and, if the server had a
            // default, differs from it.
            if (TextUtils.isEmpty(mDefaultAlbum)) {
                if (!TextUtils.isEmpty(mDefaultAlbumEdit)) {
                    map.put("default_img", mDefaultAlbumEdit);
                }
            } else {
                // 修改了默认公司相册
                if (mDefaultAlbumEdit != null && !mDefaultAlbum.equals(mDefaultAlbumEdit)) {
                    map.put("default_img", mDefaultAlbumEdit);
                }
            }
            map.put("missive_pic", mDelegateIds);

            // Chain start: licences when mLicenceIds is non-empty, else albums when they changed,
            // else the info call alone. For example, unchanged licences and albums give "" and
            // "-1", so only changeCompanyInfo runs.
            mInfoMap = map;
            if (TextUtils.isEmpty(mLicenceIds)) {
                if (!TextUtils.isEmpty(mAlbumIds) && !"-1".equals(mAlbumIds)) {
                    mViewModel.changeCompanyAlbum(mAlbumIds);
                } else {
                    mViewModel.changeCompanyInfo(mInfoMap);
                }
            } else {
                mViewModel.changeCompanyLicence(mLicenceIds);
            }

        });
    }

    @Override
    protected ActivityCompanyInfoBinding getViewBinding() {
        return ActivityCompanyInfoBinding.inflate(getLayoutInflater());
    }

    /**
     * Switches between the map preview with its clear and edit links and the tip row asking for a
     * location. It changes visibility only, not the marker or the address fields.
     */
    public void showMap(boolean show) {
        if (show) {
            mFooterCompanyInfoBinding.tvMapClear.setVisibility(View.VISIBLE);
            mFooterCompanyInfoBinding.tvMapEdit.setVisibility(View.VISIBLE);
            mFooterCompanyInfoBinding.ivMapLine.setVisibility(View.VISIBLE);
            mFooterCompanyInfoBinding.tvMapTips.setVisibility(View.GONE);
            mFooterCompanyInfoBinding.mapView.setVisibility(View.VISIBLE);
            mFooterCompanyInfoBinding.ivMapMore.setVisibility(View.GONE);
        } else {
            mFooterCompanyInfoBinding.tvMapClear.setVisibility(View.GONE);
            mFooterCompanyInfoBinding.tvMapEdit.setVisibility(View.GONE);
            mFooterCompanyInfoBinding.ivMapLine.setVisibility(View.GONE);
            mFooterCompanyInfoBinding.tvMapTips.setVisibility(View.VISIBLE);
            mFooterCompanyInfoBinding.mapView.setVisibility(View.GONE);
            mFooterCompanyInfoBinding.ivMapMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets labels and hints, builds the seven contact rows whose order the rest of the class
     * indexes by, and creates the grid adapters with wrapping flex rows. The delegate adapter is
     * always created so setListener can wire it, but it is bound to its view only when the
     * delegate section is enabled.
     */
    private void initView() {
        mHeaderCompanyInfoBinding.companyName.tvInfoName.setText("公司名称");
        mHeaderCompanyInfoBinding.companyName.tvInfoNeed.setVisibility(View.GONE);
        mHeaderCompanyInfoBinding.companyName.tvInfoValue.setHint("请输入公司名称");
        mHeaderCompanyInfoBinding.companyShortName.tvInfoName.setText("公司简称");
        mHeaderCompanyInfoBinding.companyShortName.tvInfoNeed.setVisibility(View.GONE);
        mHeaderCompanyInfoBinding.companyShortName.tvInfoValue.setHint("请输入公司简称");
        mHeaderCompanyInfoBinding.companyLogo.tvInfoName.setText("公司LOGO");
        mHeaderCompanyInfoBinding.companyLogo.tvInfoNeed.setVisibility(View.GONE);
        mHeaderCompanyInfoBinding.companyLogo.tvInfoValue.setHint("请上传公司LOGO");
        mHeaderCompanyInfoBinding.companyLogo.ivInfoLogo.setVisibility(View.VISIBLE);
        mHeaderCompanyInfoBinding.companyType.tvInfoName.setText("公司类别");
        mHeaderCompanyInfoBinding.companyType.tvInfoValue.setHint("请选择公司类别");
        mHeaderCompanyInfoBinding.companyScale.tvInfoName.setText("公司规模");
        mHeaderCompanyInfoBinding.companyScale.tvInfoValue.setHint("请选择公司规模");
        mHeaderCompanyInfoBinding.companyWelfare.tvWelfareName.setText("员工福利");
        mHeaderCompanyInfoBinding.companyWelfare.tvInfoNeed.setVisibility(View.GONE);
        mHeaderCompanyInfoBinding.companyLicense.tvItemTitle.setText("营业执照");
        mHeaderCompanyInfoBinding.companyLicense.tvItemNeed.setVisibility(mConfigBean.isCompany_certificate_is_not_null() ? View.VISIBLE : View.GONE);
        // Needs mConfigBean, which initData sets before calling initView.
        setLicTips();

        mHeaderCompanyInfoBinding.titelContact.tvTitle.setText("联系信息");
        mHeaderCompanyInfoBinding.titelContact.tvTips.setText("请尽量填写完整便于求职者联系");
        // The rows given true are 0, 1 and 6, the same rows the save handler requires.
        mInfoItemBeans.add(new CompanyInfoItemBean("联系人", "", "请输入联系人", true));
        mInfoItemBeans.add(new CompanyInfoItemBean("联系方式1", "", "请输入联系方式", true));
        mInfoItemBeans.add(new CompanyInfoItemBean("联系方式2", "", "请输入联系方式", false));
        mInfoItemBeans.add(new CompanyInfoItemBean("邮箱", "", "请输入邮箱", false));
        mInfoItemBeans.add(new CompanyInfoItemBean("QQ", "", "请输入QQ", false));
        mInfoItemBeans.add(new CompanyInfoItemBean("所属区域", "", "请选择所属区域", false));
        mInfoItemBeans.add(new CompanyInfoItemBean("公司地址", "", "请填写公司地址", true));


        mFooterCompanyInfoBinding.titleDesc.tvTitle.setText("公司介绍");
        mFooterCompanyInfoBinding.titleDesc.tvTips.setText("公司发展状况、服务领域、主要产品等信息");
        mFooterCompanyInfoBinding.companyDesc.tvInfoName.setText("公司介绍");
        mFooterCompanyInfoBinding.companyDesc.tvInfoValue.setHint("请填写公司介绍");
        mFooterCompanyInfoBinding.companyAlbum.tvItemTitle.setText("公司相册");
        mFooterCompanyInfoBinding.companyAlbum.tvItemNeed.setVisibility(View.GONE);
        mFooterCompanyInfoBinding.companyAlbum.tvItemEdit.setVisibility(View.VISIBLE);
        mFooterCompanyInfoBinding.companyAlbum.ivItemEdit.setVisibility(View.VISIBLE);
        mFooterCompanyInfoBinding.companyAlbum.tvItemTips.setText("建议选择公司办公环境，远景门口或者大楼等");
        mFooterCompanyInfoBinding.companyAlbum.tvItemNeed.setVisibility(View.GONE);
        // The video section shows only when the config allows video upload.
        mFooterCompanyInfoBinding.companyVideo.getRoot().setVisibility(mConfigBean.isCompany_video_upload() ? View.VISIBLE : View.GONE);
        mFooterCompanyInfoBinding.companyVideo.tvItemTitle.setText("宣传视频");
        mFooterCompanyInfoBinding.companyVideo.tvItemTips.setText("上传一段30秒以内的宣传视频，更形象展示贵公司");
        mFooterCompanyInfoBinding.companyVideo.tvItemNeed.setVisibility(View.GONE);

        mDelegateAdapter = new BinderAdapter();
        if (mConfigBean.isCompany_missive_enable() && !TextUtils.isEmpty(mConfigBean.getCompany_missive_tpl())) {
            showDelegate = true;
            mFooterCompanyInfoBinding.cslDelegate.setVisibility(View.VISIBLE);
            mFooterCompanyInfoBinding.titleDelegate.tvTitle.setText("委托书");
            setDelegateTips();

            mDelegateAdapter.addItemBinder(CompanyInfoPhotoBean.class, new CompanyInfoPhotoBinder());
            mDelegateAdapter.addItemBinder(CompanyInfoUploadBean.class, new CompanyInfoUploadBinder());
            FlexboxLayoutManager layoutManagerDelegate = new FlexboxLayoutManager(getContext());
            layoutManagerDelegate.setFlexDirection(FlexDirection.ROW);
            layoutManagerDelegate.setFlexWrap(FlexWrap.WRAP);
            mFooterCompanyInfoBinding.rlDelegate.setLayoutManager(layoutManagerDelegate);
            mFooterCompanyInfoBinding.rlDelegate.setAdapter(mDelegateAdapter);
        } else {
            showDelegate = false;
            mFooterCompanyInfoBinding.cslDelegate.setVisibility(View.GONE);
        }

        mLicenseAdapter = new BinderAdapter();
        mLicenseAdapter.addItemBinder(CompanyInfoPhotoBean.class, new CompanyInfoPhotoBinder());
        mLicenseAdapter.addItemBinder(CompanyInfoUploadBean.class, new CompanyInfoUploadBinder());
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        mHeaderCompanyInfoBinding.companyLicense.rlItem.setLayoutManager(layoutManager);
        mHeaderCompanyInfoBinding.companyLicense.rlItem.setAdapter(mLicenseAdapter);

        mAlbumAdapter = new BinderAdapter();
        mAlbumAdapter.addItemBinder(CompanyInfoPhotoBean.class, new CompanyInfoPhotoBinder());
        mAlbumAdapter.addItemBinder(CompanyInfoUploadBean.class, new CompanyInfoUploadBinder());
        FlexboxLayoutManager layoutManagerAlbum = new FlexboxLayoutManager(getContext());
        layoutManagerAlbum.setFlexDirection(FlexDirection.ROW);
        layoutManagerAlbum.setFlexWrap(FlexWrap.WRAP);
        mFooterCompanyInfoBinding.companyAlbum.rlItem.setLayoutManager(layoutManagerAlbum);
        mFooterCompanyInfoBinding.companyAlbum.rlItem.setAdapter(mAlbumAdapter);

        mVideoAdapter = new BinderAdapter();
        mVideoAdapter.addItemBinder(CompanyInfoPhotoBean.class, new CompanyInfoPhotoBinder());
        mVideoAdapter.addItemBinder(CompanyInfoUploadBean.class, new CompanyInfoUploadBinder());
        FlexboxLayoutManager layoutManagerVideo = new FlexboxLayoutManager(getContext());
        layoutManagerVideo.setFlexDirection(FlexDirection.ROW);
        layoutManagerVideo.setFlexWrap(FlexWrap.WRAP);
        mFooterCompanyInfoBinding.companyVideo.rlItem.setLayoutManager(layoutManagerVideo);
        mFooterCompanyInfoBinding.companyVideo.rlItem.setAdapter(mVideoAdapter);

        binding.bottomBt.btCancel.setText("取消");
        binding.bottomBt.btConfirm.setText("保存");

        // The header and footer become the adapter's header and footer, so they scroll together
        // with the contact rows.
        mBinderAdapter.addHeaderView(mHeaderCompanyInfoBinding.getRoot());
        mBinderAdapter.addFooterView(mFooterCompanyInfoBinding.getRoot());
    }

    /**
     * A linear scan that returns the last index whose code equals the given code, or 0 when none
     * does. For example, code "-1" with codes "1", "2", "3" gives 0, and code "2" gives 1.
     */
    public int getSelectIndex(String code, List<CodeValueBean> codeValueBeanList) {
        int position = 0;
        for (int i = 0; i < codeValueBeanList.size(); i++) {
            if (codeValueBeanList.get(i).getCode().equals(code)) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Shows upload progress as a whole percent. Multiplying before dividing keeps integer math
     * exact, so 512 of 2048 bytes gives 25%.
     */
    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        showLoading((int) ((uploadBytes * 100) / totalBytes) + "%");
    }

    /**
     * When publishing finishes, this hides the loading view and asks for the video info, whose
     * observer refreshes the video grid. The result object is not inspected.
     */
    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        cancelLoading();
        mViewModel.getVideoInfo();
    }

    /**
     * Makes the help phone number at the end of the tip clickable. The span starts at 17, the
     * length of the prefix before the number, and runs to the end. A tap asks before calling the
     * number. The link has no underline, and the transparent highlight color hides the press
     * highlight.
     */
    public void setLicTips() {
        String phone = mConfigBean.getKefu_mobile();
        String tips = "请上传营业执照，有疑问请联系客服：" + phone;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(tips);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                CallPhoneUtils.call(CompanyInfoActivity.this, "是否拨打客服电话", phone);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 17, tips.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mHeaderCompanyInfoBinding.companyLicense.tvItemTips.setMovementMethod(LinkMovementMethod.getInstance());
        mHeaderCompanyInfoBinding.companyLicense.tvItemTips.setHighlightColor(Color.parseColor("#00FFFFFF"));
        mHeaderCompanyInfoBinding.companyLicense.tvItemTips.setText(ssb);
    }

    /**
     * Only characters 9 to 12, the four characters inside the parentheses, form the link. It is
     * drawn in the theme's main color without underline and opens the template URL from the
     * config.
     */
    public void setDelegateTips() {
        String tips = "请下载委托书文件（点此下载）；请如实填写企业信息并签字、加盖公章后上传照片或扫描件";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(tips);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openBrowser(getContext(), mConfigBean.getCompany_missive_tpl(), "授权书文件下载中...", "授权书文件");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(MyThemeUtils.mMainColorRes);
            }
        }, 9, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mFooterCompanyInfoBinding.titleDelegate.tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        mFooterCompanyInfoBinding.titleDelegate.tvTips.setHighlightColor(Color.parseColor("#00FFFFFF"));
        mFooterCompanyInfoBinding.titleDelegate.tvTips.setText(ssb);
    }

    /**
     * Opens the URL through a chooser when some app can view it. Otherwise it asks for storage
     * write permission and, only if granted, queues a system download of the URL into the public
     * Downloads folder under fileName, with the app name as title and the given text as
     * description. The DownloadManager is fetched once and kept.
     */
    public void openBrowser(Context context, String url, String title, String fileName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器来下载"));
        } else {
            // 没有可用的浏览器时，申请存储权限后用系统下载器下载
            PermissionX.init(this)
                    .permissions(WRITE_EXTERNAL_STORAGE)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "需要存储权限", "确定", "取消"))
                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "需要存储权限，请前往设置中打开", "确定", "取消"))
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                            request.setAllowedOverRoaming(false);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                            request.setTitle(getString(R.string.name));
                            request.setDescription(title);
                            request.setVisibleInDownloadsUi(true);
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                            if (downloadManager == null) {
                                downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            }
                            if (downloadManager != null) {
                                downloadManager.enqueue(request);
                            }
                        }
                    });
        }
    }

    /**
     * The map view is detached from its parent and added to the container view before its own
     * onDestroy, then detached again. Any exception here is swallowed, so none escapes onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mMapView != null) {
                removeFromSuperview(mMapView);
                ((ViewGroup) findViewById(R.id.container)).addView(mMapView);
                //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
                mMapView.onDestroy();
                removeFromSuperview(mMapView);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Reverse geocode callback. Code 1000 with a full result gives the formatted address and, from
     * its adcode, the city code; any other case leaves the address empty. Either way the marker is
     * redrawn at mLatLng with that address as the snippet, and the info window opens only if the
     * address is non-empty.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
        String formatAddress = "";
        if (code == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                // 城市编码
                mCityCode = Integer.parseInt(regeocodeResult.getRegeocodeAddress().getAdCode());
            }
        } else {
            Log.d(TAG, "onRegeocodeSearched: " + code);
        }
        if (mMarker != null) {
            mMarker.hideInfoWindow();
            mMarker.remove();
        }
        // 改变地图当前屏幕中显示的位置
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 14));
        mMarker = mAMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_loc))
                .position(mLatLng).snippet(formatAddress));
        // 设置地图中心点在屏幕上的位置
        mAMap.setPointToCenter(DensityUtil.dp2px(getContext(), 167.5f), DensityUtil.dp2px(getContext(), 90));
        if (!TextUtils.isEmpty(formatAddress)) {
            mMarker.showInfoWindow();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
