// Stands in for an unidentified library object (i7.b) that one ActionHandler kind starts with; no member
// is used.
package i7;

public class b {
}
