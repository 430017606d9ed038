// Stands in for an unidentified library connection task (connection.ConnectionTask): connect() opens the
// connection, error keeps the IOException it failed with.
package connection;

import java.io.IOException;

public abstract class ConnectionTask {
    public IOException error;

    public abstract void connect() throws IOException;
}
