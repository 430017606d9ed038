// Stands in for dagger's InstanceFactory under the name its callers use (e4.c_2): holds the instance (b).
package e4;

public final class c_2 implements b {
    public final Object b;

    public c_2(Object instance, int kind) {
        b = instance;
    }
}
