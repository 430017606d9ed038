// Stands in for dagger's InstanceFactory under the name its callers use (n5.c_2): holds the instance (a).
package n5;

public final class c_2 {
    public final Object a;

    public c_2(Object instance) {
        a = instance;
    }
}
