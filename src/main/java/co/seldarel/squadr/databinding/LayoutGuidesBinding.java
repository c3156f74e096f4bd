/*
 * Holds one final reference to each view of the splash screen layout, so code reaches them without
 * findViewById. The constructor receives every view already located, passes the binding component,
 * root and observed-field count to ViewDataBinding, and stores the views unchanged. No variables
 * or setters are declared, so the binding only exposes views and binds no data.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Base of activity_splashscreen: background, logo between guidelines, title, progress and version.
 */
public abstract class LayoutGuidesBinding extends ViewDataBinding {
    public final ImageView background;
    /**
     * Guidelines draw nothing; holding them lets code read or move the lines the logo box and the
     * grey gradient are constrained to.
     */
    public final Guideline bottomGuidelineLogo;
    public final Guideline endGuidelineLogo;
    public final View gradientGrey;
    public final ImageView logo;
    public final ProgressBar splashscreenProgress;
    public final Guideline startGuidelineLogo;
    public final TextView title;
    public final Guideline topGuidelineGradient;
    public final Guideline topGuidelineLogo;
    public final TextView versionTextView;

    protected LayoutGuidesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView background,
            Guideline bottomGuidelineLogo,
            Guideline endGuidelineLogo,
            View gradientGrey,
            ImageView logo,
            ProgressBar splashscreenProgress,
            Guideline startGuidelineLogo,
            TextView title,
            Guideline topGuidelineGradient,
            Guideline topGuidelineLogo,
            TextView versionTextView) {
        // ViewDataBinding's constructor has to run first; it keeps the root view and sizes its
        // table of observed variables from _localFieldCount, before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.bottomGuidelineLogo = bottomGuidelineLogo;
        this.endGuidelineLogo = endGuidelineLogo;
        this.gradientGrey = gradientGrey;
        this.logo = logo;
        this.splashscreenProgress = splashscreenProgress;
        this.startGuidelineLogo = startGuidelineLogo;
        this.title = title;
        this.topGuidelineGradient = topGuidelineGradient;
        this.topGuidelineLogo = topGuidelineLogo;
        this.versionTextView = versionTextView;
    }
}
