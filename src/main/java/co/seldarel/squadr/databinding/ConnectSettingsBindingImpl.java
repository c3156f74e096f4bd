/*
 * Binds a settings layout with a title and a subtitle, tracking pending work in a dirty-flag bit
 * mask guarded by the object's own monitor. setBoostEnabled marks bit 0x1 and requests a rebind,
 * while invalidateAll sets only bit 0x2 and requests one. executeBindings copies and clears the
 * mask under the lock. It then applies all-caps from boostEnabled when bit 0x1 or 0x2 is set, and
 * writes the fixed subtitle and title text only when bit 0x2 is set. The title goes through the
 * AppBindingComponent, so the constructor insists that one is present.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.BindingAdaptersKt;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class ConnectSettingsBindingImpl extends ConnectAppInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the id-only views to slots 3 to 6 of the seven-element array that mapBindings
     * returns. Slots 0 to 2 are not listed here, and the constructor reads slot 0 as the root
     * RelativeLayout.
     */
    @Nullable
    private static final SparseIntArray sIdsToViews = new SparseIntArray();
    static {
        sIdsToViews.put(R.id.icon, 3);
        sIdsToViews.put(R.id.title, 4);
        sIdsToViews.put(R.id.app_connect_container, 5);
        sIdsToViews.put(R.id.maillon_icon, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout3;

    public ConnectSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 7-element array indexed as in
        // sIdsToViews. The private constructor then casts each slot to the view type its
        // superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sIdsToViews));
    }
    private ConnectSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable object is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                        , (RelativeLayout) bindings[5]
                        , (TextView) bindings[2]
                        , (ImageView) bindings[3]
                        , (TextView) bindings[1]
                        , (ImageView) bindings[6]
                        , (TextView) bindings[4]
                );
        // Fails at construction, instead of on the first bind, when the binding component is
        // missing. executeBindings calls getAppBindingComponent on it to set the title.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout3 = (RelativeLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        // Schedules the first bind with the no-variable bit set, so the static texts and the
        // all-caps state are applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 covers expressions that depend on no variable,
                // and bit 0x1 is left clear. executeBindings still runs the all-caps step, because
                // its test mask 0x3 includes 0x2.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, while a variable change or an invalidation has
            // not yet been applied by executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // The mask is snapshotted and reset under the lock. A setter call that lands during
        // binding then sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean boostEnabledBoolean = boostEnabled;
        boolean boostEnabledAppConnectButtonAndroidTextAllCapsDataBOOLEANGetAppConnectButtonAndroidTextAllCaps = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null boostEnabled into false, so the subtitle is shown without all
            // caps until a non-null value is set.
            boostEnabledAppConnectButtonAndroidTextAllCapsDataBOOLEANGetAppConnectButtonAndroidTextAllCaps = safeUnbox(boostEnabledBoolean);

            // setAllCaps is only called on API level 14 or higher.
            if(getBuildSdkInt() >= 14) {
                this.subtitleView.setAllCaps(boostEnabledAppConnectButtonAndroidTextAllCapsDataBOOLEANGetAppConnectButtonAndroidTextAllCaps);
            }
        }
        // Runs only on a full invalidation (the first bind or invalidateAll), not when
        // boostEnabled alone changes. A snapshot of 0x1 skips this block, while 0x2 or 0x3 runs
        // it.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdaptersKt.bindCapitalize(subtitleView, this.subtitleView.getResources().getString(R.string.settings_connect_connexion));
            // The title is resolved by string key through the app binding component instead of
            // from a resource id.
            mBindingComponent.getAppBindingComponent().setLocalizedText(titleView, "settings_connect_not_connected");
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): boostEnabled
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public void setBoostEnabled(@Nullable Boolean boostEnabled) {
        // The value is stored before the bit is set, so the next executeBindings reads the new
        // value. notifyPropertyChanged(81) informs registered observers, and requestRebind
        // schedules the pass.
        this.boostEnabled = boostEnabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 81 is accepted. Any other id returns false so callers can tell the
        // layout has no such variable, and a non-Boolean value for 81 fails the cast with
        // ClassCastException.
        if (81 == variableId) {
            setBoostEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
