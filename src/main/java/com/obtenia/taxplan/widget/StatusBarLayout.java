/*
 * A linear layout whose height is forced to the platform's status_bar_height. Its width is
 * measured as the parent asks.
 */
package com.obtenia.taxplan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 标题栏顶部占位：高度等于系统状态栏的高度，背景色由标题栏设置
 */
public class StatusBarLayout extends LinearLayout {

    public StatusBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getStatusBarHeight(), MeasureSpec.EXACTLY));
    }

    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the platform has no such dimen the id is 0, and the layout then measures to zero
        // height.
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
