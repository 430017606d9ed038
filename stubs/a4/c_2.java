// Stands in for Firestore's internal proto MaybeDocument (named a4.c_2 here); Doc and Ts stand for its
// NoDocument/Document/UnknownDocument parts and the protobuf Timestamp.
package a4;

import java.util.Map;

public final class c_2 {
    /** document type case, unboxed: 1 no document, 2 document, 3 unknown document */
    public int type;
    public boolean hasCommittedMutations;
    public Doc doc;

    public int m() {
        return type;
    }

    public boolean n() {
        return hasCommittedMutations;
    }

    /** getNoDocument */
    public Doc o() {
        return doc;
    }

    /** getDocument */
    public Doc l() {
        return doc;
    }

    /** getUnknownDocument */
    public Doc p() {
        return doc;
    }

    public static final class Doc {
        public String name;
        public Map<String, Object> fieldsMap;
        public Ts version;

        /** read time / version */
        public Ts k() {
            return version;
        }

        /** update time */
        public Ts l() {
            return version;
        }
    }

    public static final class Ts {
        public long seconds;
        public int nanos;
    }
}
