/*
 * Shows the data analysis screen for one page as three tabs, each backed by its own fragment in
 * the page_data_anal_fl frame. initView binds the views and reads the page id, page name, starting
 * tab and form flag from the launching intent. It hides the third tab when the flag is false and
 * selects the starting tab. setSelctor resets every tab's style, hides any fragment that already
 * exists, then highlights the chosen tab and either adds its fragment once under a fixed tag or
 * shows the existing one. onClick maps the tab rows to indices 0 to 2 and the back image to
 * finish.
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
import com.fenrono.oem.fragment.PageDataAnalCommitFragment;
import com.fenrono.oem.fragment.PageDataAnalSharedFragment;
import com.fenrono.oem.fragment.PageDataAnalVisitFragment;
import com.fenrono.oem.util.LogUtils;

/**
 * @描述 微页面数据分析  主页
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
    * Set from the "pageId" extra, defaulting to 0 when the extra is missing. The public getter and
    * setter expose it along with pageName.
    */
   private int pageId;
    public int getPageId() {
        return pageId;
    }
    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    private String pageName;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

   /**
    * Starting tab index. Only 0, 1 and 2 match a case in setSelctor. Any other value leaves every
    * tab unhighlighted and every existing fragment hidden.
    */
   int index=0;


    /**
     * Cached fragment references. Each stays null until setSelctor creates it or finds it by tag.
     */
    PageDataAnalVisitFragment visitFragment;
    PageDataAnalSharedFragment sharedFragment;
    PageDataAnalCommitFragment commitFragment;
    @Override
    public void initView() {
        setContentView(R.layout.activity_analysic_data);
        // Must follow setContentView, because binding looks the ids up in the layout that call
        // inflated.
        ButterKnife.bind(this);
        titlenameTv.setText("微页面数据分析");
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);

        analOneTv.setText("访问");
        analTwoTv.setText("分享");
        analThreeTv.setText("提交");
        // A missing "page_index" extra defaults to 0, which opens the first tab.
        index=getIntent().getIntExtra("page_index",0);

        pageId=getIntent().getIntExtra("pageId",0);
        LogUtils.i("APP","pageID==="+pageId);
        pageName=getIntent().getStringExtra("pageName");
        // Read before hideCommitLine, which depends on it. A missing extra means false, so the
        // third tab is hidden.
        isCludeForm=getIntent().getBooleanExtra("isCludeForm",false);
        hideCommitLine();
        setSelctor(index);
    }

    private boolean isCludeForm;
    /**
     * Toggles the whole third tab row. GONE, unlike INVISIBLE, also removes the space it takes, so
     * the row disappears from the layout.
     */
    private void hideCommitLine() {
        if(isCludeForm){
            analThreeLi.setVisibility(View.VISIBLE);
        }else{
            analThreeLi.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Example: the first tap on tab 1 while the visit fragment exists resets all tab styles, hides
     * visitFragment, sees sharedFragment is null, creates it and adds it with tag "shared", then
     * commits. A later tap on tab 0 hides both fragments, then shows visitFragment again.
     */
    private void setSelctor(int index) {
        clearState();
        android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Tag lookup lets fragments the FragmentManager has restored be reused. Without it, a new
        // instance would be added on top of the restored one.
        if (visitFragment == null) visitFragment = (PageDataAnalVisitFragment) getSupportFragmentManager().findFragmentByTag("visit");
        if (sharedFragment == null) sharedFragment = (PageDataAnalSharedFragment) getSupportFragmentManager().findFragmentByTag("shared");
        if (commitFragment == null) commitFragment = (PageDataAnalCommitFragment) getSupportFragmentManager().findFragmentByTag("commit");
        // Hides every existing fragment first. The chosen one is shown later in the same
        // transaction, and that later operation leaves it visible.
        hide(fragmentTransaction);

        switch (index) {
            case 0:
                analOneTv.setTextColor(Color.WHITE);
                analOneLine.setVisibility(View.VISIBLE);

                if (visitFragment == null) {
                    visitFragment = new PageDataAnalVisitFragment();
                    // The tag must match the one passed to findFragmentByTag above, or the
                    // fragment would not be found again.
                    fragmentTransaction.add(R.id.page_data_anal_fl, visitFragment, "visit");
                }else{
                    fragmentTransaction.show(visitFragment);
                }
                break;
            case 1:
                analTwoTv.setTextColor(Color.WHITE);
                analTwoLine.setVisibility(View.VISIBLE);
                if (sharedFragment == null) {
                    sharedFragment = new PageDataAnalSharedFragment();
                    fragmentTransaction.add(R.id.page_data_anal_fl, sharedFragment, "shared");
                }else{
                    fragmentTransaction.show(sharedFragment);
                }
                break;
            case 2:
                analThreeTv.setTextColor(Color.WHITE);
                analThreeLine.setVisibility(View.VISIBLE);
                if (commitFragment == null) {
                    commitFragment = new PageDataAnalCommitFragment();
                    fragmentTransaction.add(R.id.page_data_anal_fl, commitFragment, "commit");
                }else{
                    fragmentTransaction.show(commitFragment);
                }
                break;

        }
        // commit schedules the transaction to run on the main thread rather than applying it
        // immediately.
        fragmentTransaction.commit();
    }

    /**
     * Null checks skip tabs whose fragment has not been created yet.
     */
    private void hide(FragmentTransaction transaction) {
        if (visitFragment != null) transaction.hide(visitFragment);
        if (sharedFragment != null) transaction.hide(sharedFragment);
        if (commitFragment != null) transaction.hide(commitFragment);
    }





    /**
     * The ids here are the ones the binder gives a click listener. Any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.anal_one_li, R.id.anal_two_li, R.id.anal_three_li,R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
           case R.id.anal_one_li:
               setSelctor(0);
                break;
            case R.id.anal_two_li:
               setSelctor(1);
                break;
            case R.id.anal_three_li:
                setSelctor(2);
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }




    /**
     * Puts all three tabs in the unselected style: label color reset and underline INVISIBLE,
     * which keeps its space so the labels don't shift. setSelctor then restyles only the chosen
     * tab.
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
