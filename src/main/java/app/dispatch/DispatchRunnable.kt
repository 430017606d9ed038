/*
 * Runs one of many small jobs, chosen by an integer kind and applied to an untyped target that
 * each branch casts to the type it needs. A caller pairs a target with a kind and hands the
 * instance to an executor or handler, and run() dispatches on kind. The kind-10 branch drains a
 * TaskRunner queue and, when a task throws, resubmits this same instance to the runner's executor
 * so draining goes on. The kind-16 branch reposts itself on the player's handler, polling until
 * videoController.MY() returns true. The immersion methods act on the target built by the Activity
 * constructor, and cancelImmersion clears that target.
 */
package app.dispatch

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.Toast
import com.bytedance.sdk.openadsdk.core.rp.tV.EO
import com.github.amlcurran.showcaseview.ShowcaseView
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.metrics.AppStartTrace
import com.gyf.immersionbar.OSUtils
import com.roughike.bottombar.BottomBarTab
import com.lanvedor.space.animated.R
import com.lanvedor.space.animated.main.basic.BaseActivity
import com.lanvedor.space.animated.main.module.edit.CutePicFragment
import com.lanvedor.space.animated.main.module.search.SearchActivity
import com.lanvedor.space.animated.main.module.sticker.ReportActivity
import com.lanvedor.space.animated.main.module.sticker.StickerDetailActivity
import com.lanvedor.space.animated.main.module.sticker.StickerRelDetailActivity
import app.sticker3.ResultCallback
import concurrent.QueuedTask
import concurrent.TaskRunner
import connection.ConnectionTask
import helpers.Utils
import holder.RefHolder
import installations.FetchClient
import listener.CompletionListener
import owner.OwnerHolder
import realtime.RealtimeStreamClient
import rpc.CallListener
import rpc.Status
import scheduler.ScheduledJob
import app.ads.SplashTimeoutTask
import jb.e0
import stream.InboundStream
import tracing.Trace
import transport.AddressChangeTask
import transport.CallTask
import transport.ChannelImpl
import transport.IdleCheckTask
import transport.IdleTimerTask
import transport.ListenerTask
import transport.ReconnectTask
import transport.RetryTask
import transport.ShutdownRunnable
import transport.Subchannel
import transport.SubchannelShutdownTask
import transport.TimeoutTask
import ui.LoadingHost
import app.toast.ToastCompat
import video.PlayerAccess
import java.io.IOException
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

class DispatchRunnable : Runnable {

    /**
     * Selects the branch in run(). Kinds 0 to 28 each have their own branch, and any other value
     * is treated as a CallTask.
     */
    @JvmField
    val kind: Int

    /**
     * The object the chosen branch casts and acts on. Its required type depends on kind, and a
     * mismatched pair fails with ClassCastException only when run() executes.
     */
    @JvmField
    var target: Any? = null

    /**
     * Nothing here checks that target matches kind.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Always selects kind 3. Target is set only when the check on the activity passes, so it may
     * stay null, and the kind-3 branch then does nothing.
     */
    constructor(activity: Activity) {
        kind = 3
        if (androidx.constraintlayout.core.dsl.a_2.z(activity) && target == null)
            target = com.gyf.immersionbar.i(activity)
    }

    private fun emptyHook() {}

    //执行队列
    private fun drainQueue() {
        //持续出队直到队列为空
        while (true) {
            val queue = target as TaskRunner
            //锁定队列，取出下一个任务
            val node: QueuedTask? = synchronized(queue) {
                queue.nextTask()
            }
            //队列为空时结束
            if (node == null) return
            // Every dequeued task must have its queue set; otherwise !! throws before the try, so
            // the task never runs and nothing is resubmitted.
            val chain = node.queue!!
            val taskRunner = target as TaskRunner
            //日志等级过滤器
            val logVerbose = TaskRunner.logger.isLoggable(Level.FINE)
            // startNanos is only read under the same logVerbose guard, so the -1 placeholder never
            // enters a logged duration.
            val startNanos = if (logVerbose) {
                //耗时统计：开始时间
                val nanos = System.nanoTime()
                Utils.logTask(node, chain, "starting")
                nanos
            } else {
                //默认为无效值
                -1L
            }

            try {
                //执行队列中的任务
                TaskRunner.runTask(taskRunner, node)
            } catch (e: Throwable) {
                // The resubmitted runnable keeps draining the remaining tasks on another pool
                // thread while the exception ends this thread's loop. The cast requires the
                // backend executor to be a ThreadPoolExecutor.
                try {
                    //失败时重新提交自身，继续出队后再抛出异常
                    (taskRunner.backend.executor as ThreadPoolExecutor).execute(this)
                    throw e
                } finally {
                    // The finally block logs the failed run's duration even though the exception
                    // propagates.
                    if (logVerbose) {
                        Utils.logTask(node, chain, "failed a run in ${Utils.formatDuration(System.nanoTime() - startNanos)}")
                    }
                }
            }
            // Reached only when runTask returned normally.
            if (logVerbose) {
                Utils.logTask(node, chain, "finished run in ${Utils.formatDuration(System.nanoTime() - startNanos)}")
            }
        }
    }

    /**
     * Casting to a nullable type lets a null target pass, but a non-null target of another type
     * throws ClassCastException.
     */
    fun refreshNavBar() {
        val immersionBar = target as com.gyf.immersionbar.i?
        if (immersionBar != null && immersionBar.m) {
            immersionBar.h.javaClass
        }
    }

    /**
     * Calls i() first. d() runs only on EMUI 3.x when m is true, f_3 is false and h.h is true;
     * every other case calls c(). Every non-null case then calls refreshNavBar.
     */
    fun applyImmersion() {
        val immersionBar = target as com.gyf.immersionbar.i?
        if (immersionBar != null) {
            immersionBar.i()
            if (!OSUtils.isEMUI3_x()) {
                immersionBar.c()
            } else if (!immersionBar.m || immersionBar.f_3 || !immersionBar.h.h) {
                immersionBar.c()
            } else {
                immersionBar.d()
            }
            refreshNavBar()
        }
    }

    /**
     * Unregisters the target only when its a field is set, then clears m and drops target. After
     * that the other immersion methods and the kind-3 branch see null and do nothing.
     */
    fun cancelImmersion() {
        val immersionBar = target as com.gyf.immersionbar.i?
        if (immersionBar != null) {
            if (immersionBar.a != null) {
                val bars = com.gyf.immersionbar.d.a.a
                bars?.remove(immersionBar)
                val navigationBarObserver = com.gyf.immersionbar.j_2.a
                immersionBar.h.javaClass
                navigationBarObserver.removeOnNavigationBarListener(null)
            }
            if (immersionBar.g) {
                val parentBar = immersionBar.e_3
                if (parentBar != null) {
                    parentBar.h.javaClass
                }
            }
            immersionBar.m = false
            target = null
        }
    }

    /**
     * Unlike applyImmersion, this never calls c() or refreshNavBar. It calls d() and returns early
     * only on EMUI 3.x, when f_3 is false, m is true and h.i is true.
     */
    fun reapplyImmersion() {
        val immersionBar = target as com.gyf.immersionbar.i?
        if (immersionBar != null) {
            immersionBar.i()
            if (!immersionBar.f_3 && immersionBar.m && immersionBar.h != null) {
                if (OSUtils.isEMUI3_x() && immersionBar.h.i) {
                    immersionBar.d()
                    return
                }
                immersionBar.h.javaClass
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val tracker = target as StateTracker
                if (tracker.shouldReset()) {
                    tracker.transitionTo(State.Initial, Status.OK)
                }
            }
            // INVISIBLE hides the tip but keeps its layout space.
            1 -> {
                (target as CutePicFragment).traceTip.visibility = View.INVISIBLE
            }
            2 -> {
                (target as ResultCallback).onResult(null, null)
            }
            3 -> {
                // With a null target, as when the Activity constructor's check failed, this branch
                // does nothing.
                val immersionBar = target as com.gyf.immersionbar.i?
                if (immersionBar != null) {
                    val activity = immersionBar.a
                    if (activity != null) {
                        com.gyf.immersionbar.a_2(activity)
                        throw NullPointerException()
                    }
                }
            }
            4 -> {
            }
            5 -> {
                val streamClient = target as RealtimeStreamClient
                var load = false
                // The availability check and the in-progress flag are set together under the
                // client's lock, so two concurrent runs cannot both start a fetch. The fetch
                // itself runs outside the lock.
                synchronized(streamClient) {
                    load = streamClient.canMakeRequest()
                    if (load) streamClient.setInProgress(true)
                }
                if (load) {
                    val loadingInfo = streamClient.metadata.getBackoffInfo()
                    // While the backoff time is still ahead, only a retry is scheduled. For
                    // example, with now at 1000 ms and retryAfter at 5000 ms, the branch calls
                    // scheduleRetry and fetches nothing.
                    if (Date(streamClient.clock.currentTimeMillis()).before(loadingInfo.retryAfter)) {
                        streamClient.scheduleRetry()
                    } else {
                        val client = streamClient.fetchClient as FetchClient
                        val ratingTask = client.fetchRating()
                        val forceFetchTask = client.forceFetch()
                        // Both fetch tasks are started before waiting. whenAllComplete finishes
                        // once both have completed, whether they succeeded or failed, and the
                        // continuation then runs on the client's executor.
                        val beginExpensiveTask = Tasks.whenAllComplete(ratingTask, forceFetchTask)
                        val continuation = androidx.transition.a_2(streamClient, ratingTask, forceFetchTask, 11)
                        val finishTask = beginExpensiveTask.continueWithTask(streamClient.executor, continuation)
                        // Wrapping finishTask in another whenAllComplete lets the final callback
                        // run even when finishTask fails.
                        Tasks.whenAllComplete(finishTask)
                            .continueWith(
                                streamClient.executor,
                                androidx.privacysandbox.ads.adservices.java.internal.a_2(11, streamClient, finishTask)
                            )
                    }
                }
            }
            6 -> {
                (target as ScheduledJob).start()
            }
            7 -> {
                (target as CompletionListener).onComplete(null)
            }
            8 -> {
                //连接
                val connection = target as ConnectionTask
                // An IOException is stored in connection.error instead of being thrown, so the
                // executing thread is not interrupted. Other exceptions still propagate.
                try {
                    connection.connect()
                } catch (e: IOException) {
                    connection.error = e
                    e.toString()
                }
            }
            9 -> {
                val tab = target as BottomBarTab
                // Acts only when r_2 is false and d is set; the animation is cleared before the
                // two calls on d.
                if (!tab.r_2 && tab.d != null) {
                    tab.clearAnimation()
                    tab.d.a(tab)
                    tab.d.c()
                }
            }
            10 -> {
                drainQueue()
            }
            11 -> {
                // The activity is reached through two holders; any cast failing along the chain
                // throws ClassCastException.
                val activity = ((target as RefHolder).value as OwnerHolder).owner as SearchActivity
                activity.loadingView.visibility = View.INVISIBLE
                activity.refreshLayout.finishRefresh(true)
                activity.resultRecycler.visibility = View.VISIBLE
            }
            12 -> {
                val activity = target as ReportActivity
                activity.loadingIndicator.visibility = View.VISIBLE
                //7.1 系统的 Toast 需要兼容处理
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    ToastCompat.makeText(activity, Toast.LENGTH_SHORT, activity.resources.getText(R.string.thank_report)).show()
                } else {
                    Toast.makeText(activity, R.string.thank_report, Toast.LENGTH_SHORT).show()
                }
                activity.finish()
            }
            13 -> {
                val activity = target as StickerDetailActivity
                // The flag is reset before enableStickerPack runs, so that call sees it as false.
                activity.addRequested = false
                activity.enableStickerPack()
            }
            14 -> {
                val activity = target as StickerRelDetailActivity
                // As in kind 13, the flag is cleared before enableStickerPack is called.
                activity.downloadStarted = false
                activity.enableStickerPack()
            }
            15 -> {
                // The host is reached through helper.b_4 for both calls. The error message is
                // shown before loading is hidden, and its string is resolved through helper.c.
                val helper = target as e0
                (((helper.b_4 as RefHolder).value as BaseActivity) as LoadingHost)
                    .showError((helper.c as BaseActivity).getString(R.string.sticker_failed))
                (((helper.b_4 as RefHolder).value as BaseActivity) as LoadingHost).hideLoading()
            }
            16 -> {
                // Each run is one polling step. It compares the current position with the last
                // recorded one to track stalls, reports progress, then reposts itself after the
                // check interval.
                val videoController = target as EO
                if (PlayerAccess.getPlayer(videoController) != null) {
                    val position: Long = videoController.cl()
                    // Stall tracking needs a positive position, vCE() true and a recorded last
                    // position; Long.MIN_VALUE means none has been recorded yet.
                    if (position > 0L && videoController.vCE() && PlayerAccess.getLastPosition(videoController) != Long.MIN_VALUE) {
                        try {
                            //进度未变化时累计卡顿时长
                            if (PlayerAccess.getLastPosition(videoController) == position) {
                                // Buffering start (701) is reported once, when the position has
                                // not moved, buffering is not flagged and the stall time has
                                // reached 400. With a 200 ms interval, the stall counter goes 0 to
                                // 200 to 400 over two unchanged checks, and the third unchanged
                                // check reports.
                                if (!PlayerAccess.isBuffering(videoController) && PlayerAccess.getStallTime(videoController) >= 400L) {
                                    PlayerAccess.notifyInfo(videoController, 701, 800)
                                    PlayerAccess.setBuffering(videoController, true)
                                }
                                PlayerAccess.setStallTime(
                                    videoController,
                                    PlayerAccess.getStallTime(videoController) + PlayerAccess.getCheckInterval(videoController)
                                )
                            } else {
                                // When the position moves after a reported stall, the stall time
                                // is added to the total and buffering end (702) is reported. In
                                // every moving case the counter and flag are reset.
                                if (PlayerAccess.isBuffering(videoController)) {
                                    PlayerAccess.setTotalStallTime(
                                        videoController,
                                        PlayerAccess.getTotalStallTime(videoController) + PlayerAccess.getStallTime(videoController)
                                    )
                                    PlayerAccess.notifyInfo(videoController, 702, 800)
                                    PlayerAccess.getTotalStallTime(videoController)
                                    PlayerAccess.recordStall(videoController)
                                }
                                PlayerAccess.setStallTime(videoController, 0L)
                                PlayerAccess.setBuffering(videoController, false)
                            }
                        } catch (tr: Throwable) {
                            tr.message
                        }
                    }

                    // Progress is reported only when zPa() is positive and the position changed;
                    // the last position is updated on every such check.
                    if (videoController.zPa() > 0L) {
                        if (PlayerAccess.getLastPosition(videoController) != position) {
                            PlayerAccess.updateProgress(videoController, position, videoController.zPa())
                        }
                        PlayerAccess.setLastPosition(videoController, position)
                    }

                    // While MY() is false, the same runnable is reposted after the check interval,
                    // and a missing handler also ends the loop. Once MY() is true, a final update
                    // reports zPa() as both position and total, and no repost follows.
                    if (!videoController.MY()) {
                        if (PlayerAccess.getHandler(videoController) != null) {
                            PlayerAccess.getHandler(videoController).postDelayed(this, PlayerAccess.getCheckInterval(videoController))
                        }
                    } else {
                        PlayerAccess.updateProgress(videoController, videoController.zPa(), videoController.zPa())
                    }
                }
            }
            17 -> {
                (target as ShowcaseView).javaClass
                throw NullPointerException()
            }
            18 -> {
                val appStartTrace = target as AppStartTrace
                if (appStartTrace.i == null) {
                    appStartTrace.r = true
                }
            }
            19 -> {
                (target as SplashTimeoutTask).activity.navigateToMain()
            }
            20 -> {
                // The delivery counter is incremented before deliver() so the deframer has one
                // delivery to satisfy; both steps are skipped when the deframer is closed. Any
                // failure here goes to onFailure instead of the executing thread.
                val inboundStream = target as InboundStream
                try {
                    Trace.begin()
                    val impl = try {
                        val traceImpl = Trace.impl
                        traceImpl.javaClass
                        val deframer = inboundStream.deframer
                        if (!deframer.isClosed()) {
                            deframer.pendingDeliveries += 1L
                            deframer.deliver()
                        }
                        traceImpl
                    } catch (e: Throwable) {
                        // A second failure in the error path is attached as suppressed, so the
                        // original error is the one that reaches onFailure.
                        try {
                            Trace.impl.javaClass
                        } catch (e2: Throwable) {
                            e.addSuppressed(e2)
                        }
                        throw e
                    }
                    impl.javaClass
                } catch (e: Throwable) {
                    inboundStream.onFailure(e)
                }
            }
            21 -> {
                (target as IdleTimerTask).channel.enterIdle()
            }
            22 -> {
                (target as TimeoutTask).handler.onTimeout()
            }
            23 -> {
                // Both subchannel fields are cleared before the saved transport is shut down, so
                // the subchannel no longer refers to it during shutdown.
                val socketPicker = (target as AddressChangeTask).subchannel as Subchannel
                val savedTransportFactory = socketPicker.pendingTransport
                socketPicker.shutdownTimer = null
                socketPicker.pendingTransport = null
                savedTransportFactory.shutdown(Status.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"))
            }
            24 -> {
                ((target as ReconnectTask).channel as ChannelImpl).reconnect()
            }
            25 -> {
                // The idle timer is always cancelled. A new connection is requested only while the
                // channel is marked in use.
                val channel = (target as IdleCheckTask).channel
                channel.idleTimer.cancel()
                if (channel.inUse) {
                    channel.loadBalancer.requestConnection()
                }
            }
            26 -> {
                // The shutdown itself is handed to the subchannel's own executor instead of
                // running on this thread.
                val subchannel = (target as SubchannelShutdownTask).subchannel
                val status = ChannelImpl.SHUTDOWN_STATUS
                subchannel.javaClass
                val shutdownRunnable = ShutdownRunnable(subchannel, status, 0)
                subchannel.executor.execute(shutdownRunnable)
            }
            27 -> {
                val retryTask = target as RetryTask
                // The future that triggered this run is dropped first, and a reschedule happens
                // only while the task's state is running.
                retryTask.future = null
                if (retryTask.state.isRunning()) {
                    retryTask.reschedule()
                }
            }
            28 -> {
                ((target as ListenerTask).listener as CallListener).onReady()
            }
            else -> {
                // Any kind outside 0 to 28 lands here. onClose is skipped when the call was
                // cancelled.
                val call = target as CallTask
                if (!call.cancelled) {
                    call.listener.onClose()
                }
            }
        }
    }
}
