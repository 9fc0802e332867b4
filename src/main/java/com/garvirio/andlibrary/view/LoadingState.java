package com.garvirio.andlibrary.view;

/**
 * What a LoadingView shows over its screen: nothing, or one of its three state pages.
 */
public enum LoadingState {
    NONE,
    NO_DATA,
    ERROR,
    NET_ERROR
}
