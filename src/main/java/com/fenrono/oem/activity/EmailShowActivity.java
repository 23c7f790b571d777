/*
 * Previews an email page in a WebView and shows its tags as chips in a FlexboxLayout. initView
 * reads the page url, id and tag string from the intent, splits the tags, fills the chip area and
 * then loads the page. When there are more than three tags, only three show at first. Taps on the
 * more row flip isOne and rebuild the chips through initFlex, switching between the first three
 * and the full list. onDestroy detaches and destroys the WebView before unbinding the views.
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TextShowUitls;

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
    private List<String> tagList;
    private String url;//加载的url
    /**
     * Page id from the "id" extra, 0 when absent; it is appended to the url as a query parameter.
     */
    private int id;
    private String ideaTag;
    private boolean isShow;
    /**
     * True while the chips are collapsed to three tags and false while all are shown; onClick
     * flips it before calling initFlex.
     */
    private boolean isOne;
    /**
     * Set only when there are more than three tags, so taps on the more row do nothing otherwise.
     */
    private boolean isClick;


    @Override
    public void initView() {
        setContentView(R.layout.activity_market_page_show);
        ButterKnife.bind(this);
        isOne = true;
        titlenameTv.setText("邮件预览");
        rightTv.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
        saveStatusRl.setVisibility(View.GONE);
        // Starts as an empty list, so it is not null even when ideaTag is empty.
        tagList = new ArrayList<>();
        id = getIntent().getIntExtra("id", 0);
        url = getIntent().getStringExtra("url");
        LogUtils.i("APP", "加载的url===" + url);
        ideaTag = getIntent().getStringExtra("ideaTag");
        // An empty or null ideaTag hides the whole tag section instead of showing an empty chip
        // area.
        if (!TextUtils.isEmpty(ideaTag)) {
            tagList = TextShowUitls.textSplit(ideaTag);
            isShow = true;
            // isOne was just set to true, so only the size decides here. Three or fewer tags are
            // all shown and the more row is hidden. More than three show the first three and keep
            // the more row.
            if (tagList.size() <= 3 || !isOne) {
                for (int i = 0; i < tagList.size(); i++) {
                    showFlagLayout.addView(createNewFlexItemTextView(tagList.get(i)));
                }
                showMoreRl.setVisibility(View.GONE);
            } else {
                isClick = true;
                // Example: five tags add only tags 0 to 2 here; the more row stays visible, and
                // isClick lets a tap expand it.
                for (int i = 0; i < 3; i++) {
                    showFlagLayout.addView(createNewFlexItemTextView(tagList.get(i)));
                }
            }
        } else {
            isShow = false;
            showFlagLl.setVisibility(View.GONE);
        }

        LogUtils.i("APP", "微页面接受传递过来的ideaTag" + ideaTag);

        // The page loads last, after url and id have been read from the intent.
        initWebview();
    }

    private void initWebview() {
        showWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        showWebview.getSettings().setDefaultTextEncodingName("utf-8");
        showWebview.getSettings().setJavaScriptEnabled(true);
        //设置可以支持缩放
        showWebview.getSettings().setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        showWebview.getSettings().setBuiltInZoomControls(true);
        // Example: id 42 loads url followed by "?id=42".
        showWebview.loadUrl(url + "?id=" + id);
    }

    /**
     * Adds chips for the current isOne state and only adds views, so the caller must clear
     * showFlagLayout first. With more than three tags, isOne true adds three chips and false adds
     * all of them.
     */
    private void initFlex() {
        if (tagList.size() <= 3 || !isOne) {
            for (int i = 0; i < tagList.size(); i++) {
                showFlagLayout.addView(createNewFlexItemTextView(tagList.get(i)));
            }
        } else {
            isClick = true;
            for (int i = 0; i < 3; i++) {
                showFlagLayout.addView(createNewFlexItemTextView(tagList.get(i)));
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
                // isClick guards the toggle, so it works only when more than three tags exist.
                if (isClick) {
                    showFlagLayout.removeAllViews();
                    if (isOne) {
                        // Expanding points the arrow up and adds all tags; collapsing points it
                        // down and adds the first three again.
                        showMoreIv.setImageResource(R.drawable.customer_arrow_up);
                        isOne = false;
                        initFlex();
                    } else {
                        showMoreIv.setImageResource(R.drawable.customer_arrow_down);
                        isOne = true;
                        initFlex();
                    }

                }

                break;

        }
    }

    /**
     * Each chip is centered 12sp text on a tag background, with 10dp horizontal and 4dp vertical
     * padding and 6dp side and 10dp top margins, converted to pixels for this screen.
     */
    private TextView createNewFlexItemTextView(String name) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(name);
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.customer_info_input));
        textView.setBackgroundResource(R.drawable.show_tag_btn);
        int top = TextShowUitls.dpToPixel(this, 4);
        int rightAndleft = TextShowUitls.dpToPixel(this, 10);
        ViewCompat.setPaddingRelative(textView, rightAndleft, top, rightAndleft, top);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int sideMargin = TextShowUitls.dpToPixel(this, 6);
        int topMargin = TextShowUitls.dpToPixel(this, 10);
        params.setMargins(sideMargin, topMargin, sideMargin, 0);
        textView.setLayoutParams(params);
        return textView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent, stopped, has JavaScript turned off and its
        // history cleared before destroy, so it no longer draws or runs script while it is torn
        // down.
        if (showWebview != null) {
            ViewParent parent = showWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(showWebview);
            }
            showWebview.stopLoading();
            showWebview.getSettings().setJavaScriptEnabled(false);
            showWebview.clearHistory();
            showWebview.clearView();
            showWebview.removeAllViews();
            // Any Throwable from destroy is caught and ignored, so ButterKnife.unbind below still
            // runs.
            try {
                showWebview.destroy();
            } catch (Throwable ex) {

            }
        }
        // After this the bound fields are null, so nothing may use them later.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
