/*
 * Pairs a bitmap with a rotation angle and caches the width and height of the rotated bounding
 * box. setBitmap and setRotation both recompute that box, and getRotationMatrix uses it to rotate
 * the bitmap about its center so it fits the box.
 */
package com.mivorio.dev73506.app108178;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class ImageDisplayState {
    private Bitmap bitmap;
    private int height;
    private int rotatedHeight;
    private int rotatedWidth;
    private int rotation;
    private int width;

    public ImageDisplayState(Bitmap bitmap, int rotation) {
        // Reduced before setBitmap so recalculate sees it; -450 becomes -90, since Java keeps the
        // sign.
        this.rotation = rotation % 360;
        setBitmap(bitmap);
    }

    /**
     * Stores the angle unreduced; getRotation reduces it on read.
     */
    public final void setRotation(int newRotation) {
        this.rotation = newRotation;
        recalculate();
    }

    public final int getRotation() {
        return this.rotation % 360;
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A null bitmap keeps the previous sizes and the previous rotated box.
        if (this.bitmap != null) {
            this.width = this.bitmap.getWidth();
            this.height = this.bitmap.getHeight();
            recalculate();
        }
    }

    // Computes the bounding size of the bitmap after rotation.
    private void recalculate() {
        Matrix matrix = new Matrix();
        int w = this.width / 2;
        int h = this.height / 2;
        matrix.preTranslate(-w, -h);
        matrix.postRotate(this.rotation);
        matrix.postTranslate(w, w);
        RectF result = new RectF(0.0f, 0.0f, this.width, this.height);
        // mapRect replaces the rect with the bounds of the rotated corners: 200x100 at 90 degrees
        // gives 100x200, and at 45 degrees about 212x212 after truncation.
        matrix.mapRect(result);
        this.rotatedWidth = (int) result.width();
        this.rotatedHeight = (int) result.height();
    }

    public final Matrix getRotationMatrix() {
        Matrix displayMatrix = new Matrix();
        // A zero rotation returns the identity matrix.
        if (this.rotation != 0) {
            displayMatrix.preTranslate(-(this.width / 2), -(this.height / 2));
            displayMatrix.postRotate(this.rotation);
            // Shifting by half the rotated size centers the rotated image in the rotated box.
            displayMatrix.postTranslate(this.rotatedWidth / 2, this.rotatedHeight / 2);
        }
        return displayMatrix;
    }

    public final int getRotatedHeight() {
        return this.rotatedHeight;
    }

    public final int getRotatedWidth() {
        return this.rotatedWidth;
    }
}
