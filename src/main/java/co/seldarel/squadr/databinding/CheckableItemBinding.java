/*
 * Abstract holder for a checkable row: it keeps the image and text views and leaves storing and
 * applying the checked flag to a subclass.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {
    public final android.widget.ImageView imageView;
    /**
     * Stays null until a subclass's setChecked stores a value.
     */
    protected Boolean checked;
    public final android.widget.TextView textView;

    protected CheckableItemBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.ImageView imageView, android.widget.ImageView secondImage
        , android.widget.TextView textView) {
        super(_bindingComponent, _root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setChecked(Boolean checked);

}
