/*
 * Abstract binding for a squad profile layout. It keeps as final fields the action button, the
 * name, title, subtitle, description and footer texts, the avatar, the three medal icons with
 * their count texts, the header container and an included toolbar binding. The constructor
 * receives many more views in layout order and stores only these. Protected fields hold medal
 * amounts, a following flag, title and subtitle strings, a Company and a Squad; no setters are
 * declared here.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.squadr.customs.view.RoundCornerButton;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.data.models.team.MedalAmount;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;

public abstract class SquadProfileBinding extends ViewDataBinding {

    public final RoundCornerButton actionButton;

    public final TextColor nameText;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView avatarImage;

    public final TextView goldCountText;

    public final TextView silverCountText;

    public final ImageView goldIcon;

    public final ImageView silverIcon;

    public final ImageView bronzeIcon;

    public final TextView bronzeCountText;

    public final TextColor descriptionText;

    public final ConstraintLayout headerContainer;

    public final ProfileSquadBinding includedToolbar;

    public final TextColor footerText;

    /**
     * One MedalAmount per medal colour. With no setter here, only a subclass or code in this
     * package assigns them.
     */
    protected MedalAmount mGoldMedals;

    protected MedalAmount mSilverMedals;

    protected MedalAmount mBronzeMedals;

    /**
     * A boxed Boolean, so null is possible besides true and false.
     */
    protected Boolean mFollowing;

    protected String mSubtitle;

    protected String mTitle;

    protected Company mCompany;

    protected Squad mSquad;

    /**
     * Arguments are matched by position only. Swapping two of the same type, such as goldCountText
     * and silverCountText, still compiles but binds the wrong view.
     */
    protected SquadProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView extraImage, RoundCornerButton actionButton, TextColor nameText,
        ImageView extraImage2, LinearLayout extraLayout, LinearLayout extraLayout2,
        LinearLayout extraLayout3, ConstraintLayout extraConstraint1,
        ConstraintLayout extraConstraint2, ConstraintLayout extraConstraint3, LinearLayout extraLayout5,
        ConstraintLayout extraConstraint4, View extraView, View extraView2, View extraView3,
        TextView titleText, TextView extraText, ImageView extraImage3, TextView subtitleText,
        ImageView avatarImage, TextView goldCountText, TextView silverCountText, TextView extraText2,
        ImageView goldIcon, TextView extraText3, ImageView silverIcon, TextView extraText4,
        ImageView bronzeIcon, ProgressBar extraProgressBar, TextView bronzeCountText,
        LinearLayout extraLayout6, TextView extraText5, TextColor descriptionText,
        RecyclerView extraRecycler, NestedScrollView extraScroll, View extraView4, View extraView5,
        ConstraintLayout headerContainer, ProfileSquadBinding includedToolbar,
        ConstraintLayout extraConstraint5, View extraView6, TextColor footerText) {
        // _localFieldCount is handed to ViewDataBinding for its observed-field table.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.nameText = nameText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.goldCountText = goldCountText;
        this.silverCountText = silverCountText;
        this.goldIcon = goldIcon;
        this.silverIcon = silverIcon;
        this.bronzeIcon = bronzeIcon;
        this.bronzeCountText = bronzeCountText;
        this.descriptionText = descriptionText;
        this.headerContainer = headerContainer;
        this.includedToolbar = includedToolbar;
        // Registers the included toolbar so its rebinds run as part of this binding's pass. The
        // field is assigned first because this call reads it.
        this.setContainedBinding(this.includedToolbar);
        this.footerText = footerText;
    }
}
