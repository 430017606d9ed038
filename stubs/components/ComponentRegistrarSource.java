// Stands in for Firebase's ComponentFactory as named here (components.ComponentRegistrarSource): creates
// the analytics connector from the component container it is given.
package components;

import app.dispatch.ConnectorSource;

public interface ComponentRegistrarSource {
    Object getConnectorInstance(ConnectorSource container);
}
