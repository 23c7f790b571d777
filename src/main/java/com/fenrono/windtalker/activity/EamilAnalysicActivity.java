/*
 * Shows the email data analysis screen: a title bar plus three tabs whose rows switch a shared
 * container between three fragments. initView inflates the layout, binds views and reads the
 * starting tab, log id, page name and visit flag from the launching Intent. It then selects the
 * starting tab and hides the second tab when the visit flag is false. Tab clicks reach onClick,
 * which calls setSelctor. setSelctor resets all tab styles, hides every known fragment and shows
 * or creates only the chosen one in a single transaction.
 */
package com.fenrono.windtalker.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.fragment.EmailAnalChannelFragment;
import com.fenrono.windtalker.fragment.EmailAnalLookFragment;
import com.fenrono.windtalker.fragment.EmailAnalVistFragment;

public class EamilAnalysicActivity extends BaseActivity{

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
     * commitFragment backs tab 2 under tag anal_commit, visitFragment backs tab 0 under
     * anal_visit, and sharedFragment backs tab 1 under anal_shared. Each field stays null until
     * setSelctor finds the fragment by tag or creates it.
     */
    EmailAnalChannelFragment commitFragment;
    EmailAnalLookFragment visitFragment;
    EmailAnalVistFragment sharedFragment;
    /**
     * These values are copied from the launching Intent in initView and exposed through the
     * getters and setters below. Inside this class only isVist is read, by hideTwoTitle.
     */
    private String emailLogId;
    private String pageName;
    private boolean isVist;
    /**
     * The starting tab comes from the page_index extra and defaults to 0 when the extra is absent.
     */
    int index = 0;

    public EamilAnalysicActivity() {
    }

    public String getEmailLogId() {
        return this.emailLogId;
    }

    public void setEmailLogId(String emailLogId) {
        this.emailLogId = emailLogId;
    }

    public String getPageName() {
        return this.pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public boolean isVist() {
        return this.isVist;
    }

    public void setVist(boolean vist) {
        this.isVist = vist;
    }

    /**
     * setContentView must come before ButterKnife.bind, because binding looks the views up in the
     * inflated layout. The tab views must also be bound before setSelctor styles them. The extras
     * are read before setSelctor and hideTwoTitle run, since those depend on index and isVist.
     */
    public void initView() {
        this.setContentView(R.layout.activity_analysic_data);
        ButterKnife.bind(this);
        this.titlenameTv.setText("邮件数据分析");
        this.rightImg.setVisibility(View.INVISIBLE);
        this.rightTv.setVisibility(View.INVISIBLE);
        this.analOneTv.setText("查看");
        this.analTwoTv.setText("页面访问");
        this.analThreeTv.setText("转化漏斗");
        this.index = this.getIntent().getIntExtra("page_index", 0);
        this.emailLogId = this.getIntent().getStringExtra("emailLogId");
        this.pageName = this.getIntent().getStringExtra("pageName");
        this.isVist = this.getIntent().getBooleanExtra("isVist", false);
        this.setSelctor(this.index);
        this.hideTwoTitle();
    }

    /**
     * This method only hides the second tab and never shows it again, so the row's layout default
     * applies when isVist is true.
     */
    private void hideTwoTitle() {
        if(!this.isVist) {
            this.analTwoLi.setVisibility(View.GONE);
        }

    }

    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Example: the first call with 0 finds no tagged fragment, hides nothing, then creates the
     * look fragment and adds it under anal_visit. A later call with 2 hides that fragment and adds
     * the channel fragment. Calling with 0 again hides both and shows the existing look fragment.
     * Any index other than 0, 1 or 2 leaves every tab in the cleared style and every fragment
     * hidden, but the transaction still commits.
     */
    private void setSelctor(int index) {
        this.clearState();
        FragmentManager FM = this.getSupportFragmentManager();
        // After the activity is recreated these fields are null, while the FragmentManager may
        // still hold the fragments. Looking them up by tag stops a second copy from being added to
        // the container.
        if(this.visitFragment == null) {
            this.visitFragment = (EmailAnalLookFragment) FM.findFragmentByTag("anal_visit");
        }
        if(this.sharedFragment == null) {
            this.sharedFragment = (EmailAnalVistFragment) FM.findFragmentByTag("anal_shared");
        }
        if(this.commitFragment == null) {
            this.commitFragment = (EmailAnalChannelFragment) FM.findFragmentByTag("anal_commit");
        }
        FragmentTransaction FT = FM.beginTransaction();
        // Every existing fragment is hidden first, so only the one shown or added below is visible
        // when the transaction commits.
        this.hide(FT);
        switch(index) {
            case 0:
                this.analOneTv.setTextColor(Color.WHITE);
                this.analOneLine.setVisibility(View.VISIBLE);
                if(this.visitFragment == null) {
                    this.visitFragment = new EmailAnalLookFragment();
                    FT.add(R.id.page_data_anal_fl, this.visitFragment, "anal_visit");
                } else {
                    FT.show(this.visitFragment);
                }
                break;
            case 1:
                this.analTwoTv.setTextColor(Color.WHITE);
                this.analTwoLine.setVisibility(View.VISIBLE);
                if(this.sharedFragment == null) {
                    this.sharedFragment = new EmailAnalVistFragment();
                    FT.add(R.id.page_data_anal_fl, this.sharedFragment, "anal_shared");
                } else {
                    FT.show(this.sharedFragment);
                }
                break;
            case 2:
                this.analThreeTv.setTextColor(Color.WHITE);
                this.analThreeLine.setVisibility(View.VISIBLE);
                if(this.commitFragment == null) {
                    this.commitFragment = new EmailAnalChannelFragment();
                    FT.add(R.id.page_data_anal_fl, this.commitFragment, "anal_commit");
                } else {
                    FT.show(this.commitFragment);
                }
        }

        FT.commit();
    }

    private void hide(FragmentTransaction FT) {
        if(this.visitFragment != null) {
            FT.hide(this.visitFragment);
        }

        if(this.sharedFragment != null) {
            FT.hide(this.sharedFragment);
        }

        if(this.commitFragment != null) {
            FT.hide(this.commitFragment);
        }

    }

    /**
     * These ids match the four clickable views wired in the view binder. Each tab row maps to a
     * fixed index passed to setSelctor.
     */
    @OnClick({R.id.anal_one_li, R.id.anal_two_li, R.id.anal_three_li, R.id.back_img})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            case R.id.anal_one_li:
                this.setSelctor(0);
                break;
            case R.id.anal_two_li:
                this.setSelctor(1);
                break;
            case R.id.anal_three_li:
                this.setSelctor(2);
        }

    }

    /**
     * Puts all three tabs in the unselected style: text color #8d95c0 and an underline that is
     * INVISIBLE, so it still takes its layout space. setSelctor then only has to highlight the
     * chosen tab.
     */
    private void clearState() {
        this.analOneTv.setTextColor(Color.parseColor("#8d95c0"));
        this.analOneLine.setVisibility(View.INVISIBLE);
        this.analTwoTv.setTextColor(Color.parseColor("#8d95c0"));
        this.analTwoLine.setVisibility(View.INVISIBLE);
        this.analThreeTv.setTextColor(Color.parseColor("#8d95c0"));
        this.analThreeLine.setVisibility(View.INVISIBLE);
    }
}
