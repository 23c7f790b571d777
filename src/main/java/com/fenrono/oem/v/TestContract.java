/*
 * App update check contract: the Presenter takes url, versionName and an int type, the Model sends
 * url and versionName with an AbsCallback, and the View gets the reply as a String named json.
 */
package com.fenrono.oem.v;

import com.fenrono.oem.base.BaseModel;
import com.fenrono.oem.base.BasePresenter;
import com.fenrono.oem.base.BaseView;
import com.lzy.okgo.callback.AbsCallback;

public interface TestContract {
    interface Model extends BaseModel {
        void getAppUpdate(AbsCallback absCallback, String url, String versionName);
    }
    interface View extends BaseView {
        void getAppUpdateResult(String json);

    }

    abstract class Presenter extends BasePresenter<Model, View>{
        public abstract void getAppUpdate(String url, String versionName, int type);
    }
}
