/*
 * Screen for an empty work-order list. initView inflates the layout, binds the views, sets the
 * title and hides the right-hand title controls. initData then shows a blocking dialog whose
 * single button closes the screen. The back image closes the screen as well.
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
import com.fenrono.oem.view.AlarmDialog;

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
        // Binding has to follow setContentView, because the binder looks the views up in the
        // inflated layout, and the title and right-hand views are used right after this call.
        ButterKnife.bind(this);
        titlenameTv.setText("线索需求");
        rightTv.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Because the dialog cannot be cancelled, the user can leave it only through the positive
        // button, which finishes the activity.
        new AlarmDialog(WorkOrderIsEmptyActivity.this).builder().setCancelable(false).setMsg("如有需求,请联系您的客服经理。")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .show();
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
