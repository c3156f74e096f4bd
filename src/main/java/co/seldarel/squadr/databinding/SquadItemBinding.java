/*
 * Exposes the views of one squad list item and the squad currently bound to it. The constructor
 * maps the layout's item views onto neutral names such as avatarImage, photoImage, badgeImage and
 * iconImage. The squad is stored in a protected field whose setter a subclass supplies and whose
 * getter returns it as is.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.seldarel.squadr.customs.view.SquareImageView;
import co.seldarel.squadr.models.runner.Squad;

public abstract class SquadItemBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final TextView nameText;

    public final SquareImageView photoImage;

    public final ImageView badgeImage;

    public final TextView statusText;

    public final ImageView iconImage;

    public final TextView countText;

    protected Squad mSquad;

    protected SquadItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView itemSquadAvatarImage, TextView itemSquadName, SquareImageView itemSquadMainImage, ImageView itemSquadIconChallenge, TextView itemSquadStatus, ImageView itemSquadIconUnread, TextView itemSquadCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = itemSquadAvatarImage;
        this.nameText = itemSquadName;
        this.photoImage = itemSquadMainImage;
        this.badgeImage = itemSquadIconChallenge;
        this.statusText = itemSquadStatus;
        this.iconImage = itemSquadIconUnread;
        this.countText = itemSquadCount;
    }
    public abstract void setSquad(@Nullable Squad squad);

    @androidx.annotation.Nullable
    public Squad getSquad() {
        return mSquad;
    }

}
