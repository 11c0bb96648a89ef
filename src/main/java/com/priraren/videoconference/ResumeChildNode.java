/*
 * A completion node that lets a finishing parent job wait for its children one at a time. When the
 * watched child completes, it registers a new node on a later child. If no later child takes a
 * node, it finalizes the parent's state with the proposed update and passes the result to
 * afterCompletion.
 */
package com.priraren.videoconference;

@SuppressWarnings({"NAME_SHADOWING"})
public final class ResumeChildNode extends CoroutineJobBase
{
	public final JobCore parent;
	public final FinishingState state;
	public final ChildJobHandle child;
	public final Object proposedUpdate;

    public ResumeChildNode(
        JobCore parent,
        FinishingState state,
        ChildJobHandle child,
        Object proposedUpdate
        )
    {
        this.parent = parent;
        this.state = state;
        this.child = child;
        this.proposedUpdate = proposedUpdate;
    }

    @Override
    public final void onCancellation(Throwable cause) {
        JobCore parent = this.parent;
        // Calling getClass on parent fails at once with a NullPointerException if parent is null.
        parent.getClass();
        ChildJobHandle next = JobCore.nextChild(this.child);
        FinishingState state = this.state;
        Object proposedUpdate = this.proposedUpdate;
        if (next != null) {
            // Wait on the next child that is still running, if any
            do {
                ResumeChildNode node = new ResumeChildNode(parent, state, next, proposedUpdate);
                // Any handle other than NoOpHandle.INSTANCE means the new node is now registered
                // on that child, so this node stops and the new node carries the chain on. A
                // NoOpHandle moves the loop to the following child.
                if (JobHelpers.invokeOnCompletion(next.childJob, false, node, 1) != NoOpHandle.INSTANCE) {
                    return;
                }

                next = JobCore.nextChild(next);
            } while (next != null);
        }

        // Reached only when no later child accepted a node. The finalized state goes straight to
        // afterCompletion.
        parent.afterCompletion(parent.finalizeFinishingState(state, proposedUpdate));
    }

    @Override
    public final Object invoke(Object value)
    {
        this.onCancellation((Throwable) value);
        return UnitResult.INSTANCE;
    }
}
