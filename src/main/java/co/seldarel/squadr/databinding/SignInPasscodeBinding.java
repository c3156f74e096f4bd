/*
 * Exposes four views of the sign-in passcode screen: a sign-in button label, the next button, a
 * register link and the passcode label. The constructor receives the whole layout's views and maps
 * faIcon to signInButtonView, signInButton to nextButton and infoText to registerLink.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.EditTextColor;
import co.seldarel.squadr.customs.view.TextColor;

public abstract class SignInPasscodeBinding extends ViewDataBinding {

    public final TextView signInButtonView;

    public final Button nextButton;

    public final TextColor registerLink;

    public final TextView passcodeLabel;

    /**
     * The argument order must match the casts in SignInPasscodeBindingImpl's constructor.
     */
    protected SignInPasscodeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backBiew, TextView faIcon, Button signInButton, TextColor infoText, TextView unknownUserLast, View loginKnownUserGradientTop, EditTextColor passcodeInput, ProgressBar progressBar, RelativeLayout signIn1Passcode, TextView passcodeLabel, RelativeLayout topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signInButtonView = faIcon;
        this.nextButton = signInButton;
        this.registerLink = infoText;
        this.passcodeLabel = passcodeLabel;
    }
}
