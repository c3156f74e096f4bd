/*
 * Binding holder for a message item, with final references to the card, post date, message text
 * and avatar views. It has three bindable variables, message, text and rounded. Each has a
 * protected field, a getter returning it and an abstract setter a subclass implements.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.models.chat.Message;

@SuppressWarnings("unused")
public abstract class MessageItemBinding2 extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView postDate;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ImageView avatar;
    @Bindable
    protected Message message;
    @Bindable
    protected String text;
    /**
     * Boxed Boolean, so null is a valid state distinct from false.
     */
    @Bindable
    protected Boolean rounded;
    /**
     * Keeps the four views as passed, after ViewDataBinding takes the root and localFieldCount.
     */
    protected MessageItemBinding2(Object bindingComponent, View root, int localFieldCount
        , CardView card
        , TextView postDate
        , TextView messageText
        , ImageView avatar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.postDate = postDate;
        this.messageText = messageText;
        this.avatar = avatar;
    }
    public abstract void setMessage(@Nullable Message message);

    /**
     * Returns the last stored value, or null if it was never set.
     */
    @androidx.annotation.Nullable
    public Message getMessage() {
        return message;
    }
    public abstract void setText(@Nullable String text);

    @androidx.annotation.Nullable
    public String getText() {
        return text;
    }
    public abstract void setRounded(@Nullable Boolean rounded);

    @androidx.annotation.Nullable
    public Boolean getRounded() {
        return rounded;
    }
}
