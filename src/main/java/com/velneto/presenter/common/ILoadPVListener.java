/*
 * Two overloads: one takes only the data, the other also a raw Class.
 */
package com.velneto.presenter.common;

/**
 * 数据加载回调：presenter把服务器返回的数据（模型或HttpErrorModel）交给界面
 */
public interface ILoadPVListener {
    void onLoadComplete(Object data);

    void onLoadComplete(Object data, Class tClass);
}
