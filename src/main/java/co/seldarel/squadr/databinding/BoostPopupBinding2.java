/*
 * Binds a boost popup whose views go into the parent binding but which has no data expressions, so
 * executeBindings only clears the dirty mask. A boolean flag is stored through setFlag, or through
 * setVariable with id 7. The root RelativeLayout is kept in its own field, and construction ends
 * with a full invalidation.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.view.ButtonColor;
import co.seldarel.squadr.customs.view.ProgressBarDots;

public class BoostPopupBinding2 extends BoostInfoFragmentBinding {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = null;
        VIEW_ID_MAP = new SparseIntArray();
        // Covers slots 1 to 11; slot 0 is the root layout, which the constructor stores in
        // rootLayout.
        VIEW_ID_MAP.put(R.id.btn_close, 1);
        VIEW_ID_MAP.put(R.id.header_description, 2);
        VIEW_ID_MAP.put(R.id.header_information, 3);
        VIEW_ID_MAP.put(R.id.shadow, 4);
        VIEW_ID_MAP.put(R.id.list_header, 5);
        VIEW_ID_MAP.put(R.id.list_casters, 6);
        VIEW_ID_MAP.put(R.id.image_no_caster, 7);
        VIEW_ID_MAP.put(R.id.container_btn, 8);
        VIEW_ID_MAP.put(R.id.boost_pop_up_button, 9);
        VIEW_ID_MAP.put(R.id.progress_bar_boost, 10);
        VIEW_ID_MAP.put(R.id.icon_boost, 11);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public BoostPopupBinding2(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root at index 0 plus the ids mapped to 1 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * The flag is stored here, but not followed by a rebind request.
     */
    @Override
    public void setFlag(boolean Flag) {
        this.flag = Flag;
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
            // 0x2 is the full-refresh value; no other bit is set anywhere here.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    private BoostPopupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ButtonColor) bindings[9]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[11]
                , (ImageView) bindings[7]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[5]
                , (ProgressBarDots) bindings[10]
                , (View) bindings[4]
        );
        // The root is read from slot 0 and held here rather than passed to the superclass.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so a pass only resets the mask, and hasPendingBindings returns
        // false afterward.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the only one accepted; the cast unboxes the value, so a null variable throws
        // NullPointerException, and other ids return false.
        if (7 == variableId) {
            setFlag((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
