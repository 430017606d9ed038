// Stands in for a Firebase Sessions store wrapper under the name its callers use (o5.n_2): holds the DataStore.
package o5;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

public final class n_2 {
    public final DataStore<Preferences> a;

    public n_2(DataStore<Preferences> store) {
        a = store;
    }
}
