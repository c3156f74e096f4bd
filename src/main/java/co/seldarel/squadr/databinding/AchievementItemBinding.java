/*
 * Binds one RunAchievement to a row of views: the title goes into label, the points go into
 * startValue as a "+N" string, and endValue gets a localized label from the app binding component.
 * Setters and invalidateAll only record bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later snapshots and clears those bits and updates only the views whose
 * bits were set. Bit 0 marks a changed achievement and bit 1 a full rebind.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.data.models.run.RunAchievement;

public class AchievementItemBinding extends StatisticsAchievementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to the
     * full-rebind bit (2).
     */
    private long mDirtyFlags = -1L;

    public AchievementItemBinding(@NonNull DataBindingComponent rootBinding, @NonNull View root) {
        // The four-slot array from mapBindings is passed up as layout, label, start value and end
        // value, in that order.
        this(rootBinding, root, mapBindings(rootBinding, root, 4, sIncludes, sViewsWithIds));
    }

    private AchievementItemBinding(@NonNull DataBindingComponent rootBinding, @NonNull View root, @NonNull Object[] bindings) {
        super(rootBinding, root, 0, (RelativeLayout) bindings[0], (TextView) bindings[1], (TextColor) bindings[2], (TextColor) bindings[3]);
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.itemLayout.setTag(null);
        this.label.setTag(null);
        this.startValue.setTag(null);
        this.endValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAchievement(@Nullable RunAchievement achievement) {
        this.achievement = achievement;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flag;
        RunAchievement achievement;
        String achievementTitle;
        Integer achievementPoints;
        String achievementPointsLabel;
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0;
        }
        achievement = this.achievement;
        achievementTitle = null;
        achievementPoints = null;
        achievementPointsLabel = null;
        // Mask 3 covers both the achievement bit and the full-rebind bit, so the texts refresh
        // after either. With a null achievement the points stay null and safeUnbox yields 0, so
        // startValue shows "+0"; 15 points show "+15".
        if ((flag & 3L) != 0) {
            if (achievement != null) {
                achievementTitle = achievement.getTitle();
                achievementPoints = achievement.getPoints();
            }
            achievementPointsLabel = "+" + ViewDataBinding.safeUnbox(achievementPoints);
        }
        if ((flag & 3L) != 0) {
            TextViewBindingAdapter.setText(label, achievementTitle);
            TextViewBindingAdapter.setText(startValue, achievementPointsLabel);
        }
        // The localized label depends on no variable, so only a full rebind (bit 1) reapplies it.
        if ((flag & 2L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(endValue, "home_points_label");
        }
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
            mDirtyFlags = 1L << 1;
        }
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 19 is the same id setAchievement passes to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (19 == variableId) {
            setAchievement((RunAchievement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
