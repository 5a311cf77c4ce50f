/*
 * Wraps a title bar that is already part of an activity's layout. It finds the bar's root by id
 * and caches its child views once. Callers then configure the left, center and right parts through
 * setters that each return this, so calls can be chained. Text setters hide their view for empty
 * or null text and show it otherwise. Icon setters show or hide the image according to the decoded
 * bitmap. Listener setters attach only to a view that is already visible, so a text or icon must
 * be set before its click listener. Background setters treat negative ids as no change.
 */
package com.obtenia.taxplan.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.widget.StatusBarLayout;

/**
 * 描述：自定义标题栏
 */
public class TitleBarBuilder {

    /**
     * This is the root of the title bar found in the activity's view tree. Every lookup in
     * initTitle searches below it.
     */
    private final View titleView;
    /**
     * Used by the setters to resolve color and drawable resources.
     */
    private final Activity activity;
    private final int layoutResId;

    /**
     * 控件区域
     **/
    private LinearLayout llTitleBarBuilder;
    private StatusBarLayout sbTitlebarStatusbar;
    private RelativeLayout rlTitlebarRelativeLayoutContainer;
    private LinearLayout llTitlebarLeft;
    private ImageView ivTitlebarLeft;
    private TextView tvTitlebarLeft;
    private TextView tvTitlebarCenter;

    private View mViewTitlebarCenterLeft;
    private View mViewTitlebarCenterRight;
    private TextView tvTitlebarCenterLeft;
    private TextView tvTitlebarCenterRight;

    private LinearLayout llTitlebarRight;
    private ImageView ivTitlebarRight1;
    private ImageView ivTitlebarRight2;
    private TextView tvTitlebarRight;
    private ImageView ivTitlebarRightIndicatorMsg;

    private ProgressBar pbTitlebarBottomProgressbar; //标题栏进度条

    public TitleBarBuilder(Activity activity, int layoutResId) {
        this.activity = activity;
        this.layoutResId = layoutResId;
        // The activity's content view must already be set. Otherwise findViewById returns null and
        // initTitle fails when it searches titleView. layoutResId is the id of the bar's root
        // view, not a layout to inflate.
        titleView = activity.findViewById(layoutResId);
        initTitle();
    }


    /**
     * description ： 初始化标题控件
     */

    private void initTitle() {
        // Each child is found by a fixed id and cast to its widget type, so the bar's layout must
        // contain these ids with matching types. An absent id leaves its field null, and any
        // setter that uses that field then fails.
        llTitleBarBuilder = (LinearLayout) titleView.findViewById(R.id.ll_title_bar_builder);
        sbTitlebarStatusbar = (StatusBarLayout) titleView.findViewById(R.id.sb_titlebar_statusbar);
        rlTitlebarRelativeLayoutContainer = (RelativeLayout) titleView.findViewById(R.id.rl_titlebar_relative_layout_container);
        llTitlebarLeft = (LinearLayout) titleView.findViewById(R.id.ll_titlebar_left);
        ivTitlebarLeft = (ImageView) titleView.findViewById(R.id.iv_titlebar_left);
        tvTitlebarLeft = (TextView) titleView.findViewById(R.id.tv_titlebar_left);
        tvTitlebarCenter = (TextView) titleView.findViewById(R.id.tv_titlebar_center);
        mViewTitlebarCenterLeft = titleView.findViewById(R.id.view_titlebar_center_left);
        mViewTitlebarCenterRight = titleView.findViewById(R.id.view_titlebar_center_right);
        tvTitlebarCenterLeft = (TextView) titleView.findViewById(R.id.tv_titlebar_center_left);
        tvTitlebarCenterRight = (TextView) titleView.findViewById(R.id.tv_titlebar_center_right);
        llTitlebarRight = (LinearLayout) titleView.findViewById(R.id.ll_titlebar_right);
        ivTitlebarRight1 = (ImageView) titleView.findViewById(R.id.iv_titlebar_right_1);
        ivTitlebarRight2 = (ImageView) titleView.findViewById(R.id.iv_titlebar_right_2);
        tvTitlebarRight = (TextView) titleView.findViewById(R.id.tv_titlebar_right);
        ivTitlebarRightIndicatorMsg = (ImageView) titleView.findViewById(R.id.iv_titlebar_right_indicator_msg);
        pbTitlebarBottomProgressbar = (ProgressBar) titleView.findViewById(R.id.pb_titlebar_bottom_progressbar);
    }


    /*********************************************************************************************************************
     **************************************************  设置左侧控件  **************************************************
     ********************************************************************************************************************/

    /*******************    设置左侧 icon   ********************/
    public TitleBarBuilder setLeftIcon(int resId) {
        Resources resources = activity.getResources();
        // The drawable is cast to BitmapDrawable, so resId must name a bitmap image; vector or
        // shape drawables fail the cast. The image view is shown only when the drawable holds a
        // bitmap.
        BitmapDrawable drawable = (BitmapDrawable) resources.getDrawable(resId);
        ivTitlebarLeft.setVisibility(drawable.getBitmap() == null ? View.GONE : View.VISIBLE);
        ivTitlebarLeft.setImageBitmap(drawable.getBitmap());
        return this;
    }

    /*******************    设置左侧 文字   ********************/
    public TitleBarBuilder setLeftText(String str) {
        if (TextUtils.isEmpty(str)) {
            tvTitlebarLeft.setVisibility(View.GONE);
        } else {
            tvTitlebarLeft.setVisibility(View.VISIBLE);
            tvTitlebarLeft.setText(str);
        }
        return this;
    }

    /**
     * description ： 设置左侧图标点击事件(注意！！！只有左侧有文字或者图标时才可以点击)
     */
    public TitleBarBuilder setLeftIconLitener(View.OnClickListener l) {
        // A null listener returns early and leaves any listener set earlier in place.
        if (l == null)
            return this;
        if (tvTitlebarLeft.getVisibility() == View.VISIBLE ||
                ivTitlebarLeft.getVisibility() == View.VISIBLE) {
            // The listener goes on the whole left container, so the icon and the text share one
            // tap target. For example, setLeftText("Back") followed by setLeftIconLitener(l)
            // attaches it. The reverse order leaves the area without a listener if both views were
            // still hidden.
            llTitlebarLeft.setOnClickListener(l);
        }
        return this;
    }


    /*********************************************************************************************************************
     **************************************************  设置中间控件  **************************************************
     ********************************************************************************************************************/

    /*******************    设置中间标题   ********************/
    public TitleBarBuilder setCenterTitleText(String str) {
        if (TextUtils.isEmpty(str)) {
            // TextUtils.isEmpty treats null and "" alike. Either one hides the title with GONE,
            // which also frees its space in the layout.
            tvTitlebarCenter.setVisibility(View.GONE);
        } else {
            tvTitlebarCenter.setVisibility(View.VISIBLE);
            tvTitlebarCenter.setText(str);
        }
        return this;
    }


    /*******************    设置中间标题文字颜色   ********************/
    public TitleBarBuilder setCenterTitleTextColor(int resColor) {
        // resColor is a color resource id resolved through the activity's resources, not an ARGB
        // value.
        tvTitlebarCenter.setTextColor(activity.getResources().getColor(resColor));
        return this;
    }


    /*******************    设置中间标题左侧文字   ********************/
    public TitleBarBuilder setCenterTitleLeftText(String str) {
        if (TextUtils.isEmpty(str)) {
            tvTitlebarCenterLeft.setVisibility(View.GONE);
        } else {
            tvTitlebarCenterLeft.setVisibility(View.VISIBLE);
            tvTitlebarCenterLeft.setText(str);
        }
        return this;
    }


    /*******************    设置中间标题左侧文字颜色   ********************/
    public TitleBarBuilder setCenterTitleLeftTextColor(int resColor) {
        // Same resource-id rule as setCenterTitleTextColor, applied to the text left of the title.
        tvTitlebarCenterLeft.setTextColor(activity.getResources().getColor(resColor));
        return this;
    }


    /*******************    设置中间标题左侧文字点击事件   ********************/
    public TitleBarBuilder setCenterTitleLeftLitener(View.OnClickListener l) {
        if (l == null)
            return this;
        // The same ordering rule applies as on the left side: set non-empty text with
        // setCenterTitleLeftText first, or this listener is dropped.
        if (tvTitlebarCenterLeft.getVisibility() == View.VISIBLE) {
            tvTitlebarCenterLeft.setOnClickListener(l);
        }
        return this;
    }

    /*******************    设置左侧占位图   ********************/
    public TitleBarBuilder setLeftViewVisibility(boolean visibility) {
        if (visibility) {
            // Hiding uses INVISIBLE rather than GONE, so the placeholder keeps its space and
            // neighbouring views do not shift.
            mViewTitlebarCenterLeft.setVisibility(View.VISIBLE);
        } else {
            mViewTitlebarCenterLeft.setVisibility(View.INVISIBLE);
        }
        return this;
    }


    /*******************    设置中间标题右侧文字   ********************/
    public TitleBarBuilder setCenterTitleRightText(String str) {
        if (TextUtils.isEmpty(str)) {
            tvTitlebarCenterRight.setVisibility(View.GONE);
        } else {
            tvTitlebarCenterRight.setVisibility(View.VISIBLE);
            tvTitlebarCenterRight.setText(str);
        }
        return this;
    }


    /*******************    设置中间标题右侧文字颜色   ********************/
    public TitleBarBuilder setCenterTitleRightTextColor(int resColor) {
        // Same resource-id rule as the other color setters, applied to the text right of the
        // title.
        tvTitlebarCenterRight.setTextColor(activity.getResources().getColor(resColor));
        return this;
    }


    /*******************    设置中间标题右侧文字点击事件   ********************/
    public TitleBarBuilder setCenterTitleRightLitener(View.OnClickListener l) {
        if (l == null)
            return this;
        if (tvTitlebarCenterRight.getVisibility() == View.VISIBLE) {
            // Attached only after setCenterTitleRightText has made the text visible.
            tvTitlebarCenterRight.setOnClickListener(l);
        }
        return this;
    }


    /*******************    设置右侧占位图   ********************/
    public TitleBarBuilder setRightViewVisibility(boolean visibility) {
        if (visibility) {
            // Same INVISIBLE rule as setLeftViewVisibility, applied to the right-hand placeholder.
            mViewTitlebarCenterRight.setVisibility(View.VISIBLE);
        } else {
            mViewTitlebarCenterRight.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /*********************************************************************************************************************
     **************************************************  设置右侧控件  **************************************************
     ********************************************************************************************************************/

    /*******************    设置右侧 icon_1   ********************/
    public TitleBarBuilder setRightIcon1(int resId) {
        Resources resources = activity.getResources();
        // Same BitmapDrawable cast and show/hide rule as setLeftIcon.
        BitmapDrawable drawable = (BitmapDrawable) resources.getDrawable(resId);
        ivTitlebarRight1.setVisibility(drawable.getBitmap() == null ? View.GONE : View.VISIBLE);
        ivTitlebarRight1.setImageBitmap(drawable.getBitmap());
        return this;
    }

    /**
     * description ： 设置右侧图标1点击事件
     */
    public TitleBarBuilder setRightIcon1Litener(View.OnClickListener l) {
        if (l == null)
            return this;
        // Attached only while icon 1 is visible, normally after setRightIcon1 has shown it.
        if (ivTitlebarRight1.getVisibility() == View.VISIBLE) {
            ivTitlebarRight1.setOnClickListener(l);
        }
        return this;
    }

    /*******************    设置右侧 icon_2   ********************/
    public TitleBarBuilder setRightIcon2(int resId) {
        Resources resources = activity.getResources();
        // Same cast and visibility rule; the second right icon is set independently of the first.
        BitmapDrawable drawable = (BitmapDrawable) resources.getDrawable(resId);
        ivTitlebarRight2.setVisibility(drawable.getBitmap() == null ? View.GONE : View.VISIBLE);
        ivTitlebarRight2.setImageBitmap(drawable.getBitmap());
        return this;
    }

    /**
     * description ： 设置右侧图标2点事件
     */
    public TitleBarBuilder setRightIcon2Litener(View.OnClickListener l) {
        if (l == null)
            return this;
        // Attached only after setRightIcon2 has made the icon visible.
        if (ivTitlebarRight2.getVisibility() == View.VISIBLE) {
            ivTitlebarRight2.setOnClickListener(l);
        }
        return this;
    }


    public ProgressBar getPbTitlebarBottomProgressbar() {
        // Returns the bottom progress bar itself, since the builder has no setter for its progress
        // or visibility.
        return pbTitlebarBottomProgressbar;
    }


    /*******************    设置右侧 内容   ********************/
    public TitleBarBuilder setRightTitleText(String str) {
        if (TextUtils.isEmpty(str)) {
            // Empty or null text hides the right text view, which also makes a later
            // setRightTextLitener call skip it.
            tvTitlebarRight.setVisibility(View.GONE);
        } else {
            tvTitlebarRight.setVisibility(View.VISIBLE);
            tvTitlebarRight.setText(str);
        }
        return this;
    }

    /*******************    设置右侧 文字颜色   ********************/
    public TitleBarBuilder setRightTitleTextTextColor(int color) {
        // color is a resource id resolved through the activity's resources, as in the other color
        // setters.
        tvTitlebarRight.setTextColor(activity.getResources().getColor(color));
        return this;
    }

    /*******************    设置右侧 背景图   ********************/
    public TitleBarBuilder setRightTitleTextBackground(int resId) {
        Drawable drawable = activity.getResources().getDrawable(resId);
        // Visibility follows the drawable, not the text, so the view is shown even when no text
        // was set. setBackground replaces any earlier background.
        tvTitlebarRight.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        // 设置背景图
        tvTitlebarRight.setBackground(drawable);
        return this;
    }

    /**
     * description ： 设置右侧文字点击事件
     */
    public TitleBarBuilder setRightTextLitener(View.OnClickListener l) {
        if (l == null)
            return this;
        // Attached only once setRightTitleText or setRightTitleTextBackground has made the text
        // view visible.
        if (tvTitlebarRight.getVisibility() == View.VISIBLE) {
            tvTitlebarRight.setOnClickListener(l);
        }
        return this;
    }


    /*******************    设置右侧消息 icon   ********************/
    public TitleBarBuilder setRightIcon(int resId) {
        Resources resources = activity.getResources();
        // This targets the message indicator image, not either numbered right icon. The same
        // bitmap cast and show/hide rule applies.
        BitmapDrawable drawable = (BitmapDrawable) resources.getDrawable(resId);
        ivTitlebarRightIndicatorMsg.setVisibility(drawable.getBitmap() == null ? View.GONE : View.VISIBLE);
        ivTitlebarRightIndicatorMsg.setImageBitmap(drawable.getBitmap());
        return this;
    }

    /**
     * description ： 设置右侧图标点事件
     */
    public TitleBarBuilder setRightIconLitener(View.OnClickListener l) {
        if (l == null)
            return this;
        // Attached only after setRightIcon has made the indicator visible.
        if (ivTitlebarRightIndicatorMsg.getVisibility() == View.VISIBLE) {
            ivTitlebarRightIndicatorMsg.setOnClickListener(l);
        }
        return this;
    }


    /**
     * description ： 设置背景颜色
     */
    public TitleBarBuilder setBackgroundColor(int backgroundResId) {
        // 无效颜色时不做修改
        if (backgroundResId < 0) {
            // A negative id such as -1 leaves both backgrounds unchanged.
            return this;
        }
        // The one color id is resolved and applied to both the status bar strip and the bar
        // container.
        sbTitlebarStatusbar.setBackgroundColor(activity.getResources()
                .getColor(backgroundResId));
        rlTitlebarRelativeLayoutContainer.setBackgroundColor(activity.getResources()
                .getColor(backgroundResId));
        return this;
    }

    /**
     * description ： 同时设置标题栏和状态栏背景
     */
    public TitleBarBuilder setBackgroundForTitleBarAndStatusBar(int titleBackgroundResId, int statusBarBackgroundResId) {
        // 两个都无效时不做修改
        if (titleBackgroundResId < 0 && statusBarBackgroundResId < 0) {
            // Both ids negative means there is nothing to change.
            return this;
        }
        // 无效的一个不做修改
        if (titleBackgroundResId >= 0) {
            // Each id is checked on its own. For example, (R.color.x, -1) changes only the bar
            // container. setBackgroundResource takes color or drawable resources here, unlike
            // setBackgroundColor, which resolves a color.
            rlTitlebarRelativeLayoutContainer.setBackgroundResource(titleBackgroundResId);
        }
        if (statusBarBackgroundResId >= 0) {
            sbTitlebarStatusbar.setBackgroundResource(statusBarBackgroundResId);
        }
        return this;
    }


    /**设置状态栏颜色：true 为白色，否则为深灰色**/
    public TitleBarBuilder setStatusBarColor(boolean isLightStatusBar){
        if (isLightStatusBar) {
            // Only the status bar strip changes; the bar container keeps its background.
            sbTitlebarStatusbar.setBackgroundResource(R.color.color_white_ffffff);
        } else {
            sbTitlebarStatusbar.setBackgroundResource(R.color.color_black_555555);
        }
        return this;
    }



    /**
     * 设置状态栏颜色：true 时使用指定的颜色资源，否则为深灰色
     */
    public TitleBarBuilder setSelfStatusBarColor(boolean isLightStatusBar, int color) {
        if (isLightStatusBar) {
            // color is a resource id passed to setBackgroundResource. When isLightStatusBar is
            // false it is ignored, and the fixed dark resource is used instead.
            sbTitlebarStatusbar.setBackgroundResource(color);
        } else {
            sbTitlebarStatusbar.setBackgroundResource(R.color.color_black_555555);
        }
        return this;
    }


}
