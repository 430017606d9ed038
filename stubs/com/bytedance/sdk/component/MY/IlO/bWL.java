// Stands in for the Pangle SDK's internal HTTP response under the name its callers use
// (com.bytedance.sdk.component.MY.IlO.bWL): tV() success, EO() status code, Cc() message, vCE() body.
package com.bytedance.sdk.component.MY.IlO;

import java.io.Closeable;

public abstract class bWL implements Closeable {
    public abstract boolean tV();

    public abstract int EO();

    public abstract String Cc();

    public abstract ea_2 vCE();
}
