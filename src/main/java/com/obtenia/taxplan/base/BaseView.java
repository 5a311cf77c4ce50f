/*
 * Contract a view exposes: show a message, show or hide loading, supply a Context.
 */
package com.obtenia.taxplan.base;

import android.content.Context;

public interface BaseView {
    //显示提示信息
    void showMsg(String msg);

    //展示正在加载
    void showLoading();

    //隐藏正在加载
    void hideLoading();

    //获取上下文
    Context getContext();
}
