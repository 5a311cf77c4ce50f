/*
 * Builds an untitled loading dialog with a transparent window background around the loading_dialog
 * layout. Builder collects a message and two cancel flags, and create applies them to a new
 * dialog. Both flags default to false, so a dialog built without the setters cannot be closed with
 * back or with an outside tap. Each create call inflates a new view and makes a new dialog, and
 * the builder can be reused.
 */
package com.obtenia.taxplan.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obtenia.taxplan.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 提示文字，为空时只显示进度圈
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 返回键能否关闭
         */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /**
         * 点对话框外部能否关闭
         */
        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public LoadingDialog create() {
            // Inflated without a parent; setContentView below attaches it to the dialog.
            View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
            TextView tvMessage = (TextView) view.findViewById(R.id.tv_message_loading_dialog);
            // A null or empty message hides the text view rather than leaving an empty line under
            // the spinner.
            if (TextUtils.isEmpty(message)) {
                tvMessage.setVisibility(View.GONE);
            } else {
                tvMessage.setText(message);
            }
            LoadingDialog loadingDialog = new LoadingDialog(context);
            // requestWindowFeature has to come before setContentView, which is why the title is
            // removed first.
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(view);
            Window window = loadingDialog.getWindow();
            if (window != null) {
                // getWindow is checked for null before use; the transparent background leaves only
                // the layout's own drawing visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(isCancelOutside);
            return loadingDialog;
        }
    }
}
