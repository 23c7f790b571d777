/*
 * Receives WeChat callbacks through Umeng's WXCallbackActivity; its only override, onCreate with a
 * persistent state, just passes both bundles to the superclass.
 */
package com.fenrono.oem.wxapi;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }
}
