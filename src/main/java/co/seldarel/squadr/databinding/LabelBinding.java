/*
 * Abstract binding for a label layout that keeps only its label text view as a field; the image
 * view passed to the constructor is not stored.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {

    public final TextView labelText;

    protected LabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }
}
