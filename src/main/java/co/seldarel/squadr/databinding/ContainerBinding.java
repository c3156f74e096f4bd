package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of fragment_activity_container: a frame the screen puts its fragment into.
 */
public abstract class ContainerBinding extends ViewDataBinding {
    public final FrameLayout container;

    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
