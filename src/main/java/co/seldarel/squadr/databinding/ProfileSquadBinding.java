/*
 * Abstract base binding for a squad profile layout. It keeps nine view references for callers and
 * five variables: icon drawable, logo id, liked flag, challenge and squad. Their setters are
 * abstract, so an implementation decides how each value reaches the views. The protected m-fields
 * are where an implementation keeps the last values for its own binding pass, and no getters are
 * offered here.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileSquadBinding extends ViewDataBinding {
    public final android.widget.ImageView iconView;
    public final android.widget.ImageView logoView;
    public final android.widget.ImageView likeIcon;
    public final android.widget.ImageView shareIcon;
    public final android.widget.TextView nameText;
    public final co.seldarel.squadr.customs.view.ImageViewColor colorImage;
    public final co.seldarel.squadr.customs.view.TextColor colorText;
    public final android.widget.ImageView arrowIcon;
    public final android.widget.TextView subtitleText;
    /**
     * These start as null until an implementation writes them. mLiked is a boxed Boolean, so it
     * may be null as well as true or false.
     */
    protected android.graphics.drawable.Drawable mIcon;
    protected java.lang.String mLogoId;
    protected java.lang.Boolean mLiked;
    protected co.seldarel.squadr.models.company.Company mChallenge;
    protected co.seldarel.squadr.models.runner.Squad mSquad;
    /**
     * An implementation passes views already looked up from the root. Nine of the ten arguments
     * are kept as public fields.
     */
    protected ProfileSquadBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iconView
        , android.widget.ImageView logoView
        , android.widget.ImageView likeIcon
        , android.widget.ImageView shareIcon
        , android.widget.TextView nameText
        , android.widget.LinearLayout container
        , co.seldarel.squadr.customs.view.ImageViewColor colorImage
        , co.seldarel.squadr.customs.view.TextColor colorText
        , android.widget.ImageView arrowIcon
        , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.logoView = logoView;
        this.likeIcon = likeIcon;
        this.shareIcon = shareIcon;
        this.nameText = nameText;
        this.colorImage = colorImage;
        this.colorText = colorText;
        this.arrowIcon = arrowIcon;
        this.subtitleText = subtitleText;
    }
    /**
     * Each setter is abstract, so this class neither stores a new value nor reacts to it itself.
     */
    public abstract void setIcon(android.graphics.drawable.Drawable icon);
    public abstract void setLogoId(java.lang.String logoId);
    public abstract void setLiked(java.lang.Boolean liked);
    public abstract void setChallenge(co.seldarel.squadr.models.company.Company challenge);
    public abstract void setSquad(co.seldarel.squadr.models.runner.Squad squad);

}
