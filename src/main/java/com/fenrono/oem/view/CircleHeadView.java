package com.fenrono.oem.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 圆形头像：有头像地址时加载成圆图，没有时画一个彩色圆并写上名字的最后一个字
 */
public class CircleHeadView extends AppCompatImageView {
    private static final int[] COLORS = {0xff5b9bf6, 0xff4fc08d, 0xfff5a623, 0xffef6f6c, 0xff9b7ff0};
    private String headText;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleHeadView(Context context) {
        super(context);
        init();
    }

    public CircleHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 按地址加载网络头像，裁成圆形
     */
    public void setBitmapHead(String url) {
        headText = null;
        Glide.with(getContext()).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(this) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circular = RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                circular.setCircular(true);
                CircleHeadView.this.setImageDrawable(circular);
            }
        });
    }

    /**
     * 文字头像：取名字最后一个字，圆的颜色由名字决定
     */
    public void setTextHead(String name) {
        Glide.clear(this);
        setImageDrawable(null);
        if (TextUtils.isEmpty(name)) {
            headText = "";
            circlePaint.setColor(COLORS[0]);
        } else {
            headText = name.substring(name.length() - 1);
            circlePaint.setColor(COLORS[Math.abs(name.hashCode()) % COLORS.length]);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (headText == null) {
            super.onDraw(canvas);
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        textPaint.setTextSize(radius * 0.9f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(headText, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
