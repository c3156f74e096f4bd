/*
 * Concrete binding for a layout with two icons and a label, built on ImageLayoutBinding. The
 * constructor maps four views from the root, clears the icons' binding tags and invalidates, so
 * the first executeBindings pass sets both icons' content descriptions to null when the build SDK
 * level is 4 or higher. No variables are declared, so a later pass does work only after another
 * invalidateAll.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public class LabelLayoutBinding extends ImageLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the label is found by id, into slot 3. Slots 0 to 2 are the root, the left icon and
        // the right icon, as the constructor's casts show.
        sViewsWithIds.put(R.id.label, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    public LabelLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the array size for slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LabelLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Only the views located by tag have their tags cleared; the label was located by id.
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use, so invalidateAll sets exactly the bit that
                // executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // setContentDescription exists on View from SDK level 4, so on older levels the step
            // is skipped.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.iconLeft.setContentDescription(null);
                this.iconRight.setContentDescription(null);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // There are no variables, yet every id is reported as set by returning true.
        boolean variableSet = true;
            return variableSet;
    }
}
