/*
 * Holds the views of one item_boost_who row and two bindable values, a user profile and a name,
 * for a concrete data-binding subclass to render. The static inflate methods inflate that layout
 * through ViewDataBinding.inflateInternal and cast the result to this type. The data-binding
 * runtime picks the subclass. The setters are abstract and left to that subclass, while the
 * getters just read the protected fields.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.CustomButton;
import co.seldarel.squadr.models.runner.UserProfile;

public abstract class BoostWhoItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton followButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected UserProfile user;

  @Bindable
  protected String name;

  /**
   * The container view is accepted but not stored. Only the button, the image and the two text
   * views become public fields, with the image and text parameters renamed to avatarImage,
   * nameText and subtitleText.
   */
  protected BoostWhoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton followButton, FrameLayout container, ImageView imageView, TextView nameTextView,
      TextView subtitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followButton = followButton;
    this.avatarImage = imageView;
    this.nameText = nameTextView;
    this.subtitleText = subtitleTextView;
  }

  public abstract void setUser(@Nullable UserProfile user);

  @androidx.annotation.Nullable
  public UserProfile getUser() {
      return user;
  }

  public abstract void setName(@Nullable String name);

  @androidx.annotation.Nullable
  public String getName() {
      return name;
  }

  @NonNull
  public static BoostWhoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers that never set one still get
    // whatever component is registered globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoostWhoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BoostWhoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_boost_who, root, attachToRoot, component);
  }
}
