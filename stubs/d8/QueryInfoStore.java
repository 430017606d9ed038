// Stands in for Unity Ads' SCAR signals storage (d8.QueryInfoStore), handed to each loader.
package d8;

public class QueryInfoStore {
}
