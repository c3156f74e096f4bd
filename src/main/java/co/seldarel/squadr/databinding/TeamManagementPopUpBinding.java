/*
 * Abstract binding for the team management popup, exposing its images, buttons, dot progress
 * indicators, containers and texts as final fields and inflating fragment_pop_up_team_management
 * through static methods. Abstract setters take an image Uri, a title, a challenge string, a
 * loading flag and an image id, leaving the storage to the concrete binding. The protected fields
 * include two title fields and two challenge fields.
 */
package co.seldarel.squadr.databinding;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.ButtonColor;
import co.seldarel.squadr.customs.view.CustomButton;
import co.seldarel.squadr.customs.view.ProgressBarDots;

/**
 * Abstract layout binding for {@code fragment_pop_up_team_management.xml}
 */
public abstract class TeamManagementPopUpBinding extends ViewDataBinding {

    public final ImageView teamImage;

    public final RelativeLayout headerLayout;

    public final ButtonColor joinButton;

    public final ProgressBarDots progressDots;

    public final LinearLayout actionsLayout;

    public final CustomButton primaryButton;

    public final CustomButton secondaryButton;

    public final ProgressBarDots loadingDots;

    public final LinearLayout buttonsLayout;

    public final TextView nameText;

    public final TextView descriptionText;

    public final View dividerView;

    public final ImageView photoImage;

    public final ImageView cameraImage;

    public final TextView countText;

    public final TextView statusText;

    /**
     * A Uri rather than a string id, the type setImageUri accepts.
     */
    protected Uri mImageUri;

    protected String mTitle;

    /**
     * Separate from mTitle: a write to one field is not seen through the other.
     */
    protected String title;

    protected String mChallengeName;

    /**
     * Separate from mChallengeName; which of the two setChallenge fills is up to the implementing
     * class.
     */
    protected String mChallenge;

    /**
     * Arguments are matched by position. Two ProgressBarDots and two CustomButton parameters sit
     * side by side, so swapping them compiles but binds the wrong view.
     */
    protected TeamManagementPopUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView teamImage, RelativeLayout headerLayout, ButtonColor joinButton,
        ProgressBarDots progressDots, LinearLayout actionsLayout, CustomButton primaryButton,
        CustomButton secondaryButton, ProgressBarDots loadingDots, LinearLayout buttonsLayout,
        TextView nameText, TextView descriptionText, View dividerView, ImageView photoImage,
        ImageView cameraImage, LinearLayout extraLayout, TextView countText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.teamImage = teamImage;
        this.headerLayout = headerLayout;
        this.joinButton = joinButton;
        this.progressDots = progressDots;
        this.actionsLayout = actionsLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.loadingDots = loadingDots;
        this.buttonsLayout = buttonsLayout;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.dividerView = dividerView;
        this.photoImage = photoImage;
        this.cameraImage = cameraImage;
        this.countText = countText;
        this.statusText = statusText;
    }

    public abstract void setImageUri(Uri imageUri);

    public abstract void setTitle(String title);

    public abstract void setChallenge(String challenge);

    public static TeamManagementPopUpBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null if none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TeamManagementPopUpBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds as long as the binding created for this layout extends this class.
        return (TeamManagementPopUpBinding)ViewDataBinding.inflateInternal(inflater, co.seldarel.SquadR.skema.R.layout.fragment_pop_up_team_management, root, attachToRoot, bindingComponent);
    }

    /**
     * Takes a primitive boolean, so null cannot be passed.
     */
    public abstract void setMLoading(boolean mLoading);

    public abstract void setImageId(String imageId);
}
