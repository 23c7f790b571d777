package com.fenrono.oem.v;

import com.fenrono.oem.base.BaseModel;
import com.fenrono.oem.base.BasePresenter;
import com.fenrono.oem.base.BaseView;
import com.fenrono.oem.model.HomeDataBean;
import com.lzy.okgo.callback.AbsCallback;

public interface NewHomeFragmentSecondContract {
    interface HomeModel extends BaseModel {
        /**
         * Posts to url with no parameters. The Presenter's getHomeDataInfo adds a type that stays
         * on its side.
         */
        void getHomeData(AbsCallback callback, String url);
    }

    interface HomeView extends BaseView {

        //首页角标数据
        void getHomeDataResult(HomeDataBean homeDataBean);

    }

    public abstract class HomePresenter extends BasePresenter<HomeModel, HomeView> {

        /*
        * 首页数据
        * */
        public abstract void getHomeDataInfo(String url,int type);
    }
}
