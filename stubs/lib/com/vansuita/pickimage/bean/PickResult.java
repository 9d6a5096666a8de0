/*
 * Stand-in for the PickImage library (com.vansuita.pickimage): the picked picture, a real file
 * in the app's cache folder and its bitmap.
 */
package com.vansuita.pickimage.bean;

import android.graphics.Bitmap;

public class PickResult {
    private final String path;
    private final Bitmap bitmap;

    public PickResult(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
