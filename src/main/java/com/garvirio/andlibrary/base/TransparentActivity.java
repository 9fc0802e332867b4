/*
 * Window-filling activity that only places a phone call: it reads a number from the "phoneNum"
 * extra and hands it to TransparentActivityPermissionsDispatcher, which calls callPhone at once or
 * asks for CALL_PHONE first. callPhone, showDenied and both buttons of the settings dialog all end
 * in finish().
 */
package com.garvirio.andlibrary.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvirio.andlibrary.R;
import com.garvirio.andlibrary.util.IntentUtil;

import permissions.dispatcher.PermissionRequest;

public class TransparentActivity extends AppCompatActivity {
    String phoneNum = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);//去掉上面那根线

        setContentView(R.layout.activity_transparent);
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_transparent);
        Window win = this.getWindow();
        // Clearing decor padding and setting MATCH_PARENT width and height makes the window cover
        // the whole screen, anchored to the bottom.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        // A missing extra gives null, which is passed on unchanged.
        phoneNum = getIntent().getStringExtra("phoneNum");
        callPhoneWithPermissionCheck(phoneNum);
    }

    public void callPhoneWithPermissionCheck(String phoneNum) {
        TransparentActivityPermissionsDispatcher.callPhoneWithPermissionCheck(this, phoneNum);
    }

    /**
     * Package-private so the dispatcher in the same package can call it once the permission is
     * held.
     */
    void callPhone(String phoneNum) {
        //真正写要做的事情
        IntentUtil.callPhone3(phoneNum);
        finish();
    }

    /**
     * The rationale step shows nothing and goes straight back to the system permission prompt.
     */
    void showWhy(PermissionRequest request) {
        request.proceed();    //再次执行请求
    }

    void showDenied() {
        Toast.makeText(this, "无法获得权限", Toast.LENGTH_SHORT).show();
        finish();
    }

    void showNeverAskAgain() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("权限设置提示");
        builder.setMessage("应用权限被拒绝,为了不影响您的正常使用，请在 权限 中开启对应权限");
        builder.setPositiveButton("进入设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI opens this app's own details page, where permissions can be
                // switched on.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The dispatcher decides from the request code and grant results alone.
        TransparentActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
