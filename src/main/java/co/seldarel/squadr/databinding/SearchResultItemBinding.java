package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.models.search.SearchResult;

/**
 * Row binding that exposes the image and title views. The protected result and label fields start
 * out null, and subclasses implement the two abstract setters.
 */
public abstract class SearchResultItemBinding extends ViewDataBinding {
   public final ImageView image;
   public final TextView title;
   protected SearchResult result;
   protected String label;

   protected SearchResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView image, TextView title) {
      super(_bindingComponent, _root, _localFieldCount);
      this.image = image;
      this.title = title;
   }

   public abstract void setResult(SearchResult result);

   @androidx.annotation.Nullable
   public SearchResult getResult() {
       return result;
   }

   public abstract void setLabel(String label);

   @androidx.annotation.Nullable
   public String getLabel() {
       return label;
   }
}
