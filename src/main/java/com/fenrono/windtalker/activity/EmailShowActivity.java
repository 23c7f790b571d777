/*
 * Previews an email page: a WebView loads the page for the id passed in the Intent, and a flex
 * layout above it shows tag labels split from the ideaTag extra. initView binds views, hides the
 * right-hand title items and the save status row, fills the tag area and then calls initWebview.
 * With enough tags only the first three show at first, and the show-more row toggles between that
 * view and the full list. onDestroy detaches and tears down the WebView before the bindings are
 * released.
 */
package com.fenrono.windtalker.activity;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TextShowUitls;

import java.util.ArrayList;
import java.util.List;

public class EmailShowActivity extends BaseActivity {
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.bt_status_tv)
    TextView btStatusTv;
    @Bind(R.id.save_status_rl)
    RelativeLayout saveStatusRl;
    @Bind(R.id.show_webview)
    WebView showWebview;
    @Bind(R.id.show_flag_layout)
    FlexboxLayout showFlagLayout;
    @Bind(R.id.show_more_iv)
    ImageView showMoreIv;
    @Bind(R.id.show_more_rl)
    RelativeLayout showMoreRl;
    @Bind(R.id.show_flag_ll)
    LinearLayout showFlagLl;
    /**
     * url and id come from the Intent. id defaults to 0 when absent and is appended as a query
     * parameter when the page loads.
     */
    private String url;
    private int id;
    private String ideaTag;
    /**
     * Starts as an empty list, so later code can read its size even when no tags were passed.
     */
    private List<String> tagList;
    private boolean isShow;
    /**
     * isOne is true while the collapsed three-tag view is shown. isClick becomes true only when
     * the tag count allowed collapsing; until then, taps on the show-more row do nothing.
     */
    private boolean isOne;
    private boolean isClick;

    public EmailShowActivity() {
    }

    public void initView() {
        this.setContentView(R.layout.activity_market_page_show);
        ButterKnife.bind(this);
        // isOne is set before the tags are laid out because the branch below reads it. At that
        // point it is always true, so only the tag count decides the layout.
        this.isOne = true;
        this.titlenameTv.setText("邮件预览");
        this.rightTv.setVisibility(View.GONE);
        this.rightImg.setVisibility(View.GONE);
        this.saveStatusRl.setVisibility(View.GONE);
        this.tagList = new ArrayList();
        this.id = this.getIntent().getIntExtra("id", 0);
        this.url = this.getIntent().getStringExtra("url");
        LogUtils.i("APP", "加载的url===" + this.url);
        this.ideaTag = this.getIntent().getStringExtra("ideaTag");
        // TextUtils.isEmpty is true for both a missing extra (null) and an empty string, and
        // either case hides the whole tag row.
        if(!TextUtils.isEmpty(this.ideaTag)) {
            this.tagList = TextShowUitls.textSplit(this.ideaTag);
            this.isShow = true;
            // Example: with two tags, both are added and the show-more row is hidden. With five
            // tags, only the first three are added, the row stays visible and isClick is set.
            if(this.tagList.size() < 3 || !this.isOne) {
                for(int i = 0; i < this.tagList.size(); ++i) {
                    this.showFlagLayout.addView(this.createNewFlexItemTextView((String)this.tagList.get(i)));
                }

                this.showMoreRl.setVisibility(View.GONE);
            } else {
                this.isClick = true;

                for(int i = 0; i < 3; ++i) {
                    this.showFlagLayout.addView(this.createNewFlexItemTextView((String)this.tagList.get(i)));
                }
            }

        } else {
            this.isShow = false;
            this.showFlagLl.setVisibility(View.GONE);
        }

        LogUtils.i("APP", "微页面接受传递过来的ideaTag" + this.ideaTag);
        this.initWebview();
    }

    private void initWebview() {
        // -1 is WebSettings.LOAD_DEFAULT. JavaScript and zoom are enabled before loading, so they
        // apply to the page.
        this.showWebview.getSettings().setCacheMode(-1);
        this.showWebview.getSettings().setDefaultTextEncodingName("utf-8");
        this.showWebview.getSettings().setJavaScriptEnabled(true);
        this.showWebview.getSettings().setSupportZoom(true);
        this.showWebview.getSettings().setBuiltInZoomControls(true);
        // Example: a url ending in /page with id 7 loads /page?id=7. Because the id is appended
        // after a literal ?, url should carry no query string of its own.
        this.showWebview.loadUrl(this.url + "?id=" + this.id);
    }

    /**
     * Rebuilds the tag labels from tagList according to isOne. The caller must clear
     * showFlagLayout first, as onClick does, or the new labels are appended after the old ones.
     * With five tags it adds the first three when isOne is true and all five when isOne is false.
     */
    private void initFlex() {
        if(this.tagList.size() > 3 && this.isOne) {
            this.isClick = true;

            for(int i = 0; i < 3; ++i) {
                this.showFlagLayout.addView(this.createNewFlexItemTextView((String)this.tagList.get(i)));
            }
        } else {
            for(int i = 0; i < this.tagList.size(); ++i) {
                this.showFlagLayout.addView(this.createNewFlexItemTextView((String)this.tagList.get(i)));
            }
        }

    }

    public void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.show_more_rl, R.id.back_img})
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            // Each enabled tap empties the flex layout, flips isOne and swaps the arrow, then
            // initFlex redraws the labels. The first tap expands to every tag with an up arrow,
            // and the next collapses back to three with a down arrow.
            case R.id.show_more_rl:
                if(this.isClick) {
                    this.showFlagLayout.removeAllViews();
                    if(this.isOne) {
                        this.showMoreIv.setImageResource(R.drawable.customer_arrow_up);
                        this.isOne = false;
                        this.initFlex();
                    } else {
                        this.showMoreIv.setImageResource(R.drawable.customer_arrow_down);
                        this.isOne = true;
                        this.initFlex();
                    }
                }
        }

    }

    /**
     * Builds one tag label with centred text (17 is Gravity.CENTER) at 12sp, and 10dp horizontal
     * and 4dp vertical padding converted to pixels. The label is a wrap-content flex item (-2 is
     * WRAP_CONTENT) with 6dp side margins, a 10dp top margin and no bottom margin.
     */
    private TextView createNewFlexItemTextView(String name) {
        TextView textView = new TextView(this);
        textView.setGravity(17);
        textView.setText(name);
        textView.setTextSize(12.0F);
        textView.setTextColor(this.getResources().getColor(R.color.customer_info_input));
        textView.setBackgroundResource(R.drawable.show_tag_btn);
        int padding_2 = TextShowUitls.dpToPixel(this, 4);
        int padding_10 = TextShowUitls.dpToPixel(this, 10);
        ViewCompat.setPaddingRelative(textView, padding_10, padding_2, padding_10, padding_2);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(-2, -2);
        int padding_6 = TextShowUitls.dpToPixel(this, 6);
        int padding_top_10 = TextShowUitls.dpToPixel(this, 10);
        params.setMargins(padding_6, padding_top_10, padding_6, 0);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * The WebView is removed from its parent before teardown, so the view tree no longer
     * references it. Loading is then stopped, JavaScript disabled and history, content and child
     * views cleared, and destroy is called with any Throwable ignored. ButterKnife.unbind runs
     * last, once the field is no longer needed.
     */
    protected void onDestroy() {
        super.onDestroy();
        if(this.showWebview != null) {
            ViewParent parent = this.showWebview.getParent();
            if(parent != null) {
                ((ViewGroup)parent).removeView(this.showWebview);
            }

            this.showWebview.stopLoading();
            this.showWebview.getSettings().setJavaScriptEnabled(false);
            this.showWebview.clearHistory();
            this.showWebview.clearView();
            this.showWebview.removeAllViews();

            try {
                this.showWebview.destroy();
            } catch (Throwable e) {
                ;
            }

        }
        ButterKnife.unbind(this);
    }

    /**
     * ButterKnife.bind runs after super.onCreate, so any content view set during the base onCreate
     * is already in place when the views are looked up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
