/*
 * Builds the settings screen from values already held on the device, with no network call.
 * setOnCreate names the layout resource, and initUI looks up its views. It fills three read-only
 * rows from the stored user name, MyApp.baseUrl and the build version, and wires the back and
 * log-out buttons. initData is empty. Log-out works only through the SharedUtils store.
 */
package com.altarel.youyan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.altarel.youyan.BuildConfig;
import com.altarel.youyan.R;
import com.altarel.youyan.base.MyApp;
import com.garvirio.andlibrary.base.BaseActivity;
import com.garvirio.andlibrary.util.SharedUtils;

/**
 * 系统设置: the signed-in user, the server address and the app version, and log-out, which clears
 * the stored token and opens the login screen as a new task, as the 401 handling does.
 */
public class SetActivity extends BaseActivity {

    @Override
    protected void initUI(Bundle savedInstanceState) {
        TextView bar_title = findViewById(R.id.bar_title);
        bar_title.setText("系统设置");
        findViewById(R.id.bar_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without returning any result to the caller.
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_01)).setText(SharedUtils.singleton().get("LoginKeys_splash_login_user_name", ""));
        ((TextView) findViewById(R.id.tv_02)).setText(MyApp.baseUrl);
        ((TextView) findViewById(R.id.tv_03)).setText(BuildConfig.VERSION_NAME);
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the token key is removed; the stored user name stays and is shown again
                // after the next sign-in.
                SharedUtils.singleton().clearValue("LoginKeys_splash_login_token");
                // NEW_TASK together with CLEAR_TASK discards this activity and the whole back
                // stack, so Back on the login screen cannot return here, and no finish() call is
                // needed.
                startActivity(new Intent(SetActivity.this, LoginActivityNew.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
    }

    /**
     * Left empty because every value on this screen is read in initUI.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int setOnCreate() {
        return R.layout.activity_set;
    }
}
