/*
 * Abstract data binding for a card item. It holds the card, title and subtitle views passed in by
 * a subclass constructor, plus an enabled variable whose setter each subclass implements.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
   public final CardView card;
   public final TextView title;
   public final TextView subtitle;
   protected Boolean enabled;

   protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             CardView card, TextView title, TextView subtitle) {
      super(_bindingComponent, _root, _localFieldCount);
      this.card = card;
      this.title = title;
      this.subtitle = subtitle;
   }

   public abstract void setEnabled(Boolean enabled);

   /**
    * Returns the value last stored in enabled, or null if nothing has been stored yet.
    */
   @androidx.annotation.Nullable
   public Boolean getEnabled() {
       return enabled;
   }
}
