/*
 * Stand-in for FlexibleAdapter's adapter (eu.davidea:flexible-adapter). The artifact Maven Central
 * serves is Java 21 bytecode, which this project's JDK 17 can neither compile against nor load.
 * Only what the chat screens call: items with their section headers shown before the first item
 * of each section, the whole set replaced or items inserted, each item making and binding its
 * own view holder for its layout.
 */
package eu.davidea.flexibleadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.flexibleadapter.items.ISectionable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class FlexibleAdapter<T extends IFlexible> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final List<T> items = new ArrayList<>();
  private final List<T> shown = new ArrayList<>();
  private boolean headersShown;

  public FlexibleAdapter(List<T> items) {
    if (items != null) this.items.addAll(items);
    rebuild();
  }

  public void updateDataSet(List<T> newItems) {
    items.clear();
    if (newItems != null) items.addAll(newItems);
    rebuild();
  }

  /** Inserts at an adapter position (headers count as positions). */
  public boolean addItems(int position, List<T> newItems) {
    int index = 0;
    for (int i = 0; i < Math.min(position, shown.size()); i++) if (!(shown.get(i) instanceof IHeader)) index++;
    items.addAll(index, newItems);
    rebuild();
    return true;
  }

  public void showAllHeaders() {
    headersShown = true;
    rebuild();
  }

  public List<T> getCurrentItems() {
    return Collections.unmodifiableList(shown);
  }

  public T getItem(int position) {
    return position >= 0 && position < shown.size() ? shown.get(position) : null;
  }

  private void rebuild() {
    shown.clear();
    IHeader last = null;
    for (T item : items) {
      IHeader header = headersShown && item instanceof ISectionable ? ((ISectionable) item).getHeader() : null;
      if (header != null && !header.equals(last)) shown.add((T) header);
      if (header != null) last = header;
      shown.add(item);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return shown.size();
  }

  @Override
  public int getItemViewType(int position) {
    return shown.get(position).getLayoutRes();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    for (T item : shown) if (item.getLayoutRes() == viewType) return item.createViewHolder(view, (FlexibleAdapter) this);
    throw new IllegalStateException("No item for layout " + viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    onBindViewHolder(holder, position, new ArrayList<>());
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
    shown.get(position).bindViewHolder((FlexibleAdapter) this, holder, position, payloads);
  }
}
