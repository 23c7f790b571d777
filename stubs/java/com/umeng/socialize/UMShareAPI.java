// Stand-in for UMShareAPI of the Umeng share SDK 6.x: the share service entry point.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares go straight to the target app (see {@link ShareAction}), which reports nothing back
 * through activity results, so there is nothing to hand on in onActivityResult.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    /** Whether the app that shares to this target is installed. */
    static boolean isAppInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
