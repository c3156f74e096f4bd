/*
 * Gives the connect screen's binding a FrameLayout container and the included top-bar binding. It
 * inflates fragment_connect_app through DataBindingUtil, which builds the binding class for that
 * layout.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

/**
 * Base of fragment_connect_app: the top bar over the container the tracker screens go into.
 */
public abstract class FragmentConnectAppBinding extends ViewDataBinding {
    public final FrameLayout appConnectContainer;
    public final TopBarDefaultBinding topBar;

    protected FragmentConnectAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        FrameLayout appConnectContainer, TopBarDefaultBinding topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appConnectContainer = appConnectContainer;
        this.topBar = topBar;
        // Marks the top bar as contained in this binding, so its rebind requests go through this
        // one.
        setContainedBinding(this.topBar);
    }

    @NonNull
    public static FragmentConnectAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_connect_app, root, attachToRoot);
    }
}
