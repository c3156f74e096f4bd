/*
 * Binds a chat list row: it holds a name and a description and, on rebind, passes both to
 * ShapedImageLoader as its second and third arguments to load the icon view. setName sets dirty
 * bit 0x1, setDescription sets 0x2, and invalidateAll sets 0x4. executeBindings reloads the image
 * once when any of these bits is set.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.image.ShapedImageLoader;

public class ChatItemBinding extends ProfileTextBinding {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = null;
        VIEW_ID_MAP = new SparseIntArray();
        // Slot 0 (the root) and slot 1 (the icon) are not listed; the constructor reads both and
        // clears their tags.
        VIEW_ID_MAP.put(R.id.container_photo, 2);
        VIEW_ID_MAP.put(R.id.unread_notif_count_mask, 3);
        VIEW_ID_MAP.put(R.id.unread_notif_count, 4);
        VIEW_ID_MAP.put(R.id.first_name, 5);
        VIEW_ID_MAP.put(R.id.postdate, 6);
        VIEW_ID_MAP.put(R.id.chat_last_message, 7);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the row counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ChatItemBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root, the icon, and the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public void setName(String Name) {
        this.mName = Name;
        synchronized (this) {
            // Bit 0x1 marks a name change; 27 is the id that setVariable routes here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setDescription(String Description) {
        this.mDescription = Description;
        synchronized (this) {
            // Bit 0x2 marks a description change; 32 is the id that setVariable routes here.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit, and the 0x7 test in executeBindings includes it.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    private ChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange has nothing to track.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[5]
                , (ImageView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so a setter running during the pass asks for a fresh
        // pass and its bit is kept.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.String description = mDescription;

        // Any of the three bits causes one load that uses both current values; setting both name
        // and description before a pass gives mask 0x3 and still only one load call.
        if ((dirtyFlags & 0x7) != 0) {
            ShapedImageLoader.loadImage(this.iconView, name, description, 150, false, 0, null);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 27 and 32 are accepted, each cast to String; any other id returns false.
        if (27 == variableId) {
            setName((String) variable);
        }
        else if (32 == variableId) {
            setDescription((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
