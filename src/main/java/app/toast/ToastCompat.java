/*
 * Builds a Toast whose view reads its context through a wrapper, so the window manager that
 * context returns swallows a BadTokenException thrown by addView. makeText creates the toast and
 * then swaps the view's private context field for a SafeContext. SafeContext hands out a proxied
 * WindowManager for the window service, also through its application context. safeWindowManager
 * forwards every call to the real manager. If the field cannot be swapped, the toast is returned
 * unchanged.
 */
package app.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Toast for Android 7.1 (API 25), where showing a toast whose window token has gone throws
 * BadTokenException. The toast's view gets a context whose WindowManager drops that exception.
 */
public final class ToastCompat {
    public static int flags = 0;

    /**
     * The arguments are context, duration, text, unlike Toast.makeText's context, text, duration.
     */
    public static Toast makeText(Context context, int duration, CharSequence text) {
        Toast toast = Toast.makeText(context, text, duration);
        View view = toast.getView();
        // A toast with no view has nothing to patch and is returned as created.
        if (view != null) {
            try {
                // mContext is View's private field, reached by reflection; any failure here is
                // swallowed and leaves the original context in place.
                java.lang.reflect.Field field = View.class.getDeclaredField("mContext");
                field.setAccessible(true);
                field.set(view, new SafeContext(view.getContext()));
            } catch (Exception ignored) {
            }
        }
        return toast;
    }

    static final class SafeContext extends ContextWrapper {
        SafeContext(Context base) {
            super(base);
        }

        @Override
        public Context getApplicationContext() {
            // The application context is wrapped too, so code that gets the window manager through
            // it still receives the proxy.
            return new SafeContext(getBaseContext().getApplicationContext());
        }

        @Override
        public Object getSystemService(String name) {
            Object service = super.getSystemService(name);
            if (WINDOW_SERVICE.equals(name)) {
                // Only the window service is replaced; every other service comes straight from the
                // base context.
                return safeWindowManager((WindowManager) service);
            }
            return service;
        }
    }

    /** The window manager with addView made safe, as a proxy over the real one. */
    static Object safeWindowManager(WindowManager base) {
        return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class},
                (proxy, method, args) -> {
                    try {
                        // Reflection wraps whatever the real method throws in
                        // InvocationTargetException, so the cause is what gets inspected and
                        // rethrown.
                        return method.invoke(base, args);
                    } catch (InvocationTargetException e) {
                        if ("addView".equals(method.getName()) && e.getCause() instanceof WindowManager.BadTokenException) {
                            // addView returns void, so null is a valid result; the window is
                            // simply not added.
                            return null;
                        }
                        // Other failures, and BadTokenException from any method other than
                        // addView, reach the caller as the original exception.
                        throw e.getCause();
                    }
                });
    }
}
