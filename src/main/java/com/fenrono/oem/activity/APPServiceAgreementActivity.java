/*
 * Shows the platform service agreement as a PDF read from the app's assets. Whenever the user
 * leaves, it posts a "See_serviceAgreement" Event on the default EventBus for any subscriber.
 * initView inflates the layout, binds the views and fills the title bar, and initData hands the
 * bundled file to the PDF view. The back image, the confirm text and any key press all post the
 * same event.
 */
package com.fenrono.oem.activity;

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

import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.model.Event;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import org.greenrobot.eventbus.EventBus;

public class APPServiceAgreementActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener,
        OnDrawListener {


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
        setContentView(R.layout.activity_service_agreement);
        // Binding has to follow setContentView, because the binder looks views up in the inflated
        // layout. Without it, the text calls below would hit null fields.
        ButterKnife.bind(this);
        titlenameTv.setText("平台服务协议");
        rightTv.setText("确定");
        // Hides the right-hand image so that only the confirm text shows in that slot.
        rightImg.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        displayFromAssets();
    }

    private void displayFromAssets() {

        // Reads service_agreement.pdf from the assets folder and opens it on page 1. It scrolls
        // vertically by swipe with no minimap, and page, load and draw callbacks go to this
        // activity. Nothing is rendered until load() at the end of the chain runs.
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

    @OnClick({R.id.back_img, R.id.right_tv})
    public void onViewClicked(View view) {
        // Both ids post the same event before finish, so subscribers are notified while this
        // activity is still alive.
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

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

            /*捕获用户按键,通知协议已查看*/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key code, not only back, and before the default handling. super still
        // receives the key afterwards, so back navigation keeps working.
        EventBus.getDefault().post(new Event("See_serviceAgreement"));
        return super.onKeyDown(keyCode, event);
    }

}
