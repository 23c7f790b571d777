package com.fenrono.oem.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fenrono.oem.addwei.CoreServiceCheck;
import com.fenrono.oem.util.InstanceUtils;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * fragment 基类 (support Fragment)
 * 用@link BasePresenter
 */
public abstract class BaseNormalFragment<P extends BasePresenter, M extends BaseModel> extends Fragment implements BaseView {

    protected Context mContext;
    protected LayoutInflater layoutInflater;
    protected P mPresenter;

    private SweetAlertDialog mSweetAlertDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        } else {
            mContext = context;
            MyApplication.setAppContext(mContext.getApplicationContext());
        }
        try {
            CoreServiceCheck.setUpCoreServiceCheck(mContext, new Handler());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSweetAlertDialog = new SweetAlertDialog(mContext);
        mSweetAlertDialog.setTitleText("加载中...");

        mPresenter = (P) InstanceUtils.getInstance(this, 0);
        if (this instanceof BaseView && this.mPresenter != null) {
            this.mPresenter.setVM(this, InstanceUtils.getInstance(this, 1));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mView = null;
        if (getLayoutId() == 0) return null;
        mView = layoutInflater.inflate(getLayoutId(), container, false);
        // 控件在 initView 之前绑定
        ButterKnife.bind(this, mView);
        if (isRegister() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initdate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 与 onCreateView 中的注册成对
        if (isRegister() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 跳转, bundle 为 null 时不带参数
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 获取布局
     */
    public abstract int getLayoutId();

    /**
     * 绑定eventBus
     */
    public boolean isRegister() {
        return false;
    }

    /**
     * 处理逻辑数据
     */
    protected abstract void initdate(Bundle savedInstanceState);

    public void showLoading() {
        if (mSweetAlertDialog != null && !mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.show();
        }
    }

    @Override
    public void dissmissLoading() {
        if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.dismiss();
        }
    }

    //    消息提示
    @Override
    public void showMsg(String msg) {
        ToastUtil.showAnimToast(mContext, msg);
    }

    @Override
    public void initLoading() {
    }
}
