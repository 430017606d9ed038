// Stand-in for Cloud Firestore (not served by the registry): a local in-memory store, see FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes the shared in-memory map under a lock on the FirebaseFirestore instance, with
 * no server or offline cache behind it.
 */
public class DocumentReference {
    final FirebaseFirestore firestore;
    final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() { return id; }

    public String getPath() { return collectionPath + "/" + id; }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, getPath() + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        synchronized (firestore) {
            return Tasks.forResult(new DocumentSnapshot(this, firestore.documents(collectionPath).get(id)));
        }
    }

    public Task<Void> set(Object data) {
        return set(data, null);
    }

    /** Replaces the document, or with SetOptions.merge() writes only the given fields into it. */
    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> fields = Values.fieldsOfData(data);
        synchronized (firestore) {
            Map<String, Map<String, Object>> docs = firestore.documents(collectionPath);
            boolean merge = options != null && options.merge;
            Map<String, Object> doc = merge && docs.containsKey(id) ? docs.get(id) : new LinkedHashMap<>();
            Values.apply(doc, fields, merge);
            docs.put(id, doc);
        }
        return Tasks.forResult(null);
    }

    /** Fails, like Firestore, when the document does not exist. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, value);
        // An unpaired last field name is dropped here, whereas Firestore throws
        // IllegalArgumentException when field and value arguments are not in pairs.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(fields);
    }

    @SuppressWarnings("unchecked")
    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> fields = Values.fieldsOfData(data);
        synchronized (firestore) {
            Map<String, Object> doc = firestore.documents(collectionPath).get(id);
            if (doc == null) {
                // Firestore fails this task with a FirebaseFirestoreException of code NOT_FOUND;
                // this stub fails it with an IllegalStateException.
                return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + getPath()));
            }
            for (Map.Entry<String, Object> e : fields.entrySet()) {
                // a dotted path names a field inside nested maps
                String[] parts = e.getKey().split("\\.");
                Map<String, Object> target = doc;
                for (int i = 0; i < parts.length - 1; i++) {
                    Object next = target.get(parts[i]);
                    if (!(next instanceof Map)) {
                        next = new LinkedHashMap<String, Object>();
                        target.put(parts[i], next);
                    }
                    target = (Map<String, Object>) next;
                }
                Map<String, Object> one = new LinkedHashMap<>();
                one.put(parts[parts.length - 1], e.getValue());
                Values.apply(target, one, false);
            }
        }
        return Tasks.forResult(null);
    }
}
