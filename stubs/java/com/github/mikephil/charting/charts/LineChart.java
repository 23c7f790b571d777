// Stand-in for LineChart of MPAndroidChart 3.0.x: a view that draws its data sets as lines over x and y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Draws the x axis at the bottom and the left y axis (line and labels, when enabled), then one
 * polyline per data set in its colour with a dot per entry, scaled to the view. The y range is the
 * axis minimum/maximum when set, else the data's. A touch highlights the nearest entry and draws
 * the marker there. Zoom and drag are not done; their settings are kept.
 */
public class LineChart extends Chart {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawGridBackground;
    private Highlight mHighlight;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridBackgroundPaint = new Paint();
    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(1.5f * density);
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(10 * density);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Back to the whole data range (there is no zoom to undo). */
    public void fitScreen() {
        invalidate();
    }

    // ---- geometry ----

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private float contentLeft() {
        return getPaddingLeft() + (mAxisLeft.isEnabled() ? 32 * density() : 8 * density());
    }

    private float contentRight() {
        return getWidth() - getPaddingRight() - 12 * density();
    }

    private float contentTop() {
        return getPaddingTop() + 12 * density();
    }

    private float contentBottom() {
        float label = mXAxis.isEnabled() ? (mXAxis.getLabelRotationAngle() != 0 ? 40 : 20) * density() : 8 * density();
        return getHeight() - getPaddingBottom() - label;
    }

    private float yMin() {
        if (mAxisLeft.isAxisMinCustom()) {
            return mAxisLeft.getAxisMinimum();
        }
        return mData == null ? 0f : Math.min(0f, mData.getYMin());
    }

    private float yMax() {
        if (mAxisLeft.isAxisMaxCustom()) {
            return mAxisLeft.getAxisMaximum();
        }
        float max = mData == null ? 1f : mData.getYMax();
        return max <= yMin() ? yMin() + 1f : max;
    }

    private float xMin() {
        return mData == null ? 0f : mData.getXMin();
    }

    private float xMax() {
        return mData == null ? 1f : mData.getXMax();
    }

    private float px(float x) {
        float range = xMax() - xMin();
        if (range <= 0) {
            return (contentLeft() + contentRight()) / 2f;
        }
        return contentLeft() + (x - xMin()) / range * (contentRight() - contentLeft());
    }

    private float py(float y) {
        float range = yMax() - yMin();
        return contentBottom() - (y - yMin()) / range * (contentBottom() - contentTop());
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float density = density();
        if (mDrawGridBackground) {
            canvas.drawRect(contentLeft(), contentTop(), contentRight(), contentBottom(), mGridBackgroundPaint);
        }
        drawYAxis(canvas, density);
        drawXAxis(canvas, density);

        List<ILineDataSet> sets = mData.getDataSets();
        for (ILineDataSet set : sets) {
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            mPath.reset();
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    mPath.moveTo(px(e.getX()), py(e.getY()));
                } else {
                    mPath.lineTo(px(e.getX()), py(e.getY()));
                }
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor());
            canvas.drawPath(mPath, mLinePaint);
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(set.getCircleColor());
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(px(e.getX()), py(e.getY()), 3 * density, mLinePaint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(mAxisLeft.getFormattedLabel(e.getY()) , px(e.getX()), py(e.getY()) - 5 * density, mTextPaint);
                }
            }
        }

        String description = mDescription.getText();
        if (mDescription.isEnabled() && description != null && description.length() > 0) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, contentRight(), getHeight() - getPaddingBottom() - 2 * density, mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
        }

        if (mHighlight != null && mMarker != null) {
            Entry e = entryFor(mHighlight);
            if (e != null) {
                mMarker.draw(canvas, px(e.getX()), py(e.getY()));
            }
        }
    }

    private void drawYAxis(Canvas canvas, float density) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        mAxisPaint.setColor(mAxisLeft.getAxisLineColor());
        mAxisPaint.setStrokeWidth(mAxisLeft.getAxisLineWidth() * density);
        canvas.drawLine(contentLeft(), contentTop(), contentLeft(), contentBottom(), mAxisPaint);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        int steps = 5;
        for (int i = 0; i <= steps; i++) {
            float v = yMin() + (yMax() - yMin()) * i / steps;
            float y = py(v);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(mAxisLeft.getGridColor());
                canvas.drawLine(contentLeft(), y, contentRight(), y, mAxisPaint);
                mAxisPaint.setColor(mAxisLeft.getAxisLineColor());
            }
            canvas.drawText(mAxisLeft.getFormattedLabel(Math.round(v * 10f) / 10f), contentLeft() - 4 * density,
                    y + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawXAxis(Canvas canvas, float density) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mAxisPaint.setColor(mXAxis.getAxisLineColor());
        mAxisPaint.setStrokeWidth(mXAxis.getAxisLineWidth() * density);
        canvas.drawLine(contentLeft(), contentBottom(), contentRight(), contentBottom(), mAxisPaint);

        float step = mXAxis.isGranularityEnabled() && mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        // skip labels that would overlap
        float labelWidth = 36 * density;
        float width = contentRight() - contentLeft();
        float count = (xMax() - xMin()) / step + 1;
        while (count > 2 && width / count < labelWidth && mXAxis.getLabelRotationAngle() == 0) {
            step *= 2;
            count = (xMax() - xMin()) / step + 1;
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (float v = xMin(); v <= xMax() + 1e-3f; v += step) {
            float x = px(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, contentTop(), x, contentBottom(), mAxisPaint);
                mAxisPaint.setColor(mXAxis.getAxisLineColor());
            }
            String label = mXAxis.getFormattedLabel(v);
            if (label == null) {
                continue;
            }
            float y = contentBottom() + mTextPaint.getTextSize() + 2 * density;
            float angle = mXAxis.getLabelRotationAngle();
            if (angle != 0) {
                int save = canvas.save();
                canvas.rotate(angle, x, y);
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, x, y, mTextPaint);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.restoreToCount(save);
            } else {
                canvas.drawText(label, x, y, mTextPaint);
            }
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mData.getEntryCount() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                || (action == MotionEvent.ACTION_MOVE && mHighlightPerDragEnabled)) {
            Highlight h = highlightAt(event.getX(), event.getY());
            if (h != null) {
                mHighlight = h;
                if (mMarker != null) {
                    mMarker.refreshContent(entryFor(h), h);
                }
                invalidate();
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Highlight highlightAt(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = px(e.getX()) - x;
                float dy = py(e.getY()) - y;
                float d = dx * dx + dy * dy;
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    private Entry entryFor(Highlight h) {
        List<ILineDataSet> sets = mData.getDataSets();
        if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= sets.size()) {
            return null;
        }
        ILineDataSet set = sets.get(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }
}
