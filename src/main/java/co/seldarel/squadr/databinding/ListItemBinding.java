/*
 * Holds the views of a list row with title, subtitle, icon, badge, avatar, name, count, arrow and
 * check. It also carries four strings: team name, points text, date text and image id. The setters
 * are abstract and implemented by a subclass. Getters exist for three of the values, while
 * mImageId has none in this class.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
    public final TextView title;
    public final ConstraintLayout root;
    public final FrameLayout imageFrame;
    public final FrameLayout overlayFrame;
    public final TextView subtitle;
    public final View divider;
    public final ImageView icon;
    public final ImageView badge;
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView countText;
    public final ImageView arrow;
    public final ImageView check;
    /**
     * The four string fields stay null until a subclass setter assigns them, since nothing here
     * writes them.
     */
    protected String mTeamName;
    protected String mPointsText;
    protected String mDateText;
    protected String mImageId;


    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , ConstraintLayout root
        , FrameLayout imageFrame
        , FrameLayout overlayFrame
        , RelativeLayout points
        , TextView subtitle
        , View divider
        , ImageView icon
        , ImageView badge
        , ImageView runner
        , ConstraintLayout member
        , TextView nameText
        , TextView countText
        , LinearLayout pointsActivity
        , ImageView arrow
        , ImageView check
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.root = root;
        this.imageFrame = imageFrame;
        this.overlayFrame = overlayFrame;
        this.subtitle = subtitle;
        this.divider = divider;
        this.icon = icon;
        this.badge = badge;
        // The view passed as runner is the one the avatar field exposes.
        this.avatar = runner;
        this.nameText = nameText;
        this.countText = countText;
        this.arrow = arrow;
        this.check = check;
    }

    public abstract void setTeamName(String teamName);

    @androidx.annotation.Nullable
    public String getTeamName() {
        return mTeamName;
    }
    public abstract void setPointsText(String pointsText);

    @androidx.annotation.Nullable
    public String getPointsText() {
        return mPointsText;
    }
    public abstract void setDateText(String dateText);

    @androidx.annotation.Nullable
    public String getDateText() {
        return mDateText;
    }
    /**
     * The parameter is called imageUrl while the backing field is mImageId.
     */
    public abstract void setImageId(String imageUrl);
}
