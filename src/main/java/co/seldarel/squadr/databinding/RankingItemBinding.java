/*
 * Holds three text views and an icon for a ranking row, with a bindable title whose setter a
 * concrete subclass supplies and whose getter reads the protected field.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RankingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView icon;

  @Bindable
  protected String title;

  /**
   * The container layout and the badge view are received but not stored. firstText, secondText and
   * thirdText take the name, ranking and stat text views in that order, and icon takes the avatar
   * image.
   */
  protected RankingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, TextView nameText, TextView rankingText, View badge,
      TextView statText, ImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = nameText;
    this.secondText = rankingText;
    this.thirdText = statText;
    this.icon = avatarImage;
  }

  public abstract void setTitle(@Nullable String title);

  @androidx.annotation.Nullable
  public String getTitle() {
      return title;
  }
}
