// Stands in for Crashlytics' CommonUtils under the name its callers use (a3.g_2): d is getResourcesIdentifier.
package a3;

import android.content.Context;

public final class g_2 {
    public static int d(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
