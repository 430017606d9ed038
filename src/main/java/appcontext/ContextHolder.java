package appcontext;

import android.content.Context;

/** The application context, for code that has no Context at hand. */
public final class ContextHolder {
    public static Context context;
}
