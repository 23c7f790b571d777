/*
 * Contract for checking for an app update. The presenter side takes the Android package name,
 * version and an int type. The Model takes an OkGo AbsCallback with the same name and version but
 * no type. The View receives a String message.
 */
package com.fenrono.windtalker.v;

import com.fenrono.windtalker.base.BaseModel;
import com.fenrono.windtalker.base.BasePresenter;
import com.fenrono.windtalker.base.BaseView;
import com.lzy.okgo.callback.AbsCallback;

public interface TestContract {
   abstract class Presenter extends BasePresenter<Model, View> {

       //获取升级信息
       public abstract void getAppUpdate(String packageNameAndroid, String version, int type);
   }

   interface Model extends BaseModel {
       //获取升级信息
       void getAppUpdate(AbsCallback superCallBack, String packageNameAndroid, String version);
   }

   interface View extends BaseView {


       void getAppUpdateResult(String message);
   }
}
