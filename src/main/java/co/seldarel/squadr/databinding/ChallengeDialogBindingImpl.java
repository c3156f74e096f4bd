/*
 * Binds the challenge dialog layout. The constructor maps the inflated view tree into a four-slot
 * array, picks out the views and marks everything dirty. setChallenge stores the string, sets a
 * dirty bit and asks for a rebind. executeBindings later takes and clears the dirty bits under a
 * lock and pushes the string into the challenge-name button only when the relevant bits are set.
 * The dirty-flag word is the shared mutable state, and every read or write of it is synchronized
 * on the instance.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.CustomButton;
import co.seldarel.squadr.customs.view.TextColor;

public class ChallengeDialogBindingImpl extends ChallengeDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title goes to slot 2 and the message to slot 3, matching the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.message, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with every bit set so hasPendingBindings reports true before the first bind; the
     * constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ChallengeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the slot array that mapBindings fills, covering indices 0 to 3 used by
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChallengeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (CustomButton) bindings[1]
                , (TextColor) bindings[2]
                );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.challengeNameButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDialogVisible(boolean DialogVisible) {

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
            // 0x4 is the invalidate-all bit. executeBindings tests 0x5 (0x1 from setChallenge or
            // 0x4), so after invalidateAll the button is refreshed even if no challenge was set,
            // in which case it receives null.
            mDirtyFlags = 0x4L;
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
            // Copy and clear under the lock, so bits set by a setter running meanwhile survive for
            // the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        java.lang.String challenge = mChallenge;
        // Example: after setChallenge alone, dirtyFlags is 0x1, and 0x1 & 0x5 is nonzero, so the
        // button gets the new name; with no bits set, nothing is touched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.challengeNameButton.setChallengeName(challenge);
        }
    }

    @Override
    public void setChallenge(@Nullable String Challenge) {
        this.mChallenge = Challenge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 107 before scheduling the rebind; the view update
        // itself happens later in executeBindings.
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 107 is accepted, cast to String; any other id returns false and leaves
        // state unchanged, and a non-String value throws ClassCastException.
        if (107 == variableId) {
            setChallenge((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
