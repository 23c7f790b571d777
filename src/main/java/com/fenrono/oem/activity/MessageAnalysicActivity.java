/*
 * Shows two analysis pages, page visits and a conversion funnel, in one frame, switched by tapping
 * two header rows that each have a label and an underline. setSelctor first resets both headers to
 * the inactive colour with a hidden underline and hides any existing fragment. It then highlights
 * the chosen header and shows or creates its fragment, all in one transaction. The intent extras
 * smsLogIds, messageName and next_show_name are stored on the activity and exposed through
 * getters, and the setters let callers overwrite them.
 */
package com.fenrono.oem.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.fragment.MessageAnalChannelFragment;
import com.fenrono.oem.fragment.MessageAnalVistFragment;

public class MessageAnalysicActivity extends BaseActivity {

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
    @Bind(R.id.anal_one_tv)
    TextView analOneTv;
    @Bind(R.id.anal_one_line)
    View analOneLine;
    @Bind(R.id.anal_one_li)
    RelativeLayout analOneLi;

    @Bind(R.id.anal_three_tv)
    TextView analThreeTv;
    @Bind(R.id.anal_three_line)
    View analThreeLine;
    @Bind(R.id.anal_three_li)
    RelativeLayout analThreeLi;
    @Bind(R.id.page_data_anal_fl)
    FrameLayout pageDataAnalFl;



    int index = 0;
    private MessageAnalVistFragment vistFragment;
    private MessageAnalChannelFragment channelFragment;

    private String smsLogIds ;
    private String messageName ;
    private String showName;

    public String getSmsLogIds() {
        return smsLogIds;
    }

    public void setSmsLogIds(String smsLogIds) {
        this.smsLogIds = smsLogIds;
    }

    public String getMessageName() {
        return messageName;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_analysic_message_data);
        ButterKnife.bind(this);
        titlenameTv.setText("短信数据分析");
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);

        analOneTv.setText("页面访问");
        analThreeTv.setText("转化漏斗");

        // Read before setSelctor(0), so the values are already in place when the first fragment is
        // created.
        smsLogIds = getIntent().getStringExtra("smsLogIds");
        messageName = getIntent().getStringExtra("messageName");
        showName = getIntent().getStringExtra("next_show_name");

        // The screen starts on index 0, with the page-visit header highlighted and its fragment
        // shown.
        setSelctor(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @OnClick({R.id.back_img, R.id.anal_one_li, R.id.anal_three_li})
    public void onClick(View v) {

        // anal_one_li selects index 0 and anal_three_li selects index 1. A repeated tap on the
        // current header runs the same steps again, which only re-shows the fragment that is
        // already visible.
        switch (v.getId()) {
            case R.id.anal_one_li:
                setSelctor(0);
                break;
            case R.id.anal_three_li:
                setSelctor(1);
                break;
            case R.id.back_img:
                finish();
                break;
        }

    }

    /**
     * Puts both headers into the inactive look. setSelctor calls this first and then highlights
     * only the chosen header, so one header at most is highlighted at any time.
     */
    private void clearState() {


        analOneTv.setTextColor(Color.parseColor("#8d95cd"));
        analOneLine.setVisibility(View.INVISIBLE);


        analThreeTv.setTextColor(Color.parseColor("#8d95cd"));
        analThreeLine.setVisibility(View.INVISIBLE);


    }

    private void hide(FragmentTransaction transaction) {
        if (vistFragment != null) {
            transaction.hide(vistFragment);
        }

        if (channelFragment != null) {
            transaction.hide(channelFragment);
        }

    }

    private void setSelctor(int index) {
        clearState();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated the fields are null, but the fragment manager still
        // holds the fragments under these tags. Finding them here stops a second copy from being
        // added.
        if (vistFragment == null) vistFragment = (MessageAnalVistFragment) getSupportFragmentManager().findFragmentByTag("vist");
        if (channelFragment == null) channelFragment = (MessageAnalChannelFragment) getSupportFragmentManager().findFragmentByTag("channel");
        hide(ft);


        // Any index other than 0 or 1 matches no case. The commit then leaves both fragments
        // hidden and both headers inactive.
        switch (index) {
            case 0:

                analOneTv.setTextColor(Color.parseColor("#ffffff"));
                analOneLine.setVisibility(View.VISIBLE);
                if (vistFragment == null) {
                    vistFragment = new MessageAnalVistFragment();
                    ft.add(R.id.page_data_anal_fl, vistFragment, "vist");
                } else {
                    ft.show(vistFragment);
                }
                break;

            case 1:

                analThreeTv.setTextColor(Color.parseColor("#ffffff"));
                analThreeLine.setVisibility(View.VISIBLE);
                if (channelFragment == null) {
                    channelFragment = new MessageAnalChannelFragment();
                    ft.add(R.id.page_data_anal_fl, channelFragment, "channel");
                } else {
                    ft.show(channelFragment);
                }
                break;

        }

        // All the hide, show and add steps above take effect together when the manager carries out
        // this transaction.
        ft.commit();
    }
}
