/*
 * Glide request manager whose as() builds ImageRequestBuilder instances, so asBitmap(),
 * asDrawable() and the load helpers can return that subclass by casting super's result.
 * setRequestOptions wraps any plain RequestOptions in ImageRequestOptions before the base class
 * keeps them.
 */
package co.seldarel.squadr.customs.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle,
                               RequestManagerTreeNode treeNode, Context context){
       super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceType) {
        // Every builder made through as() is an ImageRequestBuilder. The casts in asBitmap(),
        // asDrawable() and the load helpers below throw ClassCastException if super hands back any
        // other builder.
        return new ImageRequestBuilder<>(this.glide, this, resourceType, this.context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder) super.asDrawable();
    }

    /**
     * super.load(String) builds its request through asDrawable(), hence the Drawable result;
     * loadUri and loadResource take the same path for a Uri and a resource id.
     */
    public ImageRequestBuilder<Drawable> loadUrl(String url){
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    public ImageRequestBuilder<Drawable> loadUri(Uri uri){
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    public ImageRequestBuilder<Drawable> loadResource(Integer resId){
        return (ImageRequestBuilder<Drawable>) super.load(resId);
    }

    // plain options are wrapped so the base class always gets ImageRequestOptions
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options already of this type pass through as they are; anything else is applied onto a
        // fresh ImageRequestOptions, and the base class then holds that new wrapper, not the
        // object passed in.
        if (requestOptions instanceof ImageRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(requestOptions));
        }
    }
}
