/*
 * Contract for the home screen. The presenter side asks for home data with a token and type. The
 * Model takes an OkGo AbsCallback and only the token. The View receives one HomeDataBean.
 */
package com.fenrono.windtalker.v;

import com.fenrono.windtalker.base.BaseModel;
import com.fenrono.windtalker.base.BasePresenter;
import com.fenrono.windtalker.base.BaseView;
import com.fenrono.windtalker.model.HomeDataBean;
import com.lzy.okgo.callback.AbsCallback;

public interface NewHomeFragmentSecondContract {
   abstract class HomePresenter extends BasePresenter<HomeModel,HomeView>{
       //获取首页数据信息
       public abstract void getHomeDataInfo(String token,int type);
   }

   interface HomeModel extends BaseModel{
       void getHomeData(AbsCallback superCallBack,String token);
   }

   interface HomeView extends BaseView{
       void getHomeDataResult(HomeDataBean data);
   }
}
