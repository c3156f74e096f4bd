/*
 * Binds the login screen by combining two included layouts with four screen variables: checked,
 * visible, challenge and enabled. Each setter stores its value, ORs a bit into pendingFlags
 * (challenge 4, checked 8, visible 16, enabled 64), fires its property id and requests a rebind.
 * Change notices from the two includes set bits 1 and 2. executeBindings copies the flags, derives
 * visibilities and a background colour, and applies only the groups whose masks are dirty before
 * running both includes. Bit 128 is the full-rebind bit set by invalidateAll, and every mask in
 * executeBindings contains it.
 */
package co.seldarel.squadr.databinding;

import android.content.res.TypedArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.CustomButton;

public class LoginBinding extends LoginScreenBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final TextView facebookText;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 128.
     */
    private long pendingFlags = -1L;

    static {
        // 23 slots in total; the view in slot 7 includes the button and button_facebook layouts,
        // whose bindings land in slots 9 and 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(7, new String[]{"button", "button_facebook"}, new int[]{9, 10}, new int[]{co.seldarel.SquadR.skema.R.layout.button, co.seldarel.SquadR.skema.R.layout.button_facebook});
        sViewsWithIds = new SparseIntArray();
        // Views found by id that carry no binding expression fill slots 11 to 22.
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.top_guideline_logo, 11);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.bottom_guideline_logo, 12);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.start_guideline_logo, 13);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.end_guideline_logo, 14);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.top_guideline_gradient, 15);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.logo, 16);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.title, 17);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.btn_register_by_mail, 18);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.btn_register_by_mail_icon, 19);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.divider, 20);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.canvas, 21);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.progress_bar, 22);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View aView) {
        // mapBindings walks the inflated tree once and fills a 23-entry array using sIncludes and
        // sViewsWithIds.
        this(bindingComponent, aView, ViewDataBinding.mapBindings(bindingComponent, aView, 23, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, the ProfileHeaderBinding from slot 9 and
        // the CheckableItemBinding from slot 10, matching the casts in onFieldChange.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (Guideline) bindings[12], (ProfileHeaderBinding) bindings[9], (CheckableItemBinding) bindings[10], (TextView) bindings[6], (LinearLayout) bindings[3], (LinearLayout) bindings[18], (ImageView) bindings[19], (TextView) bindings[5], (CustomButton) bindings[8], (RelativeLayout) bindings[21], (LinearLayout) bindings[7], (View) bindings[20], (Guideline) bindings[14], (View) bindings[2], (ImageView) bindings[16], (ProgressBar) bindings[22], (Guideline) bindings[13], (TextView) bindings[17], (Guideline) bindings[15], (Guideline) bindings[11]);
        // Throws at construction if the component lacks the AppBindingComponent used for localized
        // text.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clears the tags mapBindings used to find the views that carry binding expressions.
        logoView.setTag(null);
        forgotText.setTag(null);
        emailLayout.setTag(null);
        errorText.setTag(null);
        loginButton.setTag(null);
        socialLayout.setTag(null);
        divider2.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        facebookText = (TextView) bindings[4];
        facebookText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same lifecycle owner as this binding.
        headerBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setChecked(Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            // Bit 8 selects the checked group in executeBindings (mask 136).
            this.pendingFlags |= 8;
        }
        // 59 is the same id that setVariable maps to setChecked.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            // Bit 16 selects the visible group (mask 144).
            this.pendingFlags |= 16;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding's own flags are read under the lock; the includes are asked after it is
            // released.
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 128, the full-rebind bit, and invalidates both includes as
            // well.
            this.pendingFlags = 128;
        }
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setChallenge(String challenge) {
        this.challenge = challenge;
        synchronized (this) {
            // Bit 4 selects only the challenge name update (mask 132).
            this.pendingFlags |= 4;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 are the two observed includes; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((ProfileHeaderBinding) object, fieldId);
            case 1:
                return onChangeFooter((CheckableItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeader(ProfileHeaderBinding Header, int fieldId) {
        // Only field id 0 counts as a change: it sets bit 1 and returns true, while other ids
        // return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            // Bit 64 selects the emailLayout visibility group (mask 192).
            this.pendingFlags |= 64;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    private boolean onChangeFooter(CheckableItemBinding Footer, int fieldId) {
        // Same rule as onChangeHeader, but it sets bit 2 for the footer include.
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int emailViewVisiblity;
        int facebookViewVisibility;
        int loginViewVisibility;
        long dirtyFlags;
        // The flags are copied and reset under the lock, so a setter racing with this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        String challenge = this.challenge;
        Boolean checked = this.checked;
        boolean visible = this.visible;
        // visibleInitialized holds enabled, not visible, and drives emailLayout below.
        boolean visibleInitialized = this.enabled;
        boolean checkedJavaLangBoolean = false;
        int registerViewVisibility = 0;
        // 136 = 128 | 8, so this group runs on a full rebind or when checked changed.
        long orDBoolean = (136 & dirtyFlags);
        if (orDBoolean != 0) {
            // safeUnbox turns a null checked into false, so null behaves as unchecked.
            checkedJavaLangBoolean = ViewDataBinding.safeUnbox(checked);
            if (orDBoolean != 0) {
                if (checkedJavaLangBoolean) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }
            // 0 is VISIBLE and 8 is GONE, and the value goes to socialLayout. For example, checked
            // false gives 8 and removes socialLayout without keeping its space.
            if (checkedJavaLangBoolean) {
                emailViewVisiblity = 0;
            } else {
                emailViewVisiblity = 8;
            }
        } else {
            emailViewVisiblity = 0;
        }
        // 144 = 128 | 16, so this group runs on a full rebind or when visible changed.
        long lViewOrDBoolean = (144 & dirtyFlags);
        int loginViewBgColor = 0;
        if (lViewOrDBoolean != 0) {
            if (lViewOrDBoolean != 0) {
                if (visible) {
                    dirtyFlags |= 2048 | 8192;
                } else {
                    dirtyFlags |= 1024 | 4096;
                }
                if (visible) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            // visible true gives divider2 0 (VISIBLE) and logoView 4 (INVISIBLE, space kept);
            // visible false swaps the two.
            if (visible) {
                loginViewVisibility = 0;
            } else {
                loginViewVisibility = 4;
            }
            if (visible) {
                facebookViewVisibility = 4;
            } else {
                facebookViewVisibility = 0;
            }
            if (visible) {
                // visible uses a transparent background; otherwise the theme's colorBackground
                // attribute is used, falling back to 0 when the attribute is absent.
                loginViewBgColor = ViewDataBinding.getColorFromResource(this.rootLayout, android.R.color.transparent);
            } else {
                TypedArray bgAttrs = this.rootLayout.getContext().obtainStyledAttributes(new int[]{co.seldarel.SquadR.skema.R.attr.colorBackground});
                loginViewBgColor = bgAttrs.getColor(0, 0);
                // The TypedArray is recycled back to the system pool and must not be read after
                // this.
                bgAttrs.recycle();
            }
        } else {
            // These are defaults only; the 144 block that would apply them is skipped in this
            // case.
            loginViewVisibility = 0;
            facebookViewVisibility = 0;
        }
        // 192 = 128 | 64, so this runs on a full rebind or when enabled changed; enabled false
        // gives 4 (INVISIBLE), otherwise registerViewVisibility stays 0.
        long oAndDBoolean = (192 & dirtyFlags);
        if (oAndDBoolean != 0) {
            if (oAndDBoolean != 0) {
                if (visibleInitialized) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if (!visibleInitialized) {
                registerViewVisibility = 4;
            }
        }
        if ((144 & dirtyFlags) != 0) {
            this.logoView.setVisibility(facebookViewVisibility);
            this.divider2.setVisibility(loginViewVisibility);
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(loginViewBgColor));
        }
        // Bit 128 only: the static texts and loginButton's enabled state are set once per full
        // rebind, not on single-variable changes.
        if ((128 & dirtyFlags) != 0) {
            this.headerBinding.setText("login_title");
            // Texts are looked up by key through the AppBindingComponent checked in the
            // constructor.
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.forgotText, "login_already_signin");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.errorText, "login_subscribe_mail_squadrunner");
            this.loginButton.setEnabled(true);
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.facebookText, "login_subscribe_facebook_squadrunner");
        }
        if ((192 & dirtyFlags) != 0) {
            this.emailLayout.setVisibility(registerViewVisibility);
        }
        // 132 = 128 | 4, so this runs on a full rebind or when challenge changed; a null challenge
        // is passed through unchanged.
        if ((132 & dirtyFlags) != 0) {
            this.loginButton.setChallengeName(challenge);
        }
        if ((136 & dirtyFlags) != 0) {
            this.loginButton.setSelected(checkedJavaLangBoolean);
            // The footer gets the boxed value and can still see null, while loginButton gets the
            // unboxed false.
            this.footerBinding.setChecked(checked);
            this.socialLayout.setVisibility(emailViewVisiblity);
        }
        // The includes run after their variables were set above, so header and footer update in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        ViewDataBinding.executeBindingsOn(this.footerBinding);
    }

    @Override
    public void setLoading(boolean loading) {}
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids match the setters' notifyPropertyChanged ids: 59 checked, 55 visible, 107 challenge,
        // 42 enabled. A wrong value type throws ClassCastException, and null for 55 or 42 throws
        // NullPointerException on unboxing.
        if (59 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (55 == variableId) {
            setVisible((boolean) variable);
        }
        else if (107 == variableId) {
            setChallenge((String) variable);
        }
        else if (42 == variableId) {
            setEnabled((boolean) variable);
        }
        else {
            // Unknown ids are reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }
}
