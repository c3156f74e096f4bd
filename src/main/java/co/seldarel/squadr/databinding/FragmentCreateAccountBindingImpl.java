/*
 * Binds a challenge name onto the account-creation views and drives the included top bar. Dirty
 * bits work as follows: 0x1 is set when the top bar reports a whole-object change, 0x2 when the
 * challenge is set, and 0x4 on a full invalidation. executeBindings applies the fixed setup only
 * on a full invalidation, pushes the challenge on 0x2 or 0x4, and then always runs the top bar's
 * pending bindings. Invalidation, pending-state checks and the lifecycle owner are all propagated
 * to the top bar, so parent and child stay in step.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class FragmentCreateAccountBindingImpl extends FragmentCreateAccountBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 22 slots. The top_bar_default layout is included inside the view
        // at index 0, and its binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[]{"top_bar_default"}, new int[]{4}, new int[]{R.layout.top_bar_default});
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 21 are found by view id. Slots 0 to 3 (the root, header, terms and submit
        // button) are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.text_input_layout_email, 5);
        sViewsWithIds.put(R.id.email_input, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.text_input_layout_password, 8);
        sViewsWithIds.put(R.id.password_input, 9);
        sViewsWithIds.put(R.id.divider2, 10);
        sViewsWithIds.put(R.id.text_input_layout_password_confirmation, 11);
        sViewsWithIds.put(R.id.password_confirmation_input, 12);
        sViewsWithIds.put(R.id.divider3, 13);
        sViewsWithIds.put(R.id.space3, 14);
        sViewsWithIds.put(R.id.container_newsletter, 15);
        sViewsWithIds.put(R.id.image_newsletter, 16);
        sViewsWithIds.put(R.id.text_newsletter, 17);
        sViewsWithIds.put(R.id.space4, 18);
        sViewsWithIds.put(R.id.space5, 19);
        sViewsWithIds.put(R.id.space6, 20);
        sViewsWithIds.put(R.id.progress_bar, 21);
    }
    /**
     * The root ConstraintLayout is kept only so that its tag can be cleared.
     */
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner, so the included top bar observes with the same owner as
        // this binding.
        this.topBar.setLifecycleOwner(lifecycleOwner);
    }

    public FragmentCreateAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentCreateAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field, id 0, which onFieldChange maps to the top bar.
        super(bindingComponent, root, 1
            , (co.seldarel.squadr.customs.view.CustomButton) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.Space) bindings[14]
            , (android.widget.Space) bindings[18]
            , (android.widget.Space) bindings[19]
            , (android.widget.Space) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (co.seldarel.squadr.databinding.TopBarDefaultBinding) bindings[4]
            );
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.submitButton.setTag(null);
        this.headerText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.termsText.setTag(null);
        setRootTag(root);
        // Marks bit 0x4 so that the first pass runs the fixed setup and applies the challenge.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are still pending if either this binding's own flags are set or the top bar's
        // are.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns 4 rather than ORing it in, then invalidates the top bar too so that its
                // own bindings are reapplied.
                mDirtyFlags = 4;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setChallenge(String Challenge) {
        this.challengeName = Challenge;
        synchronized(this) {
            // Bit 0x2 is the challenge bit. 107 is the same id that setVariable accepts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopBarChange((co.seldarel.squadr.databinding.TopBarDefaultBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 signals that the whole top bar object changed. Returning true tells the caller
     * that a rebind is needed; any other field id is ignored.
     */
    private boolean onTopBarChange(co.seldarel.squadr.databinding.TopBarDefaultBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String challenge = challengeName;

        // Runs only on a full invalidation. Any later invalidateAll disables submitButton again
        // and resets the top bar's icon, subtitle and title, overriding any values set by other
        // code since.
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitButton.setEnabled(false);
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.headerText, "signup_createaccount_header");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.termsText, "signup_createaccount_terms");
            this.topBar.setLeftIcon(androidx.databinding.ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.sr_back_button));
            this.topBar.setSubtitle(null);
            this.topBar.setTitle(getRoot().getResources().getString(R.string.settings_connect_title));
        }
        // Mask 0x6 covers the challenge bit and the full bit. On the first pass the flags are 4,
        // and 4 & 6 is nonzero, so the challenge (possibly null) is applied. After setChallenge
        // alone the flags are 2, so only this block runs.
        if ((dirtyFlags & 0x6L) != 0) {

            this.submitButton.setChallengeName(challenge);
        }
        // Runs after the top bar setters above, so the values just queued on the child are applied
        // within the same pass.
        executeBindingsOn(topBar);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 107 is recognized. Other ids return false, and a non-String value fails the
        // cast.
        if (107 == variableId) {
            setChallenge((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
