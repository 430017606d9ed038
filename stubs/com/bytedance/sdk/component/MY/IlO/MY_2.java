// Stands in for the Pangle SDK's internal HTTP call as R8 renamed it (com.bytedance.sdk.component.MY.IlO.MY_2).
package com.bytedance.sdk.component.MY.IlO;

public class MY_2 {
}
