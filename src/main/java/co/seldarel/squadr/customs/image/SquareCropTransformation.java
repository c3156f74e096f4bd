/*
 * Glide bitmap transformation that crops the largest centred square out of an image, trimming
 * equal amounts from both ends of the longer axis.
 */
package co.seldarel.squadr.customs.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class SquareCropTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;
    private int top;
    private int left;

    public SquareCropTransformation(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    public SquareCropTransformation(Context context) {
        this(com.bumptech.glide.Glide.get(context).getBitmapPool());
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {

        //get the initial bitmap from the resource
        Bitmap bitmap = resource.get();

        //define the size of the square
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());

        // For a 400 by 300 bitmap, size is 300, left is 50 and top is 0; with an odd leftover,
        // integer division rounds down, so the extra pixel is trimmed from the right or bottom.
        left = (bitmap.getWidth() - size) / 2;
        top = (bitmap.getHeight() - size) / 2;

        Bitmap bitmapTransformed = Bitmap.createBitmap(bitmap, left, top, size, size);
        if (bitmapTransformed == bitmap) {
            return resource;
        }

        //get the bitmapp ready to be used again elsewhere
        return BitmapResource.obtain(bitmapTransformed, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key holds only the class name, so every instance and every output size share one
        // disk cache key.
        messageDigest.update(getClass().getName().getBytes(Charset.forName("UTF-8")));
    }

}
