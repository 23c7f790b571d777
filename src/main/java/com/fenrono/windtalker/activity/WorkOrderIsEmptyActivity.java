/*
 * Shows an empty-state screen for the clue-demand title. initView inflates the layout, binds the
 * views, sets the title and hides the right-hand title image and text. initData opens a
 * non-cancelable alert whose single button finishes the activity, and the back image also finishes
 * it.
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
import com.fenrono.windtalker.view.AlarmDialog;

public class WorkOrderIsEmptyActivity extends BaseActivity {


    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;

    @Override
    public void initView() {
        setContentView(R.layout.activity_workorder_empty);
        // Has to come after setContentView, because binding looks the views up in the inflated
        // layout; every field read below is null until this call.
        ButterKnife.bind(this);
        titlenameTv.setText("线索需求");
        rightTv.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);

        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // With setCancelable(false), back presses and outside taps do not close the dialog, so its
        // button, which finishes the activity, is the only way past it.
        AlarmDialog alarmDialog = new AlarmDialog(this)
                .builder()
                .setCancelable(false)
                .setMsg("如有需求,请联系您的客服经理。")
                .setPositiveButton("确定",new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        alarmDialog.show();
    }


    /**
     * The generated binder attaches this to back_img through a debouncing listener.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
