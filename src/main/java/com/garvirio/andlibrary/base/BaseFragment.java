/*
 * Base fragment that inflates a subclass's layout and prepares a loading overlay and loading
 * dialog tied to the host activity. onCreateView inflates the layout from setOnCreateView and
 * fetches the SharedUtils singleton; onActivityCreated then records the activity, builds the
 * overlay, and calls both initUI variants and loadData in that order. The overlay's reload hook
 * calls loadData again, and refreshState and currentState pass through to it, with NONE before it
 * exists.
 */
package com.garvirio.andlibrary.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.garvirio.andlibrary.util.SharedUtils;
import com.garvirio.andlibrary.view.LoadingDialog;
import com.garvirio.andlibrary.view.LoadingState;
import com.garvirio.andlibrary.view.LoadingView;

public abstract class BaseFragment extends Fragment {
    //设置view布局id
    public abstract int setOnCreateView();

    protected AppCompatActivity appcompatactivity;
    protected Activity mContext;
    protected View mView;

    protected boolean isLoadData = true;
    protected SharedUtils sharedUtils;//持久化工具类

    protected LoadingDialog loadingDialog;
    private LoadingView layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(setOnCreateView(), container, false);
        sharedUtils = SharedUtils.singleton();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        loadView();
        initUI(savedInstanceState);
        initUI();
        loadData();
    }


    protected void initUI(Bundle savedInstanceState) {
    }

    protected abstract void initUI();

    protected abstract void loadData();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds the dialog and overlay once and detaches the overlay from any previous parent on
     * later calls; it attaches it nowhere, so the overlay shows only where a caller adds the
     * returned view.
     */
    protected View loadView() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        if (layout == null) {
            layout = new LoadingView(mContext) {
                @Override
                protected void reload() {
                    loadData();
                }
            };
        } else {
            ViewParent parent = layout.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(layout);
            }
        }
        return layout;
    }

    protected void refreshState(LoadingState state) {
        if (layout != null) {
            layout.refreshState(state);
        }
    }

    protected LoadingState currentState() {
        return layout == null ? LoadingState.NONE : layout.currentState();
    }
}
