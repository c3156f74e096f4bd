/*
 * Binds a card layout whose five id-tagged views (two guidelines, an icon image and two text
 * views) are looked up once at construction and passed to the superclass. No bound variables are
 * declared, so a binding pass only clears the pending state. The public constructor maps the root
 * into a six-slot array. The private one passes slots 1 to 5 up and keeps slot 0 as the root card.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public class LastActivityBinding extends GuidelineLogoBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bitmask. The only bit invalidateAll sets is 1, and any nonzero value makes
     * hasPendingBindings return true.
     */
    private long mDirtyFlags;
    private final CardView mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public LastActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The view tree is scanned into an array of 6 entries, slot 0 being the root card and
        // slots 1 to 5 the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }

    private LastActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[2], (Guideline) bindings[1], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        // Starts with every bit set. invalidateAll then replaces this with 1 and requests the
        // first binding pass.
        this.mDirtyFlags = -1L;
        CardView cardView = (CardView) bindings[0];
        this.mboundView0 = cardView;
        // Clears the binding tag the layout gave this view so mapBindings could find it.
        cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts2 = null;
        includedLayouts = includedLayouts2;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers must match the casts in the private constructor: slot 2 becomes the first
        // guideline argument and slot 1 the second.
        sparseIntArray.put(R.id.guideline_vertical, 1);
        sViewsWithIds.put(R.id.guideline_horizontal, 2);
        sViewsWithIds.put(R.id.icon_wolf, 3);
        sViewsWithIds.put(R.id.label_activity, 4);
        sViewsWithIds.put(R.id.text_last_activity, 5);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
