/*
 * Holds the left and right icon views of an icon overlay layout. The constructor receives every
 * view of that layout but keeps only those two, as public final fields that are set once.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.ImageViewColor;

public abstract class IconOverlayBinding extends ViewDataBinding {

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    protected IconOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout root, ImageView demandDetailOverlayImashadow, ImageViewColor demandDetailOverlayImage, ImageView demandDetailOverlayLeftIcon, ImageView demandDetailOverlayRightIcon, TextView demandDetailOverlayText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = demandDetailOverlayLeftIcon;
        this.rightIcon = demandDetailOverlayRightIcon;
    }
}
