/*
 * Holds the layout's three views, the continue button, the free-memory button and the message, as
 * final fields that a subclass fills in through the constructor.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of popup_disk_free: a message and two buttons (free memory, continue).
 */
public abstract class CardPairBinding extends ViewDataBinding {
    public final LinearLayout btnContinue;
    public final LinearLayout btnFreeMemory;
    public final TextView message;

    protected CardPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout btnContinue,
            LinearLayout btnFreeMemory,
            TextView message) {
        // The views come ready-made from the subclass; this constructor only stores them.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.btnFreeMemory = btnFreeMemory;
        this.message = message;
    }
}
