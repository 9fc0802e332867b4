/*
 * Base activity that sets a subclass's layout and attaches a full-size loading overlay and a
 * loading dialog before the subclass builds its UI. onCreate takes the layout id from setOnCreate,
 * then calls initUI, then initData only while originalLoad is true; the overlay's reload hook
 * calls initData again. onActivityResult dispatches by request code to empty hooks that subclasses
 * override: picture picks and crops go through PicUtil, plus three codes of its own. Permission
 * results are passed on to the PermissionsManager singleton.
 */
package com.garvirio.andlibrary.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garvirio.andlibrary.util.FixMemLeak;
import com.garvirio.andlibrary.util.PermissionsManager;
import com.garvirio.andlibrary.util.PicUtil;
import com.garvirio.andlibrary.view.LoadingDialog;
import com.garvirio.andlibrary.view.LoadingView;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    protected BaseApp mApp;
    /**
     * A subclass can set this false in initUI to skip the first initData call, because onCreate
     * reads it only after initUI returns.
     */
    protected boolean originalLoad = true;
    protected LoadingDialog loadingDialog;
    private LoadingView layout;
    private final int REDIRECT_NEWWINDOW = 111;// 跳转到新窗口回调

    //组件网关赋值后，再次登录后再次发起请求回调
    private final int RELOGIN_REQUEST = 112;

    private final int UNIONPAY_RESULT_CODE = 10;//银联返回值


    protected abstract int setOnCreate();

    protected abstract void initUI(Bundle savedInstanceState);

    protected abstract void initData();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setOnCreate());
        // The overlay goes into the first child of the content frame, the root of the layout just
        // set, so this must run after setContentView.
        initLoadingView((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        mApp = (BaseApp) this.getApplication();
        initUI(savedInstanceState);
        if (originalLoad) {
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Creates the dialog and overlay once; on a repeat call the overlay is detached from its old
     * parent first, since a View can have only one parent and addView would throw otherwise.
     */
    private void initLoadingView(ViewGroup viewGroup) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (layout == null) {
            layout = new LoadingView(this) {
                @Override
                protected void reload() {
                    initData();
                }
            };
        } else {
            ViewParent parent = layout.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(layout);
            }
        }
        viewGroup.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Multiple selection yields a List, passed as the second argument with an empty path; a
        // single pick or camera shot yields one path through toString.
        if (requestCode == PicUtil.CODE_SELECT_PIC_MULTIPLE) {
            Object result = PicUtil.onActivityResult(this, requestCode, resultCode, data);
            if (result != null && result instanceof List) {
                onPicResult("", (List<String>) result);
            }
        } else if (requestCode == PicUtil.CODE_SELECT_PIC || requestCode == PicUtil.CODE_CAMERA_PIC) {
            Object result = PicUtil.onActivityResult(this, requestCode, resultCode, data);
            if (result != null) {
                onPicResult(result.toString(), null);
            }
        } else if (requestCode == REDIRECT_NEWWINDOW) {
            // 跳转到新窗口回调
            onJSResult(data);
        } else if (requestCode == RELOGIN_REQUEST) {
            // 重新登入后，继续发起请求
            onReloginAndRequest(data);
        } else if (requestCode == UNIONPAY_RESULT_CODE) {
            onUnionPayResult(data);
        } else if (requestCode == PicUtil.CODE_CROP_PIC) {
            // A crop result without data is dropped instead of reaching onPicTrimResult.
            if (data == null) {
                return;
            }
            onPicTrimResult(data);
        }
    }

    protected void onPicResult(String filePath, List<String> filePathLin) {
    }

    protected void onPicTrimResult(Intent intent) {
    }

    protected void onJSResult(Intent intent) {

    }

    protected void onReloginAndRequest(Intent intent) {

    }

    protected void onUnionPayResult(Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loadingDialog is always created during onCreate, so it is not null here; it is dismissed
        // and its ownerActivity field cleared after the leak helper runs.
        FixMemLeak.fixLeak(this);
        loadingDialog.dismiss();
        loadingDialog.ownerActivity = null;
    }
}
