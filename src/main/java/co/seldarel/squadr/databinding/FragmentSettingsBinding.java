/*
 * Binds the settings screen: it finds every view in one pass over the layout and hands them to
 * AbstractSettingsBinding. On each binding pass it applies localized labels, the universe arrow's
 * visibility and the all-caps state of four labels. The two setters, invalidateAll and
 * executeBindings share mDirtyFlags, a bit set guarded by this object's lock. Setters set their
 * bit and request a rebind, and executeBindings takes and clears the bits, then updates only the
 * views whose inputs changed. Bit 0x1 is aboutUsEnabled, 0x2 is universeEnabled, and 0x4 marks a
 * full rebind that also covers the constant texts.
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
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.view.ExpandableLayout;

public class FragmentSettingsBinding extends AbstractSettingsBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 11 are filled from the binding tags
     * on views whose attributes are bound, and slots 12 to 37 come from this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_settings_container, 12);
        sViewsWithIds.put(R.id.icon_settings, 13);
        sViewsWithIds.put(R.id.arrow_icon_settings, 14);
        sViewsWithIds.put(R.id.header_ratings_container, 15);
        sViewsWithIds.put(R.id.icon_ratings, 16);
        sViewsWithIds.put(R.id.arrow_icon_ratings, 17);
        sViewsWithIds.put(R.id.header_aboutus_container, 18);
        sViewsWithIds.put(R.id.icon_aboutus, 19);
        sViewsWithIds.put(R.id.arrow_icon_aboutus, 20);
        sViewsWithIds.put(R.id.expandable_container_aboutus, 21);
        sViewsWithIds.put(R.id.container_aboutus_terms, 22);
        sViewsWithIds.put(R.id.arrow_child_terms, 23);
        sViewsWithIds.put(R.id.container_aboutus_privacy, 24);
        sViewsWithIds.put(R.id.arrow_child_privacy, 25);
        sViewsWithIds.put(R.id.container_aboutus_faq, 26);
        sViewsWithIds.put(R.id.arrow_child_faq, 27);
        sViewsWithIds.put(R.id.container_aboutus_contact, 28);
        sViewsWithIds.put(R.id.arrow_child_contact, 29);
        sViewsWithIds.put(R.id.container_aboutus_who, 30);
        sViewsWithIds.put(R.id.arrow_child_who, 31);
        sViewsWithIds.put(R.id.header_universe_container, 32);
        sViewsWithIds.put(R.id.icon_universe, 33);
        sViewsWithIds.put(R.id.challenges_list, 34);
        sViewsWithIds.put(R.id.offered_by, 35);
        sViewsWithIds.put(R.id.text_by, 36);
        sViewsWithIds.put(R.id.image_logo_mmh, 37);
    }

    // Bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    /**
     * Root LinearLayout taken from slot 0.
     */
    private final LinearLayout rootLayout;

    public FragmentSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Scans root once into an array of 38 slots, indexes 0 to 37, which the private
        // constructor then casts and distributes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots in the order AbstractSettingsBinding declares its parameters; for example,
        // slot 10 becomes arrowUniverse and slot 3 becomes labelAboutUs. Any change to the layout
        // or the id table must be matched here, or a cast fails or the wrong view is stored.
        super(bindingComponent, root, 0
                , (ImageView) bindings[29]
                , (ImageView) bindings[27]
                , (ImageView) bindings[25]
                , (ImageView) bindings[23]
                , (ImageView) bindings[31]
                , (ImageView) bindings[20]
                , (ImageView) bindings[17]
                , (ImageView) bindings[14]
                , (ImageView) bindings[10]
                , (RecyclerView) bindings[34]
                , (ConstraintLayout) bindings[28]
                , (ConstraintLayout) bindings[26]
                , (ConstraintLayout) bindings[24]
                , (ConstraintLayout) bindings[22]
                , (ConstraintLayout) bindings[30]
                , (ExpandableLayout) bindings[21]
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[32]
                , (ImageView) bindings[19]
                , (ImageView) bindings[16]
                , (ImageView) bindings[13]
                , (ImageView) bindings[33]
                , (ImageView) bindings[37]
                , (ConstraintLayout) bindings[35]
                , (TextView) bindings[3]
                , (TextView) bindings[36]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
        );
        // Fails at construction when no binding component was supplied, because executeBindings
        // calls getAppBindingComponent on it for every localized label.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clears the binding tags of the tagged views now that mapBindings has used them to place
        // the views.
        this.arrowUniverse.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelAboutUs.setTag(null);
        this.labelConfirmCancel.setTag(null);
        this.labelContact.setTag(null);
        this.labelFaq.setTag(null);
        this.labelPrivacy.setTag(null);
        this.labelRate.setTag(null);
        this.labelAction.setTag(null);
        this.labelTerms.setTag(null);
        this.labelUniverse.setTag(null);
        this.labelPresentation.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Sets the dirty bits to 0x4 and requests a rebind, so the first pass writes every label.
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
        synchronized (this) {
            // Replaces the bits rather than OR-ing them: 0x4 alone makes every branch of
            // executeBindings run, because each test mask (0x4, 0x5, 0x6) includes 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public void setAboutUsEnabled(Boolean aboutUsEnabled) {
        // Stores the value before setting the bit, so a pass triggered by the request reads the
        // new value.
        this.mAboutUsEnabled = aboutUsEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding about the changed variable id.
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setUniverseEnabled(Boolean universeEnabled) {
        this.mUniverseEnabled = universeEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a setter that runs during this pass leaves
        // its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean aboutUsEnabled = mAboutUsEnabled;
        java.lang.Boolean universeEnabled = mUniverseEnabled;

        boolean androidxDatabindingViewDataBindingSafeUnboxAboutUsEnabled = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxUniverseEnabled = false;
        int universeEnabledViewVISIBLEViewGONE = 0;

        // Example: after setUniverseEnabled(true) only 0x2 is set, so this 0x5 test fails and the
        // about-us value is not unboxed; a full rebind (0x4) passes both tests. safeUnbox turns a
        // null Boolean into false.
        if ((dirtyFlags & 0x5L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxAboutUsEnabled = ViewDataBinding.safeUnbox(aboutUsEnabled);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxUniverseEnabled = ViewDataBinding.safeUnbox(universeEnabled);
            if ((dirtyFlags & 0x6L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxUniverseEnabled) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // true gives VISIBLE, while false or null gives GONE, so a disabled arrow takes no
            // layout space.
            universeEnabledViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxUniverseEnabled) ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.arrowUniverse.setVisibility(universeEnabledViewVISIBLEViewGONE);
        }
        // Constant texts are set only on a full rebind, since they depend on neither input. Most
        // labels get a localized string looked up by key through the app binding component;
        // labelPrivacy instead gets the string resource R.string.privacy.
        if ((dirtyFlags & 0x4L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.labelAboutUs, "settings_aboutus");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.labelConfirmCancel, "confirm_cancel");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.labelContact, "settings_contact");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.labelFaq, "settings_faq_word");
            TextViewBindingAdapter.setText(this.labelPrivacy,
                    this.labelPrivacy.getResources().getString(R.string.privacy));
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.labelAction, "action_settings");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.labelTerms, "settings_terms");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.labelUniverse, "universe_word");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.labelPresentation, "presentation_word");
        }
        // The unboxed aboutUsEnabled value turns all-caps on or off for four labels. The version
        // check skips this on builds below API 14, where setAllCaps does not exist.
        if ((dirtyFlags & 0x5L) != 0) {
            // setAllCaps needs API 14
            if (ViewDataBinding.getBuildSdkInt() >= 14) {
                this.labelAboutUs.setAllCaps(androidxDatabindingViewDataBindingSafeUnboxAboutUsEnabled);
                this.labelRate.setAllCaps(androidxDatabindingViewDataBindingSafeUnboxAboutUsEnabled);
                this.labelAction.setAllCaps(androidxDatabindingViewDataBindingSafeUnboxAboutUsEnabled);
                this.labelUniverse.setAllCaps(androidxDatabindingViewDataBindingSafeUnboxAboutUsEnabled);
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (81 == variableId) {
            setAboutUsEnabled((Boolean) variable);
        }
        else if (60 == variableId) {
            setUniverseEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
