/*
 * Shows a screen with two tabs, each backed by its own fragment in one container. initData starts
 * on the first tab. Each call to select resets both tab headers to the inactive look, finds any
 * fragment the manager kept under the tags "select" and "bought", hides both, then highlights the
 * chosen tab and adds or shows its fragment in one transaction. Tab rows call select with 0 or 1
 * through onClick, and the back image closes the screen.
 */
package com.fenrono.oem.activity;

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

import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.fragment.OrderBoughtFragment;
import com.fenrono.oem.fragment.OrderSelectFragment;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.util.LogUtils;

public class PackageOrderActivity extends BaseActivity implements MyHttpResult {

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
    @Bind(R.id.order_select_tv)
    TextView orderSelectTv;
    @Bind(R.id.order_select_line)
    View orderSelectLine;
    @Bind(R.id.order_select_li)
    LinearLayout orderSelectLi;
    @Bind(R.id.order_buy_li_tv)
    TextView orderBuyLiTv;
    @Bind(R.id.order_buy_li_line)
    View orderBuyLiLine;
    @Bind(R.id.order_buy_li)
    LinearLayout orderBuyLi;
    @Bind(R.id.order_select_content)
    FrameLayout orderSelectContent;
    /**
     * Each fragment is made the first time its tab is chosen and then reused, so each tab keeps
     * its state while hidden.
     */
    OrderSelectFragment selectFragment;
    OrderBoughtFragment boughtFragment;

    @Override
    public void initView() {
        setContentView(R.layout.activity_order_buy);
        ButterKnife.bind(this);
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlenameTv.setText("套餐订购");
        rightTv.setVisibility(View.INVISIBLE);
        rightImg.setVisibility(View.INVISIBLE);
        // Opens on the first tab, which creates the select fragment on a first launch.
        select(0);
    }

    /**
     * 用来选择哪一个fragment，用来替换framelayout.
     */
    private void select(int i) {
        // Both headers are reset first so only the tab chosen below ends up white with a visible
        // underline.
        clearState();
        // 拿到一个管理fragment的管理器，及开启事物
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // After recreation the manager restores the earlier fragments, so they are picked up by tag.
        if (selectFragment == null) {
            selectFragment = (OrderSelectFragment) manager.findFragmentByTag("select");
        }
        if (boughtFragment == null) {
            boughtFragment = (OrderBoughtFragment) manager.findFragmentByTag("bought");
        }
        // Hiding both before showing one keeps exactly one fragment visible; a fragment that does
        // not exist yet is skipped.
        hide(transaction);
        switch (i) {
            case 0:
                orderSelectTv.setTextColor(Color.WHITE);
                orderSelectLine.setVisibility(View.VISIBLE);
                if (selectFragment == null) {
                    selectFragment = new OrderSelectFragment();
                    // The tag lets the lookup above find this fragment again instead of adding a
                    // second copy.
                    transaction.add(R.id.order_select_content, selectFragment, "select");
                } else {
                    transaction.show(selectFragment);
                }
                break;
            case 1:
                orderBuyLiTv.setTextColor(Color.WHITE);
                orderBuyLiLine.setVisibility(View.VISIBLE);
                if (boughtFragment == null) {
                    boughtFragment = new OrderBoughtFragment();
                    transaction.add(R.id.order_select_content, boughtFragment, "bought");
                } else {
                    transaction.show(boughtFragment);
                }
                break;
        }
        // The hide, the add or show and the tag all take effect together when this transaction
        // runs.
        transaction.commit();
    }

    /**
     * 隐藏所有的fragment
     */
    private void hide(FragmentTransaction transaction) {
        if (selectFragment != null) {
            transaction.hide(selectFragment);
        }
        if (boughtFragment != null) {
            transaction.hide(boughtFragment);
        }
    }

    /**
     * Puts both tab texts back in the inactive colour and hides both underlines.
     */
    private void clearState() {
        orderSelectTv.setTextColor(Color.parseColor("#8d95c0"));
        orderSelectLine.setVisibility(View.INVISIBLE);
        orderBuyLiTv.setTextColor(Color.parseColor("#8d95c0"));
        orderBuyLiLine.setVisibility(View.INVISIBLE);
    }




    @OnClick({R.id.order_select_li, R.id.order_buy_li, R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_select_li:
                select(0);
                break;
            case R.id.order_buy_li:
                select(1);
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }



    @Override
    protected void onDestroy() {
        // The bound views are released after the superclass teardown.
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void failed(Exception e, int type) {

    }

    /**
     * Logs the returned JSON and does not use the type.
     */
    @Override
    public void resultOk(String json, int type) {
        LogUtils.e("APP","查询可购买套餐返回的是=="+json);
    }
}
