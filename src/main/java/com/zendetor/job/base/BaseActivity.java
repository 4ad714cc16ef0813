/*
 * Pairs a view binding with a view model for every screen. onCreate sets the binding, finds the
 * view model class from the subclass's generic arguments, copies the stored config, company and
 * user, then runs initData and setListener in that order. It also holds the login popup and the
 * loading dialog and dismisses both in onDestroy. It adds navigation helpers, login checks, a
 * location lookup, and a callback class whose defaults toast failures and stop the refresh
 * spinner.
 */
package com.zendetor.job.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.zendetor.job.bean.CompanyBean;
import com.zendetor.job.bean.ConfigBean;
import com.zendetor.job.bean.LatLngBean;
import com.zendetor.job.bean.UserBean;
import com.zendetor.job.ui.LoginActivity;
import com.zendetor.job.utils.DialogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of every screen: inflates the binding, makes the view model named in the generic
 * parameter, then calls initData and setListener. Screens call loadData themselves.
 */
public abstract class BaseActivity<VM extends ViewModel, VB extends ViewBinding> extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * Request code passed to the login screen by showLogin, so a subclass can recognise that
     * result.
     */
    public static final int REQUEST_LOGIN = 9001;

    /**
     * Set first thing in onCreate from getViewBinding, and null before that.
     */
    public VB binding;
    /**
     * Found by viewModelClass from the first generic argument and scoped to this activity through
     * ViewModelProvider.
     */
    public VM mViewModel;
    /**
     * Null unless a subclass assigns it; completeLoad and OnCallback.onCompleted stop it only when
     * it is set.
     */
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Read once in onCreate from SystemConst; later changes there are not seen until the screen is
     * created again.
     */
    protected ConfigBean mAppInfo;
    /**
     * Never null after onCreate: it falls back to a new empty CompanyBean when none is stored.
     */
    protected CompanyBean mCompanyInfo;
    /**
     * Taken as is, without the fallback that mCompanyInfo has.
     */
    protected UserBean mUserBean;

    /**
     * Only the last popup given to setConfirmPopupView is kept, and that one is dismissed in
     * onDestroy.
     */
    private ConfirmPopupView mConfirmPopupView;
    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView, which needs its root view.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        // Walks up from the runtime class to the type that extends BaseActivity directly; see
        // viewModelClass.
        mViewModel = new ViewModelProvider(this).get(viewModelClass(getClass(), BaseActivity.class));
        mAppInfo = SystemConst.getConfig();
        mCompanyInfo = SystemConst.getCompanyBean() == null ? new CompanyBean() : SystemConst.getCompanyBean();
        mUserBean = SystemConst.getUserBean();
        // All the fields above are set before initData runs, so it can use them; setListener comes
        // next, and loadData is not called here.
        initData(savedInstanceState);
        setListener();
    }

    protected abstract VB getViewBinding();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void loadData();

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that no dialog window outlives the activity.
        if (mConfirmPopupView != null) {
            mConfirmPopupView.dismiss();
        }
        cancelLoading();
        super.onDestroy();
    }

    public Context getContext() {
        return this;
    }

    public void skipIntent(Class<?> cls) {
        skipIntent(cls, null);
    }

    public void skipIntent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void skipIntentForResult(Class<?> cls, int requestCode) {
        skipIntentForResult(cls, null, requestCode);
    }

    /**
     * Same as skipIntent but through startActivityForResult, so onActivityResult receives
     * requestCode.
     */
    public void skipIntentForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public String getStringByUI(TextView view) {
        // Trimmed, so text of only spaces reads as empty.
        return view.getText().toString().trim();
    }

    public boolean isLogin() {
        // Logged in means a non-empty stored token; TextUtils.isEmpty treats null as empty.
        return !TextUtils.isEmpty(SystemConst.getToken());
    }

    public boolean isPersonAccount() {
        // Both account checks also require a login, so a stored user type alone is not enough.
        return isLogin() && SystemConst.getUserType() == SystemConst.USER_PERSON;
    }

    public boolean isCompanyAccount() {
        return isLogin() && SystemConst.getUserType() == SystemConst.USER_COMPANY;
    }

    /** Tells the user that the action needs a login, and offers to log in. */
    public void showLogin(String title, String message) {
        // Kept through setConfirmPopupView so onDestroy can dismiss it; confirming opens
        // LoginActivity with an empty string argument and REQUEST_LOGIN.
        setConfirmPopupView(DialogUtils.INSTANCE.showMessage(this, title, message, "去登录", "取消",
                () -> LoginActivity.skipTo(this, "", REQUEST_LOGIN)));
    }

    public void clearUserInfo() {
        SystemConst.clearUserInfo();
    }

    public void setConfirmPopupView(ConfirmPopupView confirmPopupView) {
        mConfirmPopupView = confirmPopupView;
    }

    public void setFullScren() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Shows the loading popup, or updates its text when it already shows. */
    public void showLoading(String text) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            // Not cancelable, so the back key cannot close it and callers must end it with
            // cancelLoading.
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.setMessage(text);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void cancelLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** Ends a list load: stops the pull-to-refresh spinner. */
    public void completeLoad() {
        // Does nothing when the screen has no refresh layout.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void removeFromSuperview(View view) {
        // Does nothing for a null view, or for a view whose parent is not a ViewGroup, such as a
        // detached view.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public OptionPicker getOptionPicker(String title) {
        OptionPicker picker = new OptionPicker(this);
        picker.setTitle(title);
        return picker;
    }

    public boolean isLocEnable() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is on; false when the service is
        // unavailable.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Reads the device's last known place and posts it as a LatLngBean of the given type, after the caller returns, as a fix does. */
    @SuppressLint("MissingPermission")
    public void startLoc(int type) {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        // Without fine or coarse permission no provider is read, and empty coordinates are posted.
        if (manager != null && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                // Keeps the newest fix by time across enabled providers, e.g. GPS at time 100 and
                // network at 200 give the network fix.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        }
        // Empty latitude and longitude strings mean no place was found; type is passed through
        // unchanged in both cases.
        LiveEventBus.get(LatLngBean.class).postDelay(location == null ? new LatLngBean("", "", type)
                : new LatLngBean(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), type), 0);
    }

    @SuppressWarnings("unchecked")
    static <T> Class<T> viewModelClass(Class<?> cls, Class<?> base) {
        // Climbs until cls extends base directly, e.g. A extends B extends BaseActivity<VM, VB>
        // stops at B; base must be an ancestor, otherwise the climb passes Object and throws
        // NullPointerException.
        while (cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        // The first type argument must be a concrete class; if the direct subclass passes a type
        // variable there, the cast throws ClassCastException.
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        return (Class<T>) type;
    }

    /** Handles one server answer on this screen; the defaults toast the failure. */
    public abstract class OnCallback<T> implements Resource.OnHandleCallback<T> {

        @Override
        public void onLoading() {
        }

        @Override
        public abstract void onSuccess(T data);

        /**
         * Failures pass from onFailureFull to onFailure(code, msg) to onFailure(msg); override the
         * first level whose arguments you need, and the levels below it are then skipped.
         */
        @Override
        public void onFailureFull(T data, String code, String msg) {
            onFailure(code, msg);
        }

        public void onFailure(String code, String msg) {
            onFailure(msg);
        }

        public void onFailure(String msg) {
            // A null or empty message shows no toast.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            ToastUtils.showShort("网络连接失败，请稍后重试");
        }

        @Override
        public void onCompleted() {
            // Same effect as completeLoad.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
