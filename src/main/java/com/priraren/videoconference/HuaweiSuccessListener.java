/*
 * Success callback for the task library; it ignores the result entirely.
 */
package com.priraren.videoconference;

import com.huawei.hmf.tasks.OnSuccessListener;

public final class HuaweiSuccessListener implements OnSuccessListener {

    public final void onSuccess(Object result) {
    }
}
