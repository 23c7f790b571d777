/*
 * A test screen: initData reads the app's version name. Tapping the test text asks the presenter
 * to check for an update with that version, while the back text closes the screen. The presenter
 * answers through getAppUpdateResult, which shows and logs the returned JSON.
 */
package com.fenrono.oem.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.m.TestModel;
import com.fenrono.oem.p.TestPresenter;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.v.TestContract;

public class TestActivity extends BaseActivity<TestPresenter, TestModel> implements View.OnClickListener, TestContract.View {
    @Bind(R.id.tv_test)
    TextView tv_test;
    @Bind(R.id.tv_back)
    TextView tv_back;
    private String versionName;

    @Override
    public void initView() {
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        // Both views share this activity as listener, and onClick tells them apart by id.
        tv_back.setOnClickListener(this);
        tv_test.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            // If the lookup fails versionName stays null and is sent that way.
            versionName=getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_test:
                // versionName is sent as read in initData, so it depends on that method having run
                // before the tap.
                mPresenter.getAppUpdate("http://api.example/user-app-apis/app/updateVersion.action",versionName,4);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void getAppUpdateResult(String json) {
        // The JSON is shown and logged as received, without being parsed.
        showMsg("请求成功啦=========="+json);
        LogUtils.d("====out==",json);
    }

}
