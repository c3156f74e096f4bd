/*
 * Abstract data binding base for a header row. It keeps a separator, two icons, a title and a
 * summary view supplied by the subclass constructor, and defines no variables or binding logic of
 * its own.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UserHeaderBinding2 extends ViewDataBinding {
   public final View separator;
   public final ImageView icon;
   public final ImageView arrow;
   public final TextView title;
   public final TextView summary;

   protected UserHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, View separator, ImageView icon, ImageView arrow, TextView title, TextView summary) {
      super(_bindingComponent, _root, _localFieldCount);
      this.separator = separator;
      this.icon = icon;
      this.arrow = arrow;
      this.title = title;
      this.summary = summary;
   }
}
