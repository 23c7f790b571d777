/*
 * Shows data analysis for one micro page as three tabs (visit, share, submit), each backed by a
 * fragment placed in one FrameLayout. initView reads the page id, name, starting tab and a form
 * flag from the launching intent, hides the submit tab when the flag is false, then selects the
 * starting tab. Selecting a tab resets all tab styles, hides every fragment created so far, and
 * shows or lazily creates the chosen one in a single transaction. Fragments therefore stay in the
 * container between switches instead of being recreated.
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
import com.fenrono.windtalker.fragment.PageDataAnalCommitFragment;
import com.fenrono.windtalker.fragment.PageDataAnalSharedFragment;
import com.fenrono.windtalker.fragment.PageDataAnalVisitFragment;
import com.fenrono.windtalker.util.LogUtils;

/**
 * 微页面数据分析
 */
public class PageDataAnalysicActivity extends BaseActivity {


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
     * Starting tab taken from the intent's page_index extra: 0 is visit, 1 is share, 2 is submit.
     * Tab clicks do not update it.
     */
    int index = 0;
    /**
     * Each fragment stays null until its tab is first selected, and setSelctor and hide both test
     * for that null.
     */
    PageDataAnalVisitFragment visitFragment;
    PageDataAnalSharedFragment sharedFragment;
    PageDataAnalCommitFragment commitFragment;

    private int pageId;
    private String pageName;
    /**
     * Set from the intent's isCludeForm extra. It decides whether the third tab row is shown.
     */
    private boolean isCludeForm;

    /**
     * Exposes the page id read from the intent. Nothing in this class calls these accessors.
     */
    public int getPageId() {

        return pageId;
    }

    public void setPageId(int pageId) {

        this.pageId = pageId;
    }

    public String getPageName() {

        return pageName;
    }

    public void setPageName(String pageName) {

        this.pageName = pageName;
    }

    @Override
    public void initView() {

        setContentView(R.layout.activity_analysic_data);
        // Binding must follow setContentView, because the generated binder looks each view up in
        // the layout just set.
        ButterKnife.bind(this);
        titlenameTv.setText("微页面数据分析");
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);
        analOneTv.setText("访问");
        analTwoTv.setText("分享");
        analThreeTv.setText("提交");
        // Defaults apply when an extra is missing: tab 0, page id 0 and flag false. pageName stays
        // null in that case.
        index = getIntent().getIntExtra("page_index", 0);
        pageId = getIntent().getIntExtra("pageId", 0);
        LogUtils.i("APP","pageID==="+pageId);
        pageName = getIntent().getStringExtra("pageName");
        isCludeForm = getIntent().getBooleanExtra("isCludeForm", false);
        // Must run after isCludeForm is read, or the field would still hold its initial false and
        // the third tab would always be hidden.
        hideCommitLine();
        setSelctor(index);

    }

    private void hideCommitLine() {

        if (isCludeForm) {
            analThreeLi.setVisibility(View.VISIBLE);
        } else {
            // GONE takes the row out of the layout entirely, so it can neither be seen nor tapped.
            analThreeLi.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Example: on the first call with position 1, all tabs turn grey, the visit fragment is hidden
     * if it exists, the share tab text turns white, a new share fragment is added, and the
     * transaction is committed. A position outside 0 to 2 leaves all tabs grey and every fragment
     * hidden.
     */
    private void setSelctor(int position) {

        clearState();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding everything first, in the same transaction, means only the chosen fragment is
        // visible after commit, whatever was shown before.
        hide(transaction);
        switch (position) {
            case 0:
                analOneTv.setTextColor(Color.WHITE);
                analOneLine.setVisibility(View.VISIBLE);
                if (visitFragment == null) {
                    visitFragment = new PageDataAnalVisitFragment();
                    // add runs only on the first selection and show runs on later ones, so the
                    // fragment is never added to the container twice.
                    transaction.add(R.id.page_data_anal_fl, visitFragment);
                } else {
                    transaction.show(visitFragment);
                }
                break;
            case 1:
                analTwoTv.setTextColor(Color.WHITE);
                analTwoLine.setVisibility(View.VISIBLE);
                if (sharedFragment == null) {
                    sharedFragment = new PageDataAnalSharedFragment();
                    transaction.add(R.id.page_data_anal_fl, sharedFragment);
                } else {
                    transaction.show(sharedFragment);
                }
                break;
            case 2:
                analThreeTv.setTextColor(Color.WHITE);
                analThreeLine.setVisibility(View.VISIBLE);
                if (commitFragment == null) {
                    commitFragment = new PageDataAnalCommitFragment();
                    transaction.add(R.id.page_data_anal_fl, commitFragment);
                } else {
                    transaction.show(commitFragment);
                }
                break;
        }
        // commit schedules the transaction to run later on the main thread, not at once.
        transaction.commit();

    }

    private void hide(FragmentTransaction transaction) {

        if (visitFragment != null) {
            transaction.hide(visitFragment);
        }
        if (sharedFragment != null) {
            transaction.hide(sharedFragment);
        }
        if (commitFragment != null) {
            transaction.hide(commitFragment);
        }

    }

    @OnClick({R.id.back_img, R.id.anal_one_li, R.id.anal_two_li, R.id.anal_three_li})
    public void onClick(View view) {

        // These ids match the four registered in the binder. Any other id falls through with no
        // effect.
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
     * Resets all three tabs to the unselected look, with grey text and a hidden underline.
     * setSelctor then highlights one.
     */
    private void clearState() {

        analOneTv.setTextColor(Color.parseColor("#8d95c0"));
        analOneLine.setVisibility(View.INVISIBLE);
        analTwoTv.setTextColor(Color.parseColor("#8d95c0"));
        analTwoLine.setVisibility(View.INVISIBLE);
        analThreeTv.setTextColor(Color.parseColor("#8d95c0"));
        analThreeLine.setVisibility(View.INVISIBLE);
    }

}
