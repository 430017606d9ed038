// Stands in for Volley's HurlStack.UrlConnectionInputStream under the name its callers use
// (com.android.volley.toolbox.h_2): the response body (or error body) of a connection, which it disconnects when
// closed.
package com.android.volley.toolbox;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class h_2 extends FilterInputStream {
    private final HttpURLConnection connection;

    public h_2(HttpURLConnection connection) {
        super(inputStreamFromConnection(connection));
        this.connection = connection;
    }

    @Override
    public void close() throws IOException {
        super.close();
        connection.disconnect();
    }

    private static InputStream inputStreamFromConnection(HttpURLConnection connection) {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            return connection.getErrorStream();
        }
    }
}
