package com.priraren.videoconference;

import android.graphics.Matrix;

/** A content's transform, as a matrix. */
public class Transform {
    public final Matrix matrix = new Matrix();

    public Matrix toMatrix() {
        return matrix;
    }
}
