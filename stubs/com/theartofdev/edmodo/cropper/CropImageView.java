// Stand-in for the Android Image Cropper library's CropImageView: an ImageView that keeps the
// bitmap it shows, rotates it, and crops the largest centred rectangle of the set aspect ratio.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum RequestSizeOptions {
        RESIZE_INSIDE
    }

    private Bitmap bitmap;
    private int aspectX;
    private int aspectY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
    }

    /** Rotates the shown bitmap 90 degrees counter-clockwise. */
    public void c() {
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /**
     * This crops the largest centred rectangle of the set ratio, whereas the library crops the
     * window the user placed on screen.
     */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight, RequestSizeOptions options) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if ((long) width * aspectY > (long) height * aspectX) {
            cropWidth = Math.max(1, (int) Math.round((double) height * aspectX / aspectY));
        } else {
            cropHeight = Math.max(1, (int) Math.round((double) width * aspectY / aspectX));
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        if (options == RequestSizeOptions.RESIZE_INSIDE && reqWidth > 0 && reqHeight > 0
                && (cropWidth > reqWidth || cropHeight > reqHeight)) {
            double scale = Math.min((double) reqWidth / cropWidth, (double) reqHeight / cropHeight);
            int outWidth = Math.max(1, (int) Math.round(cropWidth * scale));
            int outHeight = Math.max(1, (int) Math.round(cropHeight * scale));
            cropped = Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);
        }
        return cropped;
    }
}
