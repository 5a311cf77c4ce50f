/*
 * Base for every activity: onCreate sets up the status bar, inflates the subclass layout, binds
 * its annotated views, registers the activity with App and then calls initView. The order matters
 * because binding needs the layout already set and initView relies on the bound fields, so
 * subclasses do their setup in initView rather than after super.onCreate.
 */
package com.obtenia.taxplan.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * 所有Activity的基类：设置布局、绑定控件、沉浸式状态栏，并把自己加入App的Activity栈
 */
public abstract class BaseActivity extends FragmentActivity {

    protected App app;

    /**
     * 状态栏是否已设为浅色底深色图标；为true时标题栏把状态栏区域涂成白色，否则涂成深灰色
     * （见TitleBarBuilder.setStatusBarColor）
     */
    protected boolean isSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = App.getInstance();
        isSetting = setStatusBar();
        setContentView(getContentView());
        ButterKnife.bind(this);
        // Registration comes after layout and binding, so an activity whose setup throws is never
        // added to the stack.
        app.addActivity(this);
        initView();
    }

    /**
     * 内容延伸到状态栏下面，由标题栏里的StatusBarLayout占位并着色；
     * 6.0及以上把状态栏图标设为深色并返回true
     */
    private boolean setStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On 6.0 and up the translucent flag is cleared and system bar drawing is enabled,
            // otherwise setStatusBarColor has no effect; the layout flags still let content run
            // under the transparent bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On 4.4 to 5.x the bar is only made translucent and its icons stay light, so false is
            // returned and the title bar paints the area dark grey.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return false;
    }

    /**
     * 布局id
     */
    protected abstract int getContentView();

    /**
     * 初始化控件和数据，在控件绑定之后调用
     */
    protected abstract void initView();
}
