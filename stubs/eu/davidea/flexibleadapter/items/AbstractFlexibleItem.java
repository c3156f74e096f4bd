/* Stand-in for FlexibleAdapter's AbstractFlexibleItem (see eu.davidea.flexibleadapter.FlexibleAdapter): base of the items. */
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractFlexibleItem<VH extends RecyclerView.ViewHolder> implements IFlexible<VH> {
}
