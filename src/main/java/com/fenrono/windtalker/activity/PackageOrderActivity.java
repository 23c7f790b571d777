/*
 * Two-tab screen that switches between OrderSelectFragment and OrderBoughtFragment inside one
 * container. select(index) greys both tab headers, opens a fragment transaction, hides whichever
 * fragments already exist and highlights the chosen tab. It then adds that tab's fragment on its
 * first visit or shows it again later, and commits. Fragments are created lazily and kept, so each
 * keeps its state across tab switches. The MyHttpResult callbacks only log.
 */
package com.fenrono.windtalker.activity;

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

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.fragment.OrderBoughtFragment;
import com.fenrono.windtalker.fragment.OrderSelectFragment;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.util.LogUtils;

/**
 * 套餐订购
 */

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
     * Each fragment field stays null until its tab is first chosen; non-null means it has already
     * been added to order_select_content.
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
        // Opens on the first tab.
        select(0);

    }

    /**
     * Example: the first select(1) greys both headers, hides selectFragment, creates and adds
     * boughtFragment, then commits, so only the second tab is visible. A later select(0) shows the
     * existing selectFragment instead of creating a new one.
     */
    private void select(int i) {

        clearState();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Hiding first keeps only one fragment visible; otherwise both would stack in the same
        // FrameLayout.
        hide(fragmentTransaction);
        switch (i) {
            case 0:
                orderSelectTv.setTextColor(Color.WHITE);
                orderSelectLine.setVisibility(View.VISIBLE);
                if (selectFragment == null) {
                    selectFragment = new OrderSelectFragment();
                    fragmentTransaction.add(R.id.order_select_content, selectFragment);
                } else {
                    fragmentTransaction.show(selectFragment);
                }
                break;
            case 1:
                orderBuyLiTv.setTextColor(Color.WHITE);
                orderBuyLiLine.setVisibility(View.VISIBLE);
                if (boughtFragment == null) {
                    boughtFragment = new OrderBoughtFragment();
                    fragmentTransaction.add(R.id.order_select_content, boughtFragment);
                } else {
                    fragmentTransaction.show(boughtFragment);
                }
                break;
            // Any other index leaves both headers grey and every fragment hidden.
            default:
                break;
        }
        fragmentTransaction.commit();
    }


    private void hide(FragmentTransaction fragmentTransaction) {

        if (selectFragment != null) {
            fragmentTransaction.hide(selectFragment);
        }
        if (boughtFragment != null) {
            fragmentTransaction.hide(boughtFragment);
        }

    }

    private void clearState() {

        // Shared inactive colour for both tab labels; the chosen tab is then set to white in
        // select.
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

        // Unbinding after super.onDestroy clears the bound view fields.
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String s, int i) {
        // Only logs the response text; it changes no view.
        LogUtils.e("APP", "查询可购买套餐返回的是==" + s);
    }

    @Override
    public void failed(Exception e, int i) {

    }
}
