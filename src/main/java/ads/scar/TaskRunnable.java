/*
 * Runs one of many unrelated actions, chosen by the int type code fixed at construction, using the
 * primary, secondary and target slots, whose meaning depends on that code. Codes 0, 1, 4 and 5
 * start ad loads posted by ScarAdFactory. Code 2 runs one outlier-detection pass over a load
 * balancer's hosts, 3 completes a task from a continuation, 6 sends a crash report and then sleeps
 * to throttle, and 7 delivers a network response. Code 8 reports a share result to the screen, 9
 * reports an error and 10 attaches a native ad's media view. Codes 11 to 15 hand work to a
 * synchronization context, call and stream listeners, channel state listeners and the channel
 * picker, and any other code opens a transport connection.
 */
package ads.scar;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.callback.CallbackDispatcher;

import a3.QueuedReport;

import app.dispatch.StateCallback;

import ba.ErrorCode;
import ba.Http2Reader;

import com.google.ads.mediation.inmobi.ClickInterceptorRelativeLayout;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.InMobiNative;
import com.lanvedor.space.animated.R;
import com.lanvedor.space.animated.main.basic.BaseActivity;

import d2.FixedList;
import d2.FixedListBuilder;
import d2.FixedListIterator;

import app.callback2.ActionHandler;

import e8.NativeAdLoader;

import fa.AlgorithmConfig;
import fa.DetectionConfig;
import fa.DetectionTask;
import fa.HostStats;
import fa.LoadBalancer;
import fa.StatsMap;

import app.sticker.util.StickerTaskHelper;

import g2.ShareTask;

import g4.StickerHelper;

import h3.ReportQueue;

import i8.RewardAdLoader;

import j.HttpRequest;
import j.NetworkResponse;
import j.RequestError;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okio.BufferedSource;
import okio.Okio;

import app.sticker.ValueBuilder;

import detail.DownloadStateListener;

import rpc.Status;

import transport.ChannelImpl;
import transport.WriteSession;

import u6.ErrorReporter;
import u6.ErrorSource;

import w0.InMobiAdMapper;

import w9.CallState;
import w9.ChannelLog;
import w9.ConnectionState;
import w9.Headers;
import w9.Picker;
import w9.ProxyParams;
import w9.ScheduledRunnable;
import w9.SecurityLevel;
import w9.StatusException;
import w9.SyncContext;
import w9.TlsInfo;
import w9.TransportAttributes;

import y9.AuthorityParser;
import y9.CallStream;
import y9.CallbackRelay;
import y9.LbHelper;
import y9.ListenerEntry;
import y9.SecurityKeys;
import y9.StateTracker;

import z9.ClientFrameHandler;
import z9.ClientTransport;
import z9.EmptySource;
import z9.TlsUpgrader;

/**
 * Runnable whose behaviour is selected by {@link #type}; the three object slots hold
 * the values each kind of task needs.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Values 0 to 15 each have a branch; any other value, negative ones included, runs the
     * connection setup in the default branch.
     */
    public final int type;
    public final Object primary;
    public final Object secondary;
    public final Object target;

    /**
     * The boolean is accepted but not stored, so both constructors build the same kind of object;
     * this one just takes the type first.
     */
    public TaskRunnable(int type, Object primary, Object secondary, Object target, boolean variant) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
        this.target = target;
    }

    /**
     * ScarAdFactory calls this form as (factory, loader, adUnitConfig, code), so target is the
     * factory, primary the loader and secondary the ad unit config.
     */
    public TaskRunnable(Object target, Object primary, Object secondary, int type) {
        this.type = type;
        this.target = target;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void run() {
        // session stays null unless the default branch upgrades to TLS. position is the host index
        // used by the success-rate loop and is reset after each detection task.
        SSLSession session = null;
        int position = 0;
        switch (type) {
            case 0:
                {
                    // Cases 0 and 1 handle the mode-0 interstitial and rewarded requests from
                    // ScarAdFactory; the callback is built around this runnable rather than the
                    // loader.
                    CallbackDispatcher callback = new CallbackDispatcher(this, 4);
                    ((NativeAdLoader) primary).load(callback);
                    return;
                }
            case 1:
                {
                    ActionHandler listener = new ActionHandler(this, 4);
                    ((NativeAdLoader) primary).load(listener);
                    return;
                }
            case 2:
                {
                    // Reset and swap the call counters, then run every configured outlier check.
                    LoadBalancer balancer = (LoadBalancer) target;
                    // The pass reads the clock once, so every ejection and release decision below
                    // uses the same instant.
                    balancer.timestamp = balancer.ticker.read();
                    for (HostStats stats : ((LoadBalancer) target).trackers.entries.values()) {
                        // Zeroing the inactive counters and then swapping starts a fresh active
                        // interval at zero. The counts of the interval just ended move to
                        // inactiveCounter, which is what both checks read.
                        StickerHelper inactive = stats.inactiveCounter;
                        inactive.successCount.set(0L);
                        inactive.failureCount.set(0L);
                        StickerHelper active = stats.activeCounter;
                        stats.activeCounter = stats.inactiveCounter;
                        stats.inactiveCounter = active;
                    }
                    DetectionConfig config = (DetectionConfig) primary;
                    ChannelLog logger = (ChannelLog) secondary;
                    FixedListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
                    FixedListBuilder builder = new FixedListBuilder();
                    // The success-rate task is queued before the failure-percentage one. With
                    // neither configured, the list is empty and no host is checked, but the
                    // release sweep below still runs.
                    if (config.successRateConfig != null) {
                        builder.add(new DetectionTask(config, logger, 1));
                    }
                    if (config.failurePercentageConfig != null) {
                        builder.add(new DetectionTask(config, logger, 0));
                    }
                    builder.forceCopy = true;
                    Object[] contents = builder.contents;
                    FixedListIterator tasks = FixedList.wrap(builder.size, contents).listIterator(0);
                    while (tasks.hasNext()) {
                        DetectionTask task = (DetectionTask) tasks.next();
                        LoadBalancer current = (LoadBalancer) target;
                        StatsMap trackers = current.trackers;
                        long now = current.timestamp;
                        // Kind 0 is the failure-percentage check; kind 1, like any other value, is
                        // the success-rate check.
                        switch (task.kind) {
                            case 0:
                                {
                                    // Failure percentage detection.
                                    DetectionConfig taskConfig = task.config;
                                    ArrayList list = LoadBalancer.filterByVolume(trackers,
                                            taskConfig.failurePercentageConfig.requestVolume);
                                    int size = list.size();
                                    AlgorithmConfig failureConfig = taskConfig.failurePercentageConfig;
                                    // A check runs only when at least minimumHosts hosts came back
                                    // from filterByVolume; with minimumHosts of 5 and only 4
                                    // hosts, it ejects nothing.
                                    if (size >= failureConfig.minimumHosts.intValue() && list.size() != 0) {
                                        int count = list.size();
                                        int index = 0;
                                        while (index < count) {
                                            Object item = list.get(index);
                                            index++;
                                            HostStats stats = (HostStats) item;
                                            // The cap is tested before each host, so once the
                                            // share of ejected hosts reaches maxEjectionPercent,
                                            // the remaining hosts are left alone.
                                            if (trackers.ejectionPercentage() >= taskConfig.maxEjectionPercent.intValue()) {
                                                break;
                                            }
                                            // Hosts below requestVolume are skipped, which also
                                            // keeps inactiveVolume away from zero in the division
                                            // below whenever requestVolume is positive.
                                            if (stats.inactiveVolume() < failureConfig.requestVolume.intValue()) {
                                                continue;
                                            }
                                            // threshold is a whole percentage: 85 gives 0.85, so a
                                            // host with 9 failures in 10 requests (0.9) is an
                                            // outlier. A rate of exactly 0.85 is not, since the
                                            // test is strict.
                                            double maxFailureRate = failureConfig.threshold.intValue() / 100.0;
                                            if ((double) stats.inactiveCounter.failureCount.get()
                                                    / stats.inactiveVolume() > maxFailureRate) {
                                                Object[] args = {stats,
                                                        (double) stats.inactiveCounter.failureCount.get()
                                                                / stats.inactiveVolume()};
                                                task.logger.log(1,
                                                        "FailurePercentage algorithm detected outlier: {0}, failureRate={1}",
                                                        args);
                                                // nextInt(100) returns 0 to 99, so an
                                                // enforcementPercentage of 100 ejects every logged
                                                // outlier, 0 ejects none and 30 ejects about three
                                                // in ten. Detection is logged either way.
                                                if (new Random().nextInt(100) < failureConfig.enforcementPercentage.intValue()) {
                                                    stats.eject(now);
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                            default:
                                {
                                    // Success rate detection based on mean and standard deviation.
                                    DetectionConfig taskConfig = task.config;
                                    ArrayList list = LoadBalancer.filterByVolume(trackers,
                                            taskConfig.successRateConfig.requestVolume);
                                    int size = list.size();
                                    AlgorithmConfig successConfig = taskConfig.successRateConfig;
                                    if (size >= successConfig.minimumHosts.intValue() && list.size() != 0) {
                                        ArrayList rates = new ArrayList<>();
                                        int count = list.size();
                                        // First collect each qualifying host's success rate from
                                        // its inactive counters, in list order.
                                        while (position < count) {
                                            Object item = list.get(position);
                                            position++;
                                            HostStats stats = (HostStats) item;
                                            rates.add(Double.valueOf(
                                                    (double) stats.inactiveCounter.successCount.get()
                                                            / stats.inactiveVolume()));
                                        }
                                        int rateCount = rates.size();
                                        double variance = 0.0;
                                        double sum = 0.0;
                                        int sumIndex = 0;
                                        while (sumIndex < rateCount) {
                                            Object item = rates.get(sumIndex);
                                            sumIndex++;
                                            sum = (Double) item + sum;
                                        }
                                        double mean = sum / rates.size();
                                        int deviationCount = rates.size();
                                        int deviationIndex = 0;
                                        while (deviationIndex < deviationCount) {
                                            Object item = rates.get(deviationIndex);
                                            deviationIndex++;
                                            double deviation = (Double) item - mean;
                                            variance = deviation * deviation + variance;
                                        }
                                        // This is the population standard deviation: the squared
                                        // deviations are divided by the count, not by the count
                                        // minus one.
                                        double stdev = Math.sqrt(variance / rates.size());
                                        // threshold is scaled by 1000, so 1900 means 1.9
                                        // deviations. Example: rates 1.0, 1.0 and 0.7 give mean
                                        // 0.9, variance 0.06 / 3 = 0.02 and stdev about 0.141.
                                        // With threshold 1000 the required rate is about 0.759, so
                                        // the 0.7 host is an outlier.
                                        double requiredRate = mean - successConfig.threshold.intValue() / 1000.0F * stdev;
                                        int hostCount = list.size();
                                        int hostIndex = 0;
                                        while (hostIndex < hostCount) {
                                            Object item = list.get(hostIndex);
                                            hostIndex++;
                                            HostStats stats = (HostStats) item;
                                            if (trackers.ejectionPercentage() >= taskConfig.maxEjectionPercent.intValue()) {
                                                break;
                                            }
                                            // Only rates strictly below requiredRate count, and
                                            // the same maxEjectionPercent cap as in the failure
                                            // check stops ejections early.
                                            if ((double) stats.inactiveCounter.successCount.get()
                                                    / stats.inactiveVolume() < requiredRate) {
                                                Object[] args = {stats,
                                                        (double) stats.inactiveCounter.successCount.get()
                                                                / stats.inactiveVolume(),
                                                        mean, stdev, requiredRate};
                                                task.logger.log(1,
                                                        "SuccessRate algorithm detected outlier: {0}. Parameters: successRate={1}, mean={2}, stdev={3}, requiredSuccessRate={4}",
                                                        args);
                                                // Logged outliers are ejected with the same
                                                // enforcementPercentage odds as in the failure
                                                // check, stamped with the pass's shared timestamp.
                                                if (new Random().nextInt(100) < successConfig.enforcementPercentage.intValue()) {
                                                    stats.eject(now);
                                                }
                                            }
                                        }
                                    }
                                    break;
                                }
                        }
                        // Reset so that any later success-rate loop starts from the first host.
                        position = 0;
                    }
                    // Lower ejection counts of healthy hosts and release hosts whose ejection time is over.
                    LoadBalancer owner = (LoadBalancer) target;
                    StatsMap allTrackers = owner.trackers;
                    Long timestamp = owner.timestamp;
                    // Hosts that are not ejected lose one ejection, never going below 0. An
                    // ejected host is released once now passes ejectionTime plus
                    // min(baseEjectionTime × ejectionCount, max(baseEjectionTime,
                    // maxEjectionTime)). With base 30000, max 300000 and count 3 the wait is
                    // 90000; with count 20 it is capped at 300000.
                    for (HostStats stats : allTrackers.entries.values()) {
                        if (!stats.isEjected()) {
                            int ejections = stats.ejectionCount;
                            stats.ejectionCount = ejections == 0 ? 0 : ejections - 1;
                        }
                        if (stats.isEjected()) {
                            long nowValue = timestamp;
                            long maxEjection = Math.max(stats.config.baseEjectionTime.longValue(),
                                    stats.config.maxEjectionTime.longValue());
                            long ejectedAt = stats.ejectionTime;
                            if (nowValue > Math.min(stats.config.baseEjectionTime.longValue() * stats.ejectionCount,
                                    maxEjection) + ejectedAt) {
                                stats.unEject();
                            }
                        }
                    }
                    return;
                }
            case 3:
                {
                    StickerTaskHelper helper = (StickerTaskHelper) primary;
                    try {
                        // CancellationException is caught before the general handler, so a
                        // cancelled continuation cancels the task instead of failing it with an
                        // exception.
                        helper.setResult(((Continuation) secondary).then((Task) target));
                    } catch (CancellationException cancellationException) {
                        helper.cancelTask();
                    } catch (Exception exception) {
                        helper.setException(exception);
                    }
                    return;
                }
            case 4:
                {
                    // Cases 4 and 5 are the interstitial and rewarded requests that ScarAdFactory
                    // posts when its mode is not 0.
                    ActionHandler listener = new ActionHandler(this, 9);
                    ((RewardAdLoader) primary).load(listener);
                    return;
                }
            case 5:
                {
                    StickerTaskHelper helper = new StickerTaskHelper(this, 8);
                    ((RewardAdLoader) primary).load(helper);
                    return;
                }
            case 6:
                {
                    ReportQueue queue = (ReportQueue) target;
                    QueuedReport report = (QueuedReport) primary;
                    // The send happens before the sleep, so the delay only holds back work that
                    // runs after this task on the same thread.
                    queue.sendReport(report, (TaskCompletionSource) secondary);
                    queue.counter.queuedCount.set(0);
                    double interval = 60000.0 / queue.ratePerMinute;
                    double step = queue.retryStep();
                    // interval is the number of milliseconds per report at ratePerMinute, and the
                    // delay grows as base to the power of retryStep, capped at 3.6E06 ms, one
                    // hour. Example: ratePerMinute 10 gives 6000 ms, and base 2 with step 3 gives
                    // 48000 ms, logged as 48.00 s.
                    double delay = Math.min(3.6E06, Math.pow(queue.base, step) * interval);
                    String message = "Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(delay / 1000.0))
                            + " s for report: " + report.reportId;
                    // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                    // enabled for that tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    try {
                        // An interrupt ends the wait early, and the task then returns normally.
                        Thread.sleep((long) delay);
                    } catch (InterruptedException interruptedException) {}
                    return;
                }
            case 7:
                {
                    HttpRequest request = (HttpRequest) primary;
                    // A request cancelled before delivery is finished without delivering anything
                    // and without running the callback.
                    if (request.isCanceled()) {
                        request.finish("canceled-at-delivery");
                    } else {
                        NetworkResponse response = (NetworkResponse) secondary;
                        RequestError error = response.error;
                        if (error == null) {
                            request.deliverResponse(response.result);
                        } else {
                            request.deliverError(error);
                        }
                        // An intermediate response leaves the request open for a later one, so
                        // only a final response finishes it with done.
                        if (response.intermediate) {
                            request.addMarker("intermediate-response");
                        } else {
                            request.finish("done");
                        }
                        // The callback in target is optional. It runs after delivery and marking,
                        // whether the response carried a result or an error.
                        Runnable callback = (Runnable) target;
                        if (callback != null) {
                            callback.run();
                        }
                    }
                    return;
                }
            case 8:
                {
                    // target holds the share task whose holder wraps the screen, primary holds the
                    // shared file's uri, and secondary holds the activity used only to look up the
                    // failure text.
                    ShareTask task = (ShareTask) target;
                    Uri uri = (Uri) primary;
                    // A null uri means the share failed. The view gets the error text, and
                    // hideDownloadingContainer follows in both cases.
                    if (uri != null) {
                        ((DownloadStateListener) (BaseActivity) ((ValueBuilder) task.holder).value).onDownloadFinished(uri);
                    } else {
                        ((DownloadStateListener) (BaseActivity) ((ValueBuilder) task.holder).value)
                                .showToast(((BaseActivity) secondary).getString(R.string.sticker_failed));
                    }
                    ((DownloadStateListener) (BaseActivity) ((ValueBuilder) task.holder).value).hideDownloadingContainer();
                    return;
                }
            case 9:
                {
                    Throwable cause = (Throwable) secondary;
                    // Wrapping the cause means report always receives an Exception, even when the
                    // throwable is an Error.
                    Exception exception = new Exception(cause);
                    ((ErrorReporter) target).report((ErrorSource) primary, exception);
                    return;
                }
            case 10:
                {
                    InMobiAdMapper mapper = (InMobiAdMapper) target;
                    ClickInterceptorRelativeLayout layout = (ClickInterceptorRelativeLayout) secondary;
                    // The media view is requested at the layout's current width; a layout that has
                    // not yet been measured reports 0 here.
                    int width = layout.getWidth();
                    View primaryView = ((InMobiNative) mapper.adHolder.nativeAd)
                            .getPrimaryViewOfWidth((Context) primary, null, layout, width);
                    if (primaryView != null) {
                        layout.addView(primaryView);
                        int height = primaryView.getLayoutParams().height;
                        // The aspect ratio is set only for a positive explicit height;
                        // MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 skip it. Example: 600 by 300
                        // gives 2.0.
                        if (height > 0) {
                            mapper.setMediaContentAspectRatio((float) primaryView.getLayoutParams().width / height);
                        }
                    }
                    return;
                }
            // Runs the scheduled task in primary through the synchronization context; toString
            // names the runnable in secondary instead.
            case 11:
                ((SyncContext) target).execute((ScheduledRunnable) primary);
                return;
            // Cases 12 and 13 forward the call state or status, with its headers, to the listener
            // held by target.
            case 12:
                ((CallStream) target).streamListener.deliver((CallState) primary, (Headers) secondary);
                return;
            case 13:
                ((CallbackRelay) target).callListener.onClose((Status) primary, (Headers) secondary);
                return;
            case 14:
                {
                    // Register a state listener, or run it right away if the state already changed.
                    ChannelImpl channel = (ChannelImpl) target;
                    StateTracker tracker = channel.stateTracker;
                    StateCallback callback = (StateCallback) primary;
                    Executor executor = channel.executor;
                    ConnectionState source = (ConnectionState) secondary;
                    // Both checks throw NullPointerException before anything is registered or run.
                    Objects.requireNonNull(executor, "executor");
                    Objects.requireNonNull(source, "source");
                    ListenerEntry entry = new ListenerEntry(callback, executor);
                    // If the state has already moved away from the one the caller saw, the
                    // callback runs on the executor at once; otherwise its entry is added to the
                    // tracker's listeners.
                    if (tracker.state != source) {
                        executor.execute(callback);
                    } else {
                        ((ArrayList) tracker.listeners).add(entry);
                    }
                    return;
                }
            case 15:
                {
                    LbHelper helper = (LbHelper) target;
                    ChannelImpl channel = helper.channel;
                    // Updates from a helper that is no longer the channel's active one are
                    // dropped.
                    if (helper == channel.activeHelper) {
                        Picker picker = (Picker) primary;
                        channel.picker = picker;
                        // The picker is installed even for SHUTDOWN; only the state change and its
                        // log entry are skipped in that case.
                        channel.delayedTransport.reprocess(picker);
                        ConnectionState shutdown = ConnectionState.SHUTDOWN;
                        ConnectionState state = (ConnectionState) secondary;
                        if (state != shutdown) {
                            helper.channel.logger.log(2, "Entering {0} state with picker: {1}", state, picker);
                            helper.channel.stateTracker.setState(state);
                        }
                    }
                    return;
                }
            default:
                {
                    // Open the transport socket (directly or through a proxy), upgrade to TLS if needed
                    // and always install the frame handler afterwards.
                    try {
                        ((CountDownLatch) primary).await();
                    } catch (InterruptedException interruptedException) {
                        // Restoring the flag lets later code see the interrupt, and setup still
                        // goes ahead after the wait.
                        Thread.currentThread().interrupt();
                    }
                    // source starts as a buffer over an empty source, so the finally block always
                    // has a reader, even when no socket was opened.
                    BufferedSource source = Okio.buffer(new EmptySource());
                    ClientTransport transport = (ClientTransport) target;
                    try {
                        ProxyParams proxy = transport.proxyParams;
                        Socket socket;
                        // Without proxy parameters the socket connects straight to the target
                        // address. Otherwise the proxy address must pass the check below, or setup
                        // fails with a FAILURE status naming its class.
                        if (proxy == null) {
                            socket = transport.socketFactory.createSocket(transport.address.getAddress(),
                                    transport.address.getPort());
                        } else {
                            InetSocketAddress proxyAddress = proxy.proxyAddress;
                            if (!androidx.constraintlayout.core.dsl.a_2.z(proxyAddress)) {
                                Status status = Status.FAILURE.withDescription(
                                        "Unsupported SocketAddress implementation "
                                                + String.valueOf(transport.proxyParams.proxyAddress.getClass()));
                                throw new StatusException(status);
                            }
                            socket = ClientTransport.createProxySocket(transport, proxy.targetAddress, proxyAddress,
                                    proxy.username, proxy.password);
                        }
                        SSLSocketFactory factory = transport.sslSocketFactory;
                        if (factory != null) {
                            String authority = transport.authority;
                            URI uri = AuthorityParser.parse(authority);
                            // The TLS host name is the authority's parsed host, or the raw
                            // authority string when parsing yields no host.
                            SSLSocket sslSocket = TlsUpgrader.upgrade(factory, socket,
                                    uri.getHost() != null ? uri.getHost() : authority, transport.port(),
                                    transport.connectionSpec);
                            socket = sslSocket;
                            session = sslSocket.getSession();
                        }
                        // TCP_NODELAY turns off Nagle's algorithm, so small frames go out at once.
                        socket.setTcpNoDelay(true);
                        source = Okio.buffer(Okio.source(socket));
                        ((WriteSession) secondary).connect(Okio.sink(socket), socket);
                        // Once the write side is connected, the attributes record both socket
                        // addresses and the session. They mark the security level
                        // PRIVACY_AND_INTEGRITY only when a TLS session exists, and NONE
                        // otherwise.
                        TransportAttributes attributes = transport.attributes;
                        ValueBuilder builder = new ValueBuilder(attributes);
                        builder.set(ChannelLog.REMOTE_ADDRESS, socket.getRemoteSocketAddress());
                        builder.set(ChannelLog.LOCAL_ADDRESS, socket.getLocalSocketAddress());
                        builder.set(ChannelLog.SSL_SESSION, session);
                        builder.set(SecurityKeys.SECURITY_LEVEL,
                                session == null ? SecurityLevel.NONE : SecurityLevel.PRIVACY_AND_INTEGRITY);
                        transport.attributes = builder.build();
                    } catch (StatusException statusException) {
                        // A StatusException shuts the transport down with INTERNAL_ERROR and its
                        // status; any other failure goes to onException.
                        transport.shutdownWithError(0, ErrorCode.INTERNAL_ERROR, statusException.status);
                        return;
                    } catch (Exception exception) {
                        transport.onException(exception);
                        return;
                    } finally {
                        // The finally block installs the frame handler on every path, including
                        // both early returns. It reads from the socket on success, or from the
                        // empty source on failure.
                        transport.frameHandler = new ClientFrameHandler(transport, new Http2Reader(source));
                    }
                    synchronized (transport.lock) {
                        if (session != null) {
                            new TlsInfo(session);
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 11:
                // For case 11 the description names the runnable in secondary, so a task run
                // inside the synchronization context can be identified in logs.
                return ((Runnable) secondary).toString() + "(scheduled in SynchronizationContext)";
            default:
                return super.toString();
        }
    }
}
