/*
 * Requests app update information: getAppUpdate sets the type on the callback created in
 * onAttached and passes the version code to mModel. resultOk forwards the raw JSON, unparsed, to
 * the view only when the type is 4.
 */
package com.fenrono.windtalker.p;

import com.fenrono.windtalker.http.PostCallback;
import com.fenrono.windtalker.v.TestContract;

public class TestPresenter extends TestContract.Presenter {

    private PostCallback postCallback;

    @Override
    public void onAttached() {
        postCallback = new PostCallback<TestContract.View>(mView) {
            @Override
            public void resultOk(String json, int type) {
                switch (type) {
                    case 4:
                        mView.getAppUpdateResult(json);
                        break;
                }

            }

            @Override
            public void resultFail(String json, int type) {
                super.resultFail(json, type);
            }
        };

    }

    @Override
    public void getAppUpdate(String url, String versionCd, int type) {
        postCallback.setType(type);
        mModel.getAppUpdate(postCallback, url, versionCd);
    }

}
