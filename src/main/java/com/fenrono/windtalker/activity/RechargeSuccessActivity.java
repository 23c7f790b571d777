/*
 * Shows the recharge result. The header is titled 充值 with its right-side controls hidden, and the
 * amount is read from PayCenterActivity.thridMoney. Both the back image and the confirm button
 * post a paySuccess event on the de.greenrobot EventBus and close the screen.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.model.Event;

import de.greenrobot.event.EventBus;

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
    @Bind(R.id.recharge_sure_btn)
    Button rechargeSureBtn;
    @Bind(R.id.recharg_numbet_tv)
    TextView rechargTv;

    @Override
    public void initView() {
        setContentView(R.layout.activity_recharge_success);
        ButterKnife.bind(this);
        titlenameTv.setText("充值");
        // INVISIBLE rather than GONE keeps the space these views take in the layout.
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The static field is read when the screen starts; for example, a value of 50 displays as
        // ¥50.
        rechargTv.setText("¥"+PayCenterActivity.thridMoney);

    }

    /**
     * Both cases post before finishing, so subscribers get paySuccess whichever way the user
     * leaves.
     */
    @OnClick({R.id.back_img,R.id.recharge_sure_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_img:
                EventBus.getDefault().post(new Event("paySuccess"));
                finish();
                break;
            case R.id.recharge_sure_btn:
                EventBus.getDefault().post(new Event("paySuccess"));
                finish();
                break;
        }
    }
}
