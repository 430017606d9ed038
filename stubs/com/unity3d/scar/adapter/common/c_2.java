// Stands in for Unity Ads' SCAR IAdsErrorHandler under the name its callers use (com.unity3d.scar.adapter.common.c_2);
// the loaders only hold it.
package com.unity3d.scar.adapter.common;

public interface c_2 {
}
