/*
 * Previews one flash message. initView reads the type, content and id extras and picks the title
 * from the type. initData then fetches the message detail by id and shows its sign and content in
 * the text view. The reply is handled by an anonymous MyHttpResult rather than by the activity
 * itself.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.view.View;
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
import com.fenrono.oem.model.FlashDetailBean;
import com.fenrono.oem.util.LogUtils;

/**
 * 市场闪信 内容
 */

public class MarketFlashContentActivity extends BaseActivity {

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
    @Bind(R.id.mar_flash_show_tv)
    TextView marFlashShowTv;
    private String type;
    private String content;
    /**
     * Defaults to 0 when the "id" extra is missing; initData sends it as the detail key.
     */
    private int id;

    @Override
    public void initView() {
        setContentView(R.layout.activity_mar_falsh_content);
        ButterKnife.bind(this);
        rightImg.setVisibility(View.INVISIBLE);
        rightTv.setVisibility(View.INVISIBLE);
        type = getIntent().getStringExtra("type");
        content = getIntent().getStringExtra("content");
        id=getIntent().getIntExtra("id",0);
        // The "type" extra must be present, since equals is called on it directly. "model" and
        // "send" both get the flash preview title and "card" gets the card title. Any other value
        // leaves the layout's title.
        if (type.equals("model")) {
            titlenameTv.setText("弹信预览");

        } else if (type.equals("card")) {
            titlenameTv.setText("名片预览");
        } else if (type.equals("send")) {
            titlenameTv.setText("弹信预览");
        }
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Uses the id read in initView, so it depends on initView having run first. The parameter
        // named type in these callbacks hides the String field of the same name.
        MyHttpClient.getFlashSmsDetail(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                LogUtils.e("json "+json+"..id === "+id);
                FlashDetailBean flashDetailBean=new Gson().fromJson(json,FlashDetailBean.class);
                // Example: a sign of S and content hi give the text "S hi". A null bean or a
                // non-200 code leaves the text unchanged, and failed ignores errors.
                if (flashDetailBean!=null&&flashDetailBean.getCode()==200){
                    marFlashShowTv.setText(flashDetailBean.getData().getSms().getFlashSign()+" "+flashDetailBean.getData().getSms().getContent());


                }

            }

            @Override
            public void failed(Exception e, int type) {

            }
        },id,0);

    }

    @OnClick(R.id.back_img)
    public void onClick() {
        finish();
    }
}
