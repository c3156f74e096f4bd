/*
 * Abstract binding that keeps two of the nine views handed to its constructor: a RelativeLayout
 * container and one oval image button. The title and enabled fields have no accessors here and are
 * left to subclasses.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.RoundCornerButton;

public abstract class RoundButtonLayoutBinding extends ViewDataBinding {

    public final RelativeLayout container;

    public final ImageView iconView;
    protected String title;
    protected boolean enabled;

    protected RoundButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnClose, RoundCornerButton btnOption, RelativeLayout floatingWidgetContainer, LinearLayout linearMap, ImageView ovalButtonShare, ImageView ovalButtonWaves, TextView textButtonSav, TextView textButtonShare, TextView textButtonWaves) {
        super(_bindingComponent, _root, _localFieldCount);
        // Only floatingWidgetContainer and ovalButtonWaves are stored; the other seven view
        // arguments are dropped.
        this.container = floatingWidgetContainer;
        this.iconView = ovalButtonWaves;
    }
}
