/*
 * Abstract base binding for a profile text layout that keeps six view references and two string
 * variables, name and description. The setters are abstract, while the getters here return
 * whatever an implementation stored in mName and mDescription, which is null until then.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileTextBinding extends ViewDataBinding {
    public final android.widget.TextView nameText;
    public final android.widget.TextView descriptionText;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView accentIcon;
    protected java.lang.String mName;
    protected java.lang.String mDescription;
    /**
     * An implementation supplies the views after looking them up. The container argument is not
     * kept as a field.
     */
    protected ProfileTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView nameText
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView descriptionText
        , android.widget.ImageView iconView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.ImageView accentIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.accentIcon = accentIcon;
    }
    /**
     * getName reads mName, so it reflects a call to setName only if the implementation writes that
     * field.
     */
    public abstract void setName(java.lang.String name);

    @androidx.annotation.Nullable
    public java.lang.String getName() {
        return mName;
    }
    /**
     * Same contract as setName: getDescription sees the value only once it is written to
     * mDescription.
     */
    public abstract void setDescription(java.lang.String description);

    @androidx.annotation.Nullable
    public java.lang.String getDescription() {
        return mDescription;
    }

}
