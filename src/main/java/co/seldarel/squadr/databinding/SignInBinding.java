/*
 * Binds a sign-in form. The constructor maps 32 slots and passes 31 typed views to the parent. It
 * clears the binding tags on the root and on the twelve views bound later, then marks everything
 * dirty. executeBindings copies and clears the flags under the lock and applies localized strings
 * through the app binding component on a full invalidation (bit 0x2). Whenever bit 0x1 or 0x2 is
 * set, it also colors two text views white or black depending on mIsEditing.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.EditTextColor;
import co.seldarel.squadr.customs.view.TextColor;

public class SignInBinding extends FormLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // here go views binding ids
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.login_known_user_gradient_top, 13);
        sViewsWithIds.put(R.id.top_bar, 14);
        sViewsWithIds.put(R.id.btn_back, 15);
        sViewsWithIds.put(R.id.scroll_view, 16);
        sViewsWithIds.put(R.id.sign_in_3_last_name, 17);
        sViewsWithIds.put(R.id.sign_in_3_last_name_edittext, 18);
        sViewsWithIds.put(R.id.sign_in_3_first_name, 19);
        sViewsWithIds.put(R.id.sign_in_3_first_name_edittext, 20);
        sViewsWithIds.put(R.id.sign_in_3_mail, 21);
        sViewsWithIds.put(R.id.sign_in_3_mail_edittext, 22);
        sViewsWithIds.put(R.id.sign_in_3_password, 23);
        sViewsWithIds.put(R.id.sign_in_3_password_edittext, 24);
        sViewsWithIds.put(R.id.sign_in_3_confirm_password, 25);
        sViewsWithIds.put(R.id.sign_in_3_confirm_password_edittext, 26);
        sViewsWithIds.put(R.id.container_privacy, 27);
        sViewsWithIds.put(R.id.checkbox_privacy, 28);
        sViewsWithIds.put(R.id.container_newsletter, 29);
        sViewsWithIds.put(R.id.checkbox_newsletter, 30);
        sViewsWithIds.put(R.id.progress_bar, 31);
    }

    /**
     * Pending-change bits, guarded by this. The initial -1 makes the binding read as pending until
     * the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mRootLayout;

    // constructor & init
    public SignInBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots, indices 0 to 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 drives the localized-text branch and also falls inside the 0x3 color mask, so
            // one full pass sets both the texts and the colors.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    // bind start
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Both colors are read only inside a 0x3 branch, the same mask that assigns them. The else
        // branch exists so that this local is definitely assigned.
        int batch_color_flag;
        int batch_color2 = 0;
        // Copying and clearing in one locked step keeps changes made during binding for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // collect initial data
        boolean localIsEditing = mIsEditing;

        // check data validity
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (localIsEditing) {
                    dirtyFlags |= 0x8L | 0x20L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L;
                }
            }
            // Example: with mIsEditing true both colors resolve to android.R.color.white,
            // otherwise to black. Each color is resolved through the view it will be applied to.
            batch_color2 = localIsEditing ? ViewDataBinding.getColorFromResource(this.pickupTimeText, android.R.color.white) : ViewDataBinding.getColorFromResource(this.pickupTimeText, android.R.color.black);
            batch_color_flag = localIsEditing ? ViewDataBinding.getColorFromResource(this.returnText, android.R.color.white) : ViewDataBinding.getColorFromResource(this.returnText, android.R.color.black);
        } else {
            batch_color_flag = 0;
        }

        // bind data to views
        if ((dirtyFlags & 0x2L) != 0) {
            // Strings are looked up by key through the app binding component, which the
            // constructor requires to be present.
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.infoText, "button_cancel");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.accountButton, "endcreate_next");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.returnTime, "settings_profile");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.driverImage, "general_repeatpassword");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.driverText, "general_firstname");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.loginText, "general_lastname");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.dateText, "general_mail");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.pickupText, "general_password");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.date, "signin_password_strong");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.returnText, "signin_newsletter_checkbox");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.status, "signin_profile_header");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs under the same mask that computed the colors, so the color values used here
            // were set in this pass.
            this.returnText.setTextColor(batch_color_flag);
            this.pickupTimeText.setTextColor(batch_color2);
        }
    }

    // bind end

    private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[15]
                , (TextView) bindings[12]
                , (Button) bindings[11]
                , (AppCompatCheckBox) bindings[30]
                , (AppCompatCheckBox) bindings[28]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[27]
                , (TextColor) bindings[1]
                , (View) bindings[13]
                , (ProgressBar) bindings[31]
                , (ScrollView) bindings[16]
                , (RelativeLayout) bindings[25]
                , (EditTextColor) bindings[26]
                , (TextView) bindings[8]
                , (RelativeLayout) bindings[19]
                , (EditTextColor) bindings[20]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[17]
                , (EditTextColor) bindings[18]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[21]
                , (EditTextColor) bindings[22]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[23]
                , (EditTextColor) bindings[24]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[14]
        );
        // Fails early without an app binding component, because the localized-text branch calls
        // into it.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.infoText.setTag(null);
        this.accountButton.setTag(null);
        this.returnTime.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.driverImage.setTag(null);
        this.driverText.setTag(null);
        this.loginText.setTag(null);
        this.dateText.setTag(null);
        this.pickupText.setTag(null);
        this.date.setTag(null);
        this.returnText.setTag(null);
        this.pickupTimeText.setTag(null);
        this.status.setTag(null);
        // Attaches this binding to its root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    // listeners
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes zero local fields), so there
        // is nothing to route.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variable is matched here, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }
}
