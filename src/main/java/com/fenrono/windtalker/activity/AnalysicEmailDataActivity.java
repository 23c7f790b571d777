/*
 * Shows the data-analysis layout and nothing more: initView only sets the content view, and
 * initData does no work.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;

public class AnalysicEmailDataActivity extends BaseActivity{

    @Override
    public void initView() {
        setContentView(R.layout.activity_analysic_data);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
