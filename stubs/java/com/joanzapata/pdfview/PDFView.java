// Stand-in for PDFView of android-pdfview 1.0.x (com.joanzapata.pdfview): opens a PDF asset, counts its pages and shows a plain page.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * No PDF renderer here: {@link Configurator#load()} reads the asset, counts its page objects
 * ("/Type /Page"), reports loadComplete(pages) and onPageChanged(page, pages), and the view draws
 * the current page as a blank sheet (then lets the draw listener draw over it).
 */
public class PDFView extends View {

    private static final String TAG = "PDFView";
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint mSheetPaint = new Paint();
    private final Paint mEdgePaint = new Paint();
    private int mPageCount;
    private int mCurrentPage;
    private OnDrawListener mOnDrawListener;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSheetPaint.setColor(Color.WHITE);
        mEdgePaint.setColor(Color.LTGRAY);
        mEdgePaint.setStyle(Paint.Style.STROKE);
        setBackgroundColor(0xFFEEEEEE);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageCount == 0) {
            return;
        }
        float margin = 8 * getResources().getDisplayMetrics().density;
        float w = getWidth() - 2 * margin;
        // A4 proportions
        float h = Math.min(getHeight() - 2 * margin, w * 297f / 210f);
        canvas.drawRect(margin, margin, margin + w, margin + h, mSheetPaint);
        canvas.drawRect(margin, margin, margin + w, margin + h, mEdgePaint);
        if (mOnDrawListener != null) {
            mOnDrawListener.onLayerDrawn(canvas, w, h, mCurrentPage);
        }
    }

    private static int countPages(byte[] data) {
        Matcher m = PAGE.matcher(new String(data, java.nio.charset.StandardCharsets.ISO_8859_1));
        int n = 0;
        while (m.find()) {
            n++;
        }
        return n;
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage = 1;
        private boolean showMinimap;
        private boolean swipeVertical;
        private boolean enableSwipe = true;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnDrawListener onDrawListener;

        Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            this.onDrawListener = listener;
            return this;
        }

        public Configurator showMinimap(boolean showMinimap) {
            this.showMinimap = showMinimap;
            return this;
        }

        public Configurator swipeVertical(boolean swipeVertical) {
            this.swipeVertical = swipeVertical;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public void load() {
            byte[] data;
            try {
                InputStream in = getContext().getAssets().open(assetName);
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    data = out.toByteArray();
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "cannot open asset " + assetName, e);
                return;
            }
            mOnDrawListener = onDrawListener;
            mPageCount = countPages(data);
            mCurrentPage = mPageCount == 0 ? 0 : Math.max(1, Math.min(defaultPage, mPageCount));
            invalidate();
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(mPageCount);
            }
            if (onPageChangeListener != null && mPageCount > 0) {
                onPageChangeListener.onPageChanged(mCurrentPage, mPageCount);
            }
        }
    }
}
