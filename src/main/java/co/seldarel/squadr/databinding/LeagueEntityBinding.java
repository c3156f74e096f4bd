/*
 * Binds one ranking row to an observable EntityResult, showing its rank number, entity name and
 * points string. setEntity registers the result as observed field 0, stores it and schedules a
 * rebind. Later property changes on the result come back through onFieldChange. Bit 0x1 covers a
 * new entity or any change of it, 0x2 a change of property id 1 and 0x4 the full rebind.
 * executeBindings uses these bits to refresh either all three texts or only the points string.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.data.models.league.EntityResult;

public class LeagueEntityBinding extends ItemRankingEntityBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.container_section, 5);
        sViewsWithIds.put(R.id.label_pts, 6);
        sViewsWithIds.put(R.id.shadow, 7);
    }
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public LeagueEntityBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 1 to 3 are the three texts found by tag; slots 4 to 7 come from ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LeagueEntityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the EntityResult registered at index 0 in setEntity.
        super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[7]
        );
        this.rankText.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.nameText.setTag(null);
        this.pointsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x4, so this bit alone refreshes all
                // three texts.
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
    public void setEntity(EntityResult Entity) {
        // Moves the listener from any previous result to this one, so changes to the old object no
        // longer mark this binding dirty.
        updateRegistration(0, Entity);
        this.entity = Entity;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeResult((EntityResult) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResult(EntityResult Result, int fieldId) {
        // Id 0 stands for a change of any property, so it is handled like a new entity.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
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
        java.lang.String resultGetRankToString = null;
        java.lang.String entityName = null;
        java.lang.String resultGetTotalPointsLeagueAsString = null;
        java.lang.Integer resultGetRank = null;
        co.seldarel.squadr.data.models.league.EntityResult result = entity;

        // The outer mask takes in all three bits. The inner 0x5 limits the rank and name reads to
        // a new entity or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                    if (result != null) {
                            // read result.getRank()
                            resultGetRank = result.getRank();
                            // read result.getEntity()
                            entityName = result.getEntity();
                    }


                    // read Integer.toString(result.getRank())
                    resultGetRankToString = java.lang.Integer.toString(ViewDataBinding.safeUnbox(resultGetRank));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Points are read for every kind of change, including a change of property 1 alone.
            if (result != null) {
                    // read result.getTotalPointsLeagueAsString()
                    resultGetTotalPointsLeagueAsString = result.getTotalPointsLeagueAsString();
            }
        }
        // Example: onChangeResult with id 1 gives dirty 0x2, so this block is skipped and only the
        // text below updates.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, entityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsText, resultGetRankToString);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, resultGetTotalPointsLeagueAsString);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (68 == variableId) {
            setEntity((EntityResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
