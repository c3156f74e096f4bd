/*
 * Concrete binding for a tracker row with no variables. Seven views are mapped: the six id-listed
 * ones go to UserHeaderBinding2's constructor, and the ConstraintLayout root is kept here. With
 * nothing to observe, the dirty flags only record a pending rebind, and executeBindings clears
 * them without touching any view.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public class TrackerItemBindingImpl extends UserHeaderBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Id-to-slot table for slots 1 to 6; slot 0 is the root.
        viewsWithIds.put(R.id.image_tracker, 1);
        viewsWithIds.put(R.id.container_text, 2);
        viewsWithIds.put(R.id.text_name, 3);
        viewsWithIds.put(R.id.text_description, 4);
        viewsWithIds.put(R.id.image_next, 5);
        viewsWithIds.put(R.id.divider, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout root;


    private long dirtyFlags = -1L;

    public TrackerItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private TrackerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: container_text,
        // divider, image_next, image_tracker, text_description, text_name.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (View) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag once the reference is held.
        this.root.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x1, the only flag this class uses, then asks for a rebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no field change is handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
