// Stand-in for the InMobi SDK (the registry serves only 7.2.7, which lacks isSDKInitialized): no InMobi ad loads here.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class InMobiNative {
    private InMobiNative() {}

    /** The ad's main view at the given width; no ad content is ever loaded here, so there is none. */
    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        return null;
    }
}
