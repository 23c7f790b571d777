/*
 * Shows one email's funnel of counts and rates. onCreateView inflates the layout, binds the
 * fields, fills the header from the host activity, and then sends request 1 with the activity's
 * email log id. The reply arrives in resultOk, which parses the JSON with Gson and writes the
 * values, but only while the views are still bound. Each step casts getActivity() to
 * EamilAnalysicActivity, so the fragment only works when that activity is its host.
 */
package com.fenrono.oem.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.EamilAnalysicActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AnalDataMessageFunnelBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;

/**
 * 数据分析渠道Fragement
 *
 */

public class EmailAnalChannelFragment extends Fragment implements MyHttpResult {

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
    /**
     * This row holds the open figures. It is shown only when the host activity's isVist() returns
     * true.
     */
    @Bind(R.id.anal_funnel_visit_ll)
    LinearLayout vistiLl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_message_funnel,container,false);
        // Binding has to come before initView, because initView writes to the bound fields.
        ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        LogUtils.i("邮件转化漏斗请求网络id是==="+((EamilAnalysicActivity) getActivity()).getEmailLogId());
        // The trailing 1 is the request id that comes back as callBackRequestid. resultOk ignores
        // replies with any other id.
        MyHttpClient.analEmaildfunnel(this,(((EamilAnalysicActivity) getActivity()).getEmailLogId()),1);
    }

    private void initView() {
        messageNameTv.setText(((EamilAnalysicActivity) getActivity()).getPageName());
        // The send text is always hidden in this fragment, whatever the activity reports.
        messageSendTv.setVisibility(View.GONE);
        if(((EamilAnalysicActivity) getActivity()).isVist()){
            vistiLl.setVisibility(View.VISIBLE);
        }else {
            vistiLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void resultOk(String result, int callBackRequestid) {
        LogUtils.i("APP","电子邮件数据分析转化漏斗返回的是===="+result);
        // After onDestroyView has unbound the views, channelReicverNumberTv is null. A reply that
        // arrives late is therefore dropped instead of touching views that are gone. A code other
        // than 200 also leaves the screen unchanged.
        if(callBackRequestid==1&&channelReicverNumberTv!=null){
            AnalDataMessageFunnelBean analDataMessageFunnelBean=new Gson().fromJson(result,AnalDataMessageFunnelBean.class);
                    if(analDataMessageFunnelBean.getCode()==200){
                        AnalDataMessageFunnelBean.DataBean.VoBean vobean=new AnalDataMessageFunnelBean.DataBean.VoBean();
                        vobean=analDataMessageFunnelBean.getData().getVo();
                        // Counts are numbers turned into text by concatenation. The send and
                        // arrive rates are shown exactly as the server returns them.
                        channelReicverNumberTv.setText(vobean.getSend()+"");
                        channelReicverBfbTv.setText(vobean.getSendRate());
                        channelLookNumberTv.setText(vobean.getArrive()+"");
                        channelLookBfbTv.setText(vobean.getArriveRate());
                        channelVistNumberTv.setText(vobean.getOpen()+"");
                        // The open rate is computed on the client. Zero sent or zero opened goes
                        // straight to "0.00%", so the division never runs with a send count of 0.
                        if(vobean.getSend()==0||vobean.getOpen()==0){
                            channelVistBfbTv.setText("0.00%");
                        }else {
                            // opened / sent, shown as a percentage
                            channelVistBfbTv.setText(TextShowUitls.preResult(TextShowUitls.preResult(vobean.getOpen(),vobean.getSend()),100)+"%");
                        }
                    }
        }

    }

    @Override
    public void failed(Exception e, int callBackRequestid) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields through the binder's unbind, which is what makes resultOk's
        // null check recognise that the view has been destroyed.
        ButterKnife.unbind(this);
    }
}
