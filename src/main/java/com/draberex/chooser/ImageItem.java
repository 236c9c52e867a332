package com.draberex.chooser;

import android.graphics.Bitmap;

/**
 * One cell of the template grid: the template's picture and its name.
 */
public class ImageItem {

    final Bitmap image;
    final String title;

    public ImageItem(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }
}
