/*
 * Wraps a dialog layout whose root is a ConstraintLayout holding a close image, two text views and
 * cancel and action buttons, and hands those views to PopUpValidateCancel2TextsBinding. No
 * variable or expression is bound. The dirty flag is set on construction or by invalidateAll, and
 * the next executeBindings simply clears it.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

public class DialogBindingImpl extends PopUpValidateCancel2TextsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings builds. Slot 0 is the root,
        // so these ids fill slots 1 to 5 of the six.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.btn_close, 1);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.text_1, 2);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.text_2, 3);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.btn_cancel, 4);
        sViewsWithIds.put(co.seldarel.SquadR.skema.R.id.btn_action, 5);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public DialogBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks root once and returns six slots, which the private constructor casts
        // to the view types the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
            , (co.seldarel.squadr.customs.view.RoundCornerButton) bindings[5]
            , (co.seldarel.squadr.customs.view.RoundCornerButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Puts the binding in the pending state, so hasPendingBindings reports true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables are declared, so the value is ignored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }
}
