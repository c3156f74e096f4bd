/*
 * Gives typed access to a six-view overlay layout without binding any data. The constructor maps a
 * root RelativeLayout and five id-tagged children: a Lottie animation view, two ConstraintLayout
 * containers and two TextViews. It passes the children to the parent constructor and keeps the
 * root for itself. executeBindings only clears the dirty flag, so hasPendingBindings is true just
 * between an invalidateAll and the next bind.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

import com.airbnb.lottie.LottieAnimationView;

public class BoostAnimationBinding extends LoadingOverlayBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    /**
     * Ids map to slots 1 to 5; slot 0 is the root, filled separately.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.container_default, 1);
        BoostAnimationBinding.sViewsWithIds.put(R.id.animation_boost, 2);
        BoostAnimationBinding.sViewsWithIds.put(R.id.nb_boost_info, 3);
        BoostAnimationBinding.sViewsWithIds.put(R.id.container_alm, 4);
        BoostAnimationBinding.sViewsWithIds.put(R.id.nb_boost_info_alm, 5);
    }
    
    /**
     * Kept so its tag can be cleared after mapping.
     */
    private final RelativeLayout rootLayout;
    
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    
    public BoostAnimationBinding(final DataBindingComponent bindingComponent, final View root) {
        // Six slots: the root plus the five ids in the table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                BoostAnimationBinding.sIncludes, BoostAnimationBinding.sViewsWithIds));
    }
    
    private BoostAnimationBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The cast order must match the parent constructor: slot 2 is the animation view, 4 and 1
        // the two containers, 3 and 5 the two texts.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[2],
                (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[1],
                (TextView) bindings[3], (TextView) bindings[5]);
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        // Schedules a bind that has nothing to apply; it only resets the flags.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions to evaluate; clearing the flags is what makes hasPendingBindings
            // return false afterwards.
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
        // No variables exist; every id is reported as set without storing anything.
        boolean variableSet = true;
            return variableSet;
    }
}
