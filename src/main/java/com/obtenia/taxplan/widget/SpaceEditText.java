/*
 * An edit text that reformats its content after every change using AppUtils.addSpaceByCredit. The
 * only constructor takes attributes, so it is built from layout XML.
 */
package com.obtenia.taxplan.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.obtenia.taxplan.utils.edittext.AppUtils;

/**
 * 每4位加一个空格显示的输入框（银行卡号）
 */
public class SpaceEditText extends EditText {

    public SpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after each edit, including the setText below.
                String text = s.toString();
                String spaced = AppUtils.addSpaceByCredit(text);
                // 分组后的文字与当前不同才重设，重设后再次回调时两者相同，不会循环
                if (!spaced.equals(text)) {
                    setText(spaced);
                    // The cursor is always moved to the end, so an edit in the middle of the
                    // number leaves the cursor at the last character.
                    setSelection(spaced.length());
                }
            }
        });
    }
}
