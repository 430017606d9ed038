// Stands in for ImmersionBar's internal bar state under the name its callers use (com.gyf.immersionbar.i): the host
// activity (a), the parent bar (e_3), the fragment and dialog flags (f_3, g), the bar params (h), the
// initialized flag (m), and the update steps i(), c() (above EMUI 3.x) and d() (EMUI 3.x).
package com.gyf.immersionbar;

import android.app.Activity;

public class i {
    public Activity a;
    public i e_3;
    public boolean f_3;
    public boolean g;
    public Params h = new Params();
    public boolean m;

    public i(Activity activity) {
        a = activity;
    }

    /** Reads the bar config of the host. */
    public void i() {
        m = true;
    }

    /** Applies the bars through the window flags. */
    public void c() {
        if (a != null && a.getWindow() != null) a.getWindow().getDecorView().requestApplyInsets();
    }

    /** Applies the bars the EMUI 3.x way, which differs only in the navigation bar view. */
    public void d() {
        c();
    }

    /** The bar params: h hides the navigation bar, i uses the EMUI 3.x navigation bar. */
    public static class Params {
        public boolean h;
        public boolean i;
    }
}
