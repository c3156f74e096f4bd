/*
 * Wraps a layout and exposes its single FrameLayout through the frame field, with no variables,
 * setters or inflate helpers.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
    public final FrameLayout frame;


    protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
    }
}
