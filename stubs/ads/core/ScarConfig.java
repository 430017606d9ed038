// Stands in for Unity Ads' SCAR signals collector as named here (ads.core.ScarConfig); only held by the
// adapter.
package ads.core;

public class ScarConfig {
}
