// Stand-in for XRecyclerView's footer (the library is not available to this build): a line of text
// built in code, shown while a next page loads and, once there is no more, with the no-more hint.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表底部的加载更多提示
 */
public class LoadingMoreFooter extends LinearLayout {

    static final int STATE_COMPLETE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_NO_MORE = 2;

    private TextView textView;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setState(STATE_COMPLETE);
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    /**
     * The text line is gone (the footer has no height) when nothing is loading, and also when
     * there is no more and the hint is empty.
     */
    void setState(int state) {
        if (state == STATE_LOADING) {
            textView.setText(loadingHint);
            textView.setVisibility(View.VISIBLE);
        } else if (state == STATE_NO_MORE && !TextUtils.isEmpty(noMoreHint)) {
            textView.setText(noMoreHint);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
