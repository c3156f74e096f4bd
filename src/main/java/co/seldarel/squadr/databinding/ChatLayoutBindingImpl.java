/*
 * Binds a chat screen's status icon tint, two images and two localized labels to values held in
 * the parent binding. Setters store a value, set a dirty bit and ask for a rebind. executeBindings
 * reads and clears the bits under a lock, then applies each view update whose mask matches. Bit
 * 0x1 is the online state, 0x2 the value from setImageId, 0x8 the chat image URL, 0x10 the chat
 * name and 0x20 a full refresh. The localized labels depend on an AppBindingComponent, which the
 * constructor requires.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout;
import co.seldarel.squadr.customs.view.TextColor;

public class ChatLayoutBindingImpl extends ChatConversationPrivateBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, then the constructor's invalidateAll narrows the value to 0x20.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout2;

    static {
        sViewsWithIds = new SparseIntArray();
        ChatLayoutBindingImpl.sViewsWithIds.put(R.id.top_bar, 6);
        ChatLayoutBindingImpl.sViewsWithIds.put(R.id.btn_back, 7);
        ChatLayoutBindingImpl.sViewsWithIds.put(R.id.custom_elevation, 8);
        ChatLayoutBindingImpl.sViewsWithIds.put(R.id.container_messages, 9);
        ChatLayoutBindingImpl.sViewsWithIds.put(R.id.text_name, 10);
        ChatLayoutBindingImpl.sViewsWithIds.put(R.id.divider, 11);
        ChatLayoutBindingImpl.sViewsWithIds.put(R.id.swipe_container, 12);
        ChatLayoutBindingImpl.sViewsWithIds.put(R.id.listView, 13);
        ChatLayoutBindingImpl.sViewsWithIds.put(R.id.layoutWriting, 14);
        ChatLayoutBindingImpl.sViewsWithIds.put(R.id.container_is_writing, 15);
        ChatLayoutBindingImpl.sViewsWithIds.put(R.id.textIsWriting, 16);
        ChatLayoutBindingImpl.sViewsWithIds.put(R.id.container_chat_write, 17);
        ChatLayoutBindingImpl.sViewsWithIds.put(R.id.linearLayout_chat, 18);
        ChatLayoutBindingImpl.sViewsWithIds.put(R.id.editText_chat, 19);
        ChatLayoutBindingImpl.sViewsWithIds.put(R.id.progress_bar, 20);
    }

    public ChatLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Slots 0 to 20 cover the root, the expression-bound views numbered 1 to 5 and the
        // id-mapped views numbered 6 to 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, ChatLayoutBindingImpl.sIncludes, ChatLayoutBindingImpl.sViewsWithIds));
    }

    @Override
    public void setChatName(final String chatName) {
        super.chatName = chatName;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setIsOnline(final Boolean mIsOnline) {
        super.mIsOnline = mIsOnline;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x20 on its own, because every mask tested in executeBindings includes it, so
            // one bit refreshes all bound views.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public void setImageId(final String mChatName) {
        super.mChatName = mChatName;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    private ChatLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[7], (ImageView)bindings[2], (TextColor)bindings[5], (LinearLayout)bindings[17], (RelativeLayout)bindings[15], (LinearLayout)bindings[9], (View)bindings[8], (View)bindings[11], (AppCompatEditText)bindings[19], (ImageView)bindings[3], (ImageView)bindings[4], (LinearLayout)bindings[14], (LinearLayout)bindings[18], (RecyclerView)bindings[13], (ProgressBar)bindings[20], (MySwipeRefreshLayout)bindings[12], (TextView)bindings[16], (TextView)bindings[10], (TextColor)bindings[1], (ConstraintLayout)bindings[6]);
        // Fails during construction when no AppBindingComponent is supplied, instead of later when
        // executeBindings looks up localized text.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.statusImage.setTag((Object)null);
        this.nameText.setTag((Object)null);
        this.attachImage.setTag((Object)null);
        this.sendImage.setTag((Object)null);
        (this.rootLayout2 = (RelativeLayout)bindings[0]).setTag((Object)null);
        this.timeText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long n = 0L;
        synchronized (this) {
            n = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Boolean mIsOnline = super.mIsOnline;
        final String mChatName = super.mChatName;
        ImageView imageView = null;
        final String mChatImageUrl = super.mChatImageUrl;
        final String chatName = super.chatName;
        int n3 = 0;
        // Mask 0x21 means the online state changed or a full refresh is pending.
        final long n4 = 0x21L & n;
        if (n4 != 0L) {
            // safeUnbox turns a null Boolean into false, so an unknown state is shown as offline.
            final boolean a = ViewDataBinding.safeUnbox(mIsOnline);
            if (n4 != 0L) {
                if (a) {
                    n |= 0x80L;
                }
                else {
                    n |= 0x40L;
                }
            }
            // Online uses the platform white color, and offline or null uses third_grey. For
            // example, setIsOnline(null) sets bit 0x1, a unboxes to false and the tint becomes
            // third_grey.
            if (a) {
                imageView = this.statusImage;
                n3 = android.R.color.white;
            }
            else {
                imageView = this.statusImage;
                n3 = R.color.third_grey;
            }
            // Resolves the resource id to a color int through the status image's context, so the
            // result follows that view's theme.
            n3 = ViewDataBinding.getColorFromResource(imageView, n3);
        }
        // ImageView.setImageTintList exists only from API 21, so on older builds the status icon
        // keeps its default tint.
        if ((0x21L & n) != 0x0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.statusImage.setImageTintList(Converters.convertColorToColorStateList(n3));
        }
        // The keys are looked up only on a full refresh, since no setter changes them.
        if ((n & 0x20L) != 0x0L) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.nameText, "chat_send");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.timeText, "messages_word");
        }
        // Mask 0x32 combines 0x2, 0x10 and 0x20, so a change to either string, or a full refresh,
        // reloads this image with the chat name as its second argument.
        if ((n & 0x32L) != 0x0L) {
            ShapedImageLoader.loadImage(this.attachImage, mChatName, chatName, 200, false, 0, null);
        }
        // Mask 0x28 combines the URL bit 0x8 with the full-refresh bit 0x20, and the image loads
        // with the fixed "circle" argument at size 200.
        if ((n & 0x28L) != 0x0L) {
            ShapedImageLoader.loadImage(this.sendImage, mChatImageUrl, "circle", 200, false, 0, null);
        }
    }

    @Override
    public void setChatImageUrl(final String chatImageUrl) {
        super.mChatImageUrl = chatImageUrl;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * The setter sets no dirty bit and requests no rebind, so changing the id never refreshes a
     * view.
     */
    @Override
    public void setChatId(final String chatId) {
        // Kept for the screen; no view shows it.
        super.mChatId = chatId;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // The local field count is 0, so no observable is registered that could report a change.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setChatName((String) variable);
        }
        else if (59 == variableId) {
            setIsOnline((Boolean) variable);
        }
        else if (20 == variableId) {
            setImageId((String) variable);
        }
        else if (46 == variableId) {
            setChatImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
