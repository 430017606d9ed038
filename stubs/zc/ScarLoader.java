// Stands in for Unity Ads' SCAR ad request factory as renamed here (zc.ScarLoader); only held by the
// adapter.
package zc;

public class ScarLoader {
}
