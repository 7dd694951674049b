/*
 * Mutable width and height pair that keeps camera code independent of the two platform size types.
 * Constructors copy from android.hardware.Camera.Size or android.util.Size, and the static helpers
 * convert whole arrays or lists of either. Each helper returns null for null input, keeps element
 * order, and builds a new container of the same length, so an empty input gives an empty result.
 */
package com.eldero.android.product.access.videorecording;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

public class Size {

    private int width;
    private int height;

    public Size(){
        width = 0;
        height = 0;
    }

    public Size(int w, int h) {
        width = w;
        height = h;
    }

    public Size(Camera.Size size) {
        width = size.width;
        height = size.height;
    }

    public static Size[] fromArray(Camera.Size[] sizes) {

        if (sizes == null)
            return null;

        Size[] newSize = new Size[sizes.length];
        for (int i = 0; i < sizes.length; i++) {

            newSize[i] = new Size(sizes[i]);
        }

        return newSize;
    }

    public Size(android.util.Size size) {
        width = size.getWidth();
        height = size.getHeight();


    }

    public static Size[] fromArray2(android.util.Size[] sizes) {

        if (sizes == null)
            return null;

        Size[] newSize = new Size[sizes.length];
        for (int i = 0; i < sizes.length; i++) {

            newSize[i] = new Size(sizes[i]);
        }

        return newSize;
    }

    /**
     * The List variants need distinct names because List<Camera.Size> and List<android.util.Size>
     * erase to the same type; the array helpers follow the same naming.
     */
    public static List<Size> fromList(List<Camera.Size> sizes) {

        if (sizes == null)
            return null;


        List<Size> newSize = new ArrayList<>(sizes.size());
        for (Camera.Size size : sizes) {

            newSize.add(new Size(size));
        }

        return newSize;
    }

    public static List<Size> fromList2(List<android.util.Size> sizes) {

        if (sizes == null)
            return null;


        List<Size> newSize = new ArrayList<>(sizes.size());
        for (android.util.Size size : sizes) {

            newSize.add(new Size(size));
        }

        return newSize;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
