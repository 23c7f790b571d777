/*
 * Previews a group or SMS message and its tags, based on intent extras. initView reads id, type,
 * url and ideaTag. For type wechat it renders the url text at once after swapping its links;
 * otherwise it requests the SMS signature, and resultOk renders the signature followed by the url.
 * Tags from ideaTag fill a flex layout, where more than three show only the first three until the
 * show-more row toggles between the short and full set.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.MessageSignBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;

import java.util.ArrayList;
import java.util.List;

public class MessageShowActivity extends BaseActivity implements MyHttpResult {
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
    @Bind(R.id.show_flag_layout)
    FlexboxLayout flexLayout;
    @Bind(R.id.show_more_rl)
    RelativeLayout showMoreRl;
    @Bind(R.id.show_flag_ll)
    LinearLayout showFlagLl;
    @Bind(R.id.show_more_iv)
    ImageView moreiV;
    @Bind(R.id.email_show_tv)
    TextView showContentTv;
    @Bind(R.id.other_message_view)
    View showView;
    private List<String> tagList;
    private String url;
    /**
     * Set only when there are more than three tags. Without it, a tap on the show-more row does
     * nothing.
     */
    private boolean isClick;
    /**
     * True while the tag list is collapsed to three; each show-more tap flips it.
     */
    private boolean isOne;
    private String ideaTag;
    private boolean isShow;
    private int id;
    private String title;
    private String sign;

    @Override
    public void initView() {
        setContentView(R.layout.activity_market_other_show);
        ButterKnife.bind(this);
        isOne = true;
        id = getIntent().getIntExtra("id",0);
        title = getIntent().getStringExtra("type");
        // The type extra is required here. Any value other than wechat takes the SMS path and
        // triggers the signature request.
        if (title.equals("wechat")) {
            titlenameTv.setText("群信息预览");
        } else {
            titlenameTv.setText("短信预览");
            // Tag 1 marks the signature request, and resultOk handles only tag 1.
            MyHttpClient.getMessageSing(this, id, 1);
        }
        rightTv.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
        tagList = new ArrayList<>();
        url = getIntent().getStringExtra("url");
        LogUtils.i("APP","加载的url==="+url);
        ideaTag = getIntent().getStringExtra("ideaTag");
        if (!TextUtils.isEmpty(ideaTag)) {
            tagList = TextShowUitls.textSplit(ideaTag);
            isShow = true;
            showView.setVisibility(View.VISIBLE);
            LogUtils.e("tagList:" + tagList.size());
            // isOne is true at this point, so more than three tags start collapsed; for example,
            // five tags show the first three and keep the show-more row. Three or fewer tags all
            // show and the row is hidden.
            if (tagList.size() > 3 && isOne) {
                isClick = true;
                for (int i = 0; i < 3; i++) {
                    flexLayout.addView(createNewFlexItemTextView(tagList.get(i)));
                }
            } else {
                for (int i = 0; i < tagList.size(); i++) {
                    flexLayout.addView(createNewFlexItemTextView(tagList.get(i)));
                }
                showMoreRl.setVisibility(View.GONE);
            }
        } else {
            isShow = false;
            showFlagLl.setVisibility(View.GONE);
            showView.setVisibility(View.GONE);
        }
        LogUtils.i("APP","微页面接受传递过来的ideaTag"+ideaTag);
        if (title.equals("wechat")) {
            // For wechat the url text is shown with every piece found by getStrs replaced, and an
            // empty sign is put in front.
            TextShowUitls.richText(showContentTv, changeUrl(url,""), "m.link.example");
        }
        SetStatusBarColor(R.color.selectedcolor);
    }

    private void initFlex() {
        // Rebuilds the tags for the current isOne state. The caller must clear flexLayout first,
        // as onClick does, or the tags are added twice.
        if (tagList.size() > 3 && isOne) {
            isClick = true;
            for (int i = 0; i < 3; i++) {
                flexLayout.addView(createNewFlexItemTextView(tagList.get(i)));
            }
        } else {
            for (int i = 0; i < tagList.size(); i++) {
                flexLayout.addView(createNewFlexItemTextView(tagList.get(i)));
            }
        }
    }

    @Override
    public void initData(Bundle arg0) {

    }

    @OnClick({R.id.back_img, R.id.show_more_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_more_rl:
                // The arrow points up when the tags are expanded and down when collapsed. Flipping
                // isOne before initFlex makes it draw the matching set.
                if (isClick) {
                    flexLayout.removeAllViews();
                    if (isOne) {
                        moreiV.setImageResource(R.drawable.customer_arrow_up);
                        isOne = false;
                        initFlex();
                    } else {
                        moreiV.setImageResource(R.drawable.customer_arrow_down);
                        isOne = true;
                        initFlex();
                    }
                }
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields as the activity is torn down.
        ButterKnife.unbind(this);
    }

    private TextView createNewFlexItemTextView(String text) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        //设置字体大小
        textView.setTextSize(12);
        //更改字体颜色
        textView.setTextColor(getResources().getColor(R.color.customer_info_input));
        //设置 TextView 内容左右上下边间距
        textView.setBackgroundResource(R.drawable.show_tag_btn);
        // Padding is 10dp left and right and 4dp top and bottom, converted to pixels for this
        // screen.
        int t = TextShowUitls.dpToPixel(this, 4);
        int d = TextShowUitls.dpToPixel(this, 10);
        ViewCompat.setPaddingRelative(textView, d, t, d, t);

        FlexboxLayout.LayoutParams layoutParams
                = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // Margins are 6dp on each side and 10dp above with none below, so the rows of tags are
        // spaced by the top margin.
        int left = TextShowUitls.dpToPixel(this, 6);
        int top = TextShowUitls.dpToPixel(this, 10);
        layoutParams.setMargins(left, top, left, 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    @Override
    public void resultOk(String result, int messageNumber) {
        LogUtils.i("APP", "短信模块返回的是===" + result);
        if (messageNumber == 1) {
            MessageSignBean signBean = new Gson().fromJson(result, MessageSignBean.class);
            // Only a non-empty signature on a 200 reply renders the text. The url is appended as
            // is, without the link swap used for wechat.
            if (signBean.getCode() == 200) {
                sign = signBean.getData().getSms().getSmsSign();
                if (!TextUtils.isEmpty(sign)) {
                    TextShowUitls.richText(showContentTv, sign + url, "m.link.example");
                }
            }
        }
    }

    @Override
    public void failed(Exception e, int messageNumber) {

    }

    /**
     * Each substring returned by getStrs is replaced by the fixed prefix plus six random
     * characters, so two links get two different suffixes. String.replace swaps every occurrence
     * of that substring, and sign goes in front.
     */
    private String changeUrl(String oldurl, String sign) {
        List<String> newOlds = new ArrayList<>();
        newOlds = TextShowUitls.getStrs(oldurl);
        for (String newold : newOlds) {
            String newurl = "m.link.example" + TextShowUitls.getRandomString(6);
            oldurl = oldurl.replace(newold, newurl);
        }
        return sign + oldurl;
    }
    /**
     * Performs the same link swap as changeUrl, but appends sign after the text instead of putting
     * it in front.
     */
    private String changeDhUrl(String oldurl, String sign) {
        List<String> newOlds = new ArrayList<>();
        newOlds = TextShowUitls.getStrs(oldurl);
        for (String newold : newOlds) {
            String newurl = "m.link.example" + TextShowUitls.getRandomString(6);
            oldurl = oldurl.replace(newold, newurl);
        }
        return  oldurl+sign;
    }
}
