/* Stand-in for FlexibleAdapter's AbstractHeaderItem (see eu.davidea.flexibleadapter.FlexibleAdapter): base of the header items. */
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractHeaderItem<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> implements IHeader<VH> {
}
