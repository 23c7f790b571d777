package com.fenrono.oem.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字显示工具
 */
public class TextShowUitls {

    private static final Pattern URL_PATTERN = Pattern.compile("(https?://|www\\.)[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static int dpToPixel(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 用逗号连接
     */
    public static String getString(List<String> list) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(",", list);
    }

    /**
     * 按逗号拆开
     */
    public static List<String> textSplit(String text) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            list.addAll(Arrays.asList(text.split(",")));
        }
        return list;
    }

    /**
     * 文字中的网址
     */
    public static List<String> getStrs(String text) {
        List<String> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        Matcher matcher = URL_PATTERN.matcher(text);
        while (matcher.find()) {
            list.add(matcher.group());
        }
        return list;
    }

    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 显示 text, 其中 key 开头的链接 (到下一个空白为止) 标成蓝色
     */
    public static void richText(TextView textView, String text, String key) {
        if (text == null) {
            textView.setText("");
            return;
        }
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(key)) {
            Matcher matcher = Pattern.compile(Pattern.quote(key) + "\\S*").matcher(text);
            while (matcher.find()) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#3d7eff")), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(span);
    }

    /**
     * 显示 text, 其中与 keyword 相同的部分标成蓝色
     */
    public static void highlight(TextView textView, String text, String keyword) {
        if (text == null) {
            textView.setText("");
            return;
        }
        SpannableString span = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword)) {
            int index = text.indexOf(keyword);
            while (index >= 0) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#3d7eff")), index, index + keyword.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = text.indexOf(keyword, index + keyword.length());
            }
        }
        textView.setText(span);
    }

    /**
     * 保留两位小数; 不是数 (如 0/0) 时为 0.00
     */
    public static String number(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0;
        }
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * a 占 b 的百分比 (取整); b 为 0 时为 0
     */
    public static int preResult(double a, double b) {
        if (b == 0) {
            return 0;
        }
        return (int) (a * 100 / b);
    }

    /**
     * 金额, 保留两位小数
     */
    public static String showMoney(double money) {
        return new DecimalFormat("0.00").format(money);
    }
}
