/*
 * Binds one image id to a circular image view. setImageId stores the id, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings later loads the image through ShapedImageLoader with the
 * "circle" shape. mDirtyFlags is the shared state: setters and invalidateAll set bits under the
 * instance lock, and executeBindings copies and clears them under the same lock before touching
 * views. The mask view goes to the superclass, while the container and the circle image are kept
 * here, read from fixed slots of the bindings array.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.image.ShapedImageLoader;

public class CircleImageBindingImpl extends ImageColorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the mask view, found by id, in slot 2, which the private constructor casts to
        // ImageViewColor. Slots 0 and 1 are filled from the views' binding tags.
        sViewsWithIds.put(R.id.mask, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;
    private final android.widget.ImageView mCircleImage;

    public CircleImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the array size, one more than the highest slot used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CircleImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.seldarel.squadr.customs.view.ImageViewColor) bindings[2]
            );
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find the view.
        this.mContainer.setTag(null);
        this.mCircleImage = (android.widget.ImageView) bindings[1];
        this.mCircleImage.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit, so the first executeBindings pass loads the image even before
        // any id is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests 0x3, so either this bit or
                // the imageId bit 0x1 triggers a reload.
                mDirtyFlags = 0x2L;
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
    public void setImageId(java.lang.String ImageId) {
        // notifyPropertyChanged(20) uses the same id that setVariable dispatches on.
        this.imageId = ImageId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter called while views are being
        // bound sets fresh bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageId = this.imageId;
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the current imageId straight to the loader, null included, together with
            // fixed shape and option arguments.
            ShapedImageLoader.loadImage(this.mCircleImage, imageId, "circle", 100, false, 0, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageId
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 20 is accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (20 == variableId) {
            setImageId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
