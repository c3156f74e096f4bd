/*
 * Holds the views of a settings screen that a concrete binding looks up once, plus the two Boolean
 * inputs that drive it. A subclass passes every view to the constructor by position. It keeps the
 * inputs in the protected fields through the abstract setters and applies them to the views when
 * it runs its bindings. Callers reach views through the public final fields, which do not change
 * after construction, and supply the inputs through setAboutUsEnabled and setUniverseEnabled.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.squadr.customs.view.ExpandableLayout;

public abstract class AbstractSettingsBinding extends ViewDataBinding {
    /**
     * Last value given to setAboutUsEnabled. It may be null, and the concrete binding in this
     * package unboxes null to false before applying it.
     */
    protected Boolean mAboutUsEnabled;
    /**
     * Last value given to setUniverseEnabled. Like mAboutUsEnabled it is nullable, and the
     * subclass reads it when it runs its bindings.
     */
    protected Boolean mUniverseEnabled;

    /**
     * View references filled once by the constructor. Because they are final, they stay the same
     * views for the life of the binding, so holders of this object can cache them.
     */
    public final ImageView arrowChildContact;
    public final ImageView arrowChildFaq;
    public final ImageView arrowChildPrivacy;
    public final ImageView arrowChildTerms;
    public final ImageView arrowAboutUs;
    public final ImageView arrowRatings;
    public final ImageView arrowSettings;
    public final ImageView arrowUniverse;
    public final RecyclerView challengesList;
    public final ConstraintLayout containerAboutUsContact;
    public final ConstraintLayout containerAboutUsFaq;
    public final ConstraintLayout containerAboutUsPrivacy;
    public final ConstraintLayout containerAboutUsTerms;
    public final ConstraintLayout containerAboutUsWho;
    public final ExpandableLayout expandableAboutUs;
    public final ConstraintLayout headerAboutUsContainer;
    public final ConstraintLayout headerRatingsContainer;
    public final ConstraintLayout headerSettingsContainer;
    public final ConstraintLayout headerUniverseContainer;
    public final ConstraintLayout offeredByContainer;
    public final TextView labelAboutUs;
    public final TextView labelConfirmCancel;
    public final TextView labelContact;
    public final TextView labelFaq;
    public final TextView labelPrivacy;
    public final TextView labelRate;
    public final TextView labelAction;
    public final TextView labelTerms;
    public final TextView labelUniverse;
    public final TextView labelPresentation;
    public final ImageView iconAboutUs;
    public final ImageView iconRatings;
    public final ImageView iconSettings;
    public final ImageView iconUniverse;

    /**
     * Receives each view in a fixed parameter order that subclasses must match when they pass
     * entries of their bindings array. Swapping two arguments of the same type compiles and stores
     * the wrong view, while a wrong type fails with a ClassCastException at the subclass's cast.
     * localFieldCount goes to ViewDataBinding, which uses it to size its slots for
     * observable-field listeners.
     */
    protected AbstractSettingsBinding(Object bindingComponent, View root, int localFieldCount,
                                      ImageView arrowChildContact, ImageView arrowChildFaq, ImageView arrowChildPrivacy,
                                      ImageView arrowChildTerms, ImageView arrowChildWho, ImageView arrowAboutUs,
                                      ImageView arrowRatings, ImageView arrowSettings, ImageView arrowUniverse,
                                      RecyclerView challengesList, ConstraintLayout containerAboutUsContact,
                                      ConstraintLayout containerAboutUsFaq, ConstraintLayout containerAboutUsPrivacy,
                                      ConstraintLayout containerAboutUsTerms, ConstraintLayout containerAboutUsWho,
                                      ExpandableLayout expandableAboutUs, ConstraintLayout headerAboutUsContainer,
                                      ConstraintLayout headerRatingsContainer, ConstraintLayout headerSettingsContainer,
                                      ConstraintLayout headerUniverseContainer, ImageView iconAboutUs,
                                      ImageView iconRatings, ImageView iconSettings, ImageView iconUniverse,
                                      ImageView imageLogoMmh, ConstraintLayout offeredByContainer, TextView labelAboutUs,
                                      TextView textBy, TextView labelConfirmCancel, TextView labelContact,
                                      TextView labelFaq, TextView labelPrivacy, TextView labelRate,
                                      TextView labelAction, TextView labelTerms, TextView labelUniverse,
                                      TextView labelPresentation) {
        // The base constructor must run first, because it records the binding component and root
        // that later rebinds use.
        super(bindingComponent, root, localFieldCount);
        this.arrowChildContact = arrowChildContact;
        this.arrowChildFaq = arrowChildFaq;
        this.arrowChildPrivacy = arrowChildPrivacy;
        this.arrowChildTerms = arrowChildTerms;
        this.arrowAboutUs = arrowAboutUs;
        this.arrowRatings = arrowRatings;
        this.arrowSettings = arrowSettings;
        this.arrowUniverse = arrowUniverse;
        this.challengesList = challengesList;
        this.containerAboutUsContact = containerAboutUsContact;
        this.containerAboutUsFaq = containerAboutUsFaq;
        this.containerAboutUsPrivacy = containerAboutUsPrivacy;
        this.containerAboutUsTerms = containerAboutUsTerms;
        this.containerAboutUsWho = containerAboutUsWho;
        this.expandableAboutUs = expandableAboutUs;
        this.headerAboutUsContainer = headerAboutUsContainer;
        this.headerRatingsContainer = headerRatingsContainer;
        this.headerSettingsContainer = headerSettingsContainer;
        this.headerUniverseContainer = headerUniverseContainer;
        this.offeredByContainer = offeredByContainer;
        this.labelAboutUs = labelAboutUs;
        this.labelConfirmCancel = labelConfirmCancel;
        this.labelContact = labelContact;
        this.labelFaq = labelFaq;
        this.labelPrivacy = labelPrivacy;
        this.labelRate = labelRate;
        this.labelAction = labelAction;
        this.labelTerms = labelTerms;
        this.labelUniverse = labelUniverse;
        this.labelPresentation = labelPresentation;
        this.iconAboutUs = iconAboutUs;
        this.iconRatings = iconRatings;
        this.iconSettings = iconSettings;
        this.iconUniverse = iconUniverse;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind, so the views change on
     * the next binding pass rather than at once.
     */
    public abstract void setAboutUsEnabled(Boolean aboutUsEnabled);

    /**
     * Same contract as setAboutUsEnabled, for the second input.
     */
    public abstract void setUniverseEnabled(Boolean universeEnabled);

}
