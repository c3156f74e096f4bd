/*
 * Abstract base for a loading overlay binding that holds a Lottie animation view, two containers,
 * and title and message text views as public fields, all set once in the constructor.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LoadingOverlayBinding extends ViewDataBinding {
  @NonNull public final LottieAnimationView loadingAnimation;

  @NonNull public final ConstraintLayout container;

  @NonNull public final ConstraintLayout contentContainer;

  @NonNull public final TextView titleText;

  @NonNull public final TextView messageText;

  protected LoadingOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadingAnimation, ConstraintLayout container,
      ConstraintLayout contentContainer, TextView titleText, TextView messageText) {
    // The local field count tells the base class how many observed fields subclasses may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAnimation = loadingAnimation;
    this.container = container;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
