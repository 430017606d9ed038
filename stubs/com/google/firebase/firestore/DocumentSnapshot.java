// Stand-in for Cloud Firestore (not served by the registry): a local in-memory store, see FirebaseFirestore.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data == null ? null : new LinkedHashMap<>(data);
    }

    public String getId() { return reference.getId(); }

    public DocumentReference getReference() { return reference; }

    public boolean exists() { return data != null; }

    public Map<String, Object> getData() { return data == null ? null : new LinkedHashMap<>(data); }

    public Object get(String field) { return data == null ? null : Values.get(data, field); }

    /** The document's fields mapped onto a bean of the given class; null when it does not exist. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Values.toObject(data, valueType);
    }
}
