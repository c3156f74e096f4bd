/*
 * Base binding that exposes two image views and a text view from a layout under the names
 * iconLeft, iconRight and label.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLayoutBinding extends ViewDataBinding {
    public final android.widget.ImageView iconLeft;
    public final android.widget.ImageView iconRight;
    public final android.widget.TextView label;

    /**
     * The parameters are stored under other names: firstImage becomes iconLeft, secondImage
     * becomes iconRight, and titleText becomes label.
     */
    protected ImageLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconLeft = firstImage;
        this.iconRight = secondImage;
        this.label = titleText;
    }

}
