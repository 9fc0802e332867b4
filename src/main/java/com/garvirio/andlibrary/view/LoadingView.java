package com.garvirio.andlibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garvirio.andlibrary.R;

/**
 * Overlay laid over a screen that shows the page of the current LoadingState (no data, load
 * error, network error) and is gone in state NONE. The reload button of an error page returns to
 * NONE and calls reload().
 */
public abstract class LoadingView extends FrameLayout {
    private LoadingState state = LoadingState.NONE;

    public LoadingView(Context context) {
        super(context);
        setVisibility(GONE);
        // A shown page takes the touches so they do not reach the screen beneath it.
        setClickable(true);
    }

    protected abstract void reload();

    public LoadingState currentState() {
        return state;
    }

    public void refreshState(LoadingState newState) {
        state = newState;
        removeAllViews();
        int layoutId;
        switch (newState) {
            case NO_DATA:
                layoutId = R.layout.loading_view_no_data;
                break;
            case ERROR:
                layoutId = R.layout.loading_view_error;
                break;
            case NET_ERROR:
                layoutId = R.layout.loading_view_net_error;
                break;
            default:
                setVisibility(GONE);
                return;
        }
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        View reloadButton = findViewById(R.id.btn_reload);
        if (reloadButton != null) {
            reloadButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshState(LoadingState.NONE);
                    reload();
                }
            });
        }
        setVisibility(VISIBLE);
        bringToFront();
    }
}
