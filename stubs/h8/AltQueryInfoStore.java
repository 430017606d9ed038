// Stands in for the signals storage of Unity Ads' second SCAR adapter version (h8.AltQueryInfoStore).
package h8;

import d8.QueryInfoStore;

public class AltQueryInfoStore extends QueryInfoStore {
}
