/*
 * Holds a chat-user row's views for data binding. It keeps final references to the name,
 * last-message, avatar and unread views. It also has bindable chatUser and text variables, whose
 * abstract setters a subclass implements.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.models.chat.ChatUser;

@SuppressWarnings("unused")
public abstract class ChatUserItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView lastMessage;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView unread;
    /**
     * Protected so that a subclass setter can store the value; no getter is declared here.
     */
    @Bindable
    protected ChatUser chatUser;
    @Bindable
    protected String text;
    /**
     * Passes root and localFieldCount to ViewDataBinding, then keeps each view reference as given.
     */
    protected ChatUserItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView name
        , TextView lastMessage
        , ImageView avatar
        , TextView unread
    ) {
        super(bindingComponent, root, localFieldCount);
        this.name = name;
        this.lastMessage = lastMessage;
        this.avatar = avatar;
        this.unread = unread;
    }
    public abstract void setChatUser(@Nullable ChatUser chatUser);
    public abstract void setText(@Nullable String text);
}
