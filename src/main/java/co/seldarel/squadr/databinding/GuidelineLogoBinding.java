/*
 * Abstract data-binding base that exposes a layout's logo image and caption text as final fields.
 * A subclass constructor sets them once and forwards the binding component, root view and observed
 * field count to ViewDataBinding.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineLogoBinding extends ViewDataBinding {

    public final ImageView logo;
    public final TextView caption;

    protected GuidelineLogoBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            Guideline guideline,
            Guideline guideline2,
            ImageView logo,
            TextView caption,
            TextView appTitle) {
        // super must run first: it records the root view and how many observable local fields the
        // subclass tracks.
        super(bindingComponent, root, localFieldCount);
        
        this.logo = logo;
        this.caption = caption;
    }
}
