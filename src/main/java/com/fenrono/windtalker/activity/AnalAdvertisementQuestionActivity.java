/*
 * A screen titled "统计参数" that hides the right-hand controls of the title bar and can only be
 * closed with back. initView sets the layout and then binds the views. initData loads nothing.
 * onDestroy calls super first and then unbinds the views.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;

public class AnalAdvertisementQuestionActivity extends BaseActivity {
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
        setContentView(R.layout.activity_anal_advertisement_question);
        ButterKnife.bind(this);
        titlenameTv.setText("统计参数");
        // INVISIBLE rather than GONE keeps the hidden views' space, so the title does not shift.
        groupQueryImg.setVisibility(View.INVISIBLE);
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);
    }


    /**
     * Left empty, so this screen loads no data.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.back_img)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
