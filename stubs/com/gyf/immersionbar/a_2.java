// Stands in for ImmersionBar's internal notch check under the name its callers use (com.gyf.immersionbar.a_2); it is
// built for the host activity.
package com.gyf.immersionbar;

import android.app.Activity;

public class a_2 {
    public final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }
}
