/*
 * Failure callback for the task library; it ignores the exception entirely.
 */
package com.priraren.videoconference;

import com.huawei.hmf.tasks.OnFailureListener;

public final class HuaweiFailureListener implements OnFailureListener {

    public final void onFailure(Exception exc) {
    }
}
