/*
 * Maps the ordinal of each Lottie MergePaths mode to a case number from 1 to 5 for switch
 * dispatch. Each entry sits in its own try block, so a mode missing at run time leaves its slot at
 * 0 and does not fail class initialization.
 */
package com.priraren.videoconference;

import com.airbnb.lottie.model.content.MergePaths;

public abstract class PathOpSwitchMap {
   public static final int[] CASES = new int[MergePaths.MergePathsMode.values().length];

   static {
      try {
         CASES[MergePaths.MergePathsMode.MERGE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         CASES[MergePaths.MergePathsMode.ADD.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         CASES[MergePaths.MergePathsMode.SUBTRACT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         CASES[MergePaths.MergePathsMode.INTERSECT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         CASES[MergePaths.MergePathsMode.EXCLUDE_INTERSECTIONS.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
   }
}
