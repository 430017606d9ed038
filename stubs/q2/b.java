// Stands in for an unidentified Firebase class (q2.b) that is only passed in and checked for null.
package q2;

public class b {
}
