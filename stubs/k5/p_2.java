// Stands in for Firebase Sessions' DataStore corruption handlers under the name their callers use (k5.p_2): a corrupt
// file is replaced by empty preferences.
package k5;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;

import kotlin.jvm.functions.Function1;

public final class p_2 {
    public static final Function1<CorruptionException, Preferences> e = ex -> PreferencesFactory.createEmpty();
    public static final Function1<CorruptionException, Preferences> f = ex -> PreferencesFactory.createEmpty();
}
