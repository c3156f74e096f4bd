/*
 * Binds a layout whose only dynamic content is a localized title. On a full rebind,
 * executeBindings asks the app binding component to set lockedTitle from the
 * "globalchallenge_level_locked" key. setVariable stores nothing and onFieldChange reports no
 * change, so bit 0 of mDirtyFlags, set by invalidateAll, is the only state.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class LevelLockBinding extends LevelLockedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 hold views with ids but no expressions; slot 0 is the root and slot 1 the
        // bound title.
        sViewsWithIds.put(R.id.text_title_level, 2);
        sViewsWithIds.put(R.id.image_lock, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public LevelLockBinding(@NonNull DataBindingComponent rootBinding, @NonNull View root) {
        this(rootBinding, root, mapBindings(rootBinding, root, 4, sIncludes, sViewsWithIds));
    }

    private LevelLockBinding(@NonNull DataBindingComponent rootBinding, @NonNull View root, @NonNull Object[] bindings) {
        // The image and the two text views go to the superclass fields; only the root is kept
        // locally.
        super(rootBinding, root, 0, (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        // Checks at construction that a binding component was supplied, since executeBindings
        // calls getAppBindingComponent on it.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lockedTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((flag & 1L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(lockedTitle, "globalchallenge_level_locked");
        }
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
            // Replaces the initial all-ones value with bit 0 alone, the only bit executeBindings
            // tests.
            mDirtyFlags = 1L << 0;
        }
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
