/*
 * Combines the paths of the content items that come before it in a list into one Path, as set by a
 * MergeConfig. absorbPrevious moves each preceding PathContent into contents and removes it from
 * the outer list. getPath then either appends all the paths (MERGE) or runs an Android Path.op
 * between the nearest item and the rest. The three Path fields are reused buffers that are reset
 * on each call, so the next getPath overwrites the Path it returned before.
 */
package com.priraren.videoconference;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class PathMergeGroup implements PathContent, MergeTarget {
   public final MergeConfig mergeMode;
   public final Path unionPath = new Path();
   public final Path accumulatedPath = new Path();
   public final Path resultPath = new Path();
   public final ArrayList<PathContent> contents = new ArrayList<>();


   @Override
   public void absorbPrevious(ListIterator<ContentItem> iterator) {
      // Moves the cursor backward past this object so that only earlier items are absorbed. If
      // this object is not in the list, the cursor reaches the start and nothing is taken.
      while (iterator.hasPrevious() && iterator.previous() != this) {
      }
      while (iterator.hasPrevious()) {
         // Items are added nearest-first, so contents.get(0) is the item just before this group.
         ContentItem content = iterator.previous();
         if (content instanceof PathContent) {
            contents.add((PathContent) content);
            iterator.remove();
         }
      }
   }

   public PathMergeGroup(MergeConfig mergeMode) {
      this.mergeMode = mergeMode;
   }

   public void combinePaths(Path.Op op) {
      accumulatedPath.reset();
      unionPath.reset();
      // Items 1 to n-1, all but the nearest, are added into the second operand, from the last to
      // the first.
      for (int i = contents.size() - 1; i >= 1; i--) {
         PathContent content = contents.get(i);
         if (content instanceof ContentGroup) {
            ContentGroup contentGroup = (ContentGroup) content;
            List<PathContent> pathContents = contentGroup.getContents();
            for (int j = pathContents.size() - 1; j >= 0; j--) {
               Path path = pathContents.get(j).getPath();
               Transform transform = contentGroup.transform;
               Matrix matrix;
               // A group with no transform uses its own matrix reset to identity, so its paths are
               // added without being moved.
               if (transform != null) {
                  matrix = transform.toMatrix();
               } else {
                  contentGroup.matrix.reset();
                  matrix = contentGroup.matrix;
               }
               path.transform(matrix);
               accumulatedPath.addPath(path);
            }
         } else {
            accumulatedPath.addPath(content.getPath());
         }
      }
      // The nearest item alone forms the first operand. If contents is empty, ArrayList.get(0)
      // throws IndexOutOfBoundsException.
      PathContent pathContent = this.contents.get(0);
      if (pathContent instanceof ContentGroup) {
         ContentGroup contentGroup2 = (ContentGroup) pathContent;
         List<PathContent> pathContents2 = contentGroup2.getContents();
         for (int k = 0; k < pathContents2.size(); k++) {
            Path path2 = pathContents2.get(k).getPath();
            Transform transform2 = contentGroup2.transform;
            Matrix matrix2;
            if (transform2 != null) {
               matrix2 = transform2.toMatrix();
            } else {
               contentGroup2.matrix.reset();
               matrix2 = contentGroup2.matrix;
            }
            path2.transform(matrix2);
            unionPath.addPath(path2);
         }
      } else {
         unionPath.set(pathContent.getPath());
      }
      resultPath.op(unionPath, accumulatedPath, op);
   }

   @Override
   public void collectContents(List<PathContent> result, List<PathContent> candidates) {
      for (int i = 0; i < this.contents.size(); i++) {
         this.contents.get(i).collectContents(result, candidates);
      }
   }

   @Override
   public Path getPath() {
      resultPath.reset();
      // A hidden config still returns resultPath, but empty.
      if (mergeMode.hidden) {
         return resultPath;
      }

      switch (mergeMode.operation) {
         case MERGE:
            // MERGE appends each child path with no boolean op, so overlapping areas are kept as
            // they are.
            for (int i = 0; i < contents.size(); i++) {
               resultPath.addPath(contents.get(i).getPath());
            }
            break;
         case ADD:
            combinePaths(Path.Op.UNION);
            break;
         case SUBTRACT:
            // REVERSE_DIFFERENCE subtracts the first operand from the second, so the nearest item
            // is cut out of the earlier ones.
            combinePaths(Path.Op.REVERSE_DIFFERENCE);
            break;
         case INTERSECT:
            combinePaths(Path.Op.INTERSECT);
            break;
         case EXCLUDE_INTERSECTIONS:
            combinePaths(Path.Op.XOR);
            break;
      }
      return resultPath;
   }
}
