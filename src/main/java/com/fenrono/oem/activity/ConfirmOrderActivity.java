/*
 * Shows one product order for confirmation, lets the user choose a quantity between 1 and 99, and
 * then either buys the package or opens PayCenterActivity when the balance is too low. initData
 * asks MyHttpClient for the order content (request code 1). That reply fills in the product views
 * and starts a balance query (code 2). The balance reply stores the money and account id and
 * recomputes flag. Confirming in the dialog sends buyOrder (code 3), whose success posts
 * "commit_success" and closes the screen. The fields nums, lastPrice, accountMoney and flag are
 * shared by the click handler and the replies, and a "paySuccess" event refreshes the balance.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AccountBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.OrderContentBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MyHttpResult so MyHttpClient can hand each reply back to resultOk together with the
 * request code that was passed when the call was made.
 */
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
    private String id;
    private String finProductId;
    private String finAccountId;
    private String startTime;
    /**
     * Defaults to 1 until the order content reply replaces it with the product's service length in
     * days.
     */
    private int serviceDay=1;
    /**
     * Quantity of units. It starts from whatever integer the layout gives confShowNumTv, and the
     * plus and minus handlers keep it within 1 to 99.
     */
    private int nums;
    private int lastPrice;
    private double accountMoney;
    /**
     * True when nums*lastPrice does not exceed accountMoney; the submit handler uses it to choose
     * between the purchase dialog and the pay screen.
     */
    private boolean flag;
    private String info;

    @Override
    public void initView() {
        // The content view must be set before ButterKnife.bind, because binding looks up every
        // annotated id inside this layout.
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        // Registration lets onMessageEvent receive events posted on the main thread; onDestroy
        // unregisters it again.
        EventBus.getDefault().register(this);
        titlenameTv.setText("确定订单");
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);
        // parseInt requires the layout's initial text for this view to be an integer, otherwise it
        // throws a NumberFormatException.
        nums = Integer.parseInt(confShowNumTv.getText().toString().trim());
        // Starts as true and is recomputed when the balance reply arrives and after each quantity
        // change.
        flag = true;
        LogUtils.i("nums===" + nums);
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        // Request code 1 sends the reply into the first branch of resultOk.
        MyHttpClient.queryOrderContent(this, id,1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder before the activity is gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.conf_add_iv, R.id.conf_reduce_iv, R.id.conf_comit_btn, R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.conf_add_iv:
                // startTime is only set by a successful order content reply, so the plus and minus
                // buttons do nothing until the product has loaded.
                if (startTime == null) {
                    break;
                }
                // The quantity is capped at 99. At the cap a toast is shown, but the display below
                // is still refreshed with the unchanged value.
                if (nums >= 99) {
                    ToastUtil.showToast(this, "不能加了");
                } else {
                    nums++;
                }
                confShowNumTv.setText(nums + "");
                // Total price is quantity times unit price, for example 3 units at 50 gives 150.
                confLastPriceTv.setText(nums*lastPrice + "");
                // The end date moves by serviceDay*nums days from the start date, for example
                // 30-day service with nums 2 gives 60 days after the start.
                confEndTv.setText(getDate(startTime,nums,serviceDay));
                // The int total is widened to double to be compared with the balance; a shortfall
                // shows the warning text and switches the submit button to the pay screen.
                if (nums*lastPrice>accountMoney){
                    flag = false;
                    engouhtTv.setVisibility(View.VISIBLE);
                }else{
                    flag = true;
                    engouhtTv.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.conf_reduce_iv:
                if (startTime == null) {
                    break;
                }
                // The quantity never drops below 1, and at 1 the display is refreshed with the
                // same value.
                if (nums > 1) {
                    nums--;
                }
                confShowNumTv.setText(nums + "");
                confLastPriceTv.setText(nums*lastPrice + "");
                confEndTv.setText(getDate(startTime,nums,serviceDay));
                if (nums*lastPrice>accountMoney){
                    flag = false;
                    engouhtTv.setVisibility(View.VISIBLE);
                }else{
                    flag = true;
                    engouhtTv.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.conf_comit_btn:
                // When the balance covers the total, the user confirms in a dialog; otherwise they
                // are sent to top up instead.
                if (flag) {
                    new AlarmDialog(this).builder()
                            .setTitle("提示").setMsg("您是否确认购买套餐")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                // The cancel handler has no action of its own.
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Request code 3 sends the purchase reply to the last branch
                                    // of resultOk; the quantity is sent as a decimal string.
                                    MyHttpClient.buyOrder(ConfirmOrderActivity.this, finAccountId,
                                            finProductId,nums+"",startTime,3);
                                }
                            }).show();
                } else {
                    startActivity(PayCenterActivity.class);
                }
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // After a payment elsewhere, the balance is queried again so flag and the warning reflect
        // the new amount.
        if (event.getMsg().equals("paySuccess")) {
            MyHttpClient.queryAccountBalance(this,2);
        }
    }

    @Override
    public void resultOk(String result, int code) {
        if (code==1){
            // The balance query is issued before the reply is parsed, so it also runs when the
            // order content reply has a non-200 code.
            MyHttpClient.queryAccountBalance(this,2);
            LogUtils.e("订单信息==="+result);
            OrderContentBean bean = new Gson().fromJson(result,OrderContentBean.class);
            if (bean.getCode()==200){
                OrderContentBean.DataBean.DataXBean dataBean = bean.getData().getData();
                confNameTv.setText(dataBean.getProductName());
                serviceDay = dataBean.getServiceDay();
                confDayTv.setText(serviceDay+"天");
                confStartTv.setText(dataBean.getDisplayStartTime());
                confOldPriceTv.setText("¥" + dataBean.getShowPrice());
                lastPrice = dataBean.getPrice();
                // The discount shown is the display price minus the real price, for example 120
                // minus 100 shows ¥20.
                confReducePriceTv.setText("¥" + (dataBean.getShowPrice() - dataBean.getPrice()));
                finProductId = dataBean.getId();
                // The initial total and end date are for one unit, because no quantity change has
                // happened yet at this point.
                confLastPriceTv.setText(lastPrice+"");
                // Setting startTime here is what enables the plus and minus buttons.
                startTime = dataBean.getDisplayStartTime();
                confEndTv.setText(getDate(startTime,1,serviceDay));
               info = dataBean.getProductDesc();
                textView.setText(info);
            }else{
                ToastUtil.showToast(this,bean.getMsg());
            }
        }else if (code==2){
            AccountBean bean = new Gson().fromJson(result,AccountBean.class);
            if (bean.getCode()==200){
                confMoneyPriceTv.setText("¥"+bean.getData().getData().getMoney());
                // Stored for the later affordability checks, along with the account id that
                // buyOrder needs.
                accountMoney = bean.getData().getData().getMoney();
                finAccountId = bean.getData().getData().getId();
                // The same affordability check as in the click handler, repeated because the
                // balance may change after quantities were chosen.
                if (nums*lastPrice>accountMoney){
                    flag = false;
                    engouhtTv.setVisibility(View.VISIBLE);
                }else{
                    flag = true;
                    engouhtTv.setVisibility(View.INVISIBLE);
                }
            }else{
                ToastUtil.showToast(this,bean.getMsg());
            }
        }else if (code==3){
            LogUtils.e("充值返回==="+result);
            SuccessData bean = new Gson().fromJson(result,SuccessData.class);
            if (bean.getCode()==200){
                // A plain String is posted here, not an Event, so only subscribers that accept a
                // String receive it.
                EventBus.getDefault().post("commit_success");
                finish();
            }else{
                ToastUtil.showToast(this,bean.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {

    }

    private void setInfo(String info) {
        String[] width = info.split("超");
        String inWidthStr = width[0];
        String[] InWidthArr = inWidthStr.split(";");
        String outWidthStr = width[1].substring(6,width[1].indexOf(")"));
        String[] outWdithArr = outWidthStr.split(";");
        oneItemtBtn.setText(InWidthArr[0]);
        twoItemtBtn.setText(InWidthArr[1]);
        threeItemtBtn.setText(InWidthArr[2]);
        fourItemtBtn.setText(InWidthArr[3]);
        fiveItemtBtn.setText(InWidthArr[4].substring(0,InWidthArr[4].indexOf("(")));
        oneItemcBtn.setText(outWdithArr[0]);
        twoItemcBtn.setText(outWdithArr[1]);
        threeItemcBtn.setText(outWdithArr[2]);
        fourItemcBtn.setText(outWdithArr[3]);
    }

    /**
     * Parses a yyyy-MM-dd date, adds serverDay*num days and formats the result in the same
     * pattern. Setting a day-of-month past the month's end relies on Calendar's default leniency,
     * for example day 28 plus 30 gives 58, which is carried into the following month.
     */
    public static String getDate(String time,int num,int serverDay) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
        } catch (ParseException e) {
            LogUtils.e(e);
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // The day is set through DATE instead of calling add, and the lenient Calendar normalizes
        // overflow into later months and years.
        c.set(Calendar.DATE, day + serverDay*num);

        String dayAfter = new SimpleDateFormat("yyyy-MM-dd")
                .format(c.getTime());
        return dayAfter;
    }
}
