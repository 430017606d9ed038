// Stand-in for Cloud Firestore (not served by the registry): a local in-memory store, see FirebaseFirestore.
//
// Documents live in memory, per collection path ("stickeres", or "recommend/ID/relation" for a
// sub-collection). At first use they are loaded from the JSON file named by the system property
// firestore.data, shaped {"collection path": {"document id": {field: value, ...}}}; a timestamp
// value is written {"_seconds": s, "_nanoseconds": n}. Without the property the store starts empty.
// The app's own set/update/add calls write to it. Every call completes at once; its Task delivers
// to listeners on the main thread, as the SDK does.
package com.google.firebase.firestore;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** collection path -> document id -> fields, in insertion order */
    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
            String file = System.getProperty("firestore.data");
            if (file != null && !file.isEmpty()) {
                instance.load(file);
            }
        }
        return instance;
    }

    private void load(String file) {
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> coll : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                Map<String, Map<String, Object>> docs = documents(coll.getKey());
                for (Map.Entry<String, JsonElement> doc : coll.getValue().getAsJsonObject().entrySet()) {
                    docs.put(doc.getKey(), Values.fieldsOf(doc.getValue()));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read firestore.data file " + file, e);
        }
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized Map<String, Map<String, Object>> documents(String collectionPath) {
        return collections.computeIfAbsent(collectionPath, k -> new LinkedHashMap<>());
    }
}
