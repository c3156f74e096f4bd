/*
 * Binds a leaderboard rank row with two string variables, a rank name and a league name, each
 * passed to ShapedImageLoader for one of the icons, plus a localized label. setVariable routes ids
 * 35 and 49 to the two setters. Each setter stores the value, sets its dirty bit, notifies
 * listeners and requests a rebind. executeBindings snapshots the bits and redoes only the work
 * whose mask meets them. Bit 0x4 stands for the full rebind started in the constructor.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;

public class RankItemBindingImpl extends LeaderboardRankItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rank_league, 4);
        sViewsWithIds.put(R.id.name_squad, 5);
        sViewsWithIds.put(R.id.points_month_squad, 6);
        sViewsWithIds.put(R.id.separator_battle_result, 7);
        sViewsWithIds.put(R.id.shadow, 8);
    }

    public RankItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RankItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout itself. Slots 1 to 3 are tagged views, and 4 to 8 are found by
        // id.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (View) bindings[7]
            , (View) bindings[8]
            );
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootLayout.setTag(null);
        this.rankIcon.setTag(null);
        this.leagueIcon.setTag(null);
        this.nameText.setTag(null);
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

    /**
     * Returns false for any other id, so a caller can tell the variable does not belong to this
     * layout. A value of the wrong type makes the cast throw.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setRankName((String) variable);
        }
        else if (49 == variableId) {
            setLeagueName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRankName(String RankName) {
        this.mRankName = RankName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id that setVariable uses for this value.
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setLeagueName(String LeagueName) {
        this.mLeagueName = LeagueName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the bits are cleared. A setter running during this pass still
        // marks its bit and causes another pass.
        java.lang.String rankName = mRankName;
        java.lang.String leagueName = mLeagueName;

        // 0x6 is bit 0x2 plus the full-rebind bit. After setLeagueName alone the flags are 0x2,
        // and 0x2 & 0x6 = 0x2, so this branch runs while the 0x5 branch below does not.
        if ((dirtyFlags & 0x6L)
                        != 0) {
            ShapedImageLoader.loadImage(this.rankIcon, leagueName, null, 50, false, 0, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ShapedImageLoader.loadImage(this.leagueIcon, rankName, null, 100, false, 0, null);
        }
        // The label depends on no variable, so it is set only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.nameText, "home_points_label");
        }
    }
    // dirty bits: 0x1 rank name, 0x2 league name, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
