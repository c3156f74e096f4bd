/*
 * Binds the run sharing screen: the action button receives the challenge name, and the title gets
 * a localized string. setChallenge marks bit 0x2 and requests a rebind. Changes reported by the
 * observed Run object mark bit 0x1 through onFieldChange. executeBindings snapshots and clears the
 * flags, then updates the button and the title according to their masks. The constructor maps
 * seven slots, passes the map, progress, layout and text views to FragmentRunBinding, and queues a
 * full pass.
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

public class RunShareBinding extends FragmentRunBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.map_container, 3);
        viewsWithIds.put(R.id.custom_elevation, 4);
        viewsWithIds.put(R.id.relativeLayout_partage_run, 5);
        viewsWithIds.put(R.id.map_progress_bar, 6);
    }
    // views
    @NonNull
    private final RelativeLayout root;

    public RunShareBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private RunShareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, id 0, for the Run. onFieldChange
        // relies on that numbering.
        super(bindingComponent, root, 1
                , (co.seldarel.squadr.customs.view.CustomButton) bindings[2]
                , (android.view.View) bindings[4]
                , (com.google.android.gms.maps.MapView) bindings[3]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.TextView) bindings[1]
        );
        // Throws at construction when no AppBindingComponent is present, because executeBindings
        // needs it for the title.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.actionButton.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field id 0 is the Run slot; any other id is reported as not handled.
                return onRunChanged((co.seldarel.squadr.models.run.Run) object, fieldId);
        }
        return false;
    }
    private boolean onRunChanged(co.seldarel.squadr.models.run.Run Run, int fieldId) {
        switch (fieldId) {
            // 0: all properties changed
            case 0: {
                synchronized(this) {
                        // fieldId 0 means every property of the Run changed. Returning true tells
                        // the library to schedule a rebind.
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRun(@Nullable co.seldarel.squadr.models.run.Run Run) {
        // the run is not bound in this layout
    }
    @Override
    public void setChallenge(@Nullable String challenge) {
        this.mChallenge = challenge;
        synchronized(this) {
            // Bit 0x2 is the challenge flag, picked up by the 0x6 mask in executeBindings.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String challenge = this.mChallenge;
        // 0x6 means challenge or invalidate all. For example, setChallenge leaves 0x2, which
        // updates the button but skips the title, because 0x2 & 0x4 is 0.
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionButton.setChallengeName(challenge);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The title has no variable input, so it is localized only on a full invalidation.
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.titleText, "statistics_details_share_run");
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Run
        flag 1 (0x2L): challenge
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 107 (challenge) is handled; any other id returns false.
        if (107 == variableId) {
            setChallenge((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
