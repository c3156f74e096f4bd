package co.seldarel.squadr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts with two images and a title. Each subclass decides which of these views get
 * bound values.
 */
public abstract class ImageLayoutBinding extends ViewDataBinding {
    public final android.widget.ImageView firstImage;
    public final android.widget.ImageView secondImage;
    public final android.widget.TextView titleText;

    protected ImageLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.TextView titleText
    ) {
        // localFieldCount is the number of observed fields the subclass registers. It is 0 for a
        // subclass that observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
    }

}
