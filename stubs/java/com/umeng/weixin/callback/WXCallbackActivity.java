// Stand-in for WXCallbackActivity of the Umeng share SDK 6.x (weixin callback): the activity WeChat returns to after a share.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shares are handed to WeChat with a plain ACTION_SEND here, which returns nothing to this
 * activity; if it is started, it has nothing to deliver and closes.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
