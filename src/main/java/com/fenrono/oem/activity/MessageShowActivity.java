/*
 * Previews a message with an optional row of tags. initView reads id, type, url and ideaTag from
 * the launching intent. For type wechat it shows the url text at once, with links rewritten by
 * changeUrl; otherwise it requests the SMS signature, and resultOk later shows the signature
 * followed by url. Tags split from ideaTag fill a FlexboxLayout: with more than three, only three
 * show until the show-more row toggles isOne and initFlex rebuilds the row.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.MessageSignBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;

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

    /**
     * Message id from the intent, 0 when absent; sent with the signature request.
     */
    private int id;
    private List<String> tagList;
    /**
     * True only when there are more than three tags, the case where the show-more row toggles
     * anything.
     */
    private boolean isClick;
    private boolean isShow;
    /**
     * True while the tag row is collapsed to three tags; flipped by each show-more click.
     */
    private boolean isOne;
    private String title;

    private String url;
    private String ideaTag;
    /**
     * SMS signature from the type-1 response, put in front of url when shown.
     */
    private String sign;

    @Override
    public void initView() {
        setContentView(R.layout.activity_market_other_show);
        ButterKnife.bind(this);
        isOne = true;
        id = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("type");
        // The intent must carry type; any value other than wechat is treated as SMS and starts the
        // signature request with type 1.
        if (title.equals("wechat")){
            titlenameTv.setText("群信息预览");
        }else {
            titlenameTv.setText("短信预览");
            MyHttpClient.getMessageSing(this,id,1);
        }
        rightTv.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
        tagList = new ArrayList<>();

        url = getIntent().getStringExtra("url");
        LogUtils.i("APP","加载的url==="+url);

        ideaTag = getIntent().getStringExtra("ideaTag");
        // With tags, the flag row stays visible; without them, both the row and the separator view
        // are hidden.
        if (!TextUtils.isEmpty(ideaTag)) {
            tagList = TextShowUitls.textSplit(ideaTag);
            isShow = true;
            showView.setVisibility(View.VISIBLE);
            LogUtils.e("tagList:" + tagList.size());
            // isOne is still true here, so more than three tags shows the first three and enables
            // the toggle; three or fewer are all shown and the show-more row is hidden.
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
        }else {
            isShow = false;
            showFlagLl.setVisibility(View.GONE);
            showView.setVisibility(View.GONE);
        }
        LogUtils.i("APP","微页面接受传递过来的ideaTag"+ideaTag);
        if (title.equals("wechat")){
            // The wechat preview shows url with each match from getStrs replaced; the empty target
            // adds nothing in front.
            TextShowUitls.richText(showContentTv, changeUrl(url,""), "m.link.example");
        }
        SetStatusBarColor(R.color.selectedcolor);
    }

    /**
     * Callers clear flexLayout first. Collapsed with over three tags it adds the first three,
     * otherwise every tag: five tags give three collapsed and five expanded.
     */
    private void initFlex() {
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
    public void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.back_img, R.id.show_more_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.show_more_rl:
                // isClick stays false for three or fewer tags, so clicks on the row then do
                // nothing.
                if (isClick) {
                    flexLayout.removeAllViews();
                    // Expanding sets the up arrow and isOne false so initFlex adds all tags;
                    // collapsing reverses both.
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
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields so the destroyed activity no longer references them.
        ButterKnife.unbind(this);
    }

    /**
     * Builds one tag chip with centred 12sp text on the tag background; every dp size is turned
     * into pixels by dpToPixel.
     */
    private TextView createNewFlexItemTextView(String name) {

        final TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);

        textView.setText(name);
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.customer_info_input));
        textView.setBackgroundResource(R.drawable.show_tag_btn);

        int pBottom = TextShowUitls.dpToPixel(this, 4);
        int pLeftAndRight = TextShowUitls.dpToPixel(this, 10);
        // Relative padding puts 10dp on start and end and 4dp top and bottom, so it follows
        // right-to-left layouts.
        ViewCompat.setPaddingRelative(textView, pLeftAndRight, pBottom, pLeftAndRight, pBottom);

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int horMargin = TextShowUitls.dpToPixel(this, 6);
        int verMargin = TextShowUitls.dpToPixel(this, 10);
        // Side margins of 6dp and a 10dp top margin, with none at the bottom, space the chips when
        // the flex row wraps.
        params.setMargins(horMargin, verMargin, horMargin, 0);
        textView.setLayoutParams(params);

        return textView;
    }

    @Override
    public void resultOk(String result, int type) {
        LogUtils.i("APP","短信模块返回的是==="+result);
        // Only the signature reply (type 1) is handled; a non-200 code or a blank signature leaves
        // the content text unset.
        if (type == 1){
            MessageSignBean signBean = new Gson().fromJson(result,MessageSignBean.class);
            if (signBean.getCode() == 200){
                sign = signBean.getData().getSms().getSmsSign();
                if (!TextUtils.isEmpty(sign)){
                    TextShowUitls.richText(showContentTv, sign + url, "m.link.example");
                }
            }
        }
    }

    @Override
    public void failed(Exception ex, int type) {

    }

    /**
     * String.replace swaps every occurrence of each match from getStrs for the fixed prefix plus
     * the result of getRandomString(6); target is then put in front.
     */
    private String changeUrl(String str, String target) {
        List<String> list = new ArrayList<>();
        list = TextShowUitls.getStrs(str);
        for (String text : list) {
            String urlRand = "m.link.example" + TextShowUitls.getRandomString(6);
            str = str.replace(text, urlRand);
        }
        return target + str;
    }

    private String changeDhUrl(String str, String target) {
        List<String> list = new ArrayList<>();
        list = TextShowUitls.getStrs(str);
        for (String text : list) {
            String urlRand = "m.link.example" + TextShowUitls.getRandomString(6);
            str = str.replace(text, urlRand);
        }
        return str + target;
    }

}
