/*
 * Displays a static screen titled as statistics parameters with the back image as its only
 * control, which closes the screen. initView loads the layout, binds the header views, sets the
 * title and hides the three other header-bar items. initData does no loading.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;

public class AnalQuestionActivity extends BaseActivity {


    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;

    @Override
    public void initView() {

        setContentView(R.layout.activity_anal_question);
        // Needs setContentView to have run first so the annotated views exist to be found.
        ButterKnife.bind(this);
        titlenameTv.setText("统计参数");
        groupQueryImg.setVisibility(View.INVISIBLE);
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields as the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.back_img)
    public void onClick() {
       AnalQuestionActivity.this.finish();
    }
}
