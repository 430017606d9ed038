// Stands in for Unity Ads' SCAR ad request factory as named here (zc.ScarLoader); only held by the
// adapter.
package zc;

public class ScarLoader {
}
