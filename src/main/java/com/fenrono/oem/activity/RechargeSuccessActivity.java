/*
 * Shows the amount of a completed recharge and closes on confirm or back. initData reads the
 * amount from a static field of PayCenterActivity. Both buttons post a "paySuccess" Event before
 * finishing.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.model.Event;

import org.greenrobot.eventbus.EventBus;

public class RechargeSuccessActivity extends BaseActivity {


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
    @Bind(R.id.recharg_numbet_tv)
    TextView rechargTv;
    @Bind(R.id.recharge_sure_btn)
    Button rechargeSureBtn;

    @Override
    public void initView() {
        setContentView(R.layout.activity_recharge_success);
        ButterKnife.bind(this);

        titlenameTv.setText("充值");
        // INVISIBLE hides the right-hand image and text but keeps their space, so the title bar
        // layout does not shift.
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The amount is read when the screen opens, so it must already be set in
        // PayCenterActivity. A value of "50" displays as "¥50".
        rechargTv.setText("¥" + PayCenterActivity.thridMoney);

    }


    /**
     * Both ids take the same action, so any "paySuccess" subscriber is notified however the user
     * leaves.
     */
    @OnClick({R.id.back_img, R.id.recharge_sure_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_sure_btn:
                //确认
                EventBus.getDefault().post(new Event("paySuccess"));
                finish();
                break;
            case R.id.back_img:
                //返回
                EventBus.getDefault().post(new Event("paySuccess"));
                finish();
                break;

        }
    }
}
