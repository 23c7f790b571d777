/*
 * Loads home screen data: getHomeDataInfo sets the request type on the callback built in
 * onAttached and asks the model for the data. resultOk parses the reply into a HomeDataBean and
 * hands it to the view only when its code is 200.
 */
package com.fenrono.oem.p;

import com.google.gson.Gson;
import com.fenrono.oem.http.PostCallback;
import com.fenrono.oem.model.HomeDataBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.v.NewHomeFragmentSecondContract;

public class NewHomeFragmentSecondPresenter extends NewHomeFragmentSecondContract.HomePresenter {

    private PostCallback mPostCallback;
    /**
     * The only type resultOk handles, so callers must pass 1 or the reply is ignored.
     */
    private static final int UPDATE_FLAG = 1;

    @Override
    public void onAttached() {

        mPostCallback = new PostCallback<NewHomeFragmentSecondContract.HomeView>(mView) {

            @Override
            public void resultOk(String json, int type) {
                switch (type) {
                    case UPDATE_FLAG:
                        LogUtils.e("首页数据-----" + json);
                        HomeDataBean mHomeDataBean = new Gson().fromJson(json,HomeDataBean.class);
                        if (mHomeDataBean.getCode() == 200){
                            mView.getHomeDataResult(mHomeDataBean);
                        }
                        break;

                }
            }

            @Override
            public void resultFail(String json, int type) {
                // Failures are left to the base PostCallback handling.
                super.resultFail(json, type);
            }
        };
    }



    @Override
    public void getHomeDataInfo(String url, int type) {
        mPostCallback.setType(type);
        LogUtils.e("url ======== "+url);
        mModel.getHomeData(mPostCallback, url);

    }
}
