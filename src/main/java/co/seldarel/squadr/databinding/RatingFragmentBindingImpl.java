/*
 * Binds the rating pop-up. It maps twelve views from the root, hands eleven of them to
 * PopupRatingBinding and keeps the root LinearLayout itself. There are no variables, so the only
 * binding work is a pass after invalidateAll, which sets six texts from fixed keys through the
 * AppBindingComponent reached via mBindingComponent. Bit 0x1 of mDirtyFlags is the only state:
 * invalidateAll sets it, executeBindings copies and clears it under the instance lock, and the
 * texts are written only when it was set.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class RatingFragmentBindingImpl extends PopupRatingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids fill slots 7 to 11. Slots 0 to 6 are filled from the views' binding tags,
        // and the constructor clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 7);
        sViewsWithIds.put(R.id.btn_like, 8);
        sViewsWithIds.put(R.id.image_good, 9);
        sViewsWithIds.put(R.id.btn_disappointed, 10);
        sViewsWithIds.put(R.id.image_bad, 11);
    }
    private final android.widget.LinearLayout mRoot;

    public RatingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is the array size: the highest slot, 11, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RatingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the superclass's parameter order, not in slot order, so each
        // cast names its own index. A layout change means rechecking every index and cast type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (co.seldarel.squadr.customs.view.ColorButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Fails here, at construction, if the component is missing or not an AppBindingComponent.
        // Without this check the failure would come later, at the first setLocalizedText call.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clears the binding tags of the tag-located views so they no longer carry mapBindings
        // markers.
        this.titleText.setTag(null);
        this.submitButton.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(root);
        // The first pass after construction sets all six localized texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is both the invalidate bit and the only bit executeBindings tests.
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
        // Copying and clearing under the lock lets a concurrent invalidateAll set the bit again
        // and schedule a new pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The bit is true after invalidateAll, including the call made in the constructor, so the
        // texts are set on the first pass and again after each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // texts are set by key through the binding component's adapter
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.titleText, "later_word");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.submitButton, "rating_button_rate");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.subtitleText, "rating_description");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.messageText, "rating_header");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.firstLabel, "rating_button_disappointed");
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.secondLabel, "rating_button_like");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // There are no variables, yet every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }
}
