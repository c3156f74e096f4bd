/*
 * Holds typed references to the views of the account settings screen and creates that screen
 * through the Android Data Binding library. A caller gets an instance from one of the static
 * inflate methods, which inflate R.layout.fragment_settings_account and return the binding for it.
 * The constructor then receives the inflated views and stores them in final public fields. Values
 * for the layout's searching and challenge variables go through the abstract setters, which a
 * subclass implements using the protected fields.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.CustomButton;

/**
 * Abstract because setSearching and setChallenge have no body here, so only a subclass that
 * implements them can be created; callers hold this type and use its public view fields.
 */
public abstract class AccountSettingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final CustomButton saveButton;

  @NonNull
  public final TextView firstNameText;

  @NonNull
  public final TextView lastNameText;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ConstraintLayout emailRow;

  @NonNull
  public final ConstraintLayout phoneRow;

  @NonNull
  public final ConstraintLayout countryRow;

  @NonNull
  public final ConstraintLayout settingsRow;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView birthdayLabel;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final TextView bioLabel;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView deleteText;

  /**
   * Backing field for the searching variable, protected so the subclass that implements
   * setSearching can store and read it; it starts as null.
   */
  protected Boolean searching;

  /**
   * Backing field for the challenge variable, handled the same way through setChallenge; it also
   * starts as null.
   */
  protected String challenge;

  /**
   * Called once the layout is inflated and its views are mapped. _localFieldCount is the number of
   * observable slots reserved in ViewDataBinding. Every view field is final, so each reference
   * stays fixed for the life of the binding.
   */
  protected AccountSettingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar, ImageView cover, ImageView imageView4,
      ImageView badge, TextView nameText, TextView emailText, TextView textView4,
      TextView phoneText, TextView countryText, CustomButton saveButton, TextView firstNameText,
      TextView lastNameText, TextView birthdayText, TextView genderText, TextView textView9,
      TextView bioText, ProgressBar loadingBar, ConstraintLayout constraintLayout4,
      ConstraintLayout emailRow, ConstraintLayout phoneRow, ConstraintLayout countryRow,
      ConstraintLayout settingsRow, ConstraintLayout constraintLayout9,
      ConstraintLayout constraintLayout10, TextView emailLabel, TextView phoneLabel,
      TextView countryLabel, TextView birthdayLabel, TextView textView13, TextView genderLabel,
      TextView bioLabel, TextView textView15, TextView versionText, TextView deleteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cover = cover;
    this.badge = badge;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.countryText = countryText;
    this.saveButton = saveButton;
    this.firstNameText = firstNameText;
    this.lastNameText = lastNameText;
    this.birthdayText = birthdayText;
    this.genderText = genderText;
    this.bioText = bioText;
    this.loadingBar = loadingBar;
    this.emailRow = emailRow;
    this.phoneRow = phoneRow;
    this.countryRow = countryRow;
    this.settingsRow = settingsRow;
    this.emailLabel = emailLabel;
    this.phoneLabel = phoneLabel;
    this.countryLabel = countryLabel;
    this.birthdayLabel = birthdayLabel;
    this.genderLabel = genderLabel;
    this.bioLabel = bioLabel;
    this.versionText = versionText;
    this.deleteText = deleteText;
  }

  public abstract void setSearching(@Nullable Boolean searching);

  public abstract void setChallenge(@Nullable String challenge);

  @NonNull
  public static AccountSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, so callers that rely on the
    // app-wide component need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_settings_account and returns its binding. The inflater uses root
    // for layout parameters and, when attachToRoot is true, also adds the new view to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_account, root, attachToRoot, component);
  }
}
