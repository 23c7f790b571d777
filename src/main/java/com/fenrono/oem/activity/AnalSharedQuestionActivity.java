/*
 * Shows a header-only screen titled "统计参数". initView inflates the layout, binds the views and
 * hides three header controls. The back image closes the activity, and initData loads nothing.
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

public class AnalSharedQuestionActivity extends BaseActivity {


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
        setContentView(R.layout.activity_anal_shared_question);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        titlenameTv.setText("统计参数");
        // INVISIBLE rather than GONE keeps the space these header icons take, so the title stays
        // where it was placed.
        groupQueryImg.setVisibility(View.INVISIBLE);
        rightImg.setVisibility(View.INVISIBLE); //添加图片的位置不可见
        rightTv.setVisibility(View.INVISIBLE); //完成按钮的位置不可见


    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class teardown and clears the bound view fields through the
        // generated binder's unbind.
        ButterKnife.unbind(this);

    }


    @OnClick(R.id.back_img)
    public void onClick() {
        this.finish();
    }
}
