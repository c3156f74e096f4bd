/*
 * Binds a picker dialog whose cancel and confirm buttons both show the current challenge name.
 * setChallenge stores the name, sets bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings copies and clears the flags under the lock. It writes the name to both
 * buttons when either bit is set, and enables both buttons only when the full-invalidation bit is
 * set.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.CustomButton;

public class PickerDialogBinding extends ChallengeNumberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // popup_title and picker are found by id and placed in slots 3 and 4. These come after the
        // root at 0 and the two tagged buttons at 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popup_title, 3);
        sViewsWithIds.put(R.id.picker, 4);
    }
    // views
    @NonNull
    private final FrameLayout mRootLayout;

    // ---------------------------------------------------------------
    // StartRegion: constructors, onInvalidateAll, and hasPendingBindings
    // ---------------------------------------------------------------

    public PickerDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets a setChallenge that runs during binding mark bit 0x1
            // for the next pass.
            mDirtyFlags = 0;
        }

        // collect initial data
        String localChallengeName = mChallengeName;
        // Example: after setChallenge alone the flags are 0x1. 0x1 & 0x3 is nonzero, so the names
        // update, while 0x1 & 0x2 is zero, so setEnabled is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            cancelButton.setChallengeName(localChallengeName);
            confirmButton.setChallengeName(localChallengeName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            cancelButton.setEnabled(true);
            confirmButton.setEnabled(true);
        }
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
            // Bit 0x2 is the only bit the enable branch tests, and it also meets the 0x3 name
            // mask. A full invalidation therefore refreshes both names and enabled state.
            mDirtyFlags = 2l;
        }
         requestRebind();
    }

    // ---------------------------------------------------------------
    // EndRegion: constructors, onInvalidateAll, and hasPendingBindings
    // ---------------------------------------------------------------




    // ---------------------------------------------------------------
    // StartRegion: binding methods
    // ---------------------------------------------------------------
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only variable is a String, which is never registered for change listening, so there
        // are no field changes to route.
        return false;
    }

    // ---------------------------------------------------------------
    // EndRegion: binding methods
    // ---------------------------------------------------------------



    // ---------------------------------------------------------------
    // StartRegion: others: mappers, listeners...
    // ---------------------------------------------------------------
    // setters
    @Override
    public void setChallenge(@Nullable String challengeName) {
        // No listener registration is made for the name, so this setter is the only path that
        // marks it dirty.
        this.mChallengeName = challengeName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 107 matches the id that setVariable routes to this setter.
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    // ---------------------------------------------------------------
    // EndRegion: others: binding listeners...
    // ---------------------------------------------------------------


    // ---------------------------------------------------------------
    // StartRegion: flags, fields, constructors
    // ---------------------------------------------------------------
    private long mDirtyFlags = -1l;

    private PickerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, matching the empty onFieldChange.
        super(bindingComponent, root, 0
                , (CustomButton) bindings[1]
                , (CustomButton) bindings[2]
                , (NumberPicker) bindings[4]
                , (TextView) bindings[3]
        );
        // Clears the binding tags that mapBindings used to find the buttons and the root.
        this.cancelButton.setTag(null);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // rebind tasks
        invalidateAll();
    }
    // ---------------------------------------------------------------
    // EndRegion: flags, fields, constructors
    // ---------------------------------------------------------------
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (107 == variableId) {
            setChallenge((String) variable);
        }
        else {
            // Any id other than 107 is rejected, so the caller can tell the variable is not part
            // of this layout.
            variableSet = false;
        }
            return variableSet;
    }
}
