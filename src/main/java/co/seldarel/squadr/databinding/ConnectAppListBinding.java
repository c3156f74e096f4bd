/*
 * Keeps the views of fragment_connect_app_list, including a nested toolbar binding, and declares
 * setShowEmpty for a subclass to implement. inflate creates the binding from that layout, using
 * either the default component or one the caller gives.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public abstract class ConnectAppListBinding extends ViewDataBinding {
    public final UserHeaderBinding2 toolbar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Stays null until setShowEmpty runs in a subclass.
     */
    protected Boolean showEmpty;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;

    protected ConnectAppListBinding(Object _bindingComponent, View _root, int localFieldCount
        , UserHeaderBinding2 toolbar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText) {
        super(_bindingComponent, _root, localFieldCount);
        this.toolbar = toolbar;
        // Registering the toolbar as a contained binding ties its pending bindings to this one, so
        // the toolbar rebinds when this binding executes.
        setContainedBinding(this.toolbar);
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setShowEmpty(Boolean showEmpty);

    public static ConnectAppListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ConnectAppListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_connect_app_list, root, attachToRoot, component);
    }
}
