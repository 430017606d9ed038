// Stands in for ImmersionBar's EMUI3NavigationBarObserver under the name its callers use (com.gyf.immersionbar.d):
// the instance holder (a.a) and the registered bars.
package com.gyf.immersionbar;

import java.util.ArrayList;

public class d {
    private final ArrayList<Object> callbacks = new ArrayList<>();

    public void remove(Object callback) {
        callbacks.remove(callback);
    }

    public static final class a {
        public static final d a = new d();
    }
}
