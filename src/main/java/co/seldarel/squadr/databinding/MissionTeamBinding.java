/*
 * Binds the mission team popup, whose only bound value is its title, localized through the app
 * binding component. The constructor maps five slots, passes the close button, title, icon and
 * contributor list to FragmentPopUpContributorsBinding, and queues a full pass. With no variables,
 * bit 0x1 is the only flag and means invalidate all; executeBindings applies the title whenever
 * that bit is set.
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

public class MissionTeamBinding extends FragmentPopUpContributorsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are found by id. The root at 0 and the title at 1 come from binding tags.
        viewsWithIds.put(R.id.btn_close, 2);
        viewsWithIds.put(R.id.list_contributors, 3);
        viewsWithIds.put(R.id.icon_mission_team, 4);
    }
    // views
    @NonNull
    private final RelativeLayout root;

    public MissionTeamBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private MissionTeamBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        // Throws at construction when no AppBindingComponent was given, because executeBindings
        // reads it to localize the title.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.titleText.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag, so assigning it is the same as marking everything dirty.
                this.dirtyFlags = 0x1L;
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
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, matching how invalidateAll writes the
        // flag.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only after construction or a later invalidateAll, since nothing else sets 0x1.
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.titleText, "mission_team_members");
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
