// Stands in for the Vungle SDK's internal JobInfo (com.vungle.ads.internal.task.JobInfo): a job and the tag
// it can be cancelled by.
package com.vungle.ads.internal.task;

public class JobInfo {
    public final String jobTag;

    public JobInfo(String jobTag) {
        this.jobTag = jobTag;
    }
}
