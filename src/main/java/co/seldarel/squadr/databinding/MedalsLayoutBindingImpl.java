/*
 * Binds a medals screen whose only dynamic part is an included top bar binding. The included
 * layout is registered through sIncludes, so mapBindings returns that child binding in slot 1.
 * Pending state, invalidation, lifecycle owner and execution are each forwarded to the child. On a
 * full refresh the child gets a subtitle string and a back icon.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;

public class MedalsLayoutBindingImpl extends MedalsDistributionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        // Slot 0 is the root that holds the include, the top_bar_default layout fills slot 1, and
        // the id-mapped views fill slots 2 and 3, giving 4 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sViewsWithIds = new SparseIntArray();
        MedalsLayoutBindingImpl.sIncludes.setIncludes(0, new String[] { "top_bar_default" }, new int[] { 1 }, new int[] { R.layout.top_bar_default });
        MedalsLayoutBindingImpl.sViewsWithIds.put(R.id.list_medals, 2);
        MedalsLayoutBindingImpl.sViewsWithIds.put(R.id.settings_gradient_top, 3);
    }

    public MedalsLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, MedalsLayoutBindingImpl.sIncludes, MedalsLayoutBindingImpl.sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.medalsHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.medalsHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-refresh bit tested in executeBindings. The header is invalidated
            // too, because its views are not covered by this binding's flags.
            this.mDirtyFlags = 2L;
        }
        this.medalsHeader.invalidateAll();
        this.requestRebind();
    }

    private MedalsLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 1 reserves slot 0 for watching the included top bar binding.
        super(bindingComponent, root, 1, (RecyclerView)bindings[2], (View)bindings[3], (TopBarDefaultBinding)bindings[1]);
        this.mDirtyFlags = -1L;
        (this.rootLayout = (RelativeLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Local field 0 is the top bar, and any other id is not watched.
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeTopBar((TopBarDefaultBinding)o, n2);
            }
        }
    }

    private boolean onChangeTopBar(final TopBarDefaultBinding topBarDefaultBinding, final int n) {
        // Property id 0 means the whole object changed. Any other single-property change is
        // ignored and false is returned.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The subtitle and back icon are constants, so they are set only on a full refresh, taken
        // from the root view's resources.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.medalsHeader.setSubtitle(this.getRoot().getResources().getString(R.string.medals_title));
            this.medalsHeader.setLeftIcon(ViewDataBinding.getDrawableFromResource(this.getRoot(), R.drawable.sr_back_button));
        }
        // Runs on every pass, so work pending in the child is flushed even when this binding had
        // nothing dirty.
        ViewDataBinding.executeBindingsOn(this.medalsHeader);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
