/*
 * Declares the abstract binding for the account-creation screen. It keeps typed references to the
 * submit button, the email input, two password inputs, the newsletter row, the header and terms
 * texts, a progress bar and the included top bar binding. The dividers, spaces and
 * TextInputLayouts are passed to the constructor but not stored. A single variable, the challenge
 * name, is set through a subclass and read back through getChallenge. The static inflate methods
 * build the instance from R.layout.fragment_create_account.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.CustomButton;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentCreateAccountBinding extends ViewDataBinding {
  public final CustomButton submitButton;

  public final LinearLayout newsletterContainer;

  public final AppCompatAutoCompleteTextView emailInput;

  public final TextView headerText;

  public final ImageView newsletterImage;

  public final AppCompatEditText passwordConfirmationInput;

  public final AppCompatEditText passwordInput;

  public final ProgressBar progressBar;

  public final TextView newsletterText;

  public final TextView termsText;

  public final TopBarDefaultBinding topBar;

  protected FragmentCreateAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton submitButton, LinearLayout newsletterContainer, View divider, View divider2,
      View divider3, AppCompatAutoCompleteTextView emailInput, TextView headerText,
      ImageView newsletterImage, AppCompatEditText passwordConfirmationInput,
      AppCompatEditText passwordInput, ProgressBar progressBar, Space space3, Space space4,
      Space space5, Space space6, TextInputLayout textInputLayoutEmail,
      TextInputLayout textInputLayoutPassword, TextInputLayout textInputLayoutPasswordConfirmation,
      TextView newsletterText, TextView termsText, TopBarDefaultBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.newsletterContainer = newsletterContainer;
    this.emailInput = emailInput;
    this.headerText = headerText;
    this.newsletterImage = newsletterImage;
    this.passwordConfirmationInput = passwordConfirmationInput;
    this.passwordInput = passwordInput;
    this.progressBar = progressBar;
    this.newsletterText = newsletterText;
    this.termsText = termsText;
    this.topBar = topBar;
    // Registers topBar as a child of this binding, so a rebind request from the top bar is routed
    // through this one.
    setContainedBinding(this.topBar);
  }

  public abstract void setChallenge(String challenge);

  /**
   * Returns the challengeName field, which setChallenge in the subclass writes. It is null until
   * that setter runs.
   */
  @androidx.annotation.Nullable
  public String getChallenge() {
      return challengeName;
  }

  /**
   * The backing field for the challenge variable, shared by the abstract getter and the subclass
   * setter.
   */
  protected String challengeName;

  public static FragmentCreateAccountBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component. The Impl constructor checks that the component is
    // an AppBindingComponent, so a suitable default must be installed before this call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateAccountBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns its binding typed as this class. With
    // attachToRoot false, root only provides layout parameters and the view stays detached.
    return ViewDataBinding.<FragmentCreateAccountBinding>inflateInternal(inflater, R.layout.fragment_create_account, root, attachToRoot, component);
  }
}
