/*
 * Binds a statistics-details layout to an observable RunProfile. setRunProfile registers as a
 * listener on the profile and marks it dirty, and onChangeRunProfile turns property changes into
 * dirty bits. executeBindings reads the formatted point strings and writes them into stat1 and
 * stat2. Fixed localized labels go to the title, stat3, stat4 and emptyText only on a full
 * invalidation. Each dirty bit maps to a narrow set of view updates, so a single property change
 * refreshes just its own text view.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.run.RunProfile;

public class RunProfileBindingImpl extends StatisticsDetailsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Id entries cover slots 7 to 11; slots 1 to 6 are the text views located by mapBindings
        // and written in executeBindings.
        viewsWithIds.put(R.id.custom_elevation, 7);
        viewsWithIds.put(R.id.relativeLayout_points_course, 8);
        viewsWithIds.put(R.id.listView, 9);
        viewsWithIds.put(R.id.splitline, 10);
        viewsWithIds.put(R.id.relativeLayout_points_totaux, 11);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;


    private long dirtyFlags = -1L;

    public RunProfileBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private RunProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the observed runProfile.
        super(bindingComponent, root, 1
            , (View) bindings[7]
            , (ListView) bindings[9]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[11]
            , (View) bindings[10]
            , (TextView) bindings[1]
            , (TextColor) bindings[2]
            , (TextColor) bindings[5]
            , (TextColor) bindings[3]
            , (TextColor) bindings[6]
            , (TextView) bindings[4]
            );
        // The AppBindingComponent must be present, because executeBindings calls
        // getAppBindingComponent on it.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.stat1.setTag(null);
        this.stat2.setTag(null);
        this.stat3.setTag(null);
        this.stat4.setTag(null);
        this.emptyText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit; together with 0x1 (profile), 0x2 and 0x4
                // (single properties), the flags fill mask 0xf.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setRunProfile(@Nullable RunProfile runProfile) {
        // Moves the property listener from the previous profile to this one, so later changes
        // reach onChangeRunProfile.
        updateRegistration(0, runProfile);
        this.runProfile = runProfile;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRunProfile((RunProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRunProfile(RunProfile runProfile, int fieldId) {
        // Field id 0 means every property changed, so it is treated like a new profile.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String runProfilePointsTotalFormatted = null;
        co.seldarel.squadr.models.run.RunProfile runProfile = this.runProfile;
        java.lang.String runProfilePointsFormatted = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    // With runProfile null, both strings stay null and are passed to setText as
                    // null.
                    if (runProfile != null) {
                        // read runProfile.pointsRunFormatted
                        runProfilePointsTotalFormatted = runProfile.getPointsRunFormatted();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (runProfile != null) {
                        // read runProfile.pointsFormatted
                        runProfilePointsFormatted = runProfile.getPointsFormatted();
                    }
            }
        }
        // The labels depend on no variable, so only 0x8 applies them; stat3 and stat4 both get the
        // same key.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.title, "statistics_details_title");


            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.stat3, "home_points_label");


            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.stat4, "home_points_label");


            this.mBindingComponent.getAppBindingComponent().setLocalizedText(this.emptyText, "statistics_records_total_points");
        }
        // Example: after setRunProfile the flags are 0x1. Both 0x1 & 0xb and 0x1 & 0xd are
        // non-zero, so stat1 and stat2 update, while 0x1 & 0x8 is 0 and the labels stay.
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.stat1, runProfilePointsTotalFormatted);
        }
        // A lone 0x2 gives 0x2 & 0xd = 0, so stat2 is skipped.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.stat2, runProfilePointsFormatted);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 19 matches the id setRunProfile notifies.
        if (19 == variableId) {
            setRunProfile((RunProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
