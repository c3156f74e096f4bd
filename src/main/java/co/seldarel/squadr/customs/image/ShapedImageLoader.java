/*
 * Loads an image into an ImageView from one of three sources, in order: a non-empty img_url placed
 * into an image URL path, a non-empty fallback Uri, or the bundled default avatar resource. It
 * first walks the context's wrapper chain and returns early if a BaseActivity in that chain is
 * finishing. It then builds RequestOptions with the placeholder, an optional shape transform and,
 * for URLs only, source-data disk caching, applies them to the builder, adds a cross-fade and
 * starts the load.
 */
package co.seldarel.squadr.customs.image;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.BaseActivity;
import co.seldarel.squadr.di.module.NetworkModule;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class ShapedImageLoader {


    public static void loadImage(ImageView imageView, String img_url, String shape, int ratio,
                                 boolean isCode, int placeholder, Uri defaultUri){

        Context context = imageView.getContext();
        if(context == null) {
            return;
        }

        // unwrap the context; nothing is loaded for a finishing activity
        try {
            // After the loop, context is the innermost non-wrapper base context, and the requests
            // below start with it; an exception while walking is logged and loading goes on with
            // the context reached so far.
            while (context instanceof ContextWrapper) {
                if (context instanceof BaseActivity) {
                    if (((BaseActivity) context).isFinishing()) {
                        return;
                    }
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }catch(Exception e){
            timber.log.Timber.e(e,"roundImageViewModel");
        }

        // For example ratio 2, isCode true and img_url "abc" give the path
        // api/v3/images/imagecode/abc/2 after the base URL; ratio 0 drops the last segment.
        String ratioStr = ratio != 0 ? "/"+ratio : "";
        String type = isCode ? "imagecode" : "image";
        ImageRequestBuilder<Drawable> imageBuilder;

        if(img_url != null && img_url.length() > 0) {
            String url = NetworkModule.baseUrl("https://api.imagehost.example/") + "api/v3/images/" + type + "/" + img_url + ratioStr;
            imageBuilder = ImageRequests.with(context).loadUrl(url);
        } else if(defaultUri != null && defaultUri.toString().length() > 0){
            imageBuilder = ImageRequests.with(context).loadUri(defaultUri).override(480, 360);
        } else {
            imageBuilder = ImageRequests.with(context).loadResource(R.drawable.sr_def_avatar);
        }

        RequestOptions options = new RequestOptions();
        if(placeholder != 0) {
            options = options.placeholder(placeholder);
        }

        // Only the four listed names add a transform; null or any other shape loads the image
        // untransformed.
        if (shape != null) {
            switch (shape) {
                case "circle":
                    options = options.apply(RequestOptions.circleCropTransform()); break;
                case "rounded_corners":
                    options = options.transform(new RoundedCorners(10)); break;
                case "square":
                    options = options.transform(new SquareCropTransformation(context)); break;
                case "grayscale":
                    options = options.transform(new ImageTransform()); break;
            }
        }


        if(img_url != null && img_url.length() > 0) {
            options = options.diskCacheStrategy(DiskCacheStrategy.DATA);
        }

        imageBuilder.apply(options);
        imageBuilder.transition(DrawableTransitionOptions.withCrossFade());
        imageBuilder.into(imageView);



    }
}
