// Stands in for Firestore's internal core.Filter (named v3.k_2 here).
package v3;

public abstract class k_2 {
}
