/*
 * Binding holder whose only view reference is a FrameLayout, set once by the protected constructor
 * and exposed as a final public field; it declares no bindable variables.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class FrameLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    protected FrameLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout frameLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
