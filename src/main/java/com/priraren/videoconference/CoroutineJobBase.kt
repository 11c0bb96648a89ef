/*
 * A job completion node that is held by its job in one of two ways: directly as the job's whole
 * state, or linked inside the job's node list. dispose works out which case applies from the job's
 * current state. It then removes the node with compare-and-set steps and retries whenever a
 * concurrent change defeats a CAS. isActive returning true and getList returning null make the
 * node count as an incomplete state that has no list of its own.
 */
package com.priraren.videoconference

abstract class CoroutineJobBase : LinkedListNode(), Disposable, IncompleteState, CompletionListener {
    /**
     * Must be assigned before dispose, getParent or toString runs, or the lateinit access throws.
     */
    lateinit var job: JobCore

    final override fun isActive(): Boolean = true

    final override fun getList(): NodeList? = null

    abstract fun onCancellation(cause: Throwable?)

    final override fun dispose() {
        val current = job
        while (true) {
            val state = current.getState()
            if (state !is CoroutineJobBase) {
                // Registered in the job's node list: unlink this node from it
                if (state is IncompleteState && state.getList() != null) {
                    // Logical removal marks this node's next link by swapping it, through CAS, for
                    // a RemovedNode that wraps the old successor; helpRemove then does the
                    // physical unlinking.
                    while (true) {
                        val next = nextNode()
                        if (next is RemovedNode) {
                            return
                        }
                        // A next pointer that refers back to this node ends the walk without any
                        // CAS.
                        if (next === this) {
                            return
                        }
                        val nextNode = next as LinkedListNode
                        val removedRefUpdater = LinkedListNode.removedRefUpdater
                        // The RemovedNode wrapper is cached on the successor, so concurrent
                        // removers reuse one marker rather than allocating another.
                        var removed = removedRefUpdater.get(nextNode) as RemovedNode?
                        if (removed == null) {
                            removed = RemovedNode(nextNode)
                            removedRefUpdater.lazySet(nextNode, removed)
                        }
                        // The CAS is retried only while this node's next is still the same
                        // successor; if next changed, the outer loop reads it again.
                        do {
                            val nextUpdater = LinkedListNode.nextUpdater
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                nextNode.helpRemove()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // Some other single node is the job's state, so this node is not registered and there
            // is nothing to undo.
            if (state !== this) {
                return
            }
            // Sole node of the job: reset its state to the empty active one
            val empty: EmptyState = JobStates.emptyActive
            // If the state changed after it was read, the outer loop re-reads it and may then take
            // the list path.
            do {
                val stateUpdater = JobCore.stateUpdater
                if (stateUpdater.compareAndSet(current, state, empty)) {
                    return
                }
            } while (stateUpdater.get(current) === state)
        }
    }

    open fun getParent(): JobHandle {
        return job
    }

    /**
     * Produces the simple class name, this node's identity hex and the job's identity hex, for
     * example "SomeNode@1a2b[job@3c4d]".
     */
    final override fun toString(): String {
        return javaClass.simpleName + "@" + DimensionUtils.identityHex(this) + "[job@" + DimensionUtils.identityHex(job) + "]"
    }
}
