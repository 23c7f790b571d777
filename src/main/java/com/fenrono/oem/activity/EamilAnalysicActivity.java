/*
 * Shows email analytics as three tabs, each backed by a lazily created fragment placed in the
 * page_data_anal_fl container. initView binds the views and reads the starting tab, email log id,
 * page name and visit flag from the intent. It then recovers fragments the fragment manager
 * already holds by tag and selects the starting tab. Tab taps go through onClick to setSelctor,
 * which resets all tab styling with clearState, hides every known fragment with hide, then
 * highlights the chosen tab and adds or shows its fragment in one transaction. The getters and
 * setters expose the values read from the intent.
 */
package com.fenrono.oem.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.fragment.EmailAnalChannelFragment;
import com.fenrono.oem.fragment.EmailAnalLookFragment;
import com.fenrono.oem.fragment.EmailAnalVistFragment;

public class EamilAnalysicActivity extends BaseActivity {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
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
    LinearLayout analOneLi;
    @Bind(R.id.anal_two_tv)
    TextView analTwoTv;
    @Bind(R.id.anal_two_line)
    View analTwoLine;
    @Bind(R.id.anal_two_li)
    LinearLayout analTwoLi;
    @Bind(R.id.anal_three_tv)
    TextView analThreeTv;
    @Bind(R.id.anal_three_line)
    View analThreeLine;
    @Bind(R.id.anal_three_li)
    LinearLayout analThreeLi;
    @Bind(R.id.page_data_anal_fl)
    FrameLayout contentLayout;
    /**
     * Index 0 uses lookFragment (EmailAnalLookFragment), index 1 uses pageVisitFragment
     * (EmailAnalVistFragment) and index 2 uses channelFragment (EmailAnalChannelFragment).
     */
    EmailAnalVistFragment pageVisitFragment;
    EmailAnalLookFragment lookFragment;
    EmailAnalChannelFragment channelFragment;
    /**
     * Starting tab from the "page_index" extra, 0 when absent; setSelctor acts only on 0, 1 and 2.
     */
    int index = 0;
    private String emailLogId;//日志id
    private String pageName;
    /**
     * From the "isVist" extra, false when absent; when false, hideTwoTitle removes the second tab
     * row.
     */
    private boolean isVist;

    public String getEmailLogId() {
        return emailLogId;
    }

    public void setEmailLogId(String emailLogId) {
        this.emailLogId = emailLogId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public boolean isVist() {
        return isVist;
    }

    public void setVist(boolean vist) {
        isVist = vist;
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks up every view in
        // it.
        setContentView(R.layout.activity_analysic_data);
        ButterKnife.bind(this);
        titlenameTv.setText("邮件数据分析");
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);


        analOneTv.setText("查看");
        analTwoTv.setText("页面访问");
        analThreeTv.setText("转化漏斗");
        index = getIntent().getIntExtra("page_index", 0);
        emailLogId = getIntent().getStringExtra("emailLogId");
        pageName = getIntent().getStringExtra("pageName");
        isVist = getIntent().getBooleanExtra("isVist", false);
        // After the activity is recreated, the fragment manager may still hold fragments added
        // earlier under these tags; reusing them lets setSelctor show them instead of adding a
        // second copy into the same container.
        lookFragment = (EmailAnalLookFragment) getSupportFragmentManager().findFragmentByTag("EmailAnalLook");
        pageVisitFragment = (EmailAnalVistFragment) getSupportFragmentManager().findFragmentByTag("EmailAnalVist");
        channelFragment = (EmailAnalChannelFragment) getSupportFragmentManager().findFragmentByTag("EmailAnalChannel");
        // Example: page_index 2 with no saved fragments creates an EmailAnalChannelFragment and
        // adds it under tag "EmailAnalChannel". An index outside 0 to 2 commits a transaction that
        // only hides fragments, leaving nothing shown.
        setSelctor(index);
        hideTwoTitle();
    }

    private void hideTwoTitle() {
        // GONE removes the second tab row from layout, so it can no longer be tapped to reach
        // index 1.
        if (!isVist) {
            analTwoLi.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * clearState runs first so only the chosen tab ends up highlighted. hide runs in the same
     * transaction before the add or show, so after commit only the selected tab's fragment is
     * visible.
     */
    private void setSelctor(int index) {
        clearState();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        hide(fragmentTransaction);
        switch (index) {
            case 0:
                analOneTv.setTextColor(Color.WHITE);
                analOneLine.setVisibility(View.VISIBLE);
                // A null field means no fragment of this kind exists yet. It is created once and
                // tagged so initView can find it after recreation; after that it is only shown.
                if (lookFragment == null) {
                    lookFragment = new EmailAnalLookFragment();
                    fragmentTransaction.add(R.id.page_data_anal_fl, lookFragment, "EmailAnalLook");
                } else {
                    fragmentTransaction.show(lookFragment);
                }
                break;

            case 1:
                analTwoTv.setTextColor(Color.WHITE);
                analTwoLine.setVisibility(View.VISIBLE);
                if (pageVisitFragment == null) {
                    pageVisitFragment = new EmailAnalVistFragment();
                    fragmentTransaction.add(R.id.page_data_anal_fl, pageVisitFragment, "EmailAnalVist");
                } else {
                    fragmentTransaction.show(pageVisitFragment);
                }
                break;
            case 2:
                analThreeTv.setTextColor(Color.WHITE);
                analThreeLine.setVisibility(View.VISIBLE);
                if (channelFragment == null) {
                    channelFragment = new EmailAnalChannelFragment();
                    fragmentTransaction.add(R.id.page_data_anal_fl, channelFragment, "EmailAnalChannel");
                } else {
                    fragmentTransaction.show(channelFragment);
                }
                break;
        }
        // commit schedules the hide, add and show steps together; the fragment manager applies
        // them afterwards, not inside this call.
        fragmentTransaction.commit();
    }

    /**
     * 隐藏所有已添加的Fragment
     *
     * @param transaction
     */
    private void hide(FragmentTransaction transaction) {
        // Only fragments already created are hidden; null fields are skipped because those
        // fragments were never added.
        if (lookFragment != null) {
            transaction.hide(lookFragment);
        }
        if (pageVisitFragment != null) {
            transaction.hide(pageVisitFragment);
        }
        if (channelFragment != null) {
            transaction.hide(channelFragment);
        }

    }

    @OnClick({R.id.back_img, R.id.anal_one_li, R.id.anal_two_li, R.id.anal_three_li})
    public void onClick(View view) {
        // The back arrow closes the screen; each tab row maps to its fixed index 0, 1 or 2.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.anal_one_li:
                setSelctor(0);
                break;
            case R.id.anal_two_li:
                setSelctor(1);
                break;
            case R.id.anal_three_li:
                setSelctor(2);
                break;

        }

    }

    /**
     * 恢复颜色和下划线状态
     */
    private void clearState() {
        // Every tab gets the same fixed inactive text color and a hidden underline; setSelctor
        // then restyles the selected one.
        analOneTv.setTextColor(Color.parseColor("#8d95c0"));
        analOneLine.setVisibility(View.INVISIBLE);

        analTwoTv.setTextColor(Color.parseColor("#8d95c0"));
        analTwoLine.setVisibility(View.INVISIBLE);

        analThreeTv.setTextColor(Color.parseColor("#8d95c0"));
        analThreeLine.setVisibility(View.INVISIBLE);
    }
}
