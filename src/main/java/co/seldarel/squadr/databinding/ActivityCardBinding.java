/*
 * Binds an activity card: it fills the parent binding's view fields, holds a title string, and on
 * each rebind loads an image for the check icon from that title and sets localized note text.
 * Setters and invalidateAll set bits in a dirty mask under the instance lock and then request a
 * rebind. executeBindings later takes and clears the mask and does only the work the set bits call
 * for. Bit 0x1 means the title changed and 0x2 means a full refresh, which the constructor
 * triggers so the first pass does everything.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;

public class ActivityCardBinding extends TodoItemBinding {

    /**
     * No layouts are included here, so null is passed to mapBindings as the includes.
     */
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = null;
        // Maps each view id to its slot in the bindings array; slots 0, 1 and 2 are not listed
        // here, and the constructor reads them directly and clears their tags.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.content, 3);
        VIEW_ID_MAP.put(R.id.image, 4);
        VIEW_ID_MAP.put(R.id.image_new, 5);
        VIEW_ID_MAP.put(R.id.info_progress_container, 6);
        VIEW_ID_MAP.put(R.id.guideline_progress_divider, 7);
        VIEW_ID_MAP.put(R.id.image_gift, 8);
        VIEW_ID_MAP.put(R.id.image_question, 9);
        VIEW_ID_MAP.put(R.id.image_activity_type, 10);
        VIEW_ID_MAP.put(R.id.image_timer, 11);
        VIEW_ID_MAP.put(R.id.text_gift, 12);
        VIEW_ID_MAP.put(R.id.text_question, 13);
        VIEW_ID_MAP.put(R.id.text_timer, 14);
        VIEW_ID_MAP.put(R.id.complete_state, 15);
        VIEW_ID_MAP.put(R.id.text_progress, 16);
        VIEW_ID_MAP.put(R.id.text_state, 17);
        VIEW_ID_MAP.put(R.id.progress_bar, 18);
        VIEW_ID_MAP.put(R.id.info_available_container, 19);
        VIEW_ID_MAP.put(R.id.guideline_available_divider, 20);
        VIEW_ID_MAP.put(R.id.text_info_new, 21);
        VIEW_ID_MAP.put(R.id.text_reward, 22);
        VIEW_ID_MAP.put(R.id.timer, 23);
        VIEW_ID_MAP.put(R.id.text_remaining_time, 24);
        VIEW_ID_MAP.put(R.id.button_new, 25);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityCardBinding(DataBindingComponent bindingComponent, View root) {
        // 26 is the slot count and covers indexes 0 to 25, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public void setTitle(String Title) {
        mTitle = Title;
        synchronized (this) {
            // The mask is changed under the same lock executeBindings uses to read and clear it,
            // so this bit cannot be lost between the read and the clear; 58 is the variable id
            // that setVariable also routes here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    /**
     * Stays true until executeBindings clears the mask, so a setter or invalidateAll keeps it true
     * until the next pass.
     */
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
            // Assigns the mask instead of OR-ing into it; 0x2 matches both the 0x3 and the 0x2
            // tests in executeBindings, so the image and the note text are both refreshed.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    private ActivityCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, so onFieldChange never has a field to
        // handle.
        super(bindingComponent, root, 0
                , (Button) bindings[25]
                , (CardView) bindings[0]
                , (ImageView) bindings[15]
                , (ConstraintLayout) bindings[3]
                , (Guideline) bindings[20]
                , (Guideline) bindings[7]
                , (ImageView) bindings[4]
                , (ImageView) bindings[10]
                , (ImageView) bindings[8]
                , (ImageView) bindings[5]
                , (ImageView) bindings[9]
                , (ImageView) bindings[11]
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[6]
                , (ProgressBar) bindings[18]
                , (ImageView) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[21]
                , (TextView) bindings[16]
                , (TextView) bindings[13]
                , (TextView) bindings[24]
                , (TextView) bindings[22]
                , (TextView) bindings[17]
                , (TextView) bindings[2]
                , (TextView) bindings[14]
                , (ImageView) bindings[23]
        );
        // executeBindings calls getAppBindingComponent, so the binding component must be present
        // before any pass runs.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.cardView.setTag(null);
        this.checkIcon.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears it in one locked step; a setter that runs during this pass
        // sets its bit again and asks for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Runs on a title change or a full refresh; after setTitle alone the mask is 0x1, so the
        // image reloads but the note text below is skipped.
        if ((dirtyFlags & 0x3) != 0) {
            ShapedImageLoader.loadImage(this.checkIcon, title, "square", 150, false, 0, null);
        }
        if ((dirtyFlags & 0x2) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(noteText, "popup_newalert_mode_indiv");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 58 is accepted; any other id leaves state alone and returns false.
        if (58 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
