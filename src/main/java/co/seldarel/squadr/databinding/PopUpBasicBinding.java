/*
 * Keeps the title, message, container and action views of fragment_pop_up_basic and declares
 * setDismissible for a subclass. The short inflate creates the binding from that layout with
 * DataBindingUtil's default component.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public abstract class PopUpBasicBinding extends ViewDataBinding {
    public final android.widget.TextView titleText;
    public final android.widget.TextView messageText;
    public final android.widget.FrameLayout container;
    public final android.widget.TextView actionText;

    protected PopUpBasicBinding(Object _bindingComponent, View _root, int localFieldCount
        , android.widget.TextView titleText, android.widget.TextView messageText
        , android.widget.RelativeLayout actionLayout, android.widget.FrameLayout container
        , android.widget.TextView actionText) {
        super(_bindingComponent, _root, localFieldCount);
        this.titleText = titleText;
        this.messageText = messageText;
        this.container = container;
        this.actionText = actionText;
    }

    /**
     * Takes a primitive boolean, unlike the boxed Boolean setters of other bindings, so callers
     * cannot pass null here.
     */
    public abstract void setDismissible(boolean dismissible);

    public static PopUpBasicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopUpBasicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding for its root view. The view
        // is added to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pop_up_basic, root, attachToRoot, component);
    }
}
