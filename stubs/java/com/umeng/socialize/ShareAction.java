// Stand-in for ShareAction of the Umeng share SDK 6.x: shares a link or a text to one target app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * share(): onStart, then, when the target's app is not installed, onError (as on a phone
 * without it); when it is, the app is started with an ACTION_SEND text (title, description and
 * link, or the content text) and onResult follows.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMWeb web;
    private ShareContent content;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.content = content;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (platform == null) {
            error(new IllegalStateException("no share platform set"));
            return;
        }
        if (!UMShareAPI.isAppInstalled(activity, platform)) {
            error(new IllegalStateException(platform + " app (" + platform.getAppPackage() + ") is not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(platform.getAppPackage());
        intent.putExtra(Intent.EXTRA_TEXT, text());
        if (web != null && web.getTitle() != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            error(e);
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    private String text() {
        StringBuilder sb = new StringBuilder();
        if (web != null) {
            if (web.getTitle() != null) {
                sb.append(web.getTitle()).append('\n');
            }
            if (web.getDescription() != null) {
                sb.append(web.getDescription()).append('\n');
            }
            sb.append(web.toUrl());
        } else if (content != null && content.mText != null) {
            sb.append(content.mText);
        }
        return sb.toString();
    }

    private void error(Throwable t) {
        if (listener != null) {
            listener.onError(platform, t);
        }
    }
}
