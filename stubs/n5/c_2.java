// Stands in for dagger's InstanceFactory as R8 renamed it (n5.c_2): holds the instance (a).
package n5;

public final class c_2 {
    public final Object a;

    public c_2(Object instance) {
        a = instance;
    }
}
