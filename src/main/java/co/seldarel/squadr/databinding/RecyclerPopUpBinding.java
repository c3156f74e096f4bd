/*
 * Binds a popup layout with a title, close button, divider and recycler view into
 * PopupEventBinding, and keeps its LinearLayout root privately. It holds no variables:
 * invalidateAll sets a single flag and executeBindings only clears it.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public class RecyclerPopUpBinding extends PopupEventBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array, so views without a binding tag
        // are still found: slot 1 title, 2 close button, 3 divider, 4 recycler view. Slot 0 is the
        // tagged root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    private final android.widget.LinearLayout rootLayout;

    public RecyclerPopUpBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecyclerPopUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root carries a binding tag here, so it is the only view whose tag is cleared.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in use. While it is set, hasPendingBindings returns true
                // until executeBindings runs.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
