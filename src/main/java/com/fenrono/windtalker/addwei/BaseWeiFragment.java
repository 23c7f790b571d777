/*
 * A generic fragment base that sets up a presenter and model for each screen and runs a fixed
 * setup order. onAttach stores the context, starts the shared core-service check and gets an
 * inflater. onCreate builds the loading dialog and the presenter. onCreateView inflates
 * getLayoutId, binds views, optionally registers with EventBus and calls initView, and
 * onActivityCreated then calls initdate. Subclasses supply the layout, view setup and data
 * loading, and opt into EventBus through isRegister, which onDestroyView reads again to
 * unregister.
 */
package com.fenrono.windtalker.addwei;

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

import com.fenrono.windtalker.base.BaseModel;
import com.fenrono.windtalker.base.BasePresenter;
import com.fenrono.windtalker.base.BaseView;
import com.fenrono.windtalker.base.MyApplication;
import com.fenrono.windtalker.util.InstanceUtils;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseWeiFragment<P extends BasePresenter, M extends BaseModel> extends Fragment implements BaseView {


    protected P mPresenter;
    protected Context mContext;
    protected LayoutInflater layoutInflater;
    private SweetAlertDialog mSweetAlertDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is kept from the first attach; on a later attach the stored context is handed
        // to MyApplication instead of being replaced.
        if (mContext == null) {
            mContext = context;
        } else {
            MyApplication.setAppContext(mContext);
        }
        // setUpCoreServiceCheck only does work while its singleton is unset, so repeated attaches
        // do not add more interceptors.
        CoreServiceCheck.setUpCoreServiceCheck(mContext,new Handler());


        //Fragment需要自己获得LayoutInflater
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSweetAlertDialog = new SweetAlertDialog(mContext);
        mSweetAlertDialog.setTitleText("加载中...");
        mPresenter = InstanceUtils.getInstance(this, 0);
        // The model instance is created and attached only when a presenter was obtained; with no
        // presenter, neither setVM nor the second lookup runs.
        if (this instanceof BaseView && mPresenter != null)
            mPresenter.setVM(this, InstanceUtils.getInstance(this, 1));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view;
        // A layout id of 0 returns no view, and then ButterKnife binding, EventBus registration
        // and initView are all skipped.
        if (getLayoutId() == 0) {
            view = null;
        } else {
            view = layoutInflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, view);
            // Registration comes after binding, so subscriber methods can use bound views.
            // onDestroyView also checks isRegistered, so a fragment with no layout is not
            // unregistered.
            if (isRegister()) {
                EventBus.getDefault().register(this);
            }
            initView();
        }
        return view;
    }


    public abstract int getLayoutId();

    public abstract void initView();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initdate runs after onCreateView has returned, so any views bound there are already
        // available.
        initdate(savedInstanceState);
    }

    protected abstract void initdate(Bundle savedInstanceState);

    /**
     * 跳转传递数据
     *
     * @param cls
     * @param bundle
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        // With a null bundle the intent is sent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public boolean isRegister() {
        return false;
    }

    @Override
    public void onDestroyView() {
        if (isRegister() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }



    public void startActivity(final Context mContext, Class clz) {
        // The context parameter shadows the field and is only used to build the intent.
        startActivity(new Intent(mContext, clz));
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showAnimToast(mContext, msg);
    }

    @Override
    public void initLoading() {

    }



}
