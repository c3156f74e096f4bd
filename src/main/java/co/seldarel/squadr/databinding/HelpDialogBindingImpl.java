/*
 * Binds a help dialog layout that has no variables. On a full rebind it asks ShapedImageLoader to
 * load the left and right icons, each with a null image id and its own numeric argument. The
 * constructor maps seven view slots and hands them to IconOverlayBinding in that class's parameter
 * order. It then clears the binding tags and calls invalidateAll, so executeBindings runs once
 * after construction.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.customs.view.ImageViewColor;

public class HelpDialogBindingImpl extends IconOverlayBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are found by view id. Slot 0 is the root, and slots 1 and 2 are the two
        // icon views cleared below.
        sViewsWithIds.put(R.id.help_title, 3);
        sViewsWithIds.put(R.id.container_img, 4);
        sViewsWithIds.put(R.id.help_img, 5);
        sViewsWithIds.put(R.id.help_img_color, 6);
    }
    private final RelativeLayout rootLayout;

    public HelpDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HelpDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 4 is
        // passed first and slot 1 fourth.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ImageViewColor) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L)
                        != 0) {
            // Both loads pass the same null id and flags and differ only in the fourth argument:
            // 90 here, 55 below.
            ShapedImageLoader.loadImage(this.leftIcon, null, null, 90, false, 0, null);
            ShapedImageLoader.loadImage(this.rightIcon, null, null, 55, false, 0, null);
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
                // Sets only 0x1, the one bit executeBindings checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty bits: 0x1 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
