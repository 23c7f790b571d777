package com.fenrono.oem.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrono.oem.R;
import com.fenrono.oem.model.AdvertisimentOverviewAnalyData;
import com.fenrono.oem.model.AnalDataChannelBean;

/**
 * 统计页的环形图：圆环中间显示总数和名称。静态方法负责把它放进页面的容器，
 * 以及切换"一天/七天/三十天/自定义"四个按钮的选中样式。
 */
public class MyPieView extends View {
    private String label;
    private String value;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    public MyPieView(Context context, String label, String value) {
        super(context);
        this.label = label;
        this.value = value;
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(16 * density);
        ringPaint.setColor(context.getResources().getColor(R.color.selectedcolor));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(22 * density);
        valuePaint.setColor(context.getResources().getColor(R.color.default_color));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * density);
        labelPaint.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(ringRect, -90, 360, false, ringPaint);
        canvas.drawText(value, cx, cy, valuePaint);
        canvas.drawText(label, cx, cy + labelPaint.getTextSize() * 1.6f, labelPaint);
    }

    /**
     * 微页统计：isPv 为 true 显示次数，否则显示人数；名称取自页面上这个环形图的标题
     * （"各渠道分享次数比例" 显示为 "分享次数"），找不到标题时为访问次数 / 访问人数
     */
    public static void setPieChart(Context context, LinearLayout container, AnalDataChannelBean channelBean, boolean isPv) {
        String value = "0";
        if (channelBean != null && channelBean.getData() != null && channelBean.getData().getAvgData() != null) {
            value = isPv ? String.valueOf(channelBean.getData().getAvgData().getPv())
                    : String.valueOf(channelBean.getData().getAvgData().getUv());
        }
        addPie(context, container, label(container, isPv ? "访问次数" : "访问人数"), value);
    }

    /**
     * 容器所在页面上环形图的标题（anal_pei_view 对应 anal_page_show_tv，uv_num_view 对应
     * uv_name_tv），去掉其中的"各渠道"和"比例"
     */
    private static String label(LinearLayout container, String fallback) {
        if (container == null) {
            return fallback;
        }
        int captionId = container.getId() == R.id.uv_num_view ? R.id.uv_name_tv : R.id.anal_page_show_tv;
        for (ViewParent parent = container.getParent(); parent instanceof View; parent = parent.getParent()) {
            View caption = ((View) parent).findViewById(captionId);
            if (caption instanceof TextView) {
                String text = ((TextView) caption).getText().toString().replace("各渠道", "").replace("比例", "");
                return text.isEmpty() ? fallback : text;
            }
        }
        return fallback;
    }

    /**
     * 广告统计：isView 为 true 显示曝光次数，否则显示点击次数；数值由页面算好传入
     */
    public static void setAdvertisimentChannelPieChart(Context context, LinearLayout container,
                                                       AdvertisimentOverviewAnalyData data, int value, boolean isView) {
        addPie(context, container, isView ? "曝光次数" : "点击次数", String.valueOf(value));
    }

    private static void addPie(Context context, LinearLayout container, String label, String value) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        int height = (int) (160 * context.getResources().getDisplayMetrics().density);
        container.addView(new MyPieView(context, label, value),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * 时间按钮的选中样式：index 0~3 对应 one/two/three/condition，选中的置为 selected
     * （背景可由布局里的 selector 决定）并用选中色文字，其余恢复普通文字颜色
     */
    public static void switchBackground(int index, TextView one, TextView two, TextView three, TextView condition) {
        TextView[] buttons = {one, two, three, condition};
        for (int i = 0; i < buttons.length; i++) {
            TextView button = buttons[i];
            if (button == null) {
                continue;
            }
            boolean selected = i == index;
            button.setSelected(selected);
            button.setTextColor(button.getResources().getColor(selected ? R.color.selectedcolor : R.color.az_color));
        }
    }
}
