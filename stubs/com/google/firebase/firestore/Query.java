// Stand-in for Cloud Firestore (not served by the registry): a local in-memory store, see FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Filters, order, cursor and limit over one collection, evaluated by get(). */
public class Query {
    /**
     * Each builder call returns a changed copy. get() filters the in-memory collection, sorts it
     * by the order fields and then the id, skips to the cursor and stops at the limit. It checks
     * less than Firestore's query validation does.
     */
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Predicate<Map<String, Object>>> filters = new ArrayList<>();
    private final List<String> orderFields = new ArrayList<>();
    private final List<Direction> orderDirections = new ArrayList<>();
    private List<Object> cursor;
    private String cursorId;
    private boolean cursorInclusive;
    private long limit = -1;

    Query(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(firestore, path);
        q.filters.addAll(filters);
        q.orderFields.addAll(orderFields);
        q.orderDirections.addAll(orderDirections);
        q.cursor = cursor;
        q.cursorId = cursorId;
        q.cursorInclusive = cursorInclusive;
        q.limit = limit;
        return q;
    }

    private Query where(Predicate<Map<String, Object>> filter) {
        Query q = copy();
        q.filters.add(filter);
        return q;
    }

    public Query whereEqualTo(String field, Object value) {
        Object v = Values.normalize(value);
        return where(doc -> Values.has(doc, field) && Values.compare(Values.get(doc, field), v) == 0);
    }

    /**
     * An empty list here matches nothing, whereas Firestore throws IllegalArgumentException for an
     * empty list and caps how many values it accepts.
     */
    public Query whereArrayContainsAny(String field, List<? extends Object> values) {
        List<Object> wanted = new ArrayList<>();
        for (Object value : values) {
            wanted.add(Values.normalize(value));
        }
        return where(doc -> {
            Object array = Values.get(doc, field);
            if (array instanceof List) {
                for (Object item : (List<?>) array) {
                    for (Object w : wanted) {
                        if (Values.compare(item, w) == 0) return true;
                    }
                }
            }
            return false;
        });
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    /** As in Firestore, documents without the field are left out. */
    public Query orderBy(String field, Direction direction) {
        // Firestore throws if orderBy is called after startAt or startAfter; this stub keeps the
        // existing cursor and adds the order field after it.
        Query q = where(doc -> Values.has(doc, field));
        q.orderFields.add(field);
        q.orderDirections.add(direction);
        return q;
    }

    /**
     * Any value is kept here, and a negative one means no limit; Firestore throws
     * IllegalArgumentException unless the limit is positive.
     */
    public Query limit(long limit) {
        Query q = copy();
        q.limit = limit;
        return q;
    }

    public Query startAt(DocumentSnapshot snapshot) {
        return startAt(snapshot, true);
    }

    public Query startAt(Object... fieldValues) {
        return startAt(fieldValues, true);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        return startAt(snapshot, false);
    }

    public Query startAfter(Object... fieldValues) {
        return startAt(fieldValues, false);
    }

    /** A snapshot cursor holds its values of the order fields, then its id (the implicit last order). */
    private Query startAt(DocumentSnapshot snapshot, boolean inclusive) {
        // A snapshot of a missing document gives null cursor values here, whereas Firestore throws
        // IllegalArgumentException for such a snapshot.
        List<Object> values = new ArrayList<>();
        for (String field : orderFields) {
            values.add(snapshot.get(field));
        }
        Query q = startAt(values.toArray(), inclusive);
        q.cursorId = snapshot.getId();
        return q;
    }

    private Query startAt(Object[] fieldValues, boolean inclusive) {
        if (fieldValues.length > orderFields.size()) {
            throw new IllegalArgumentException("Too many arguments provided to startAt/startAfter(): more than the orderBy() clauses.");
        }
        Query q = copy();
        q.cursor = new ArrayList<>();
        for (Object v : fieldValues) {
            q.cursor.add(Values.normalize(v));
        }
        q.cursorId = null;
        q.cursorInclusive = inclusive;
        return q;
    }

    private int compareToCursor(Map<String, Object> doc, String id) {
        for (int i = 0; i < cursor.size(); i++) {
            int c = Values.compare(Values.get(doc, orderFields.get(i)), cursor.get(i));
            if (c != 0) {
                return orderDirections.get(i) == Direction.DESCENDING ? -c : c;
            }
        }
        return cursorId == null ? 0 : id.compareTo(cursorId) * lastSign();
    }

    private int lastSign() {
        return !orderDirections.isEmpty() && orderDirections.get(orderDirections.size() - 1) == Direction.DESCENDING ? -1 : 1;
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        synchronized (firestore) {
            List<Map.Entry<String, Map<String, Object>>> docs = new ArrayList<>(firestore.documents(path).entrySet());
            docs.removeIf(e -> !filters.stream().allMatch(f -> f.test(e.getValue())));
            Comparator<Map.Entry<String, Map<String, Object>>> order = (a, b) -> {
                for (int i = 0; i < orderFields.size(); i++) {
                    int c = Values.compare(Values.get(a.getValue(), orderFields.get(i)), Values.get(b.getValue(), orderFields.get(i)));
                    if (c != 0) {
                        return orderDirections.get(i) == Direction.DESCENDING ? -c : c;
                    }
                }
                return a.getKey().compareTo(b.getKey()) * lastSign();
            };
            docs.sort(order);
            for (Map.Entry<String, Map<String, Object>> e : docs) {
                if (cursor != null) {
                    int c = compareToCursor(e.getValue(), e.getKey());
                    if (c < 0 || (c == 0 && !cursorInclusive)) {
                        continue;
                    }
                }
                if (limit >= 0 && result.size() >= limit) {
                    break;
                }
                result.add(new QueryDocumentSnapshot(new DocumentReference(firestore, path, e.getKey()), e.getValue()));
            }
        }
        return Tasks.forResult(new QuerySnapshot(result));
    }

    @Override
    public String toString() {
        return "Query(" + path + ", order " + orderFields + " " + orderDirections + ", cursor " + cursor
                + (cursor == null ? "" : Arrays.asList(cursorId, cursorInclusive)) + ", limit " + limit + ")";
    }
}
