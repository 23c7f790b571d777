/*
 * Shows SMS-data analysis in two switchable panes, each a fragment in a single container, chosen
 * by tapping one of two header rows. initView reads three strings from the launching intent into
 * fields and opens the first pane. onClick maps the two rows to selector 0 or 1, and setSelctor
 * resets both headers, highlights the chosen one and, in one transaction, hides both fragments and
 * then adds or shows the chosen one. The public getters and setters expose the three intent values
 * to any code holding this activity.
 */
package com.fenrono.windtalker.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.fragment.MessageAnalChannelFragment;
import com.fenrono.windtalker.fragment.MessageAnalVistFragment;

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

    private MessageAnalVistFragment vistFragment;
    private MessageAnalChannelFragment channelFragment;

    private String smsLogIds;
    private String messageName;
    private String showName;

    @Override
    public void initView() {
        setContentView(R.layout.activity_analysic_message_data);
        ButterKnife.bind(this);

        titlenameTv.setText("短信数据分析");

        rightImg.setVisibility(View.INVISIBLE);

        rightTv.setVisibility(View.INVISIBLE);

        analOneTv.setText("页面访问");
        analThreeTv.setText("转化漏斗");

        // An extra that is missing leaves its field null. The fields are filled before
        // setSelctor(0), so they are already set when the first fragment is created.
        smsLogIds = getIntent().getStringExtra("smsLogIds");
        messageName = getIntent().getStringExtra("messageName");
        showName = getIntent().getStringExtra("next_show_name");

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

    int index =0;
    @OnClick({R.id.back_img, R.id.anal_one_li, R.id.anal_three_li})
    public void onClick(View view) {
        // Only these three ids have listeners bound, so row 0 opens the page-visit pane and row 1
        // opens the funnel pane.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.anal_one_li:
                setSelctor(0);
                break;
            case R.id.anal_three_li:
                setSelctor(1);
                break;
        }
    }

    /**
     * Puts both headers in the unselected look, with the muted text color and the underline
     * hidden. INVISIBLE keeps the underline's space, so the header layout does not shift when the
     * selection changes.
     */
    private void clearState() {
        analOneTv.setTextColor(Color.parseColor("#8d95cd"));
        analOneLine.setVisibility(View.INVISIBLE);

        analThreeTv.setTextColor(Color.parseColor("#8d95cd"));
        analThreeLine.setVisibility(View.INVISIBLE);

    }

    /**
     * A fragment that has not been created yet is skipped, since it is not in the transaction's
     * manager.
     */
    private void hide(FragmentTransaction transaction) {
        if (vistFragment != null) {
            transaction.hide(vistFragment);
        }

        if (channelFragment != null) {
            transaction.hide(channelFragment);
        }
    }

    /**
     * Example: the first setSelctor(0) creates the visit fragment and adds it, and setSelctor(1)
     * hides it and adds the channel fragment. A later setSelctor(0) shows the existing visit
     * fragment instead of adding a new one. The fragments are added without a tag, so they are
     * tracked only through these two fields.
     */
    private void setSelctor(int selector) {
        clearState();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hide(transaction);
        // Any selector other than 0 or 1 leaves both headers cleared and both fragments hidden.
        switch (selector) {
            case 0:
                analOneTv.setTextColor(Color.parseColor("#ffffff"));
                analOneLine.setVisibility(View.VISIBLE);
                if (vistFragment == null) {
                    vistFragment = new MessageAnalVistFragment();
                    transaction.add(R.id.page_data_anal_fl, vistFragment);
                } else {
                    transaction.show(vistFragment);
                }
                break;
            case 1:
                analThreeTv.setTextColor(Color.parseColor("#ffffff"));
                analThreeLine.setVisibility(View.VISIBLE);
                if (channelFragment == null) {
                    channelFragment = new MessageAnalChannelFragment();
                    transaction.add(R.id.page_data_anal_fl, channelFragment);
                } else {
                    transaction.show(channelFragment);
                }

                break;
        }
        transaction.commit();
    }

    /**
     * Returns the "smsLogIds" extra read in initView unless setSmsLogIds has replaced it; the
     * value may be null.
     */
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

    /**
     * Holds the value of the "next_show_name" extra, not an extra called "showName".
     */
    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
