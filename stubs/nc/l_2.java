// Stands in for an unidentified library holder (nc.l_2) of one value.
package nc;

public final class l_2 {
    public volatile Object a;

    public l_2(Object initial) {
        a = initial;
    }
}
