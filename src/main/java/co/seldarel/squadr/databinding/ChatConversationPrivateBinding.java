/*
 * Declares the abstract binding for the private chat conversation layout. It holds public final
 * references to the views a chat screen works with, protected fields for the bound state, and
 * abstract setters that a concrete binding implements. The static inflate methods inflate
 * fragment_chat_conversation_private and return the binding created for it.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout;
import co.seldarel.squadr.customs.view.TextColor;

/**
 * Abstract layout binding for {@code fragment_chat_conversation_private.xml}
 */
public abstract class ChatConversationPrivateBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final ImageView statusImage;

    public final TextColor nameText;

    public final RelativeLayout inputContainer;

    public final AppCompatEditText messageInput;

    public final ImageView attachImage;

    public final ImageView sendImage;

    public final LinearLayout typingIndicatorLayout;

    public final RecyclerView messagesList;

    public final ProgressBar loadingBar;

    public final MySwipeRefreshLayout refreshLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextColor timeText;

    public final ConstraintLayout rootLayout;

    /**
     * Returned by getIsOnline. It is a boxed Boolean, so it is null until something assigns it.
     */
    protected Boolean mIsOnline;

    protected String mChatName;

    protected String mChatId;

    protected String mChatImageUrl;

    /**
     * Separate from mChatName: getChatName returns this field, while getImageId returns mChatName.
     */
    protected String chatName;

    protected ChatConversationPrivateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatarImage, ImageView statusImage, TextColor nameText, LinearLayout inputContainer,
        RelativeLayout messageContainer, LinearLayout extraLayout, View extraView, View extraView2,
        AppCompatEditText messageInput, ImageView attachImage, ImageView sendImage,
        LinearLayout typingIndicatorLayout, LinearLayout extraLayout2, RecyclerView messagesList,
        ProgressBar loadingBar, MySwipeRefreshLayout refreshLayout, TextView titleText,
        TextView subtitleText, TextColor timeText, ConstraintLayout rootLayout) {
        // ViewDataBinding sizes its table of observed local fields from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.statusImage = statusImage;
        this.nameText = nameText;
        // inputContainer is filled from the RelativeLayout argument messageContainer, which
        // matches its type.
        this.inputContainer = messageContainer;
        this.messageInput = messageInput;
        this.attachImage = attachImage;
        this.sendImage = sendImage;
        this.typingIndicatorLayout = typingIndicatorLayout;
        this.messagesList = messagesList;
        this.loadingBar = loadingBar;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.rootLayout = rootLayout;
    }

    /**
     * Implemented by the concrete binding, which decides which field stores the value and which
     * views it refreshes.
     */
    public abstract void setIsOnline(Boolean isOnline);

    @androidx.annotation.Nullable
    public Boolean getIsOnline() {
        return mIsOnline;
    }

    public abstract void setChatName(String chatName);

    @androidx.annotation.Nullable
    public String getChatName() {
        return chatName;
    }

    public abstract void setChatId(String chatId);

    public abstract void setChatImageUrl(String chatImageUrl);

    public static ChatConversationPrivateBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered through DataBindingUtil, which is null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatConversationPrivateBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout by id and returns the binding registered for it; the
        // cast holds as long as that binding extends this class.
        return (ChatConversationPrivateBinding)ViewDataBinding.inflateInternal(inflater, co.seldarel.SquadR.skema.R.layout.fragment_chat_conversation_private, root, attachToRoot, bindingComponent);
    }

    public abstract void setImageId(String imageId);

    /** setImageId stores the id in mChatName (see ChatLayoutBindingImpl). */
    @androidx.annotation.Nullable
    public String getImageId() {
        return mChatName;
    }
}
