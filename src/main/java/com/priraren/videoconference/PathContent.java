package com.priraren.videoconference;

import android.graphics.Path;

import java.util.List;

/** Content drawn as a path; collectContents adds its paths to result. */
public interface PathContent extends ContentItem {
    Path getPath();

    void collectContents(List<PathContent> result, List<PathContent> candidates);
}
