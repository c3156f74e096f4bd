/*
 * Gives typed access to a two-view layout: a RelativeLayout root and one TextView. The constructor
 * maps the views into a two-slot array, passes the TextView to the parent and keeps the root. It
 * then marks the binding dirty and schedules a bind. There are no variables or observed fields, so
 * executeBindings only clears the dirty flag, and setVariable accepts any id without storing it.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public class TextItemBinding extends LabelBinding2 {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Only the TextView at slot 1 is found by id; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 1);
    }
    
    /**
     * Kept so its tag can be cleared after mapping.
     */
    private final RelativeLayout rootLayout;
    
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    
    public TextItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // Two slots: root and the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                TextItemBinding.sIncludes, TextItemBinding.sViewsWithIds));
    }
    
    private TextItemBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Local field count 0: nothing is observed.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind; it makes hasPendingBindings false until the
            // next invalidateAll.
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables exist; every id is reported as set and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }
}
