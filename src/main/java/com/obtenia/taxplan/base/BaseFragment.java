/*
 * Base for every fragment: it remembers the host activity on attach, and onCreateView inflates the
 * subclass layout, binds its annotated views against that view and calls initView before returning
 * it.
 */
package com.obtenia.taxplan.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 所有Fragment的基类：加载布局、绑定控件后调用initView
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an Activity host; mActivity stays null until the fragment is attached.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutRes();

    /**
     * 初始化控件和数据，在控件绑定之后调用
     */
    protected abstract void initView();
}
