/*
 * Contract for running jobs and cancelling pending ones by tag.
 */
package com.vungle.ads.internal.task;

public interface JobRunner {
    void cancelPendingJob(String tag);

    void execute(JobInfo jobInfo);
}
