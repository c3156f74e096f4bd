/*
 * Fills the sign-in passcode screen with localized texts. The constructor maps the view tree into
 * a twelve-slot array, checks that an app binding component was supplied, clears the lookup tags
 * on the bound views and marks everything dirty. executeBindings swaps out the dirty bits under a
 * lock and, when the invalidate-all bit is set, asks the app binding component to set four texts
 * by key. No variables are bound, so only invalidateAll causes the texts to be reapplied.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.EditTextColor;
import co.seldarel.squadr.customs.view.TextColor;

public class SignInPasscodeBindingImpl extends SignInPasscodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no bindings take slots 5 to 11; slots 1 to 4 are the
        // text-bearing views and slot 0 is the root.
        sViewsWithIds.put(R.id.login_known_user_gradient_top, 5);
        sViewsWithIds.put(R.id.top_bar, 6);
        sViewsWithIds.put(R.id.btn_back, 7);
        sViewsWithIds.put(R.id.info, 8);
        sViewsWithIds.put(R.id.sign_in_1_passcode, 9);
        sViewsWithIds.put(R.id.passcode, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Fully set at the start so work is pending from construction; invalidateAll narrows it to
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public SignInPasscodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots cover indices 0 to 11, which are used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SignInPasscodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (TextView) bindings[4]
                , (Button) bindings[3]
                , (TextColor) bindings[1]
                , (TextView) bindings[8]
                , (View) bindings[5]
                , (EditTextColor) bindings[10]
                , (ProgressBar) bindings[11]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[6]
                );
        // executeBindings calls getAppBindingComponent on this component for each text, so the
        // component must be present.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.signInButtonView.setTag(null);
        this.nextButton.setTag(null);
        this.registerLink.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the view tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.passcodeLabel.setTag(null);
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
            // 0x2 is the only bit this binding tests; the value matches the check in
            // executeBindings.
            mDirtyFlags = 0x2L;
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
            // Copy and clear under the lock, so bits set by another thread after this point are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // Example: right after construction dirtyFlags is 0x2, and 0x2 & 0x2 is nonzero, so all
        // four texts are set; a later pass with no new invalidation finds 0 and skips them.
        if ((dirtyFlags & 0x2L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.signInButtonView, "signin_passcode_button");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.nextButton, "endcreate_next");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.registerLink, "login_register");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.passcodeLabel, "signin_passcode_label");
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
