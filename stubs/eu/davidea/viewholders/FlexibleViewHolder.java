/* Stand-in for FlexibleAdapter's FlexibleViewHolder (see eu.davidea.flexibleadapter.FlexibleAdapter): a plain view holder. */
package eu.davidea.viewholders;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import eu.davidea.flexibleadapter.FlexibleAdapter;

public class FlexibleViewHolder extends RecyclerView.ViewHolder {
  public FlexibleViewHolder(View view, FlexibleAdapter<?> adapter) {
    super(view);
  }
}
