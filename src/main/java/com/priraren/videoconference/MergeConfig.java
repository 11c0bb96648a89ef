package com.priraren.videoconference;

import com.airbnb.lottie.model.content.MergePaths;

/** How paths merge, and whether the merge is hidden. */
public final class MergeConfig {
    public final MergePaths.MergePathsMode operation;
    public final boolean hidden;

    public MergeConfig(MergePaths.MergePathsMode operation, boolean hidden) {
        this.operation = operation;
        this.hidden = hidden;
    }
}
