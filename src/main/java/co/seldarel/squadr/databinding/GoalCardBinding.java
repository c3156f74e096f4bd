/*
 * Binds a goal card whose two string variables drive two image loads; the first also controls
 * whether its image view is visible. Each setter stores the value, sets a dirty bit, notifies
 * observers and schedules a rebind. executeBindings then snapshots the bits and updates only the
 * views whose masks match. Bit 0x1 is the secondary text, 0x2 the primary text and 0x4 the full
 * rebind from invalidateAll. 0x8 and 0x10 are set locally to record which branch of the null test
 * was taken.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public class GoalCardBinding extends RunCardItemBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Layout ids map to slots 4 to 18. Slots 0 to 3 are the card, the satellite image, the
        // logo image and the pace text, all found by tag, and the card in slot 0 is the root.
        sViewsWithIds.put(R.id.container_logo, 4);
        sViewsWithIds.put(R.id.info_container, 5);
        sViewsWithIds.put(R.id.text_title, 6);
        sViewsWithIds.put(R.id.container_info, 7);
        sViewsWithIds.put(R.id.container_goal, 8);
        sViewsWithIds.put(R.id.text_goal, 9);
        sViewsWithIds.put(R.id.text_goal_value, 10);
        sViewsWithIds.put(R.id.divider_1, 11);
        sViewsWithIds.put(R.id.container_timer, 12);
        sViewsWithIds.put(R.id.text_timer, 13);
        sViewsWithIds.put(R.id.text_timer_value, 14);
        sViewsWithIds.put(R.id.divider_2, 15);
        sViewsWithIds.put(R.id.container_progression, 16);
        sViewsWithIds.put(R.id.text_progression_value, 17);
        sViewsWithIds.put(R.id.progress_bar, 18);
    }
    private long mDirtyFlags = -1L;

    public GoalCardBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots, one more than the highest index, 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private GoalCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange has nothing to track.
        super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ProgressBar) bindings[18]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[6]
        );
        // Needed because the full rebind uses the app binding component to set the pace label.
        ensureBindingComponentIsNotNull(co.seldarel.squadr.customs.binding.AppBindingComponent.class);
        this.card.setTag(null);
        this.mapSatellite.setTag(null);
        this.logoImage.setTag(null);
        this.textViewPace.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full bit is set, but masks 0x6 and 0x5 both include 0x4, so every block
                // of executeBindings runs.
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
    public void setPrimaryText(String GoalValue) {
        // Bit 0x2 makes the 0x6 block pick up this value. 38 is the property id that setVariable
        // routes here.
        this.primaryText = GoalValue;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setSecondaryText(String TimerValue) {
        // Bit 0x1 feeds the logo load through mask 0x5. 29 is this property's id.
        this.secondaryText = TimerValue;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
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
        // Both values are read once, so every view in this pass sees the same strings.
        java.lang.String timerValue = secondaryText;
        java.lang.String goalValue = primaryText;
        boolean goalValueIsEmpty5 = false;
        // 0 is View.VISIBLE, kept when a primary value is present.
        int runTypeIconAndroidGetPrimaryVisible18 = 0;

        // Runs when the primary text or the full bit is dirty.
        if ((dirtyFlags & 0x6L) != 0) {
            goalValueIsEmpty5 = goalValue == null;
            if((dirtyFlags & 0x6L) != 0) {
                if(goalValueIsEmpty5) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // the icon is invisible while there is no value
            if (goalValueIsEmpty5) {
                    // 4 is View.INVISIBLE, which keeps the view's space in the layout.
                    runTypeIconAndroidGetPrimaryVisible18 = 4;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.mapSatellite.setVisibility(runTypeIconAndroidGetPrimaryVisible18);
            // Example: setPrimaryText(null) gives dirty 0x2, so the image is hidden and the loader
            // is called with a null source. A later non-null value makes the image visible again.
            co.seldarel.squadr.customs.image.ShapedImageLoader.loadImage(this.mapSatellite, goalValue, null, 400, false, 0, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Only the secondary value or a full rebind reloads the logo, so changing the primary
            // text leaves the logo alone.
            co.seldarel.squadr.customs.image.ShapedImageLoader.loadImage(this.logoImage, timerValue, null, 400, false, 0, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.textViewPace, "progress");
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the variable is not part of this layout.
        if (38 == variableId) {
            setPrimaryText((String) variable);
        }
        else if (29 == variableId) {
            setSecondaryText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
