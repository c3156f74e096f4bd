/*
 * Binds a popup layout whose two button labels are localized. On a full rebind, executeBindings
 * sets firstButton and secondButton from the "popup_disk_free_btn1" and "popup_disk_free_btn2"
 * keys through the app binding component. The message and the btn_free_memory and btn_continue
 * layouts are plain views handed to the superclass. No variable or observable feeds the binding,
 * so bit 0 of mDirtyFlags, set by invalidateAll, is its only state.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;

public class PopupDiskFreeBinding extends CardPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are id-only views; slots 1 and 2 are the tagged text views that receive
        // localized labels.
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.btn_free_memory, 4);
        sViewsWithIds.put(R.id.btn_continue, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView firstButton;
    @NonNull
    private final TextView secondButton;
    private long mDirtyFlags = -1L;

    public PopupDiskFreeBinding(@NonNull DataBindingComponent rootBinding, @NonNull View root) {
        this(rootBinding, root, mapBindings(rootBinding, root, 6, sIncludes, sViewsWithIds));
    }

    private PopupDiskFreeBinding(@NonNull DataBindingComponent rootBinding, @NonNull View root, @NonNull Object[] bindings) {
        // Order matters here: slot 5 (btn_continue) is passed before slot 4 (btn_free_memory),
        // then the message at slot 3.
        super(rootBinding, root, 0, (LinearLayout) bindings[5], (LinearLayout) bindings[4], (TextView) bindings[3]);
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton = (TextView) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (TextView) bindings[2];
        this.secondButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both labels are written only on a full rebind. Only invalidateAll sets bit 0, so the
        // labels stay as set until it is called again.
        if ((flag & 1L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(firstButton, "popup_disk_free_btn1");
            mBindingComponent.getAppBindingComponent().setLocalizedText(secondButton, "popup_disk_free_btn2");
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
            mDirtyFlags = 1L << 0;
        }
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
