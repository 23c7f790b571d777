/*
 * Previews one flash message. initView reads the "type", "content" and "id" extras and picks the
 * title from type. initData fetches the message detail by id, and the callback shows the signature
 * and content in marFlashShowTv. The callback writes a bound view, so it depends on
 * ButterKnife.bind having run in initView.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.view.View;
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
import com.fenrono.windtalker.model.FlashDetailBean;
import com.fenrono.windtalker.util.LogUtils;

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

    /**
     * The screen mode from the intent: "model" and "send" show a flash-message preview title and
     * "card" shows a business-card preview title.
     */
    private String type;
    private String content;
    /**
     * The message id to fetch; it is 0 when the intent has no "id" extra.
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

        id = getIntent().getIntExtra("id", 0);

        // Any other type value leaves the title as the layout sets it.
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

        // Uses an inline callback instead of the activity itself. The trailing 0 is the type code,
        // which this callback never checks.
        MyHttpClient.getFlashSmsDetail(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                LogUtils.e("json " + json + "..id === " + id);
                FlashDetailBean flashDetailBean = new Gson().fromJson(json, FlashDetailBean.class);

                // A null parse result or a code other than 200 leaves the text empty. Example:
                // signature "S" and content "Hi" show as "S Hi".
                if (flashDetailBean != null && flashDetailBean.getCode() == 200) {
                    marFlashShowTv.setText(flashDetailBean.getData().getSms().getFlashSign() + " " + flashDetailBean.getData().getSms().getContent());
                }
            }

            // A failed request is ignored and the preview stays blank.
            @Override
            public void failed(Exception e, int type) {
            }
        }, id, 0);


    }


    @OnClick(R.id.back_img)
    public void onClick() {

        finish();

    }
}
