/*
 * Abstract binding for a challenge row in settings. It exposes the row's layouts, images and text
 * views as final fields and keeps a UserProfile and five strings (title, description, date,
 * status, label) for a subclass to bind. inflate creates it from the item_settings_challenge
 * layout. Each value has an abstract setter, implemented by the subclass, and a getter that reads
 * the protected field as stored.
 */
package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.models.runner.UserProfile;

public abstract class ItemSettingsChallengeBinding extends ViewDataBinding {

    @Deprecated
    public static ItemSettingsChallengeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemSettingsChallengeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_challenge, root, attachToRoot, component);
    }

    public static ItemSettingsChallengeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and is null when none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    public final ConstraintLayout container;
    public final ConstraintLayout headerLayout;
    public final ImageView avatarImage;
    public final ImageView iconImage;
    public final ImageView arrowImage;

    public final TextView nameText;
    public final TextView countText;
    public final TextView statText;
    public final TextView valueText;
    protected UserProfile user;
    protected String title;
    protected String description;
    protected String date;
    protected String status;
    protected String label;
    public final TextView subtitleText;

    /**
     * Arguments are matched purely by position, so callers must pass views in exactly this order.
     */
    protected ItemSettingsChallengeBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView leftImage,
            ImageView rightImage,
            ConstraintLayout container,
            ConstraintLayout headerLayout,
            View bottomDivider,
            View topDivider,
            ImageView avatarImage,
            ImageView iconImage,
            ImageView arrowImage,
            TextView nameText,
            TextView countText,
            TextView statText,
            TextView valueText,
            TextView subtitleText) {
        // super must run first: it records the root view and the number of observed local fields.
        super(bindingComponent, root, localFieldCount);
        
        this.container = container;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.nameText = nameText;
        this.countText = countText;
        this.statText = statText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
    }
    
    public UserProfile getUser() {
        // Returns the user the subclass setter stored, or null until one has been stored.
        return user;
    }
    
    /**
     * Setters are left to the subclass, which handles storage and rebind scheduling; the getters
     * only read the protected fields.
     */
    public abstract void setUser(UserProfile user);

    public abstract void setTitle(String title);

    @androidx.annotation.Nullable
    public String getTitle() {
        return title;
    }

    public abstract void setDescription(String description);

    @androidx.annotation.Nullable
    public String getDescription() {
        return description;
    }

    public abstract void setDate(String date);

    @androidx.annotation.Nullable
    public String getDate() {
        return date;
    }

    public abstract void setStatus(String status);

    @androidx.annotation.Nullable
    public String getStatus() {
        return status;
    }

    public abstract void setLabel(String label);

    @androidx.annotation.Nullable
    public String getLabel() {
        return label;
    }
}
