// Stands in for Firestore's internal core.QueryView (named v3.v_2 here); c is its View with the synced keys.
package v3;

public final class v_2 {
    public final View c = new View();

    /** core.View: only its synced document keys are read. */
    public static final class View {
        public l3.e<y3.h_2> e_3 = y3.h_2.c;
    }
}
