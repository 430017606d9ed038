// Stands in for Firestore's internal proto Target (named a4.j_2 here) with its documents/query parts.
package a4;

import java.util.ArrayList;
import java.util.List;

public final class j_2 {
    public int targetId;
    /**
     * Unset message fields read as null here, unlike protobuf, whose getters give the default
     * instance; the other message fields here and in the nested classes do the same.
     */
    public c_2.Ts snapshotVersion;
    public c_2.Ts lastLimboFreeSnapshotVersion;
    /**
     * An unset token is null here, where protobuf gives an empty ByteString.
     */
    public byte[] resumeToken;
    public long lastListenSequenceNumber;
    public Type type = Type.TARGETTYPE_NOT_SET;
    public Documents documents;
    public QueryTarget query;

    public int v() {
        return targetId;
    }

    public c_2.Ts u() {
        return snapshotVersion;
    }

    public c_2.Ts q() {
        return lastLimboFreeSnapshotVersion;
    }

    public byte[] t() {
        return resumeToken;
    }

    public long r() {
        return lastListenSequenceNumber;
    }

    public Type w() {
        return type;
    }

    public Documents p() {
        return documents;
    }

    public QueryTarget s() {
        return query;
    }

    public enum Type {
        QUERY, DOCUMENTS, TARGETTYPE_NOT_SET
    }

    public static final class Documents {
        public final List<String> names = new ArrayList<>();

        public int k() {
            return names.size();
        }

        /**
         * Only the first name can be read here, where protobuf's getter takes an index.
         */
        public String j() {
            return names.get(0);
        }
    }

    public static final class QueryTarget {
        public String parent;
        public StructuredQuery structuredQuery;

        public String k() {
            return parent;
        }

        public StructuredQuery l() {
            return structuredQuery;
        }
    }

    public static final class StructuredQuery {
        public final List<From> from = new ArrayList<>();
        public Object where;
        public final List<Order> orderBy = new ArrayList<>();
        public Int32 limit;
        public Cursor startAt;
        public Cursor endAt;

        public int q() {
            return from.size();
        }

        public From p() {
            return from.get(0);
        }

        public boolean z() {
            return where != null;
        }

        public Object v() {
            return where;
        }

        public int t() {
            return orderBy.size();
        }

        public Order s(int index) {
            return orderBy.get(index);
        }

        public boolean x() {
            return limit != null;
        }

        public Int32 r() {
            return limit;
        }

        public boolean y() {
            return startAt != null;
        }

        public Cursor u() {
            return startAt;
        }

        public boolean w() {
            return endAt != null;
        }

        public Cursor o() {
            return endAt;
        }
    }

    public static final class From {
        public String collectionId;
        public boolean allDescendants;

        public boolean j() {
            return allDescendants;
        }

        public String k() {
            return collectionId;
        }
    }

    public static final class Order {
        public String fieldPath;
        public Direction direction = Direction.DIRECTION_UNSPECIFIED;

        public FieldRef k() {
            FieldRef ref = new FieldRef();
            ref.fieldPath = fieldPath;
            return ref;
        }

        public Direction j() {
            return direction;
        }
    }

    public enum Direction {
        DIRECTION_UNSPECIFIED, ASCENDING, DESCENDING
    }

    public static final class FieldRef {
        public String fieldPath;

        public String j() {
            return fieldPath;
        }
    }

    public static final class Int32 {
        public int value;
    }

    public static final class Cursor {
        public final List<Object> valuesList = new ArrayList<>();
        public boolean before;

        public boolean j() {
            return before;
        }
    }
}
