/*
 * Holds the five views of a two-text confirmation pop-up, taken once at construction. No variables
 * are declared, so the caller fills text1 and text2 and attaches listeners to btnAction, btnCancel
 * and btnClose itself.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import co.seldarel.squadr.customs.view.RoundCornerButton;

/**
 * Base of fragment_pop_up_validate_cancel_2_texts: two texts, a cancel and an action button, a close button.
 */
public abstract class PopUpValidateCancel2TextsBinding extends ViewDataBinding {
    public final RoundCornerButton btnAction;
    public final RoundCornerButton btnCancel;
    /**
     * btnClose is an ImageView, not a button; it reacts to taps only once a click listener is set
     * on it.
     */
    public final ImageView btnClose;
    public final TextView text1;
    public final TextView text2;

    protected PopUpValidateCancel2TextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundCornerButton btnAction,
            RoundCornerButton btnCancel,
            ImageView btnClose,
            TextView text1,
            TextView text2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.text1 = text1;
        this.text2 = text2;
    }
}
