/*
 * Shows an order confirmation for one product and lets the user set a quantity and buy it.
 * initData requests the order content with tag 1; that reply triggers a balance request with tag 2
 * and fills in the name, service days, start date, prices and end date. Whenever quantity or
 * balance changes, the code sets flag and the engouhtTv warning by checking whether nums *
 * lastPrice exceeds accountMoney. Submitting either confirms and calls buyOrder with tag 3, or,
 * when flag is false, opens PayCenterActivity. A "paySuccess" event re-queries the balance. Every
 * reply comes back through resultOk and is sorted by its tag.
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

import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AccountBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.OrderContentBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderActivity extends BaseActivity implements MyHttpResult {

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
    @Bind(R.id.conf_name_tv)
    TextView confNameTv;
    @Bind(R.id.conf_add_iv)
    ImageView confAddIv;
    @Bind(R.id.conf_show_num_tv)
    TextView confShowNumTv;
    @Bind(R.id.conf_reduce_iv)
    ImageView confReduceIv;
    @Bind(R.id.conf_day_tv)
    TextView confDayTv;
    @Bind(R.id.conf_start_tv)
    TextView confStartTv;
    @Bind(R.id.conf_end_tv)
    TextView confEndTv;
    @Bind(R.id.conf_old_price_tv)
    TextView confOldPriceTv;
    @Bind(R.id.conf_reduce_price_tv)
    TextView confReducePriceTv;
    @Bind(R.id.conf_money_price_tv)
    TextView confMoneyPriceTv;
    @Bind(R.id.conf_last_price_tv)
    TextView confLastPriceTv;
    @Bind(R.id.conf_fuhao_tv)
    TextView confFuhaoTv;
    @Bind(R.id.conf_comit_btn)
    Button comitBtn;
    @Bind(R.id.one_itemt_btn)
    TextView oneItemtBtn;
    @Bind(R.id.two_itemt_btn)
    TextView twoItemtBtn;
    @Bind(R.id.three_itemt_btn)
    TextView threeItemtBtn;
    @Bind(R.id.four_itemt_btn)
    TextView fourItemtBtn;
    @Bind(R.id.five_itemt_btn)
    TextView fiveItemtBtn;
    @Bind(R.id.one_itemc_btn)
    TextView oneItemcBtn;
    @Bind(R.id.two_itemc_btn)
    TextView twoItemcBtn;
    @Bind(R.id.three_itemc_btn)
    TextView threeItemcBtn;
    @Bind(R.id.four_itemc_btn)
    TextView fourItemcBtn;
    @Bind(R.id.five_itemc_btn)
    Button fiveItemcBtn;
    @Bind(R.id.conf_engouht_tv)
    TextView engouhtTv;
    @Bind(R.id.one_show_btn)
    TextView textView;
    /**
     * Quantity ordered. It starts from the layout's text and is then kept between 1 and 99 by the
     * add and reduce clicks.
     */
    private int nums;
    private String id;
    private String startTime;
    /**
     * Unit price from the order content. The total shown is always nums * lastPrice.
     */
    private int lastPrice;
    private String finProductId;
    /**
     * Balance from the tag-2 reply. It is compared against the total as a double, while the total
     * itself is computed in int.
     */
    private double accountMoney;
    /**
     * Account id from the tag-2 reply, passed to buyOrder.
     */
    private String finAccountId;
    private String info;
    /**
     * Days of service per unit. It defaults to 1 until the order content arrives, and getDate uses
     * it to compute the end date.
     */
    private int serviceDay=1;
    /**
     * True when the total fits within the balance. It decides which way the submit button goes.
     */
    private boolean flag;

    @Override
    public void initView() {
        setContentView(R.layout.activity_confirm_order);
        // Binding has to come before any field access below. register is paired with unregister in
        // onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        titlenameTv.setText("确定订单");
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);
        // The layout's initial quantity text must parse as an int; otherwise parseInt throws here.
        nums = Integer.parseInt(confShowNumTv.getText().toString().trim());
        flag=true;
        LogUtils.i("nums==="+nums);
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        // The tag 1 sent with this request is how resultOk recognises the order-content reply.
        MyHttpClient.queryOrderContent(this, id, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * The add and reduce branches update the same three views and then repeat the balance check.
     */
    @OnClick({R.id.conf_add_iv, R.id.conf_reduce_iv, R.id.conf_comit_btn,R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.conf_add_iv:
                // At 99 a toast is shown and nums stays the same, but the views below are still
                // refreshed.
                if (nums >= 99) {
                    ToastUtil.showToast(this, "不能加了");
                } else {
                    nums++;
                }
                confShowNumTv.setText(nums + "");
                // Example: with nums 3 and lastPrice 50 the total shown is 150.
                confLastPriceTv.setText(nums * lastPrice + "");
                // The end date moves by serviceDay days for each unit. With nums 2 and serviceDay
                // 30 it falls 60 days after the start.
                confEndTv.setText(getDate(startTime,nums,serviceDay));
                // Example: a total of 150 against a balance of 120.5 sets flag false and shows the
                // warning.
                if (nums * lastPrice > accountMoney) {
                    flag = false;
                    engouhtTv.setVisibility(View.VISIBLE);
                } else {
                    flag=true;
                    engouhtTv.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.conf_reduce_iv:
                // The quantity stops at 1; at 1 the views are refreshed without any change.
                if (nums > 1) {
                    nums--;
                }
                confShowNumTv.setText(nums + "");
                confLastPriceTv.setText(nums * lastPrice + "");
                confEndTv.setText(getDate(startTime,nums,serviceDay));
                if (nums * lastPrice > accountMoney) {
                    flag= false;
                    engouhtTv.setVisibility(View.VISIBLE);
                } else {
                    flag=true;
                    engouhtTv.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.conf_comit_btn:
                // With enough balance, a confirmation dialog opens first. Its cancel listener has
                // an empty body.
                if (flag==true) {
                    new AlarmDialog(this).builder()
                            .setTitle("提示")
                            .setMsg("您是否确认购买套餐")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // finAccountId comes from the balance reply and finProductId
                                    // from the order content. The quantity is sent as a string and
                                    // the reply comes back with tag 3.
                                    MyHttpClient.buyOrder(ConfirmOrderActivity.this, finAccountId, finProductId, String.valueOf(nums), startTime, 3);
                                }
                            })
                            .show();
                } else {
                    // With too little balance, the pay center opens instead. After a payment, the
                    // "paySuccess" event re-queries the balance.
                    startActivity(PayCenterActivity.class);
                }
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }


    /*---------------------订阅方法-----------------------*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // This runs on the main thread, so the balance reply can update the views and flag
        // directly.
        if (event.getMsg().equals("paySuccess")) {
            //请求网络账户内容
            MyHttpClient.queryAccountBalance(this, 2);
        }
    }

    /*---------------------回调接口-----------------------*/

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            //请求网络账户内容
            MyHttpClient.queryAccountBalance(this, 2);
            LogUtils.e("订单信息===" + json);
            OrderContentBean orderContent = new Gson().fromJson(json, OrderContentBean.class);
            if (orderContent.getCode() == 200) {
                OrderContentBean.DataBean.DataXBean content = orderContent.getData().getData();
                confNameTv.setText(content.getProductName());
                serviceDay = content.getServiceDay();
                confDayTv.setText(serviceDay + "天");
                confStartTv.setText(content.getDisplayStartTime());
                confOldPriceTv.setText("¥" + content.getShowPrice());

                lastPrice = content.getPrice();

                // The discount is showPrice minus price. Example: 120 minus 100 is shown as ¥20.
                confReducePriceTv.setText("¥"+ (content.getShowPrice()-content.getPrice()));
                finProductId = content.getId();
                confLastPriceTv.setText(lastPrice + "");

                // The start time is kept because getDate parses it with the yyyy-MM-dd pattern, so
                // the displayed value must be in that form.
                startTime = content.getDisplayStartTime();
                // The first end date is computed for one unit, while the total shown above is the
                // unit price alone.
                confEndTv.setText(getDate(startTime,1,serviceDay));
                info=content.getProductDesc();
                textView.setText(info);
            } else {
                ToastUtil.showToast(this, orderContent.getMsg());
            }
        } else if (type == 2) {
            AccountBean accountBean = new Gson().fromJson(json, AccountBean.class);
            if (accountBean.getCode() == 200) {
                confMoneyPriceTv.setText("¥" + accountBean.getData().getData().getMoney());
                accountMoney = accountBean.getData().getData().getMoney();
                finAccountId = accountBean.getData().getData().getId();
                // This is the same check as in onClick, now run against the fresh balance.
                if (nums * lastPrice > accountMoney) {
                    flag = false;
                    engouhtTv.setVisibility(View.VISIBLE);
                } else {
                    flag=true;
                    engouhtTv.setVisibility(View.INVISIBLE);
                }
            } else {
                ToastUtil.showToast(this, accountBean.getMsg());
            }
        } else if (type == 3) {
            LogUtils.e("充值返回===" + json);
            SuccessData result = new Gson().fromJson(json, SuccessData.class);
            if (result.getCode() == 200) {
                // A String is posted here, so subscribers that take String receive it; this
                // activity's subscriber takes Event and does not.
                EventBus.getDefault().post("commit_success");
                finish();
            } else {
                ToastUtil.showToast(this, result.getMsg());
            }
        }
    }

    /**
     * Failures for every tag are ignored here, so the views keep whatever values they already had.
     */
    @Override
    public void failed(Exception e, int type) {

    }

    /*-------------------内置方法-----------------*/
    private void setInfo(String message) {
        // The message must contain "超". Its first part, split on ";", must give at least five
        // entries, and the fifth must contain "(". The second part must contain ")" after index 6
        // and, split on ";", give at least four entries; otherwise an index exception is thrown.
        String[] strSplit = message.split("超");
        String[] in = strSplit[0].split(";");
        String[] out = strSplit[1].substring(6, strSplit[1].indexOf(")")).split(";");
        oneItemtBtn.setText(in[0]);
        twoItemtBtn.setText(in[1]);
        threeItemtBtn.setText(in[2]);
        fourItemtBtn.setText(in[3]);
        fiveItemtBtn.setText(in[4].substring(0, in[4].indexOf("(")));
        oneItemcBtn.setText(out[0]);
        twoItemcBtn.setText(out[1]);
        threeItemcBtn.setText(out[2]);
        fourItemcBtn.setText(out[3]);
    }
    //获取结束日期
    public static String getDate(String startDate,int num,int ServerDay){
        Calendar  c =Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
        } catch (ParseException e) {
            // A parse failure is only logged here.
            LogUtils.e(e);
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        int temp=day+num*ServerDay;
        c.set(Calendar.DATE, temp);
        String dayAfter = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        return dayAfter;
    }

}
