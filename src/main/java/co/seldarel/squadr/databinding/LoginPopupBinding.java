/*
 * Binds a login popup to a User and a loading flag. The user's email fills the name input, the
 * loading flag switches both inputs between white and black text, and three labels get localized
 * text on a full pass. The user is observed through local slot 0, so its property changes reach
 * onChangeUser and mark dirty bits. setUser, setLoading and setVariable mark bits too, and
 * executeBindings applies each block whose mask matches its snapshot of those bits.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.models.runner.User;

@SuppressWarnings("unchecked")
public class LoginPopupBinding extends EditProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 6 to 10; slots 1 to 5 are the tagged inputs, labels and
        // submit button.
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.closeButtonPopup, 6);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.login_known_user_content_container, 7);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.login_known_user_email, 8);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.login_known_user_password, 9);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.log_in_loading_wheel, 10);
    }

    // dirty flags: 0x1 user, 0x2 loading, 0x4 user email, 0x8 all
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    private boolean onChangeUser(User user, int fieldId) {
        // A change with fieldId 0 marks the whole user dirty (0x1), fieldId 37 marks only the
        // email bit 0x4, and any other property returns false with no rebind; both bits are in the
        // 0xd mask, so either one rereads the email.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public LoginPopupBinding(
            @NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        11,
                        sIncludes,
                        sViewsWithIds));
    }
    private LoginPopupBinding(final DataBindingComponent _bindingComponent, final View _root, final Object[] bindings) {
        // The 1 is the single observed local field, slot 0, which setUser registers.
        super(_bindingComponent, _root, 1
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ProgressBar) bindings[10]
                , (android.widget.ScrollView) bindings[7]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (co.seldarel.squadr.customs.view.ButtonColor) bindings[5]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.EditText) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.nameInput.setTag(null);
        this.titleText.setTag(null);
        this.submitButton.setTag(null);
        this.passwordInput.setTag(null);
        this.errorText.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(_root);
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
            // 0x8 is the all bit; it is part of the 0xd, 0xa and 0x8 masks, so a full pass runs
            // every block in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((co.seldarel.squadr.models.runner.User) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change reported by onChangeUser during
        // this pass sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.seldarel.squadr.models.runner.User userValue = this.user;
        int colorTextBoolean = 0;
        int passwordTextColor = 0;
        java.lang.String userEmail = null;
        boolean loadingValue = this.loading;
        // 0xd is user 0x1, user email 0x4 and all 0x8; with a null user the email stays null and
        // the name input is set to null.
        if ((dirtyFlags & 0xdL) != 0) {

            if (userValue != null) {
                userEmail = userValue.getEmail();
            }
        }
        // 0xa is the loading bit 0x2 plus the all bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {

            if ((dirtyFlags & 0xaL) != 0) {
                if(loadingValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // Example: loading true gives white text in both inputs, and false gives black.
                passwordTextColor = getColorFromResource(this.passwordInput, loadingValue ? android.R.color.white : android.R.color.black);
                colorTextBoolean = getColorFromResource(this.nameInput, loadingValue ? android.R.color.white : android.R.color.black);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, userEmail);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Colors are applied only when loading changed or a full pass is flagged, so an email
            // change alone keeps the current colors.
            this.nameInput.setTextColor(colorTextBoolean);
            this.passwordInput.setTextColor(passwordTextColor);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The labels use fixed keys and are set only on a full pass.
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.titleText, "login_email");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.submitButton, "login_title");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.errorText, "login_password");
        }
    }
    @Override
    public void setLoading(boolean loading) {
        // Marks bit 0x2 and notifies under id 7, the id setVariable matches, then schedules a
        // pass.
        this.loading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable User user) {
        // Slot 0 moves its observer to this user, so its change notices reach onChangeUser.
        updateRegistration(0, user);
        // Bit 0x1 is in the 0xd mask, so the next pass rereads the email; notice id 21 is the one
        // setVariable matches.
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 goes to setLoading, 21 to setUser, and any other id returns false; a null value for
        // id 7 throws when the cast unboxes it.
        if (7 == variableId) {
            setLoading((boolean) variable);
        }
        else if (21 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
