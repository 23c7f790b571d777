/*
 * Abstract fragment base that links a generic presenter and model to the subclass as its view, and
 * fixes the setup order. onAttach stores the context and runs the core service check. onCreate
 * builds the loading dialog and the presenter. onCreateView inflates getLayoutId(), binds views
 * and, if isRegister() is true, registers with EventBus before initView. onActivityCreated then
 * hands off to initdate. onDestroyView undoes the EventBus registration.
 */
package com.fenrono.oem.addwei;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fenrono.oem.base.BaseModel;
import com.fenrono.oem.base.BasePresenter;
import com.fenrono.oem.base.BaseView;
import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.util.InstanceUtils;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * fragment 基类
 * 用@link BasePresenter
 */

public abstract class BaseWeiFragment<P extends BasePresenter,M extends BaseModel> extends Fragment implements BaseView {

    /**
     * Set in onAttach; onCreate, startActivity(Class, Bundle) and showMsg read it, so they need
     * the fragment attached.
     */
    protected Context mContext;
    /**
     * Taken from mContext in onAttach; onCreateView inflates with this rather than its inflater
     * argument.
     */
    protected LayoutInflater layoutInflater;
    /**
     * Built in onCreate from InstanceUtils.getInstance(this, 0); it stays null if that returns
     * null.
     */
    protected P mPresenter;

    /**
     * mContext takes the attached context. Later attaches also pass its application context to
     * MyApplication.setAppContext. The core service check is called on every attach, but it only
     * does work on its first call.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext==null){
            mContext=context;
        }else {
            mContext=context;
            MyApplication.setAppContext(mContext.getApplicationContext());
        }
        // A missing USE_CREDENTIALS permission throws before the singleton exists, so the
        // exception is only printed, attach still finishes, and the next attach tries again.
        try {
            CoreServiceCheck.setUpCoreServiceCheck(mContext, new Handler());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        layoutInflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Created in onCreate with a loading title; nothing in this class shows it.
     */
    private SweetAlertDialog mSweetAlertDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         mSweetAlertDialog=new SweetAlertDialog(mContext);
         mSweetAlertDialog.setTitleText("加载中...");

        mPresenter=(P) InstanceUtils.getInstance(this,0);
        // Only a created presenter is wired: it receives this fragment as view and the
        // InstanceUtils instance at index 1 as model.
        if (this instanceof BaseView && this.mPresenter!=null){
            this.mPresenter.setVM(this,InstanceUtils.getInstance(this,1));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mView=null;
        // With layout id 0 there is no view, no ButterKnife binding, no EventBus registration and
        // no initView call.
        if (getLayoutId()==0)return null;
        mView=layoutInflater.inflate(getLayoutId(),container,false);
        // Binding comes before initView so the bound fields are already set when initView runs.
        ButterKnife.bind(this,mView);
        if (isRegister()){
            EventBus.getDefault().register(this);
        }
        initView();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check covers a fragment whose onCreateView returned early and never
        // registered.
        if (isRegister() && EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated follows onCreateView, so initdate runs after initView and the views
        // exist.
        initdate(savedInstanceState);
    }

    /**
     * 跳转
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        // Extras are copied only for a non-null bundle; null starts the activity with a bare
        // intent.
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
     *
     * @return
     */
    public boolean isRegister() {
        // Default is false; a subclass returning true is registered in onCreateView and
        // unregistered in onDestroyView.
        return false;
    }


    /**
     * 处理逻辑数据
     */
    protected abstract void initdate(Bundle savedInstanceState);


    /**
     * 跳转
     *
     * @param mContext
     * @param clz
     */
    public void startActivity(Context mContext, Class clz) {
        // The Intent is built from the given context, not mContext.
        this.startActivity(new Intent(mContext, clz));
    }

//    消息提示
    @Override
    public void showMsg(String msg){
        // Depends on mContext, so it only works while attached.
        ToastUtil.showAnimToast(mContext,msg);
    }

    @Override
    public void initLoading() { }
}
