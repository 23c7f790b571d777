package com.fenrono.windtalker.fragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.AccountSecurityActivity;
import com.fenrono.windtalker.activity.AllowanceOutstripActivity;
import com.fenrono.windtalker.activity.MessageAllActivity;
import com.fenrono.windtalker.activity.PayCenterActivity;
import com.fenrono.windtalker.activity.PersonInfoActivity;
import com.fenrono.windtalker.activity.TaskActivity;
import com.fenrono.windtalker.activity.WorkOrderIsEmptyActivity;
import com.fenrono.windtalker.base.BaseFragment;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AccountBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.HasLastPubBulletinBean;
import com.fenrono.windtalker.model.PersonInfoData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.TextShowUitls;
import com.liji.circleimageview.CircleImageView;

import java.lang.ref.SoftReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * to do:我的
 */

public class MineFragment extends BaseFragment implements MyHttpResult {
    private View view;

    @Bind(R.id.person_image)
    CircleImageView personImage;//头像

    @Bind(R.id.user_name_id)
    TextView userNameId;//昵称

    @Bind(R.id.company_name_id)
    TextView companyNameId;//公司

    @Bind(R.id.person_info_rl)
    RelativeLayout personInfoRl;//个人信息

    @Bind(R.id.account_security_rl)
    RelativeLayout accountSecurityRl;//账号安全

    @Bind(R.id.person_workorder_rl)
    RelativeLayout personWorkorderRl;//我的工单

    @Bind(R.id.person_task_rl)
    RelativeLayout personTaskRl;//我的任务

    @Bind(R.id.account_tv)
    TextView accountTv;//账户余额

    @Bind(R.id.person_pay_btn)
    Button payBtn;

    @Bind(R.id.ishave_msg_img)
    ImageView ishaveMsgImg;

    @Bind(R.id.person_msg_rl)
    RelativeLayout personMsgRl;//站内信

    @Bind(R.id.line_view)
    View lineView;
    @Bind(R.id.financial_center_li)
    LinearLayout financialCenterLi;//财务中心

    @Bind(R.id.czzx_lay_id)
    LinearLayout czzxLay;//充值中心

    @Bind(R.id.tcyl_lay_id)
    LinearLayout tcylLay;//透支额度

    private boolean isMoney;

    private ImageView iv;
    private Bitmap result;
    private int width;

    private int SCROLL_DELAY = 5;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);

        initImageView();
        ButterKnife.bind(this, view);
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
        ScheduledExecutorService service = Executors
                .newSingleThreadScheduledExecutor();
        service.execute(runnable);
        service.shutdown();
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
        personMsgRl.setVisibility(View.GONE);
        return view;
    }

    private void initImageView() {
        iv = (ImageView) view.findViewById(R.id.iv);
        width = getResources().getDisplayMetrics().widthPixels;//一个屏幕的宽度
        /**
         * 1,将源图片加载为bitmap，并根据宽度裁剪
         * 2,将裁剪部分拼接在源图前面，最终结果的前部分为屏幕宽度
         * 3,不停地偏移拼接后bitmap相对屏幕的位置，达到匀速滚动的效果
         */
        Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.my_dynamic_effect);
        Bitmap tmp = Bitmap.createBitmap(bg, bg.getWidth() - width, 0, width, bg.getHeight());
        result = Bitmap.createBitmap(bg.getWidth() + tmp.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(tmp, 0, 0, null);
        canvas.drawBitmap(bg, tmp.getWidth(), 0, null);
        iv.setImageBitmap(result);
        iv.scrollTo(result.getWidth() - width, 0);//先偏移到最后一个屏幕宽度的位置
    }

    //滚动到最左端时，重新偏移到最后一个屏幕宽度的位置

    private static class MyHandler extends Handler {
        private SoftReference<MineFragment> activitySoftReference;

        public MyHandler(MineFragment activity) {
            activitySoftReference = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MineFragment fragment = activitySoftReference.get();
            switch (msg.what) {
                case 0:
                    fragment.iv.scrollBy(-1, 0);
                    if (fragment.iv.getScrollX() == 0) {
                        fragment.iv.scrollTo(fragment.result.getWidth() - fragment.width, 0);
                        this.sendEmptyMessageDelayed(0, fragment.SCROLL_DELAY);
                    } else {
                        this.sendEmptyMessageDelayed(0, fragment.SCROLL_DELAY);
                    }
                    break;
                default:
                    break;
            }


        }
    }

    private MyHandler newMyHandler;

    private void initData() {
        MyHttpClient.getPersonDetail(this, 1);
    }

    private void initMoeny() {
        MyHttpClient.queryAccountBalance(this, 2);
    }

    @OnClick({R.id.czzx_lay_id, R.id.tcyl_lay_id, R.id.person_msg_rl, R.id.person_workorder_rl, R.id.person_task_rl, R.id.person_info_rl, R.id.account_security_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.czzx_lay_id://充值中心
                if (isMoney) {
                    startActivity(new Intent(getActivity(), PayCenterActivity.class));
                }
                break;
            case R.id.tcyl_lay_id://透支额度
                if (isMoney) {
                    startActivity(new Intent(getActivity(), AllowanceOutstripActivity.class));
                }
                break;
            case R.id.person_msg_rl://站内信
                startActivity(new Intent(getActivity(), MessageAllActivity.class));
                break;
            case R.id.person_workorder_rl://工单
                startActivity(new Intent(getActivity(), WorkOrderIsEmptyActivity.class));
                break;
            case R.id.person_task_rl://任务
                startActivity(new Intent(getActivity(), TaskActivity.class));
                break;
            case R.id.person_info_rl://个人信息
                startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                break;
            case R.id.account_security_rl://账号安全
                startActivity(new Intent(getActivity(), AccountSecurityActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void resultOk(String response, int id) {
        if (accountTv == null) {
            return;
        }
        if (id == 1) {
            LogUtils.e("====：" + response);
            PersonInfoData personInfoData = new Gson().fromJson(response, PersonInfoData.class);
            if (personInfoData.getCode() == 200) {
                userNameId.setText(personInfoData.getData().getObj().getUserName());
                companyNameId.setText(personInfoData.getData().getObj().getCompanyName());
                Glide.with(getActivity()).load("http://203.0.113.10/" + personInfoData.getData().getObj().getHeadUri()).error(R.drawable.my_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(personImage);
            }
        } else if (id == 2) {
            MyHttpClient.hasLastPubBulletin(this, 3);
            LogUtils.e("账户余额：" + response);
            AccountBean accountBean = new Gson().fromJson(response, AccountBean.class);
            if (accountBean.getCode() == 200) {
                if (accountBean.getData() != null) {
                    isMoney = true;
                    accountTv.setText(TextShowUitls.showMoney(accountBean.getData().getData().getMoney()));
                }
            } else if (accountBean.getCode() == 705) {
                isMoney = false;
            }
        } else if (id == 3) {
            try {
                LogUtils.e("未读消息====:" + response);
                HasLastPubBulletinBean hasLastPubBulletinBean = new Gson().fromJson(response, HasLastPubBulletinBean.class);
                if (hasLastPubBulletinBean != null) {
                    if (hasLastPubBulletinBean.getCode() == 200) {
                        int i = hasLastPubBulletinBean.getData();
                        if (i > 0) {
                            ishaveMsgImg.setVisibility(View.VISIBLE);
                        } else {
                            ishaveMsgImg.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                LogUtils.e(e);
            }
        }
    }

    @Override
    public void failed(Exception e, int id) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event msg) {
        if (msg.getMsg().equals("mine_info")) {
            initData();
        } else if (msg.getMsg().equals("paySuccess")) {//支付成功
            initMoeny();
        } else if (msg.getMsg().equals("meg_remind_miss")) {

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        initMoeny();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        initMoeny();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        newMyHandler.removeMessages(0);
        super.onDestroyView();
    }
}
