/*
 * Binds one row of a squad battle result. The rank icon is loaded from the name and subtitle
 * strings, and the gold, silver and bronze icons from the medal inside each MedalAmount. Setters
 * store the value, set one dirty bit and request a rebind. executeBindings then reloads only the
 * icons whose mask matches those bits. The medal inside each amount is re-registered as an
 * observed field on every pass, so a change that medal reports marks its icon dirty again.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.data.models.referentials.Medal;
import co.seldarel.squadr.data.models.team.MedalAmount;

public class SquadBattleResultBinding extends ItemChildLeaderboardRankBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 bronze medal (local field 0), 2 gold medal (field 1), 4 silver medal (field 2), 8
     * name, 16 subtitle, 32 gold amount, 64 bronze amount, 128 silver amount, 256 full
     * invalidation.
     */
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Every icon mask in executeBindings includes 0x100, so this bit reloads all four
            // icons.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow the updateRegistration calls in executeBindings: 0 bronze medal, 1
        // gold, 2 silver. Other ids are ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeMedalThree((Medal) object, fieldId);
            }
            return onChangeMedalTwo((Medal) object, fieldId);
        }
        return onChangeMedalOne((Medal) object, fieldId);
    }

    @Override // co.seldarel.squadr.databinding.ItemChildLeaderboardRankBinding
    public void setName(String name) {
        // Strings are not observed, so setting the name only marks bit 8, which feeds the rank
        // icon.
        this.name = name;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override // co.seldarel.squadr.databinding.ItemChildLeaderboardRankBinding
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // Property id 28 is the id setVariable routes to setSubtitle.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override // co.seldarel.squadr.databinding.ItemChildLeaderboardRankBinding
    public void setGold(MedalAmount gold) {
        // The amount itself is not observed. Only the medal inside it is, once executeBindings has
        // registered it.
        this.gold = gold;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override // co.seldarel.squadr.databinding.ItemChildLeaderboardRankBinding
    public void setBronze(MedalAmount bronze) {
        this.bronze = bronze;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override // co.seldarel.squadr.databinding.ItemChildLeaderboardRankBinding
    public void setSilver(MedalAmount silver) {
        this.silver = silver;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Handles field 0, which holds the bronze medal, so bit 1 feeds the bronze mask 0x141. Only
     * field id 0 sets it.
     */
    private boolean onChangeMedalOne(Medal medal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles field 1, the gold medal, whose bit 2 feeds mask 0x122.
     */
    private boolean onChangeMedalTwo(Medal medal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles field 2, the silver medal, whose bit 4 feeds mask 0x184.
     */
    private boolean onChangeMedalThree(Medal medal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter running mid-pass
            // schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String name = this.name;
        String subtitle = this.subtitle;
        MedalAmount gold = this.gold;
        MedalAmount bronze = this.bronze;
        MedalAmount silver = this.silver;
        // 0x118 covers name, subtitle and full invalidation. For example, setName sets 8, so only
        // the rank icon reloads.
        long squadFlags = 0x118L & dirtyFlags;
        // 0x122 covers the gold medal, the gold amount and full invalidation. For example, a
        // change reported by the gold medal sets bit 2 through onChangeMedalTwo, and the icon
        // reloads with that medal's current image id.
        long goldFlags = dirtyFlags & 0x122L;
        String goldImageId = null;
        if (goldFlags != 0L) {
            Medal goldMedal = null;
            if (gold != null) {
                goldMedal = gold.getMedal();
            }
            // Registering on every pass keeps field 1 on the medal the current gold amount holds,
            // null included, so replacing the amount moves the observation.
            updateRegistration(1, goldMedal);
            if (goldMedal != null) {
                goldImageId = goldMedal.getImageId();
            }
        }
        // 0x141 covers the bronze medal, the bronze amount and full invalidation.
        long bronzeFlags = dirtyFlags & 0x141L;
        String bronzeImageId = null;
        if (bronzeFlags != 0L) {
            Medal bronzeMedal = null;
            if (bronze != null) {
                bronzeMedal = bronze.getMedal();
            }
            updateRegistration(0, bronzeMedal);
            if (bronzeMedal != null) {
                bronzeImageId = bronzeMedal.getImageId();
            }
        }
        // 0x184 covers the silver medal, the silver amount and full invalidation.
        long silverFlags = dirtyFlags & 0x184L;
        String silverImageId = null;
        if (silverFlags != 0L) {
            Medal silverMedal = null;
            if (silver != null) {
                silverMedal = silver.getMedal();
            }
            updateRegistration(2, silverMedal);
            if (silverMedal != null) {
                silverImageId = silverMedal.getImageId();
            }
        }
        if (squadFlags != 0L) {
            // The rank icon takes the name as its image id and the subtitle as its placeholder.
            ShapedImageLoader.loadImage(this.rankIcon, name, subtitle, 100, false, 0, null);
        }
        if (goldFlags != 0L) {
            // Medal icons get no placeholder. A missing amount or medal leaves the image id null,
            // and that null is still passed.
            ShapedImageLoader.loadImage(this.goldIcon, goldImageId, null, 100, false, 0, null);
        }
        if (silverFlags != 0L) {
            ShapedImageLoader.loadImage(this.silverIcon, silverImageId, null, 100, false, 0, null);
        }
        if (bronzeFlags != 0L) {
            ShapedImageLoader.loadImage(this.bronzeIcon, bronzeImageId, null, 100, false, 0, null);
        }
    }

    public SquadBattleResultBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root at 0, the four icons at 1 to 4, and slots 5 to 14 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, sViewsWithIds));
    }

    private SquadBattleResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, ids 0 to 2. The casts must match the
        // superclass parameter order.
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[0], (LinearLayout) bindings[8], (LinearLayout) bindings[10], (LinearLayout) bindings[12], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (TextView) bindings[6], (LinearLayout) bindings[7], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[5], (View) bindings[14]);
        this.mDirtyFlags = -1L;
        // Clears the binding tags on the root layout and on the four icons that executeBindings
        // loads into.
        this.rootLayout.setTag(null);
        this.goldIcon.setTag(null);
        this.silverIcon.setTag(null);
        this.bronzeIcon.setTag(null);
        this.rankIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts2 = null;
        includedLayouts = includedLayouts2;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ranks, names, medal containers, counts and the separator carry no binding expression but
        // still need slots to be passed to the superclass.
        sparseIntArray.put(R.id.rank, 5);
        sViewsWithIds.put(R.id.name_squad, 6);
        sViewsWithIds.put(R.id.nb_blazons, 7);
        sViewsWithIds.put(R.id.container_medal_1, 8);
        sViewsWithIds.put(R.id.nb_medal_1, 9);
        sViewsWithIds.put(R.id.container_medal_2, 10);
        sViewsWithIds.put(R.id.nb_medal_2, 11);
        sViewsWithIds.put(R.id.container_medal_3, 12);
        sViewsWithIds.put(R.id.nb_medal_3, 13);
        sViewsWithIds.put(R.id.separator_battle_result, 14);
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id goes to its setter. An unknown id returns false.
        if (35 == variableId) {
            setName((String) variable);
        }
        else if (28 == variableId) {
            setSubtitle((String) variable);
        }
        else if (70 == variableId) {
            setGold((MedalAmount) variable);
        }
        else if (74 == variableId) {
            setBronze((MedalAmount) variable);
        }
        else if (69 == variableId) {
            setSilver((MedalAmount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
