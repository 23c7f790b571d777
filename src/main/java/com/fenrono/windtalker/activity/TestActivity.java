/*
 * A test screen with two text buttons: one closes the activity, and the other asks the presenter
 * for an app update check, sending the version name read from the package manager. The presenter's
 * answer comes back through getAppUpdateResult, which shows and logs it.
 */
package com.fenrono.windtalker.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.m.TestModel;
import com.fenrono.windtalker.p.TestPresenter;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.v.TestContract;

public class TestActivity extends BaseActivity<TestPresenter, TestModel> implements View.OnClickListener, TestContract.View {

    @Bind(R.id.tv_test)
    TextView tv_test;
    @Bind(R.id.tv_back)
    TextView tv_back;

    private String versionCode;

    @Override
    public void initView() {
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        tv_back.setOnClickListener(this);
        tv_test.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            // The value stored is the package's versionName; if the lookup fails, the field stays
            // null and is sent as null.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_test:

                // Sends the version name stored in initData, with request code 4, through the
                // presenter provided by BaseActivity.
                mPresenter.getAppUpdate("http://203.0.113.10/app/updateVersion.action", versionCode, 4);

                break;

            case R.id.tv_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void getAppUpdateResult(String result) {
        // The whole response text is shown to the user and also logged.
        showMsg("请求成功啦==========" + result);
        LogUtils.d("====out==", result);
    }
}
