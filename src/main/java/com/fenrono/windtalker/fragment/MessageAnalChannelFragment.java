/*
 * Shows the conversion funnel for the SMS batch chosen in the host activity: the sent, arrived and
 * opened counts with their rates. onCreateView binds the views, fills in the name from the host
 * and requests the funnel data with request type 1. resultOk later parses the JSON reply and fills
 * in the counts. The host must be a MessageAnalysicActivity, because both the name and the log ids
 * are read through that cast.
 */
package com.fenrono.windtalker.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.MessageAnalysicActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AnalDataMessageFunnelBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;

/**
 * FileName: MessageAnalChannelFragment
 * Profile:  短信数据--数据分析  漏斗转化界面
 */
public class MessageAnalChannelFragment extends Fragment implements MyHttpResult {
    @Bind(R.id.message_name_tv)
    TextView messageNameTv;
    @Bind(R.id.message_send_tv)
    TextView messageSendTv;
    @Bind(R.id.message_funnel_person_tv)
    TextView messageFunnelPersonTv;
    @Bind(R.id.channel_reicver_number_tv)
    TextView channelReicverNumberTv;
    @Bind(R.id.channel_reicver_bfb_tv)
    TextView channelReicverBfbTv;
    @Bind(R.id.channel_look_number_tv)
    TextView channelLookNumberTv;
    @Bind(R.id.channel_look_bfb_tv)
    TextView channelLookBfbTv;
    @Bind(R.id.channel_vist_number_tv)
    TextView channelVistNumberTv;
    @Bind(R.id.channel_vist_bfb_tv)
    TextView channelVistBfbTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_funnel, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    /**
     * 获取转化漏斗的数据
     */
    private void initData() {
        // The reply comes back later through resultOk or failed with the type given here as the
        // third argument, and that type is how the reply is recognised.
        MyHttpClient.analMessagfunnel(this, ((MessageAnalysicActivity) getActivity()).getSmsLogIds(), 1);
    }

    private void initView() {
        messageNameTv.setText(((MessageAnalysicActivity) getActivity()).getMessageName());
        messageSendTv.setVisibility(View.GONE);
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP", "短信数据分析转化漏斗返回的是====" + json);
        if (type == 1) {
            // The reply can arrive after onDestroyView has unbound the views. A null field means
            // the page is gone, so nothing is written.
            if (channelVistBfbTv == null) {
                return;
            }
            AnalDataMessageFunnelBean bean = new Gson().fromJson(json, AnalDataMessageFunnelBean.class);
            // Only a code of 200 fills the views; any other code leaves the layout's initial text.
            // send, arrive and open are shown as numbers, while the send and arrive rates are
            // shown as returned.
            if (bean.getCode() == 200) {
                AnalDataMessageFunnelBean.DataBean.VoBean vo = new AnalDataMessageFunnelBean.DataBean.VoBean();
                vo = bean.getData().getVo();
                channelReicverNumberTv.setText(vo.getSend() + "");
                channelReicverBfbTv.setText(vo.getSendRate());
                channelLookNumberTv.setText(vo.getArrive() + "");
                channelLookBfbTv.setText(vo.getArriveRate());
                channelVistNumberTv.setText(vo.getOpen() + "");
                // Guards the division: a send count of 0 would give Infinity, or NaN when open is
                // also 0. Example: open 25, send 200 gives 12.5, which is passed to showMoney
                // before "%" is added.
                if (vo.getSend() == 0 || vo.getOpen() == 0) {
                    channelVistBfbTv.setText("0.00%");
                } else {
                    // The cast comes first, so the multiply and the divide are both done in double
                    // and keep the fraction.
                    double aa = (double) vo.getOpen() * 100 / vo.getSend();
                    channelVistBfbTv.setText(TextShowUitls.showMoney(aa) + "%");
                }
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
