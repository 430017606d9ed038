// Stands in for Firestore's internal proto Write (named app.util2.q2_2 here): an update or a transform.
package app.util2;

import java.util.ArrayList;
import java.util.List;

public final class q2_2 {
    public String update;
    public final Transform transform = new Transform();
    public final List<h0_2> updateTransforms = new ArrayList<>();

    /** hasTransform */
    public boolean w() {
        // Any write without an update counts as a transform here, whereas protobuf answers true
        // only when a transform is set.
        return update == null;
    }

    /** hasUpdate */
    public boolean x() {
        return update != null;
    }

    /** getTransform */
    public Transform q() {
        return transform;
    }

    /** newBuilder(write) */
    public static Builder A(q2_2 write) {
        return new Builder(write);
    }

    public static final class Transform {
        public final List<h0_2> fieldTransforms = new ArrayList<>();

        public List<h0_2> i() {
            return fieldTransforms;
        }
    }

    public static final class Builder {
        private final q2_2 write = new q2_2();

        Builder(q2_2 from) {
            write.update = from.update;
            write.transform.fieldTransforms.addAll(from.transform.fieldTransforms);
            write.updateTransforms.addAll(from.updateTransforms);
        }

        /** addUpdateTransforms */
        public Builder d(h0_2 transform) {
            write.updateTransforms.add(transform);
            return this;
        }

        public q2_2 build() {
            return write;
        }
    }
}
