/*
 * A job that attaches to a parent when constructed and records whether any job up its
 * parent-handle chain is already completed. isCompleted returns that fixed snapshot rather than
 * live state, and the job always reports itself as scoped.
 */
package com.priraren.videoconference;

public class ChildrenCompletedJob extends JobCore implements CompletableJobHandle {
    public final boolean completed;

    public ChildrenCompletedJob(Cancellable parent) {
        super(true);
        this.initParentJob(parent);
        CoroutineJobBase parentNode = null;
        // Reads the handle that initParentJob installed. Only a ChildJobHandle gives a node to
        // walk; any other handle leaves result false.
        ParentHandle handle = (ParentHandle) JobCore.parentHandleUpdater.get(this);
        if (handle instanceof ChildJobHandle) {
            CoroutineJobBase childHandle = (ChildJobHandle) handle;
            parentNode = childHandle;
        }

        boolean result = false;
        if (parentNode != null) {
            JobCore node = parentNode.getJob();

            // Walk up the chain of parent jobs
            while(true) {
                // Stops at the first completed ancestor. The walk ends with false when a job's
                // parent handle is not a ChildJobHandle, since that job has no further parent to
                // check.
                if (node.isCompleted()) {
                    result = true;
                    break;
                }

                handle = (ParentHandle) JobCore.parentHandleUpdater.get(node);
                CoroutineJobBase nextNode = null;
                if (handle instanceof ChildJobHandle) {
                    CoroutineJobBase childHandle = (ChildJobHandle) handle;
                    nextNode = childHandle;
                }

                if (nextNode == null) {
                    break;
                }

                node = nextNode.getJob();
            }
        }

        this.completed = result;
    }

    @Override
    public final boolean isCompleted() {
        return this.completed;
    }

    @Override
    public final boolean isScoped() {
        return true;
    }
}
