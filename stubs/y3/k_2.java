// Stands in for Firestore's internal model.MutableDocument (named y3.k_2 here).
package y3;

public final class k_2 {
    public final h_2 key;
    /** document type: 1 invalid, 2 found, 3 no document, 4 unknown */
    public int b = 1;
    /** version */
    public Object c;
    public l_2 e_3 = new l_2();
    /** document state: 2 has committed mutations */
    public int f;

    public k_2(h_2 key) {
        this.key = key;
    }

    /** convertToFoundDocument */
    public k_2 a(Object version, l_2 value) {
        c = version;
        b = 2;
        e_3 = value;
        f = 1;
        return this;
    }

    /** newNoDocument */
    public static k_2 f(h_2 key, Object version) {
        k_2 doc = new k_2(key);
        doc.c = version;
        doc.b = 3;
        doc.f = 1;
        return doc;
    }
}
