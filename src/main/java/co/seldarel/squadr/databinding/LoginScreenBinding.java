/*
 * Defines the typed view surface of the fragment_login_screen layout for concrete subclasses. It
 * exposes public references to its views, guidelines and two included bindings. It declares
 * abstract setters for the challenge, checked, enabled, loading and visible variables, and keeps
 * their values in protected fields. Static inflate methods create a binding from the layout
 * resource. The included bindings are linked as contained bindings at construction, so their
 * rebinds are driven through this binding.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.CustomButton;

public abstract class LoginScreenBinding extends ViewDataBinding {
    
    public final Guideline bottomGuideline;
    public final ImageView closeIcon;
    public final View divider;
    public final View divider2;
    public final TextView errorText;
    /**
     * Binding of an included layout, exposed so callers can reach its views.
     */
    public final CheckableItemBinding footerBinding;
    public final TextView forgotText;
    public final ProfileHeaderBinding headerBinding;
    public final LinearLayout emailLayout;
    public final Guideline endGuideline;
    public final RelativeLayout formLayout;
    public final LinearLayout passwordLayout;
    public final ProgressBar loadingBar;
    public final CustomButton loginButton;
    public final ImageView logoView;
    public final Guideline middleGuideline;
    public final TextView signupText;
    public final LinearLayout socialLayout;
    public final Guideline startGuideline;
    public final Guideline topGuideline;
    public final ImageView passwordToggle;
    /**
     * Protected variable values for subclasses; challenge and checked are objects and start null,
     * the three booleans start false.
     */
    protected String challenge;
    protected Boolean checked;
    protected boolean enabled;
    protected boolean loading;
    protected boolean visible;
    
    protected LoginScreenBinding(final Object bindingComponent, final View root, final int localFieldCount,
            final ImageView logoView, final Guideline topGuideline, final ProfileHeaderBinding headerBinding,
            final CheckableItemBinding footerBinding, final TextView errorText, final LinearLayout emailLayout,
            final LinearLayout passwordLayout, final ImageView passwordToggle, final TextView forgotText,
            final CustomButton loginButton, final RelativeLayout formLayout, final LinearLayout socialLayout,
            final View divider, final Guideline middleGuideline, final View divider2, final ImageView closeIcon,
            final ProgressBar loadingBar, final Guideline bottomGuideline, final TextView signupText,
            final Guideline startGuideline, final Guideline endGuideline) {
        super(bindingComponent, root, localFieldCount);
        this.logoView = logoView;
        this.topGuideline = topGuideline;
        // Stores the header binding and registers it as contained in one expression, so a rebind
        // it requests is routed through this binding.
        this.setContainedBinding((ViewDataBinding) (this.headerBinding = headerBinding));
        // Same registration for the footer binding; both must be linked before the first bind so
        // nested views are bound with this one.
        this.setContainedBinding((ViewDataBinding) (this.footerBinding = footerBinding));
        this.errorText = errorText;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.passwordToggle = passwordToggle;
        this.forgotText = forgotText;
        this.loginButton = loginButton;
        this.formLayout = formLayout;
        this.socialLayout = socialLayout;
        this.divider = divider;
        this.middleGuideline = middleGuideline;
        this.divider2 = divider2;
        this.closeIcon = closeIcon;
        this.loadingBar = loadingBar;
        this.bottomGuideline = bottomGuideline;
        this.signupText = signupText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }

    /**
     * Concrete subclasses implement this and the other setters below to store the variable and
     * refresh the views.
     */
    public abstract void setChallenge(final String p0);
    
    public abstract void setChecked(final Boolean p0);
    
    public abstract void setEnabled(final boolean p0);
    
    /**
     * Inflates fragment_login_screen with an explicit binding component and returns it as this
     * type; attachToRoot decides whether the new view is added to root.
     */
    @Deprecated
    public static LoginScreenBinding inflate(final LayoutInflater inflater, final ViewGroup root,
            final boolean attachToRoot, final Object component) {
        return ViewDataBinding.inflateInternal(inflater, co.seldarel.SquadR.skema.R.layout.fragment_login_screen,
                root, attachToRoot, component);
    }
    
    /**
     * Same inflation, using whatever default component DataBindingUtil holds.
     */
    public static LoginScreenBinding inflate(final LayoutInflater inflater, final ViewGroup root,
            final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public abstract void setLoading(final boolean p0);
    
    public abstract void setVisible(final boolean p0);

    /**
     * Returns the protected field as is; it is false until a subclass stores a value.
     */
    public boolean getVisible() {
        return visible;
    }
}
