package com.priraren.videoconference;

import java.util.ArrayList;

/** Walks the dependencies between layout nodes. */
public final class ObjectsUtil {
    private ObjectsUtil() {
    }

    /**
     * Adds the nodes that depend on node along the axis, directly or through others, to result
     * and to the pass's nodes, each once.
     */
    public static void collectDependents(ViewNode node, int axis, ArrayList result, RenderState renderState) {
        for (Object dependent : node.dependents[axis]) {
            if (!result.contains(dependent)) {
                result.add(dependent);
                if (!renderState.nodes.contains(dependent)) {
                    renderState.nodes.add(dependent);
                }
                collectDependents((ViewNode) dependent, axis, result, renderState);
            }
        }
    }
}
