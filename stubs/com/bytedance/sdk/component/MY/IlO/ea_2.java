// Stands in for the Pangle SDK's internal HTTP response body under the name its callers use
// (com.bytedance.sdk.component.MY.IlO.ea_2): IlO() its length, EO() its stream.
package com.bytedance.sdk.component.MY.IlO;

import java.io.Closeable;
import java.io.InputStream;

public abstract class ea_2 implements Closeable {
    public abstract long IlO();

    public abstract InputStream EO();
}
