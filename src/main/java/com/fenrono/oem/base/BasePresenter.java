package com.fenrono.oem.base;

/**
 * MVP 中 Presenter 的基类: M 为 Model, V 为 View
 */
public abstract class BasePresenter<M, V> {

    protected M mModel;
    protected V mView;

    /**
     * 绑定 View 和 Model, 随后调用 onAttached
     */
    public void setVM(V view, M model) {
        this.mView = view;
        this.mModel = model;
        onAttached();
    }

    public abstract void onAttached();
}
