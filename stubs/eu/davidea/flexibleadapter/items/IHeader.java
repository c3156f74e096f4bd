/* Stand-in for FlexibleAdapter's IHeader (see eu.davidea.flexibleadapter.FlexibleAdapter): a section header item. */
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

public interface IHeader<VH extends RecyclerView.ViewHolder> extends IFlexible<VH> {
}
