/*
 * Binds a layout whose root is a single FrameLayout and which declares no variables or observed
 * fields. The constructor maps one view, passes it to the parent as frame and calls invalidateAll,
 * which sets one dirty bit and requests a rebind. executeBindings only clears that bit, so
 * hasPendingBindings goes from true to false after one pass.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameContainerBinding extends FrameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // ---------------------------------------------------------------
    // StartRegion: constructors, onInvalidateAll, and hasPendingBindings
    // ---------------------------------------------------------------

    public FrameContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot holds the root frame at index 0. There are no includes and no id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the pass only resets the flags that hasPendingBindings
        // reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings
            // clears it.
            mDirtyFlags = 1l;
        }
         requestRebind();
    }

    // ---------------------------------------------------------------
    // EndRegion: constructors, onInvalidateAll, and hasPendingBindings
    // ---------------------------------------------------------------




    // ---------------------------------------------------------------
    // StartRegion: binding methods
    // ---------------------------------------------------------------
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change notification to route.
        return false;
    }

    // ---------------------------------------------------------------
    // EndRegion: binding methods
    // ---------------------------------------------------------------


    // ---------------------------------------------------------------
    // StartRegion: flags, fields, constructors
    // ---------------------------------------------------------------
    private long mDirtyFlags = -1l;

    private FrameContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, matching the empty onFieldChange.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // Clears the mapping tag on the root frame before the binding is attached to the root.
        this.frame.setTag(null);
        setRootTag(root);
        // rebind tasks
        invalidateAll();
    }
    // ---------------------------------------------------------------
    // EndRegion: flags, fields, constructors
    // ---------------------------------------------------------------
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable is stored here, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }
}
