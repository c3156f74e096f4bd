/*
 * Fills the mail activation screen with localized texts. The constructor maps the view tree into
 * an eight-slot array, requires an app binding component and marks all bindings dirty.
 * executeBindings then asks that component to set four texts by key. There are no bindable
 * variables: the only dirty bit used is the invalidate-all bit, so texts are applied on the first
 * pass and after each invalidateAll.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class MailActivationBindingImpl extends MailActivationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // logo, passcode and progress_bar take slots 5 to 7; slots 0 to 4 hold the root and the
        // four text-bearing views cast in the private constructor.
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.passcode, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Every bit is set at first so work is pending from construction; the invalidateAll call right
     * after narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public MailActivationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MailActivationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (EditText) bindings[6]
                , (ProgressBar) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                );
        // Checks that a binding component of that type was supplied; executeBindings calls
        // getAppBindingComponent on it for every text.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.nextButton.setTag(null);
        this.sendBackView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.descriptionView.setTag(null);
        this.awaitingView.setTag(null);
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
            mDirtyFlags = 0x1L;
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
            // Copy and clear under the lock, so bits set concurrently survive to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is set only by invalidateAll, so later passes without an invalidation do not reapply
        // the four texts.
        if ((dirtyFlags & 0x1L) != 0) {
            // endcreate_next is the same key the sign-in passcode screen uses for its next button.
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.nextButton, "endcreate_next");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.sendBackView, "mail_activation_send_back");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.descriptionView, "mail_activation_description");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.awaitingView, "mail_activation_awaiting");
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
