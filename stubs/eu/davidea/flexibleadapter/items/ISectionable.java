/* Stand-in for FlexibleAdapter's ISectionable (see eu.davidea.flexibleadapter.FlexibleAdapter): an item that belongs to a header's section. */
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("rawtypes")
public interface ISectionable<VH extends RecyclerView.ViewHolder, H extends IHeader> extends IFlexible<VH> {
  H getHeader();

  void setHeader(H header);
}
