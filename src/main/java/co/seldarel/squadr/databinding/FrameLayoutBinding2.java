/*
 * Binding holder that keeps a single FrameLayout reference, assigned by the protected constructor,
 * with no bindable variables or setters.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class FrameLayoutBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    protected FrameLayoutBinding2(Object bindingComponent, View root, int localFieldCount
        , FrameLayout frameLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
