/*
 * Merges child path contents into one Path. getPath rebuilds a single reused Path from each
 * child's path. It applies transform's matrix when a transform is set, and otherwise the local
 * matrix, which stays identity unless a caller changes it. collectContents hands both lists to
 * each child in order.
 */
package com.priraren.videoconference;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/** A group of path contents, drawn through its transform (or matrix when it has none). */
public class ContentGroup implements PathContent {
    public final List<PathContent> contents = new ArrayList<>();
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public Transform transform;

    public List<PathContent> getContents() {
        return contents;
    }

    @Override
    public Path getPath() {
        // The same Path object is returned by every call, so it must be cleared first; without the
        // reset, outlines from earlier calls would pile up.
        path.reset();
        for (PathContent content : contents) {
            // transform.toMatrix() is called again for each child rather than once per getPath
            // call.
            path.addPath(content.getPath(), transform != null ? transform.toMatrix() : matrix);
        }
        return path;
    }

    @Override
    public void collectContents(List<PathContent> result, List<PathContent> candidates) {
        for (PathContent content : contents) {
            content.collectContents(result, candidates);
        }
    }
}
