package com.fenrono.oem.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrono.oem.R;

/**
 * 头像加载
 */
public class ImageManager {

    private static final ImageManager INSTANCE = new ImageManager();

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    /**
     * sex: 1 男, 0 女 (决定占位图)
     */
    public void loadImage(Context context, String url, ImageView imageView, int sex) {
        int placeholder = sex == 1 ? R.drawable.customer_detail_man : R.drawable.customer_detail_woman;
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
