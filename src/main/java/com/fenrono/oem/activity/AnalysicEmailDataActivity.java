/*
 * Only inflates the activity_analysic_data layout; no views are bound and initData loads nothing.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;

import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;

public class AnalysicEmailDataActivity extends BaseActivity{


    @Override
    public void initView() {
        setContentView(R.layout.activity_analysic_data);


    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }
}
