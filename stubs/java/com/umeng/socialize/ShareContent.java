// Stand-in for ShareContent of the Umeng share SDK 6.x: the text to share.
package com.umeng.socialize;

public class ShareContent {
    public String mText;
}
