/*
 * Sets a popup's title text from the localized key "boost_who_title". The constructor finds nine
 * views through mapBindings, hands eight of them to the parent binding and calls invalidateAll.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 * Nothing is observed, so only invalidateAll sets bit 0x1, which makes a pass fill textTitle.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class BoostPopupBinding extends PopupBoostWhoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slots 0 and 1, the root and
        // the title, are absent because mapBindings finds those views through their layout tags.
        sViewsWithIds.put(R.id.container_popup, 2);
        sViewsWithIds.put(R.id.btn_close, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.shadow, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.image_popup, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mLayoutRoot;
    // variables
    private long mDirtyFlags = -1L;

    public BoostPopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 sizes the bindings array: the root, the title, and the seven id-mapped views in
        // slots 2 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BoostPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (ImageView) bindings[7]
            , (ProgressBar) bindings[8]
            , (RecyclerView) bindings[6]
            , (View) bindings[5]
            , (TextView) bindings[1]
        );
        // Throws if no binding component was supplied, because executeBindings calls
        // getAppBindingComponent on it.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.mLayoutRoot = (RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the root and the title.
        this.mLayoutRoot.setTag(null);
        this.textTitle.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        super.requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under one lock means an invalidateAll that arrives
            // during the pass sets them again for the next pass, instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.textTitle, "boost_who_title");
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
