/*
 * Exposes a stats row made of four colorable icons, three colorable labels and their container.
 * The constructor takes every view of the layout, including guidelines and a divider, and maps
 * them onto neutral names: icon0 to icon3 become firstIcon to fourthIcon, the time, distance and
 * date labels become firstLabel, secondLabel and thirdLabel, and linearLayout becomes
 * statsContainer.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.TextColor;

public abstract class ProfileStatsBinding extends ViewDataBinding {

    public final ImageViewColor firstIcon;

    public final ImageViewColor secondIcon;

    public final ImageViewColor thirdIcon;

    public final TextColor firstLabel;

    public final ImageViewColor fourthIcon;

    public final LinearLayout statsContainer;

    public final TextColor secondLabel;

    public final TextColor thirdLabel;

    /**
     * Fields are final and assigned once; the argument order here is the order any subclass must
     * follow when passing views.
     */
    protected ProfileStatsBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline demandDetailActionStart, ImageViewColor demandDetailActionIcon0, ImageViewColor demandDetailActionIcon1, ImageViewColor demandDetailActionIcon2, TextColor demandDetailActionTime, ImageViewColor demandDetailActionIcon3, LinearLayout linearLayout, Guideline demandDetailActionCenter, ImageView demandDetailActionVerticalDivider, Guideline demandDetailActionEnd, TextColor demandDetailActionDistance, TextColor demandDetailActionDate, Guideline demandDetailActionBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = demandDetailActionIcon0;
        this.secondIcon = demandDetailActionIcon1;
        this.thirdIcon = demandDetailActionIcon2;
        this.firstLabel = demandDetailActionTime;
        this.fourthIcon = demandDetailActionIcon3;
        this.statsContainer = linearLayout;
        this.secondLabel = demandDetailActionDistance;
        this.thirdLabel = demandDetailActionDate;
    }
}
