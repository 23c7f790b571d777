/*
 * Shows the platform service agreement PDF from the app's assets and reports that the user has
 * seen it. initView inflates the layout and binds the views, and initData starts loading the PDF.
 * Leaving the screen by the back arrow, the confirm button or any key press posts an Event tagged
 * See_serviceAgreement on the default EventBus.
 */
package com.fenrono.windtalker.activity;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.model.Event;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import org.greenrobot.eventbus.EventBus;

public class APPServiceAgreementActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {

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
    @Bind(R.id.service_agreement_context_pdfview)
    PDFView serviceAgreementContextPdfview;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because the generated binder looks up
        // every field in the inflated views.
        setContentView(R.layout.activity_service_agreement);
        ButterKnife.bind(this);
        titlenameTv.setText("平台服务协议");
        rightTv.setText("确定");
        rightImg.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        displayFromAssets();

    }

    /**
     * Loads service_agreement.pdf from assets starting on page 1, with vertical swiping and no
     * minimap. This activity receives the page, load and draw callbacks, and all of them are
     * empty.
     */
    private void displayFromAssets() {
        serviceAgreementContextPdfview.fromAsset("service_agreement.pdf")
                .defaultPage(1)
                .onPageChange(this)
                .onLoad(this)
                .onDraw(this)
                .showMinimap(false)
                .swipeVertical(true)
                .enableSwipe(true)
                .load();
    }

    @OnClick({R.id.back_img,R.id.right_tv})
    public void onViewClicked(View view) {
        // Both branches post the same event before finishing, so subscribers hear about it
        // whichever button closed the screen.
        switch (view.getId()) {
            case R.id.back_img:
                EventBus.getDefault().post(new Event("See_serviceAgreement"));
                finish();
                break;
            case R.id.right_tv:
                EventBus.getDefault().post(new Event("See_serviceAgreement"));
                finish();
                break;
        }
    }

    /**
     * This overlay hook is empty and exists only to satisfy OnDrawListener.
     */
    @Override
    public void  onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage){

    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }



    /**
     * Posts the event on every key press, not only Back, then leaves the outcome to the
     * superclass, which finishes the activity for Back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        EventBus.getDefault().post(new Event("See_serviceAgreement"));
        return super.onKeyDown(keyCode, event);
    }
}
