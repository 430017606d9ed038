// Stand-in for Cloud Firestore (not served by the registry): a local in-memory store, see FirebaseFirestore.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        super(reference, data);
    }

    @Override
    public <T> T toObject(Class<T> valueType) {
        return Values.toObject(data, valueType);
    }
}
