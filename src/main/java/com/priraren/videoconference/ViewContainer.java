/*
 * Base for nodes whose first childCount array slots hold children, with room for four to start.
 * gatherChildren adds each child to the render state's node list, skipping duplicates, and then
 * collects each child's dependents into result.
 */
package com.priraren.videoconference;

import java.util.ArrayList;

public abstract class ViewContainer extends ViewNode {
    public int childCount;
    public ViewNode[] children;

    public ViewContainer() {
        this.children = new ViewNode[4];
        this.childCount = 0;
    }

    public final void gatherChildren(int mode, RenderState renderState, ArrayList result) {
        int j = 0;
        for (int i = 0; i < this.childCount; i++) {
            ViewNode viewNode = this.children[i];
            ArrayList nodes = renderState.nodes;
            if (!nodes.contains(viewNode)) {
                nodes.add(viewNode);
            }
        }
        while (j < this.childCount) {
            ObjectsUtil.collectDependents(this.children[j], mode, result, renderState);
            j++;
        }
    }

    public void onReset() {
    }
}
