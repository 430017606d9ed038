// Stands in for Firebase Sessions' DataStore file producers under the name their callers use (k5.q_2): kind 0 the
// settings store, kind 1 the session data store.
package k5;

import android.content.Context;

import androidx.datastore.preferences.PreferenceDataStoreFile;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class q_2 implements Function0<File> {
    private final Context context;
    private final int kind;

    public q_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public File invoke() {
        return PreferenceDataStoreFile.preferencesDataStoreFile(context,
                kind == 0 ? "firebase_session_settings" : "firebase_session_data");
    }
}
