/*
 * Binds a Medal and a Boolean highlighted flag onto a leaderboard row with an icon, an avatar
 * image and two rank texts. Setters set bit 0x1 for the medal or 0x2 for highlighted,
 * invalidateAll sets 0x4, and executeBindings clears them and updates only the views under the
 * matching masks. The medal is observed in slot 0, so its change events also set bit 0x1 through
 * onFieldChange; highlighted is a plain value read on the next pass.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.data.models.referentials.Medal;

public class MedalItemBindingImpl extends SectionLeaderboardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no bindings fill slots 5 to 10 after the root (0) and the four bound
        // views (1 to 4).
        sViewsWithIds.put(R.id.container_section, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.rank_limit, 7);
        sViewsWithIds.put(R.id.separator_rank, 8);
        sViewsWithIds.put(R.id.section_title, 9);
        sViewsWithIds.put(R.id.shadow, 10);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MedalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 11 sizes the array for slots 0 to 10 as cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MedalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            );
        // Removing the layout markers from the bound views once mapBindings has located them frees
        // their tags.
        this.icon.setTag(null);
        this.avatar.setTag(null);
        this.name.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rank.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls in both mask 0x5 and mask 0x6, so a full invalidation refreshes
                // every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setMedal(Medal Medal) {
        // Registering before storing moves slot 0 off the old medal, so only the current one can
        // trigger a rebind.
        updateRegistration(0, Medal);
        this.medal = Medal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(Boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMedal((Medal) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMedal(Medal Medal, int fieldId) {
        // Other field ids leave the flags alone and return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits set by a concurrent setter for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String MedalMaxRankString = null;
        Medal medal = this.medal;
        java.lang.String medalMinRankString = null;
        java.lang.Boolean highlighted = this.highlighted;
        boolean highlightedUnboxed = false;
        int highlightedViewEnableVISIBLEINVISIBLE = 0;
        java.lang.Integer medalMaxRank = null;
        java.lang.Integer medalMinRank = null;
        java.lang.String medalImageId = null;

        // Mask 0x5 is 0x4 and 0x1: for example setHighlighted alone sets 0x2, 0x2 & 0x5 is 0, so
        // the medal texts and image are not recomputed.
        if ((dirtyFlags & 0x5L) != 0) {


                    // read medal.getMaxRank()
                    medalMaxRank = (medal != null) ? medal.getMaxRank() : null;
                    // read medal.getMinRank()
                    medalMinRank = (medal != null) ? medal.getMinRank() : null;
                    // read medal.getImageId()
                    medalImageId = (medal != null) ? medal.getImageId() : null;


                    // read ViewDataBinding.safeUnbox(medal.getMinRank())
                    medalMinRankString = java.lang.Integer.toString(ViewDataBinding.safeUnbox(medalMinRank));


                    // read ViewDataBinding.safeUnbox(medal.getMaxRank())
                    MedalMaxRankString = java.lang.Integer.toString(ViewDataBinding.safeUnbox(medalMaxRank));
        }
        // Mask 0x6 is 0x4 and 0x2, so only a highlighted change or a full pass recomputes the icon
        // visibility.
        if ((dirtyFlags & 0x6L) != 0) {


                    // read ViewDataBinding.safeUnbox(highlighted)
                    highlightedUnboxed = ViewDataBinding.safeUnbox(highlighted);
            // Bits 0x10 and 0x8 record the chosen branch in the local copy only.
            if((dirtyFlags & 0x6L) != 0) {
                if(highlightedUnboxed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // read highlighted ? View.INVISIBLE : View.VISIBLE
                    highlightedViewEnableVISIBLEINVISIBLE = highlightedUnboxed ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.icon.setVisibility(highlightedViewEnableVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                    // A null medal passes a null image id to the loader, and no text is passed as
                    // the third argument.
                    ShapedImageLoader.loadImage(this.avatar, medalImageId, null, 120, false, 0, null);
            // name receives the maximum rank string and rank receives the minimum rank string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, MedalMaxRankString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rank, medalMinRankString);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 94 and 62 match the ones the two setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (94 == variableId) {
            setMedal((Medal) variable);
        }
        else if (62 == variableId) {
            setHighlighted((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
