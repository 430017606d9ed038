// Stands in for a listener interface under an R8 name (d9.e) that StickerRepository implements; no member is
// called through it.
package d9;

public interface e {
}
