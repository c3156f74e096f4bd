/*
 * A list adapter over chat message items whose row ids come from each message's _id string hash;
 * filter changes are ignored, leaving the list as set.
 */
package co.seldarel.squadr.adapters;

import java.util.List;

public class MessageListAdapter extends MemberFilterBase<ChatMessageItem> {


    public MessageListAdapter(List<ChatMessageItem> items) {
        super(items);
    }

    @Override
    public void setItems(List<ChatMessageItem> items) {
        super.setItems(items);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getMessage().message_id.hashCode();
    }

    @Override
    public void onFiltersChanged(List<String> filters) {
    }
}
