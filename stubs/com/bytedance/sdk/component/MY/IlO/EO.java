// Stands in for the Pangle SDK's internal HTTP callback under the name its callers use
// (com.bytedance.sdk.component.MY.IlO.EO): a transport failure, or the response.
package com.bytedance.sdk.component.MY.IlO;

import java.io.IOException;

public interface EO {
    void IlO(MY_2 call, IOException e);

    void IlO(MY_2 call, bWL response);
}
