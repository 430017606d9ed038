// Stands in for Unity Ads' SCAR signals collector as renamed here (ads.core.ScarConfig); only held by the
// adapter.
package ads.core;

public class ScarConfig {
}
