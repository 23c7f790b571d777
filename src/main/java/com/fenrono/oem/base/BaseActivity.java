package com.fenrono.oem.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.fenrono.oem.addwei.CoreServiceCheck;
import com.fenrono.oem.util.ActivityManager;
import com.fenrono.oem.util.InstanceUtils;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.view.SweetAlertDialog;

/**
 * Activity 基类
 * onCreate 依次: super.onCreate, mContext, 加入 ActivityManager, 微手机检测服务初始化 (未建成时),
 * 创建 Presenter 并 setVM,
 * initView (子类在这里 setContentView 并绑定控件), initData.
 * 不带类型参数的子类 mPresenter 为 null.
 */
public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends AppCompatActivity {

    protected Context mContext;
    protected P mPresenter;

    private SweetAlertDialog mSweetAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.getInstance().addActivity(this);
        // 微手机检测服务: MyApplication 里没建成 (缺 USE_CREDENTIALS) 时在这里再试, 建成后不再重复
        try {
            CoreServiceCheck.setUpCoreServiceCheck(this, new Handler());
        } catch (SecurityException e) {
            LogUtils.e(e);
        }
        // Presenter 在 initView 之前就绪, 子类可在 initView 中直接请求
        mPresenter = (P) InstanceUtils.getInstance(this, 0);
        if (this instanceof BaseView && mPresenter != null) {
            mPresenter.setVM(this, InstanceUtils.getInstance(this, 1));
        }
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        dissmissLoading();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 初始化控件 (子类在这里设置布局)
     */
    public abstract void initView();

    /**
     * 处理逻辑数据
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 设置状态栏颜色
     */
    public void SetStatusBarColor(int colorRes) {
        setStatusBar(ContextCompat.getColor(this, colorRes));
    }

    /**
     * 客户详情: 透明状态栏, 内容延伸到状态栏下
     */
    public void SetStatusBarColorCust() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setStatusBar(Color.TRANSPARENT);
    }

    /**
     * 微手机页面的状态栏颜色
     */
    public void setWeiStatusBarColor() {
        setStatusBar(Color.parseColor("#6b88f1"));
    }

    private void setStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public void initLoading() {
        if (mSweetAlertDialog == null) {
            mSweetAlertDialog = new SweetAlertDialog(this);
            mSweetAlertDialog.setTitleText("加载中...");
        }
    }

    public void showLoading() {
        initLoading();
        if (!isFinishing() && !mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.show();
        }
    }

    public void dissmissLoading() {
        if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
            mSweetAlertDialog.dismiss();
        }
    }

    //    消息提示
    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 跳转
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * 跳转, bundle 为 null 时不带参数
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
