/*
 * Binds one list row: the constructor maps the row's views into indexed slots and hands them to
 * the superclass, and the only variable, title, becomes the icon's image source. setTitle(), or
 * setVariable() with id 31, sets a dirty bit and requests a rebind. executeBindings() then takes
 * and clears the bits under the same lock and calls ShapedImageLoader.loadImage with "circle" and
 * size 200 when any bit in its mask is set.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.image.ShapedImageLoader;

public class ContributionItemBinding extends RankingItemBinding {

    private static final IncludedLayouts INCLUDES;
    /**
     * Maps each view id to its slot in the array from mapBindings(); slots 0 and 1, which the
     * constructor reads as the root and an ImageView, are not in this table.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final RelativeLayout rootLayout;
    /**
     * Bits: 1 setTitle, 2 full rebind. The mask 3 in executeBindings() covers both.
     */
    private long mDirtyFlags;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.user_full_name, 2);
        VIEWS_WITH_IDS.put(R.id.contribution_container, 3);
        VIEWS_WITH_IDS.put(R.id.contribution_value, 4);
        VIEWS_WITH_IDS.put(R.id.contribution_percent, 5);
        VIEWS_WITH_IDS.put(R.id.divider, 6);
    }

    public ContributionItemBinding(DataBindingComponent bindingComponent, View view) {
        // 7 is the slot count, indexes 0 to 6.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private ContributionItemBinding(DataBindingComponent bindingComponent, View convertView, Object[] varArgs) {
        super(bindingComponent, convertView, 0, (LinearLayout)varArgs[3], (TextView)varArgs[5], (TextView)varArgs[4], (View)varArgs[6], (TextView)varArgs[2], (ImageView)varArgs[1]);
        // Sets all bits at first; invalidateAll() at the end of the constructor replaces this with
        // the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout)varArgs[0];
        this.rootLayout.setTag((Object)null);
        this.icon.setTag((Object)null);
        this.setRootTag(convertView);
        this.invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
          // Locked because executeBindings() reads and clears the flags under the same monitor.
          synchronized(this) {
                this.mDirtyFlags |= 1L;
          }

        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
              return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
          synchronized(this) {
                this.mDirtyFlags = 2L;
          }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed fields (count 0), so no field change can arrive
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
          synchronized(this) {
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
          }

        title = this.title;
        // After invalidateAll() the flags are 2, and 3 & 2 = 2, so the icon loads; after only
        // setTitle() they are 1, and 3 & 1 = 1, so it loads too.
        long titleDirty = 3L & dirtyFlags;
        if (titleDirty != 0L) {
            ShapedImageLoader.loadImage(this.icon, title, "circle", 200, false, 0, null);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the title unchanged and returns false.
        if (31 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
