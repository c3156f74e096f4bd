/*
 * Exposes the views of the mail activation screen (next and send-back controls, passcode field,
 * progress bar, and description and awaiting texts) along with static inflate helpers. The short
 * inflate passes the default binding component to the long one, which inflates
 * fragment_mail_activation through the data binding runtime and casts the result.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public abstract class MailActivationBinding extends ViewDataBinding {

    public final Button nextButton;

    public final TextView sendBackView;

    public final EditText passcodeInput;

    public final ProgressBar progressBar;

    public final TextView descriptionView;

    public final TextView awaitingView;

    /**
     * Fields are final and set once here; the order of arguments must match the casts in
     * MailActivationBindingImpl's constructor.
     */
    protected MailActivationBinding(Object _bindingComponent, View _root, int _localFieldCount, Button nextButton, TextView sendBackView, ImageView logo, EditText passcodeInput, ProgressBar progressBar, TextView descriptionView, TextView awaitingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.sendBackView = sendBackView;
        this.passcodeInput = passcodeInput;
        this.progressBar = progressBar;
        this.descriptionView = descriptionView;
        this.awaitingView = awaitingView;
    }

    public static MailActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MailActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if fragment_mail_activation is bound to this type; with attachToRoot
        // true, LayoutInflater needs a non-null root.
        return (MailActivationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mail_activation, root, attachToRoot, component);
    }
}
