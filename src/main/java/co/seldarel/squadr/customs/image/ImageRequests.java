/*
 * Gets Glide's request manager for a Context or View and casts it to ImageRequestManager, which
 * throws ClassCastException unless Glide creates managers of that class.
 */
package co.seldarel.squadr.customs.image;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class ImageRequests {

    public static ImageRequestManager with(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager with(View view) {
        return (ImageRequestManager) Glide.with(view);
    }
}
