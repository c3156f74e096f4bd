/*
 * Binds a squad row: a photo loaded from the squad's image id, either an open badge or a member
 * count with icon, and the squad's trimmed name. The squad is observable and registered at local
 * slot 0, so its own change notifications reach onFieldChange and set dirty bits just as setSquad
 * does. executeBindings reads the squad once. It derives the visibilities and count text under
 * mask 0x5 and sets the name text under mask 0x7.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.customs.view.SquareImageView;
import co.seldarel.squadr.models.runner.Squad;

public class SquadItemBindingImpl extends SquadItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.facebook_friends, 6);
        sViewsWithIds.put(R.id.facebook, 7);
    }
    private final RelativeLayout rootLayout;

    public SquadItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SquadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (SquareImageView) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            );
        this.photoImage.setTag(null);
        this.badgeImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.iconImage.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSquad(Squad SquadItem) {
        // Registers a change listener on the new squad in slot 0 and drops the one on the previous
        // squad, so only the current squad's changes trigger rebinds.
        updateRegistration(0, SquadItem);
        this.mSquad = SquadItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSquadItem((Squad) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSquadItem(Squad SquadItem, int fieldId) {
        // Field id 0 means the whole object changed, so it marks the same bit as setSquad.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageId = null;
        Squad squadItem = mSquad;
        java.lang.String membersSlots = null;
        int isOpenInt0View = 0;
        int isOpenInt1View = 0;
        java.lang.String squadName = null;
        java.lang.String squadItemTrim = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x5L) != 0) {
                    int membersSlots1 = 0;
                    int membersCount1 = 0;
                    boolean isOpen = false;

                    // With a null squad the defaults stand: no image id, counts 0 and 0, and
                    // closed. The text then becomes "0/0", the badge is shown and the count text
                    // and icon are hidden.
                    if (squadItem != null) {
                        membersSlots1 = squadItem.members_slots;
                        membersCount1 = squadItem.members_count;
                        isOpen = squadItem.is_open;
                        imageId = squadItem.getImageId();
                    }

                    if ((dirtyFlags & 0x5L) != 0) {
                        if (isOpen) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                        } else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                        }
                    }

                    // 8 and 0 are View.GONE and View.VISIBLE. An open squad hides the badge and
                    // shows the count text and icon, and a closed one does the reverse. With 3
                    // members and 5 slots the text reads "3/5".
                    isOpenInt0View = ((isOpen) ? (8) : (0));
                    isOpenInt1View = ((isOpen) ? (0) : (8));
                    // "count/slots"
                    membersSlots = membersCount1 + "/" + membersSlots1;
                }

                // The name is read outside the 0x5 block, so a change marked only with 0x2 still
                // refreshes it.
                if (squadItem != null) {
                    squadName = squadItem.getSquadName();
                }
                // trim drops leading and trailing whitespace, so " Runners " becomes "Runners". A
                // null name leaves the text null.
                if(squadName != null) {
                    squadItemTrim = squadName.trim();
                }
        }
        // These views update only when the squad was set, reported a whole-object change, or was
        // fully rebound.
        if ((dirtyFlags & 0x5L) != 0) {
            ShapedImageLoader.loadImage(this.photoImage, imageId, null, 200, false, 0, null);
            this.badgeImage.setVisibility(isOpenInt0View);
            TextViewBindingAdapter.setText(this.statusText, membersSlots);
            this.statusText.setVisibility(isOpenInt1View);
            this.iconImage.setVisibility(isOpenInt1View);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text.
            TextViewBindingAdapter.setText(this.countText, squadItemTrim);
        }
    }
    // dirty bits: 0x1 squad, 0x2 squad members count, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 79 is the id setSquad notifies with. A value that is not a Squad makes the cast throw.
        if (79 == variableId) {
            setSquad((Squad) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
