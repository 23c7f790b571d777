package com.fenrono.oem.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.AccountSecurityActivity;
import com.fenrono.oem.activity.AllowanceOutstripActivity;
import com.fenrono.oem.activity.MessageAllActivity;
import com.fenrono.oem.activity.PayCenterActivity;
import com.fenrono.oem.activity.PersonInfoActivity;
import com.fenrono.oem.activity.TaskActivity;
import com.fenrono.oem.activity.WorkOrderIsEmptyActivity;
import com.fenrono.oem.base.BaseFragment;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AccountBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.HasLastPubBulletinBean;
import com.fenrono.oem.model.PersonInfoData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.TextShowUitls;
import com.liji.circleimageview.CircleImageView;

import java.lang.ref.SoftReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */

public class MineFragment extends BaseFragment implements MyHttpResult {
    @Bind(R.id.person_image)
    CircleImageView personImage;
    @Bind(R.id.user_name_id)
    TextView userNameId;
    @Bind(R.id.company_name_id)
    TextView companyNameId;
    @Bind(R.id.person_info_rl)
    RelativeLayout personInfoRl;
    @Bind(R.id.account_security_rl)
    RelativeLayout accountSecurityRl;
    @Bind(R.id.person_workorder_rl)
    RelativeLayout personWorkorderRl;
    @Bind(R.id.person_task_rl)
    RelativeLayout personTaskRl;
    @Bind(R.id.account_tv)
    TextView accountTv;
    @Bind(R.id.person_pay_btn)
    Button payBtn;
    @Bind(R.id.ishave_msg_img)
    ImageView ishaveMsgImg;
    @Bind(R.id.person_msg_rl)
    RelativeLayout personMsgRl;
    @Bind(R.id.line_view)
    View lineView;
    @Bind(R.id.financial_center_li)
    LinearLayout financialCenterLi;
    @Bind(R.id.czzx_lay_id)
    LinearLayout czzxLay;
    @Bind(R.id.tcyl_lay_id)
    LinearLayout tcylLay;
    private View view;

    private boolean isMoney;
    private MyHandler newMyHandler;
    private ImageView imageView;
    private int width;
    private Bitmap result;
    /**
     * Milliseconds between one-pixel scroll steps, so the banner moves at most about 200 px per
     * second.
     */
    private int SCROLL_DELAY = 5;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must run after view is assigned, because it looks up the image through that field, not
        // through a bound one.
        initImageView();
        ButterKnife.bind(this, view);
        // Registered for the life of this view; unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        isMoney = false;
        newMyHandler = new MyHandler(this);
        initData();
        initMoeny();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                newMyHandler.sendEmptyMessage(0);
            }
        };

        // The executor only sends the first message. From then on the loop runs on this handler's
        // thread, which is the main looper because the handler was created here.
        ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.execute(runnable);
        scheduledExecutorService.shutdown();

        if (!PermissionUtil.getAllMenuPermission("clue")) {
            personWorkorderRl.setVisibility(View.GONE);
        }
        if (!PermissionUtil.getAllMenuPermission("task")) {
            personTaskRl.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        if (!PermissionUtil.getAllMenuPermission("finCenter")) {
            financialCenterLi.setVisibility(View.GONE);
        }
        financialCenterLi.setVisibility(View.GONE);
        return view;
    }

    /**
     * 滚动图片
     */
    private void initImageView() {
        imageView = ((ImageView) view.findViewById(R.id.iv));
        // 获取屏幕宽度
        width = getResources().getDisplayMetrics().widthPixels;
        // 获取资源图片
        Bitmap myPicture = BitmapFactory.decodeResource(getResources(), R.drawable.my_dynamic_effect);
        // Takes the rightmost screen-width slice of the picture. The picture must be at least as
        // wide as the screen, or the x offset goes negative and createBitmap throws.
        Bitmap firstBitmap = Bitmap.createBitmap(myPicture, myPicture.getWidth() - width,
                0, width, myPicture.getHeight());
        // Slice followed by the full picture. With a 2000 px picture and a 1080 px screen, the
        // slice is 1080 wide and the result 3080 wide.
        result = Bitmap.createBitmap(myPicture.getWidth() + firstBitmap.getWidth(),
                myPicture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(firstBitmap, 0, 0, null);
        canvas.drawBitmap(myPicture, firstBitmap.getWidth(), 0, null);

        // 图片预处理
        imageView.setImageBitmap(result);
        // Starts at scrollX 2000 in that example, showing picture pixels 920 to 2000, its right
        // end.
        imageView.scrollTo(result.getWidth() - width, 0);

    }

    private void initData() {
        MyHttpClient.getPersonDetail(this, 1);
    }

    private void initMoeny() {
        MyHttpClient.queryAccountBalance(this, 2);
    }

    /**
     * 控件点击事件
     *
     * @param view
     */
    @OnClick({R.id.person_pay_btn, R.id.czzx_lay_id, R.id.tcyl_lay_id, R.id.person_msg_rl, R.id.person_workorder_rl, R.id.person_task_rl,
            R.id.person_info_rl, R.id.account_security_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_pay_btn:
            case R.id.czzx_lay_id:
                // Ignored until a balance response has set isMoney.
                if (isMoney) {
                    Intent pays = new Intent(getActivity(), PayCenterActivity.class);
                    startActivity(pays);
                }
                break;

            case R.id.tcyl_lay_id:
                if (isMoney) {
                    Intent pay = new Intent(getActivity(), AllowanceOutstripActivity.class);
                    startActivity(pay);
                }
                break;

            case R.id.person_msg_rl:
                Intent messageIntent = new Intent(getActivity(), MessageAllActivity.class);
                startActivity(messageIntent);
                break;

            case R.id.person_workorder_rl:
                Intent workOrderIntent = new Intent(getActivity(), WorkOrderIsEmptyActivity.class);
                startActivity(workOrderIntent);
                break;

            case R.id.person_task_rl:
                Intent intent = new Intent(getActivity(), TaskActivity.class);
                startActivity(intent);

                break;
            case R.id.person_info_rl:
                Intent infoInte = new Intent(getActivity(), PersonInfoActivity.class);
                startActivity(infoInte);

                break;
            case R.id.account_security_rl:

                Intent securityInte = new Intent(getActivity(), AccountSecurityActivity.class);
                startActivity(securityInte);
                break;

            default:
                break;
        }
    }


    @Override
    public void resultOk(String success, int id) {
        // The reply can arrive after the view was unbound; nothing is shown then.
        if (accountTv == null) {
            return;
        }
        // Request ids: 1 is the person detail, 2 the balance, 3 the unread bulletin count.
        if (id == 1) {
            LogUtils.e("====：" + success);
            PersonInfoData personInfoData = new Gson().fromJson(success, PersonInfoData.class);
            if (personInfoData.getCode() == 200) {
                userNameId.setText(personInfoData.getData().getObj().getUserName());
                companyNameId.setText(personInfoData.getData().getObj().getCompanyName());

                Glide.with(getActivity())
                        .load("http://app.example/user-app-apis/" + personInfoData.getData().getObj().getHeadUri())
                        .error(R.drawable.my_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(personImage);
            }
        } else if (id == 2) {
            // Sent before the balance is parsed, so every balance response triggers the unread
            // check, even one that then fails to parse.
            MyHttpClient.hasLastPubBulletin(this, 3);
            LogUtils.e("账户余额：" + success);
            AccountBean accountBean = new Gson().fromJson(success, AccountBean.class);
            if (accountBean.getCode() == 200) {
                if (accountBean.getData() != null) {
                    // Only a 200 with data enables the payment entries, and only 705 disables
                    // them; other codes leave isMoney unchanged.
                    isMoney = true;
                    accountTv.setText(TextShowUitls.showMoney(accountBean.getData().getData().getMoney()));
                }
            } else if (accountBean.getCode() == 705) {
                isMoney = false;
            }
        } else if (id == 3) {
            // Only this branch catches malformed JSON.
            try {
                LogUtils.e("未读消息====:" + success);
                HasLastPubBulletinBean hasBean = new Gson().fromJson(success, HasLastPubBulletinBean.class);
                if (hasBean != null && hasBean.getCode() == 200) {
                    int data = hasBean.getData();
                    // The unread dot is shown for any count above zero and hidden for zero or
                    // less.
                    if (data > 0) {
                        ishaveMsgImg.setVisibility(View.VISIBLE);
                    } else {
                        ishaveMsgImg.setVisibility(View.GONE);
                    }
                }
            } catch (JsonSyntaxException e) {
                LogUtils.e(e);
            }
        }


    }

    /**
     * Failures are ignored, so the screen keeps whatever it showed before.
     */
    @Override
    public void failed(Exception e, int id) {

    }

    /**
     * "mine_info" reloads the profile and "paySuccess" reloads the balance. "meg_remind_miss" is
     * accepted but does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("mine_info")) {
            initData();
        } else if (event.getMsg().equals("paySuccess")) {
            initMoeny();
        } else if (event.getMsg().equals("meg_remind_miss")) {

        }
    }

    /**
     * The balance is queried again on both hide and show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        initMoeny();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both are refreshed each time the fragment resumes, in addition to the first load in
        // onCreateView.
        initData();
        initMoeny();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Drops the pending scroll message so the loop stops with the view.
        newMyHandler.removeMessages(0);

        super.onDestroyView();
    }

    private static class MyHandler extends Handler {
        /**
         * Soft reference, so queued scroll messages do not hold the fragment strongly.
         */
        private SoftReference<MineFragment> fragmentSoftReference;

        public MyHandler(MineFragment fragment) {
            fragmentSoftReference = new SoftReference<MineFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MineFragment fragment = fragmentSoftReference.get();
            switch (msg.what) {
                case 0:
                    // 水平向左滚动
                    fragment.imageView.scrollBy(-1, 0);

                    /**
                     * 图片滚动到头之后循环滚动
                     */
                    if (fragment.imageView.getScrollX() == 0) {
                        // At scrollX 0 the view shows the leading slice, which equals the start
                        // frame. Jumping back to result width minus screen width (2000 in the
                        // example) makes the loop seamless.
                        fragment.imageView.scrollTo(fragment.result.getWidth() - fragment.width, 0);
                        sendEmptyMessageDelayed(0, fragment.SCROLL_DELAY);
                    } else {
                        sendEmptyMessageDelayed(0, fragment.SCROLL_DELAY);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
