// Stands in for the Pangle SDK's internal HTTP call under the name its callers use
// (com.bytedance.sdk.component.MY.IlO.MY_2).
package com.bytedance.sdk.component.MY.IlO;

public class MY_2 {
}
