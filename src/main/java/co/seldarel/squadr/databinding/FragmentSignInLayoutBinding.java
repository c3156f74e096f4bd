/*
 * Concrete binding for the sign-in layout. The constructor scans the layout once and hands the
 * views to FragmentSignInBinding, and the only binding work sets two labels to localized strings.
 * It declares no variables, so its dirty bits change only through invalidateAll, which sets 0x2
 * and triggers the single text pass.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class FragmentSignInLayoutBinding extends FragmentSignInBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps ids to slots 3 to 11. Slots 0 to 2 (root, help label and sign-in label) are found by
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline_logo_top, 3);
        sViewsWithIds.put(R.id.guideline_logo_bottom, 4);
        sViewsWithIds.put(R.id.guideline_logo_end, 5);
        sViewsWithIds.put(R.id.guideline_logo_start, 6);
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.guideline_gradient_top, 9);
        sViewsWithIds.put(R.id.gradient_grey, 10);
        sViewsWithIds.put(R.id.guideline_btn_run_top, 11);
    }

    // Bit set of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public FragmentSignInLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Scans the layout into twelve slots, indexes 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentSignInLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches FragmentSignInBinding's parameters; for example, slot 2 becomes
        // signInLabel and slot 10 becomes gradientGrey.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[10]
                , (Guideline) bindings[11]
                , (Guideline) bindings[9]
                , (Guideline) bindings[4]
                , (Guideline) bindings[5]
                , (Guideline) bindings[6]
                , (Guideline) bindings[3]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
        );
        // Fails at construction when no binding component is given, because executeBindings needs
        // getAppBindingComponent.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Clears the binding tags of the tagged views now that mapBindings has used them to place
        // the views.
        this.signInLabel.setTag(null);
        this.helpLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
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
        synchronized (this) {
            // 0x2 is the only bit executeBindings tests, so this reapplies both labels.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a rebind requested while the texts are
        // being set is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs only after invalidateAll, which the constructor calls, so both labels are set on
        // the first pass.
        if ((dirtyFlags & 0x2L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.signInLabel, "login_already_signin");
            mBindingComponent.getAppBindingComponent().setLocalizedText(this.helpLabel, "settings_help_run_title");
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
