/*
 * Shows one email's conversion funnel inside EamilAnalysicActivity, and every getActivity result
 * is cast to that activity. onCreateView binds the fields and fills the title and visit row from
 * the activity. It then requests funnel data using the activity's email log id and type 1.
 * resultOk parses the JSON reply with Gson and writes the send, arrive and open figures into the
 * views.
 */
package com.fenrono.windtalker.fragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.EamilAnalysicActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AnalDataMessageFunnelBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;

/**
 * Passes itself to MyHttpClient as the MyHttpResult callback, so resultOk and failed receive the
 * reply.
 */
public class EmailAnalChannelFragment extends Fragment implements MyHttpResult{

    @Bind(R.id.message_name_tv)
    TextView messageNameTv;  //分析页面名称
    @Bind(R.id.message_send_tv)
    TextView messageSendTv;
    @Bind(R.id.message_funnel_person_tv)
    TextView messageFunnelPersonTv; //该漏斗涉及人员有多少个
    @Bind(R.id.channel_reicver_number_tv)
    TextView channelReicverNumberTv; //邮件发出数量
    @Bind(R.id.channel_reicver_bfb_tv)
    TextView channelReicverBfbTv;   //发出百分比
    @Bind(R.id.channel_look_number_tv)
    TextView channelLookNumberTv;   /*到达数量*/
    @Bind(R.id.channel_look_bfb_tv)  /*到达百分比*/
    TextView channelLookBfbTv;
    @Bind(R.id.channel_vist_number_tv)
    TextView channelVistNumberTv;
    @Bind(R.id.channel_vist_bfb_tv)
    TextView channelVistBfbTv;

    @Bind(R.id.anal_funnel_visit_ll)
    LinearLayout vistiLl;


    public EmailAnalChannelFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v=inflater.inflate(R.layout.fragment_message_funnel, container, false);
        // Binding must happen before initView, which writes to the bound fields at once.
        ButterKnife.bind(this,v);
        initView();
        initData();
        return v;
    }

    private void initData() {
        LogUtils.i("邮件转化漏斗请求网络id是==="+((EamilAnalysicActivity)getActivity()).getEmailLogId());
        // The trailing 1 is the request type, and resultOk acts only when type is 1.
        MyHttpClient.analEmaildfunnel(this,((EamilAnalysicActivity)getActivity()).getEmailLogId(),1);

    }

    private void initView() {
        messageNameTv.setText(((EamilAnalysicActivity)getActivity()).getPageName());
        messageSendTv.setVisibility(View.GONE);
        if (((EamilAnalysicActivity) getActivity()).isVist()){
            vistiLl.setVisibility(View.VISIBLE);
        }else {
            vistiLl.setVisibility(View.GONE);
        }
    }



    @Override
    public void resultOk(String s, int type) {

        LogUtils.i("APP","电子邮件数据分析转化漏斗返回的是===="+s);

        if (type==1){
            // Once onDestroyView has unbound the views, this field is null and a late reply is
            // dropped.
            if (channelReicverNumberTv == null) {
                return;
            }
              AnalDataMessageFunnelBean bean= new Gson().fromJson(s,AnalDataMessageFunnelBean.class);
            if (bean.getCode()==200){
                AnalDataMessageFunnelBean.DataBean.VoBean vo=new AnalDataMessageFunnelBean.DataBean.VoBean();
                vo=bean.getData().getVo();
             // Prefixing an empty string turns the numeric count into text. A bare int would
             // select the resource-id overload of setText.
             channelReicverNumberTv.setText(""+vo.getSend());
             channelReicverBfbTv.setText(vo.getSendRate());
             channelLookNumberTv.setText(""+vo.getArrive());
             channelLookBfbTv.setText(vo.getArriveRate());
             channelVistNumberTv.setText(""+vo.getOpen());

                // Both zero cases skip preResult and show 0.00% directly. For example, send 0 and
                // open 5 still reads 0.00%.
                if (vo.getSend()==0||vo.getOpen()==0){
                    channelVistBfbTv.setText("0.00%");
                }else {
                    // The send and arrive rates come ready-made in the reply, but the open rate is
                    // built here. It takes preResult of open and send, then preResult of that with
                    // 100, then appends a percent sign.
                    channelVistBfbTv.setText(TextShowUitls.preResult(TextShowUitls.preResult(vo.getOpen(),vo.getSend()),100)+"%");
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
        // The unbind clears every bound field, and the null check in resultOk relies on this.
        ButterKnife.unbind(this);
    }
}
