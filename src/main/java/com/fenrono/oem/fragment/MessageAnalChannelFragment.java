/*
 * Shows the conversion funnel of one SMS send: sent, arrived and opened counts with their rates.
 * onCreateView binds the views, fills the name from the host activity and fires one HTTP request
 * with request code 1. The client calls back resultOk or failed with that code, and resultOk
 * parses the JSON and fills the views.
 */
package com.fenrono.oem.fragment;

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
import com.fenrono.oem.R;
import com.fenrono.oem.activity.MessageAnalysicActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AnalDataMessageFunnelBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;

/**
查看数据分析-转化漏斗
 */
public class MessageAnalChannelFragment extends Fragment implements MyHttpResult {


    @Bind(R.id.message_name_tv)
    TextView      messageNameTv;
    @Bind(R.id.message_send_tv)
    TextView      messageSendTv;
    @Bind(R.id.message_funnel_person_tv)
    TextView      messageFunnelPersonTv;
    @Bind(R.id.channel_reicver_number_tv)
    TextView      channelReicverNumberTv;
    @Bind(R.id.channel_reicver_bfb_tv)
    TextView      channelReicverBfbTv;
    @Bind(R.id.channel_look_number_tv)
    TextView      channelLookNumberTv;
    @Bind(R.id.channel_look_bfb_tv)
    TextView      channelLookBfbTv;
    @Bind(R.id.channel_vist_number_tv)
    TextView      channelVistNumberTv;
    @Bind(R.id.channel_vist_bfb_tv)
    TextView      channelVistBfbTv;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_message_funnel, container, false);
        ButterKnife.bind(this, mView);
        initView();
        initData();
        return mView;
    }

    private void initData() {
        // Request code 1 is the only one resultOk accepts.
        MyHttpClient.analMessagfunnel(this,((MessageAnalysicActivity)getActivity()).getSmsLogIds(),1);
    }

    private void initView() {
        messageNameTv.setText(((MessageAnalysicActivity) getActivity())
                .getMessageName());
        messageSendTv.setVisibility(View.GONE);
    }



    @Override
    public void resultOk(String result, int requestCode) {
        LogUtils.i("APP","短信数据分析转化漏斗返回的是===="+result);
        // The null check skips a response that arrives after onDestroyView unbound the views;
        // other request codes are ignored.
        if (requestCode==1 && channelReicverNumberTv != null) {
            AnalDataMessageFunnelBean messageBean = new Gson().fromJson(result, AnalDataMessageFunnelBean.class);
            // Only a code of 200 fills the views; any other code leaves the layout text as it was.
            if (messageBean.getCode()==200) {
                AnalDataMessageFunnelBean.DataBean.VoBean vo = new AnalDataMessageFunnelBean.DataBean.VoBean();
                vo = messageBean.getData().getVo();
                // Counts are joined to an empty string to turn them into text; the send and arrive
                // rates are shown as returned.
                channelReicverNumberTv.setText(""+vo.getSend());
                channelReicverBfbTv.setText(vo.getSendRate());
                channelLookNumberTv.setText(""+vo.getArrive());
                channelLookBfbTv.setText(vo.getArriveRate());
                channelVistNumberTv.setText(""+vo.getOpen());
                // With no sends the division would give infinity or NaN, and with no opens it
                // would give 0, so both cases show a fixed 0.00%.
                if (vo.getSend()==0||vo.getOpen()==0) {
                    channelVistBfbTv.setText("0.00%");
                }else{
                    // Opens per hundred sends. For example, 25 opens of 200 sends gives 12.5
                    // before formatting.
                    double percent =  (double)vo.getOpen() /(double) vo.getSend() * 100;
                    channelVistBfbTv.setText(TextShowUitls.showMoney(percent)+"%");
                }
            }
        }
    }

    @Override
    public void failed(Exception exception, int requestCode) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
