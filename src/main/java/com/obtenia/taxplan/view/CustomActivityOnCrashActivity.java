/*
 * Crash screen shown by the CustomActivityOnCrash library. It reads the error details from the
 * launching intent into a text view and offers two buttons: one restarts the app at the activity
 * class named in that intent, the other closes the app. initView finds the views and then calls
 * initData, which fills the text and then calls initListener, so the views must be looked up
 * before either method runs. Pressing back closes the app, just as the close button does.
 */
package com.obtenia.taxplan.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.obtenia.taxplan.R;
import com.obtenia.taxplan.base.BaseActivity;

/**
 * 崩溃页面
 */
public class CustomActivityOnCrashActivity extends BaseActivity {
    private TextView crash_info;
    private Button reset;
    private Button close;
    private ScrollView sv_crash_activity;
    /**
     * Holds only the error details, which initData appends once.
     */
    private StringBuffer sb = new StringBuffer();

    @Override
    public void initView() {
        crash_info=(TextView) findViewById(R.id.crash_info);
        reset=(Button) findViewById(R.id.reset);
        close=(Button) findViewById(R.id.close);
        sv_crash_activity=(ScrollView) findViewById(R.id.sv_crash_activity);
        initData();
    }

    @Override
    public int getContentView() {
        return R.layout.custom_activity_on_crash_activity;
    }

    public void initData() {
        sb.append(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent()));
        sv_crash_activity.setVisibility(View.GONE);
        crash_info.setText(sb.toString());
        initListener();
    }

    public void initListener() {
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The restart target and the event listener are both read from the crash intent,
                // so this screen depends on being launched with the extras the library puts there.
                Class restartActivityClassFromIntent = CustomActivityOnCrash.getRestartActivityClassFromIntent(getIntent());
                Intent intent = new Intent(CustomActivityOnCrashActivity.this, restartActivityClassFromIntent);
                CustomActivityOnCrash.restartApplicationWithIntent(CustomActivityOnCrashActivity.this, intent, CustomActivityOnCrash.getEventListenerFromIntent(getIntent()));
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomActivityOnCrash.closeApplication(CustomActivityOnCrashActivity.this, CustomActivityOnCrash.getEventListenerFromIntent(getIntent()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the crashed activity stack; it closes the app through the
        // library using the same listener as the close button.
        CustomActivityOnCrash.closeApplication(CustomActivityOnCrashActivity.this, CustomActivityOnCrash.getEventListenerFromIntent(getIntent()));
    }
}
