/*
 * Binds a run-tracking screen with a map view, chronometer, GPS and weather indicators, four
 * buttons and an included default top bar. The constructor finds thirty views, including the top
 * bar's own binding, and marks everything dirty. Bits in mDirtyFlags record what changed: 0x1 a
 * change reported by the top bar, 0x2 a new loading value, 0x4 a full invalidation. On full
 * invalidation, executeBindings sets localized texts and top bar icons. It applies loading as the
 * all-caps setting of seven text views when either of 0x2 or 0x4 is pending, then runs the top
 * bar's own pass.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.RoundCornerButton;
import co.seldarel.squadr.customs.view.TextColor;

import com.google.android.gms.maps.MapView;

public class RunActivityBinding extends ChallengeDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The container in slot 1 includes the top_bar_default layout, and that layout's binding
        // object is stored in slot 11 of the bindings array.
        sIncludes.setIncludes(1, new String[] {"top_bar_default"}, new int[] {11}, new int[] {R.layout.top_bar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_elevation, 12);
        sViewsWithIds.put(R.id.map_view, 13);
        sViewsWithIds.put(R.id.container_stats, 14);
        sViewsWithIds.put(R.id.guideline_time, 15);
        sViewsWithIds.put(R.id.guideline_speed, 16);
        sViewsWithIds.put(R.id.chronometer, 17);
        sViewsWithIds.put(R.id.textView_kmh, 18);
        sViewsWithIds.put(R.id.textView_km, 19);
        sViewsWithIds.put(R.id.layout_gps, 20);
        sViewsWithIds.put(R.id.gps_status_img_below, 21);
        sViewsWithIds.put(R.id.gps_status_img, 22);
        sViewsWithIds.put(R.id.progress_bar_gps, 23);
        sViewsWithIds.put(R.id.image_activity_type, 24);
        sViewsWithIds.put(R.id.btn_weather, 25);
        sViewsWithIds.put(R.id.image_weather, 26);
        sViewsWithIds.put(R.id.btn_air_quality, 27);
        sViewsWithIds.put(R.id.image_air_quality, 28);
        sViewsWithIds.put(R.id.progress_bar, 29);
    }
    // views
    @NonNull
    private final RelativeLayout mLayoutRoot;
    @NonNull
    private final RelativeLayout mContainerStats;
    @NonNull
    private final TextView mAirQualityText;
    // variables
    private long mDirtyFlags = -1L;

    public RunActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty slots: the root, ten tagged views in slots 1 to 10, the included top bar in slot
        // 11, and eighteen id-mapped views in slots 12 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private RunActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field; onFieldChange treats that field, id 0, as the
        // top bar.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[27]
            , (FrameLayout) bindings[25]
            , (Chronometer) bindings[17]
            , (ConstraintLayout) bindings[14]
            , (View) bindings[12]
            , (ImageView) bindings[22]
            , (ImageView) bindings[21]
            , (TextView) bindings[5]
            , (Guideline) bindings[16]
            , (Guideline) bindings[15]
            , (ImageViewColor) bindings[24]
            , (ImageView) bindings[28]
            , (ImageView) bindings[26]
            , (RelativeLayout) bindings[20]
            , (MapView) bindings[13]
            , (RoundCornerButton) bindings[7]
            , (ProgressBar) bindings[29]
            , (ProgressBar) bindings[23]
            , (RoundCornerButton) bindings[8]
            , (RoundCornerButton) bindings[6]
            , (RoundCornerButton) bindings[9]
            , (TextColor) bindings[19]
            , (TextView) bindings[4]
            , (TextView) bindings[18]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TopBarDefaultBinding) bindings[11]
        );
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clears the binding tags of the views a pass writes text or caps to, after mapBindings
        // has used them to find those views.
        this.textHeader.setTag(null);
        this.mLayoutRoot = (RelativeLayout) bindings[0];
        this.mLayoutRoot.setTag(null);
        this.mContainerStats = (RelativeLayout) bindings[1];
        this.mContainerStats.setTag(null);
        this.mAirQualityText = (TextView) bindings[10];
        this.mAirQualityText.setTag(null);
        this.buttonFirst.setTag(null);
        this.buttonSecond.setTag(null);
        this.buttonThird.setTag(null);
        this.buttonFourth.setTag(null);
        this.textOne.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flags to 0x4 rather than OR-ing loses nothing, because 0x4 falls in
                // both masks tested in executeBindings and so redoes every block.
                mDirtyFlags = 0x4L;
        }
        // The top bar is invalidated as well, so it rebinds fully when executeBindingsOn runs it
        // at the end of this screen's pass.
        this.topBar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included top bar counts as pending for this screen too.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the top bar's observers follow the same lifecycle owner as this screen.
        this.topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((TopBarDefaultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(TopBarDefaultBinding binding, int fieldId) {
        // Field id 0 means the whole top bar binding reported a change. The 0x1 bit it sets only
        // schedules a pass: no block below tests that bit, and the top bar rebinds itself through
        // executeBindingsOn.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works from one loading value even if setLoading runs
        // meanwhile.
        Boolean loading = this.loading;
        boolean androidxDatabindingViewDataBinding0BoxingUnBoxLoading = false;
        long dirtyFlagsAnd0x6L = dirtyFlags & 0x6L;
        if (dirtyFlagsAnd0x6L != 0) {
            // A null loading unboxes to false. Example: setLoading(null) sets 0x2, so the 0x6 mask
            // is non-zero and all seven views get setAllCaps(false), while the 0x4 block with the
            // localized texts is skipped.
            androidxDatabindingViewDataBinding0BoxingUnBoxLoading = ViewDataBinding.safeUnbox(loading);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // These texts and the icons below depend on no variable, so they are set only on full
            // invalidation.
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.textHeader, "gps_word");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.mAirQualityText, "air_quality_word");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.buttonFirst, "button_run_pause");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.buttonSecond, "button_run_resume");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.buttonThird, "button_run_start");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.buttonFourth, "button_run_stop");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.textFour, "progress_feedback_time");
            this.topBar.setLeftIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.sr_back_button));
            this.topBar.setRightIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.sr_link));
        }
        // Runs both for a new loading value (0x2) and for a full invalidation (0x4), so the first
        // pass after construction applies loading as well.
        if (dirtyFlagsAnd0x6L != 0) {
            // setAllCaps needs API 14
            if (ViewDataBinding.getBuildSdkInt() >= 14) {
                this.buttonFirst.setAllCaps(androidxDatabindingViewDataBinding0BoxingUnBoxLoading);
                this.buttonSecond.setAllCaps(androidxDatabindingViewDataBinding0BoxingUnBoxLoading);
                this.buttonThird.setAllCaps(androidxDatabindingViewDataBinding0BoxingUnBoxLoading);
                this.buttonFourth.setAllCaps(androidxDatabindingViewDataBinding0BoxingUnBoxLoading);
                this.textOne.setAllCaps(androidxDatabindingViewDataBinding0BoxingUnBoxLoading);
                this.textThree.setAllCaps(androidxDatabindingViewDataBinding0BoxingUnBoxLoading);
                this.textFour.setAllCaps(androidxDatabindingViewDataBinding0BoxingUnBoxLoading);
            }
        }
        // Runs last, so the top bar binds in the same pass right after its icons were handed to it
        // above.
        ViewDataBinding.executeBindingsOn(this.topBar);
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        // The value is stored before bit 0x2 is marked, so the pass scheduled by requestRebind
        // reads the new value. notifyPropertyChanged uses the same id 81 that setVariable routes
        // here.
        this.loading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 81 is accepted, and it goes through setLoading so the dirty bit and rebind
        // happen. Any other id returns false to tell the caller it was not set.
        if (81 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
