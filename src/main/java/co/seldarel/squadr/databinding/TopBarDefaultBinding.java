/*
 * Declares the abstract binding for the default top bar, which the create-account and
 * statistics-details bindings include. It keeps the left button, split logo, title and subtitle
 * TextColor views, a background ImageViewColor and the header layout; the right container is not
 * stored. Subclasses implement the title, subtitle and icon setters. The create-account binding
 * passes a null subtitle, so those setters must accept null.
 */
package co.seldarel.squadr.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.TextColor;

public abstract class TopBarDefaultBinding extends ViewDataBinding {
  public final ImageView buttonLeft;

  public final ImageView splitLogo;

  public final TextColor titleView;

  public final ImageViewColor imageViewBg;

  public final ConstraintLayout headerTopBar;

  public final TextColor subtitleView;

  protected TopBarDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonLeft, ImageView splitLogo, TextColor titleView,
      FrameLayout topBarRightContainer, ImageViewColor imageViewBg, ConstraintLayout headerTopBar,
      TextColor subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLeft = buttonLeft;
    this.splitLogo = splitLogo;
    this.titleView = titleView;
    this.imageViewBg = imageViewBg;
    this.headerTopBar = headerTopBar;
    this.subtitleView = subtitleView;
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public abstract void setLeftIcon(Drawable leftIcon);

  public abstract void setRightIcon(Drawable rightIcon);

  protected String title;

  protected String subtitle;

  /**
   * This class never writes either drawable field; which setter fills which one is up to the
   * subclass.
   */
  protected Drawable backgroundDrawable;

  protected Drawable iconDrawable;
}
