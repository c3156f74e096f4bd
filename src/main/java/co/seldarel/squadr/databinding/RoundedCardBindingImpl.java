/*
 * Binds a card row whose corner radius follows a nullable enabled flag. setEnabled stores the
 * value, sets dirty bit 0x1 and schedules a rebind. executeBindings turns the flag into a radius
 * of dp_0 or dp_8 and applies it to the card. The id table and four-slot map supply the card,
 * message and post-date views to CardItemBinding's constructor.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

public class RoundedCardBindingImpl extends CardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Only the two text views are looked up by id; the card in slot 1 and the root in slot 0
        // are located by mapBindings without entries here.
        viewsWithIds.put(R.id.postdate, 2);
        viewsWithIds.put(R.id.message, 3);
    }
    // views
    @NonNull
    private final RelativeLayout root;


    private long dirtyFlags = -1L;

    public RoundedCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private RoundedCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: card, message, post date.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.card.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks full invalidation and setEnabled uses 0x1; executeBindings reacts
                // to either through mask 0x3.
                dirtyFlags = 0x2L;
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
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 59 is the same id that setVariable routes to setEnabled.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        java.lang.Boolean enabled = this.enabled;
        float cardRadius = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;

        // Either a new enabled value or a full invalidation recomputes the radius.
        if ((dirtyFlags & 0x3L) != 0) {


                // read ViewDataBinding.safeUnbox(enabled)
                androidxDatabindingViewDataBindingSafeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read ViewDataBinding.safeUnbox(enabled) ? @dimen/dp_0 : @dimen/dp_8
                cardRadius = androidxDatabindingViewDataBindingSafeUnboxEnabled ? card.getResources().getDimension(R.dimen.dp_0) : card.getResources().getDimension(R.dimen.dp_8);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Applied under the same mask, so after construction the radius comes from the dp_8
            // branch until setEnabled(true) is called.
            this.card.setRadius(cardRadius);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false.
        if (59 == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
