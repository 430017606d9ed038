// Stands in for gRPC's ManagedChannelImpl as named here (transport.ChannelImpl; TaskRunnable names it
// y9.ChannelImpl): its state tracker, executor, load-balancer helper and picker, the delayed transport,
// the logger, the idle timer and in-use flag, and the idle/reconnect steps.
package transport;

import java.util.Timer;
import java.util.concurrent.Executor;

import rpc.Status;
import w9.ChannelLog;
import w9.Picker;
import y9.LbHelper;
import y9.StateTracker;

public abstract class ChannelImpl {
    public static final Status SHUTDOWN_STATUS = Status.UNAVAILABLE.withDescription("Channel shutdown invoked");

    public final StateTracker stateTracker = new StateTracker();
    public Executor executor;
    public LbHelper activeHelper;
    public Picker picker;
    public DelayedTransport delayedTransport;
    public ChannelLog logger;
    public Timer idleTimer = new Timer(true);
    public boolean inUse;
    public LoadBalancer loadBalancer;

    public abstract void enterIdle();

    public abstract void reconnect();

    public interface DelayedTransport {
        void reprocess(Picker picker);
    }

    public interface LoadBalancer {
        void requestConnection();
    }
}
