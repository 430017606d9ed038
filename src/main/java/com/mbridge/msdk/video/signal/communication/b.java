package com.mbridge.msdk.video.signal.communication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import remote.LocaleSource;

/**
 * The app's short static helpers that its files reach under this name (not Mintegral code): a
 * remote-config number and a list-item inflate.
 */
public final class b {
    public static long d(String key) {
        return LocaleSource.getInstance().getLong(key);
    }

    public static View e(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
