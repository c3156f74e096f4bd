/*
 * Maps a splash layout's views into the fields of its superclass and binds no data. mapBindings
 * fills twelve slots, with the root at 0 and the eleven id-only views at 1 to 11. The constructor
 * passes those views to the superclass in the order its parameters expect. executeBindings only
 * clears mDirtyFlags, so hasPendingBindings turns false after the first pass that invalidateAll
 * triggers.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public class SplashScreenBinding extends LayoutGuidesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The constructor reads views by these slot numbers, not in this order: the background (6)
        // is passed first and the top logo guideline (1) near the end.
        sViewsWithIds.put(R.id.top_guideline_logo, 1);
        sViewsWithIds.put(R.id.bottom_guideline_logo, 2);
        sViewsWithIds.put(R.id.start_guideline_logo, 3);
        sViewsWithIds.put(R.id.end_guideline_logo, 4);
        sViewsWithIds.put(R.id.top_guideline_gradient, 5);
        sViewsWithIds.put(R.id.background, 6);
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.gradient_grey, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.splashscreen_progress, 10);
        sViewsWithIds.put(R.id.versionTextView, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SplashScreenBinding(@NonNull DataBindingComponent rootBinding, @NonNull View root) {
        this(rootBinding, root, mapBindings(rootBinding, root, 12, sIncludes, sViewsWithIds));
    }

    private SplashScreenBinding(@NonNull DataBindingComponent rootBinding, @NonNull View root, @NonNull Object[] bindings) {
        super(rootBinding, root, 0, (ImageView) bindings[6], (Guideline) bindings[2], (Guideline) bindings[4], (View) bindings[8], (ImageView) bindings[7], (ProgressBar) bindings[10], (Guideline) bindings[3], (TextView) bindings[9], (Guideline) bindings[5], (Guideline) bindings[1], (TextView) bindings[11]);
        // The root is kept in this class rather than in the superclass, and its tag is cleared
        // before setRootTag records the binding on it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only resets the flags; hasPendingBindings then reports
        // false until invalidateAll sets bit 0 again.
        synchronized (this) {
            mDirtyFlags = 0;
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
