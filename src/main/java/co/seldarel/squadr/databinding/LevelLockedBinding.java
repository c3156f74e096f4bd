/*
 * Binding for one locked-level row: the three views are stored once at construction. The static
 * inflate builds the row from item_level_locked through ViewDataBinding's internal inflater and
 * returns the binding already tied to those views.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;

/**
 * Base of item_level_locked: a locked level of the global mission, its lock and its title.
 */
public abstract class LevelLockedBinding extends ViewDataBinding {
    public final ImageView imageLock;
    public final TextView lockedTitle;
    public final TextView textTitleLevel;

    protected LevelLockedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageLock,
            TextView lockedTitle,
            TextView textTitleLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLock = imageLock;
        this.lockedTitle = lockedTitle;
        this.textTitleLevel = textTitleLevel;
    }

    public static LevelLockedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast holds only because the binding created for item_level_locked is a
        // LevelLockedBinding. With attachToRoot true the row is added to root; with false, root
        // only supplies layout parameters and may be null.
        return (LevelLockedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_level_locked, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
