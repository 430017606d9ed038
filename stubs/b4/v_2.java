// Stands in for Firestore's internal remote.RemoteSerializer (named b4.v_2 here): resource names and versions.
package b4;

import com.google.firebase.Timestamp;

import java.util.Arrays;

public final class v_2 {
    /** decodeKey: "projects/p/databases/d/documents/c/id" */
    public y3.h_2 b(String name) {
        return new y3.h_2(m(d(name)));
    }

    /** decodeMutation: the write is kept as the mutation's description */
    public Object c(app.util2.q2_2 write) {
        return write;
    }

    /** decodeVersion */
    public static Timestamp e(a4.c_2.Ts version) {
        return new Timestamp(version.seconds, version.nanos);
    }

    /** decodeResourceName */
    public static y3.m_2 d(String name) {
        return new y3.m_2(Arrays.asList(name.split("/")));
    }

    /** extractLocalPathFromResourceName: drops "projects/p/databases/d/documents" */
    public static y3.m_2 m(y3.m_2 resourceName) {
        return new y3.m_2(resourceName.a.subList(5, resourceName.a.size()));
    }

    /** decodeFilter: the stand-in's filters arrive decoded */
    public static v3.k_2 a(Object filter) {
        return (v3.k_2) filter;
    }
}
