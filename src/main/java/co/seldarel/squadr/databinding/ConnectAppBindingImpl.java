/*
 * Connects fragment_connect_app to its included top-bar binding. Flag 0x2 asks for a full rebind
 * and flag 0x1 records a change in the top bar. executeBindings sets the top bar's back icon and
 * title on a full rebind, then runs the top bar's own bindings.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

/**
 * Binds fragment_connect_app: the included top bar (slot 1) and the container (slot 2). No
 * variables; the top bar is observed as local field 0 so its changes rebind this screen.
 */
public class ConnectAppBindingImpl extends FragmentConnectAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: 0 for the root, 1 for the top_bar_default layout that the root
        // includes, and 2 for the container, found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"top_bar_default"}, new int[] {1}, new int[] {R.layout.top_bar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_connect_container, 2);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ConnectAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ConnectAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[2], (TopBarDefaultBinding) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root view's tag; setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing them, since a full rebind covers a pending
            // top-bar change. The top bar is invalidated too, so it rebinds in the same pass.
            mDirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return topBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local field or field id returns false and leaves the flags alone.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives during
            // binding sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The top bar's back icon and title, on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            topBar.setLeftIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.sr_back_button));
            topBar.setTitle(getRoot().getResources().getString(R.string.settings_connect_title));
        }
        executeBindingsOn(topBar);
    }
}
