/*
 * Binds a header made of a gradient view, a guideline, a title and a description, with no
 * variables or observed fields. executeBindings only clears the dirty mask, and construction maps
 * five slots, clears the root tag and invalidates.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import co.seldarel.SquadR.skema.R;

public class GradientHeaderBinding extends OnboardingItemBinding {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = null;
        VIEW_ID_MAP = new SparseIntArray();
        // Slot 0, the root ConstraintLayout, is not listed; the constructor reads it directly.
        VIEW_ID_MAP.put(R.id.guideline_gradient, 1);
        VIEW_ID_MAP.put(R.id.gradient_grey, 2);
        VIEW_ID_MAP.put(R.id.title, 3);
        VIEW_ID_MAP.put(R.id.description, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the header counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public GradientHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used, and it means a full refresh.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private GradientHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (View) bindings[2]
                , (Guideline) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so clearing the mask is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }
}
