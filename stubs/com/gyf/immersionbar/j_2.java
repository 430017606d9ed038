// Stands in for ImmersionBar's NavigationBarObserver under the name its callers use (com.gyf.immersionbar.j_2): the
// instance (a) and its navigation bar listeners.
package com.gyf.immersionbar;

import java.util.ArrayList;

public class j_2 {
    public static final j_2 a = new j_2();
    private final ArrayList<Object> listeners = new ArrayList<>();

    public void removeOnNavigationBarListener(Object listener) {
        listeners.remove(listener);
    }
}
