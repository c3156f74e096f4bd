/*
 * Glide bitmap transformation that redraws an image through a zero-saturation colour matrix,
 * giving a grey copy. The cache key is fixed bytes built from the class name, so every instance
 * writes the same disk cache key.
 */
package co.seldarel.squadr.customs.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * The "grayscale" shape of ShapedImageLoader (and the icons of unavailable trackers): the image drawn
 * without colour.
 */
public class ImageTransform extends BitmapTransformation {

    private static final byte[] ID = "co.seldarel.squadr.customs.image.ImageTransform".getBytes();

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output takes its size from the source bitmap and ignores outWidth and outHeight.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns each pixel into a luminance-weighted grey and keeps its alpha.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(toTransform, 0, 0, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
