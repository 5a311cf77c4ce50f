/*
 * Drives a countdown on a verification-code button: the constructor captures the button's current
 * text and builds a CountDownTimer that ticks once a second, while startCount and cancelCount only
 * start or stop it. When time runs out, onFinish restores finishText, or the captured text when
 * finishText is empty.
 */
package com.obtenia.taxplan.utils;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时：每秒在按钮上显示剩余秒数，结束时恢复按钮文字
 */
public class AuthCodeCountDown {

    private final CountDownTimer countDownTimer;

    /**
     * @param millisInFuture 倒计时总时长（毫秒）
     * @param button         显示倒计时的按钮
     * @param finishText     结束时显示的文字，为空时恢复按钮原来的文字
     */
    public AuthCodeCountDown(long millisInFuture, final Button button, final String finishText) {
        final CharSequence originalText = button.getText();
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 向上取整，第一次显示的是完整的秒数
                button.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // CountDownTimer.cancel does not call onFinish, so after cancelCount the button
                // keeps the last seconds text.
                button.setText(TextUtils.isEmpty(finishText) ? originalText : finishText);
            }
        };
    }

    public void startCount() {
        countDownTimer.start();
    }

    public void cancelCount() {
        countDownTimer.cancel();
    }
}
