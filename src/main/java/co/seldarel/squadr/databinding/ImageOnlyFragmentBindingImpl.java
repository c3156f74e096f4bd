/*
 * Concrete binding for fragment_image_only. The static table maps view ids to slots, and
 * mapBindings fills a three-slot array from the inflated tree. The constructor passes the image
 * and guideline to the superclass and keeps the ConstraintLayout root. With no variables,
 * rebinding only clears the dirty flags.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public class ImageOnlyFragmentBindingImpl extends ImageOnlyFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Id-to-slot table; slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.top_guideline_gradient, 1);
        viewsWithIds.put(R.id.image, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout root;


    private long dirtyFlags = -1L;

    public ImageOnlyFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 guideline, 2 image, matching the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ImageOnlyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, image before guideline, so the slot
        // indices appear reversed.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (Guideline) bindings[1]
            );
        this.root = (ConstraintLayout) bindings[0];
        // Clears the root's mapping tag now that the reference is kept.
        this.root.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1 and asks for a rebind; executeBindings will reset it.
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
        boolean variableSet = true;
            return variableSet;
    }
}
