/*
 * Holds a chat message row's container, author, time and avatar views, and the two inputs, a liked
 * flag and a Message, that a concrete binding applies.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.models.chat.Message;

public abstract class ItemMessageBinding extends ViewDataBinding {
    protected Boolean mLiked;
    protected Message mMessage;

    public final ImageView avatarImage;
    public final FrameLayout container;
    public final TextView timeText;
    public final TextView authorText;

    protected ItemMessageBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container,
                                 TextView authorText, TextView timeText, ImageView avatarImage) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.container = container;
        this.timeText = timeText;
        this.authorText = authorText;
    }

    /**
     * Implementations store the flag in mLiked, which getLiked returns; it is null until a value
     * is set.
     */
    public abstract void setLiked(Boolean liked);

    @androidx.annotation.Nullable
    public Boolean getLiked() {
        return mLiked;
    }

    /**
     * Implementations store the message in mMessage, which getMessage returns as it is.
     */
    public abstract void setMessage(Message message);

    @androidx.annotation.Nullable
    public Message getMessage() {
        return mMessage;
    }

}
