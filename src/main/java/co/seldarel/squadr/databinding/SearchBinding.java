/*
 * Binds the search screen, which includes a top_bar_default layout as the nested topBar binding.
 * The constructor maps eleven slots, hands the search views and topBar to FragmentSearchBinding,
 * and queues a full pass. invalidateAll, hasPendingBindings and setLifecycleOwner each also act on
 * topBar, so the two bindings stay in step. A full pass localizes the empty text and sets the top
 * bar's subtitle and back icon. Every pass then flushes the nested binding.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class SearchBinding extends FragmentSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table is sized for all 11 slots. The top_bar_default layout, included under slot 0,
        // is bound at slot 2 as a nested binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(
            0
            , new String[] {"top_bar_default"}
            , new int[] {2}
            , new int[] {co.seldarel.SquadR.skema.R.layout.top_bar_default});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 10 are found by id. Slot 1, the empty-text view, comes from its binding tag.
        sViewsWithIds.put(R.id.sign_in_gradient_top, 3);
        sViewsWithIds.put(R.id.search_container, 4);
        sViewsWithIds.put(R.id.search_container_2, 5);
        sViewsWithIds.put(R.id.img_search, 6);
        sViewsWithIds.put(R.id.search, 7);
        sViewsWithIds.put(R.id.btn_cancel, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
    }
    // views
    @NonNull
    private final RelativeLayout root;

    public SearchBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the nested topBar binding be observed as local field 0,
        // which onFieldChange routes on.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ProgressBar) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (co.seldarel.squadr.customs.view.TextColor) bindings[1]
                , (co.seldarel.squadr.customs.view.EditTextColor) bindings[7]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.view.View) bindings[3]
                , (co.seldarel.squadr.databinding.TopBarDefaultBinding) bindings[2]
        );
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.emptyText.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x4L;
        }
        // Also invalidates the nested binding, so both redo a full pass.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under its lock first, then asks topBar, so pending
            // work in either counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopBarChanged((co.seldarel.squadr.databinding.TopBarDefaultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTopBarChanged(co.seldarel.squadr.databinding.TopBarDefaultBinding TopBar, int fieldId) {
        switch (fieldId) {
            // 0: all properties changed
            case 0: {
                synchronized(this) {
                        // Any change reported by topBar sets 0x1. Returning true requests a
                        // rebind, and that pass ends in executeBindingsOn(topBar).
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested top bar observes data on the same lifecycle as this
        // binding.
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.emptyText, "related_search");
            // Set before executeBindingsOn below, so the top bar applies the subtitle and back
            // icon in this same pass.
            this.topBar.setSubtitle(getRoot().getResources().getString(android.R.string.search_go));
            this.topBar.setLeftIcon(androidx.databinding.ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.sr_back_button));
        }
        // Runs on every pass, not only on invalidation, so changes pending in the top bar are
        // flushed whenever this binding executes.
        ViewDataBinding.executeBindingsOn(topBar);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TopBar
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
