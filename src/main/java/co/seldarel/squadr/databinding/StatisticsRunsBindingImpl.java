/*
 * Sets the localized text of the statistics runs layout's single bound text view. The constructor
 * maps a six-slot view array, checks that an app binding component was supplied, clears the lookup
 * tags on the root and the text view, and marks the binding dirty. executeBindings takes and
 * clears the dirty bits under a lock and, when the invalidate-all bit is set, sets the text by
 * key. With no variables, only invalidateAll causes the text to be set again.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class StatisticsRunsBindingImpl extends StatisticsRunsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four id-only views take slots 2 to 5; slot 0 is the root and slot 1 is the text
        // view.
        sViewsWithIds.put(R.id.statistics_gradient_top, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.listView_statistics_runs, 4);
        sViewsWithIds.put(R.id.linearLayout_no_runs, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Fully set at the start so work is pending; invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public StatisticsRunsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StatisticsRunsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[4]
                , (ProgressBar) bindings[3]
                , (View) bindings[2]
                , (TextView) bindings[1]
                );
        // executeBindings calls getAppBindingComponent on this component, so the component must be
        // supplied.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noRunsText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps any bits set concurrently for the next pass.
            mDirtyFlags = 0;
        }
        // Example: the first pass sees 0x1, so the text is set; a later pass without invalidateAll
        // sees 0 and leaves the text as it is.
        if ((dirtyFlags & 0x1L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.noRunsText, "statistics_runs_none_otheruser");
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
