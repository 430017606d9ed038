// Stands in for Firestore's internal core.Filter (R8-renamed v3.k_2).
package v3;

public abstract class k_2 {
}
