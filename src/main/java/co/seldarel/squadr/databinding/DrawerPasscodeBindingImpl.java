/*
 * Binds a small layout, a root ConstraintLayout with a logo image and two texts, whose only work
 * is setting the title and subtitle to localized strings. It has no variables. The single dirty
 * bit 0x1 is set by invalidateAll, which the constructor calls, so the texts are set on the first
 * pass and again only after another invalidateAll.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class DrawerPasscodeBindingImpl extends ItemJoinChallengeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the logo is located by id, in slot 3; slots 0 to 2 are the tagged root and the two
        // texts.
        sViewsWithIds.put(R.id.add_logo, 3);
    }

    public DrawerPasscodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DrawerPasscodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Needed because executeBindings fetches AppBindingComponent for the localized texts.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit executeBindings tests.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        // 0x1L << 0 equals 0x1. The all-ones initial value of mDirtyFlags also has this bit set.
        if ((dirtyFlags & (0x1L << 0)) != 0) {
            // texts are looked up by key
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.titleText, "drawer_passcode_necessary");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.subtitleText, "drawer_join_challenge");
        }
    }
    // all flags are dirty until the first binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Reports true for every id and stores nothing, as this class holds no variables.
            return variableSet;
    }
}
