// Stand-in for a Volley toolbox input stream (named com.android.volley.toolbox.e here) that wraps
// another stream.
package com.android.volley.toolbox;

import java.io.FilterInputStream;
import java.io.InputStream;

public class e extends FilterInputStream {
    public e(InputStream in) {
        super(in);
    }
}
