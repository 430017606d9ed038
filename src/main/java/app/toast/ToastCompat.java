package app.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Toast for Android 7.1 (API 25), where showing a toast whose window token has gone throws
 * BadTokenException. The toast's view gets a context whose WindowManager drops that exception.
 */
public final class ToastCompat {
    public static int flags = 0;

    public static Toast makeText(Context context, int duration, CharSequence text) {
        Toast toast = Toast.makeText(context, text, duration);
        View view = toast.getView();
        if (view != null) {
            try {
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
            return new SafeContext(getBaseContext().getApplicationContext());
        }

        @Override
        public Object getSystemService(String name) {
            Object service = super.getSystemService(name);
            if (WINDOW_SERVICE.equals(name)) {
                return new SafeWindowManager((WindowManager) service);
            }
            return service;
        }
    }

    static final class SafeWindowManager implements WindowManager {
        private final WindowManager base;

        SafeWindowManager(WindowManager base) {
            this.base = base;
        }

        @Override
        public Display getDefaultDisplay() {
            return base.getDefaultDisplay();
        }

        @Override
        public void removeViewImmediate(View view) {
            base.removeViewImmediate(view);
        }

        @Override
        public void addView(View view, android.view.ViewGroup.LayoutParams params) {
            try {
                base.addView(view, params);
            } catch (BadTokenException ignored) {
            }
        }

        @Override
        public void updateViewLayout(View view, android.view.ViewGroup.LayoutParams params) {
            base.updateViewLayout(view, params);
        }

        @Override
        public void removeView(View view) {
            base.removeView(view);
        }
    }
}
