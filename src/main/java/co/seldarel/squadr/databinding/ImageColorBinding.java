/*
 * Wraps one ImageViewColor and the image id string shown in it. A subclass stores the id in
 * setImageId and applies it to the view.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.ImageViewColor;

public abstract class ImageColorBinding extends ViewDataBinding {
    public final ImageViewColor image;
    protected String imageId;

    protected ImageColorBinding(Object _bindingComponent, View _root, int localFieldCount
        , ImageViewColor image) {
        super(_bindingComponent, _root, localFieldCount);
        this.image = image;
    }

    public abstract void setImageId(String imageId);

    @androidx.annotation.Nullable
    public String getImageId() {
        return imageId;
    }

}
