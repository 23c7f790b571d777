/*
 * A title-bar screen that shows a fixed title, hides the three right-hand bar widgets and closes
 * when the back image is tapped; it loads no data. initView must set the layout before
 * ButterKnife.bind, because binding looks up views inside that layout. onDestroy unbinds after the
 * superclass has run.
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
        ButterKnife.bind(this);

        titlenameTv.setText("统计参数");
        // INVISIBLE rather than GONE keeps the space of these hidden widgets in the layout.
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
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.back_img)
    public void onClick() {
        // Back only closes this screen; no result is passed to the caller.
        finish();
    }
}
