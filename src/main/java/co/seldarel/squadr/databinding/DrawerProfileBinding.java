/*
 * Declares the abstract binding for a drawer profile layout. It holds final references to two
 * image views, a constraint layout container and two text views. Setting the avatar URL and
 * display name is left to a subclass, which stores them in the protected fields below and decides
 * when they reach the views.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DrawerProfileBinding extends ViewDataBinding {
  public final ImageView avatarImage;

  public final ImageView backgroundImage;

  public final ConstraintLayout container;

  public final TextView profileName;

  public final TextView linkText;

  protected DrawerProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ImageView backgroundImage, ConstraintLayout container, TextView profileName,
      TextView linkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.backgroundImage = backgroundImage;
    this.container = container;
    this.profileName = profileName;
    this.linkText = linkText;
  }

  public abstract void setAvatarUrl(String avatarUrl);

  public abstract void setDisplayName(String displayName);

  /**
   * Written by the subclass setters and read back each time bindings execute; null until a setter
   * runs.
   */
  protected String avatarUrl;

  protected String displayName;
}
