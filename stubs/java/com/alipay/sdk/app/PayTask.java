/** Stand-in for the Alipay SDK's PayTask (not served by any registry): no Alipay here, so every payment answers as cancelled by the user (resultStatus 6001), never paid. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers in Alipay's result form: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
