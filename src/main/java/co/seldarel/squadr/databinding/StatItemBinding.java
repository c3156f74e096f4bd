/*
 * Holds the icon, value and label views of one statistic row. It declares no variables, so callers
 * set the views directly.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView valueText;
    public final TextView labelText;

    protected StatItemBinding(Object _bindingComponent, View _root, int localFieldCount
        , ImageView imageViewSetup, TextView valueText, TextView labelText) {
        super(_bindingComponent, _root, localFieldCount);
        // The imageViewSetup argument becomes the public icon field.
        this.icon = imageViewSetup;
        this.valueText = valueText;
        this.labelText = labelText;
    }


}
