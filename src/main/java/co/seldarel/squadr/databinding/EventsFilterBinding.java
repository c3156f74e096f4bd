/*
 * Binds a map-and-list screen and its included top bar. The constructor maps the inflated view
 * tree into a twelve-slot array, passes the typed views to the parent binding, and then marks
 * everything dirty. Setters for challenge, squad and title store the value, set one bit in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under the
 * lock and pushes only the affected values into the top-bar binding, which it binds last.
 * Lifecycle owner, invalidation and pending checks are each forwarded to that top bar as well.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.HintSpinner;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;

import com.google.android.gms.maps.MapView;

public class EventsFilterBinding extends FragmentMapEventsBinding {

    // here go include view binding ids
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // here go views binding ids
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, contains one include, the top_bar layout, whose binding is placed at
        // slot 2; that is why bindings[2] is cast to ProfileSquadBinding in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"top_bar"}, new int[]{2}, new int[]{R.layout.top_bar});
        // These views are found by id rather than by binding tag. Each value is the slot the view
        // takes in the bindings array, 3 to 11, after the root at 0, the tagged text at 1 and the
        // include at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pick_start_date, 3);
        sViewsWithIds.put(R.id.start_date_label, 4);
        sViewsWithIds.put(R.id.spinner_month, 5);
        sViewsWithIds.put(R.id.pick_club, 6);
        sViewsWithIds.put(R.id.end_date_label, 7);
        sViewsWithIds.put(R.id.end_date_value, 8);
        sViewsWithIds.put(R.id.end_arrow_image, 9);
        sViewsWithIds.put(R.id.map_view, 10);
        sViewsWithIds.put(R.id.list_events, 11);
    }

    /**
     * Pending-change bits, guarded by this: 0x1 challenge, 0x2 squad, 0x4 top bar, 0x8 title and
     * 0x10 full invalidation. The initial -1 sets every bit, and the constructor's invalidateAll
     * then replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // constructor & init
    public EventsFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 must cover every slot index the private constructor reads, 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private EventsFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching localFieldId 0, 1 and 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (ImageView) bindings[9]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (RecyclerView) bindings[11]
                , (MapView) bindings[10]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[3]
                , (HintSpinner) bindings[5]
                , (TextView) bindings[4]
                , (ProfileSquadBinding) bindings[2]
        );
        // Fails early when no binding component was supplied, because executeBindings calls
        // getAppBindingComponent on it.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clears the binding tag that mapBindings used to find this view.
        this.emptyText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to its root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included top bar on the same lifecycle owner as this layout.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every bind mask in executeBindings includes 0x10. The next pass therefore refreshes
            // the localized text, the icon and all top-bar values.
            mDirtyFlags = 16;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending work inside the included top bar also counts, so a caller waiting for this to
        // turn false waits for the top bar too.
        if (toolbar.hasPendingBindings()) return true;
        return false;
    }

    // bind start
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter that runs during binding
        // then sets its bit for the next pass instead of having it lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // collect initial data
        Company localChallenge = mChallenge;
        String localTitle = mTitle;
        Squad localSquad = mSquad;

        // bind data to views
        if ((dirtyFlags & 0x10L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.emptyText, "event_near");
            toolbar.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.sr_search_2));
        }
        // Example: after setSquad alone the flags are 0x2. 0x2 & 0x12 is nonzero, so only this
        // branch runs, while 0x2 masked with 0x10, 0x11 or 0x18 gives zero.
        if ((dirtyFlags & 0x12L) != 0) {
            toolbar.setSquad(localSquad);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            toolbar.setChallenge(localChallenge);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            toolbar.setLogoId(localTitle);
        }
        // Runs the top bar's own pending bindings now, after it has received the new values above.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    // bind end

    // listeners
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the challenge and 1 for the
        // squad. Slot 2 is routed to the top bar.
        switch (localFieldId) {
            case 0:
                return onChangeChallenge((Company) object, fieldId);
            case 1:
                return onChangeSquad((Squad) object, fieldId);
            case 2:
                return onChangeTopBar((ProfileSquadBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChallenge(Company Challenge, int fieldId) {
        // fieldId 0 is the whole-object change notice. Any other property id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSquad(Squad Squad, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopBar(ProfileSquadBinding TopBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // setters
    @Override
    public void setChallenge(@Nullable Company Challenge) {
        // Moves the change listener from the previous challenge to this one, so slot 0 in
        // onFieldChange follows whichever object is current.
        updateRegistration(0, Challenge);
        this.mChallenge = Challenge;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 107 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // No listener registration is made for a String title, so this setter is the only path
        // that sets bit 0x8.
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setSquad(@Nullable Squad Squad) {
        updateRegistration(1, Squad);
        this.mSquad = Squad;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // An id that matches none of the three setters returns false, which tells the caller the
        // variable does not belong to this layout.
        if (107 == variableId) {
            setChallenge((Company) variable);
        }
        else if (17 == variableId) {
            setTitle((String) variable);
        }
        else if (79 == variableId) {
            setSquad((Squad) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
