package co.seldarel.squadr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class TodoItemBinding extends ViewDataBinding {
    public final android.widget.Button actionButton;
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.ImageView iconOne;
    public final android.widget.ImageView iconTwo;
    public final android.widget.ImageView iconThree;
    public final android.widget.ImageView iconFour;
    public final android.widget.ImageView iconFive;
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ImageView checkIcon;
    public final android.widget.TextView dateText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView placeText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView countText;
    public final android.widget.TextView pointsText;
    public final android.widget.TextView tagText;
    public final android.widget.TextView noteText;
    public final android.widget.TextView dueText;
    protected java.lang.String mTitle;
    /**
     * Arguments must come in exactly this order. There are nine ImageView and nine TextView
     * parameters, so swapping two of the same type would still compile but bind the wrong view to
     * a field.
     */
    protected TodoItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button actionButton
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView iconOne
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.constraintlayout.widget.Guideline guideline2
        , androidx.constraintlayout.widget.Guideline guideline1
        , android.widget.ImageView iconTwo
        , android.widget.ImageView iconThree
        , android.widget.ImageView spareIcon
        , android.widget.ImageView iconFour
        , android.widget.ImageView iconFive
        , android.widget.ImageView footerIcon
        , androidx.constraintlayout.widget.ConstraintLayout topLayout
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , android.widget.ProgressBar progressBar
        , android.widget.ImageView checkIcon
        , android.widget.TextView dateText
        , android.widget.TextView timeText
        , android.widget.TextView placeText
        , android.widget.TextView nameText
        , android.widget.TextView countText
        , android.widget.TextView pointsText
        , android.widget.TextView tagText
        , android.widget.TextView noteText
        , android.widget.TextView dueText
        , android.widget.ImageView badgeUnused
    ) {
        // localFieldCount goes to ViewDataBinding as the number of observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
        this.checkIcon = checkIcon;
        this.dateText = dateText;
        this.timeText = timeText;
        this.placeText = placeText;
        this.nameText = nameText;
        this.countText = countText;
        this.pointsText = pointsText;
        this.tagText = tagText;
        this.noteText = noteText;
        this.dueText = dueText;
    }
    /**
     * Abstract, so storing the title in mTitle and showing it is left to an implementation.
     */
    public abstract void setTitle(java.lang.String title);

    /**
     * Nullable because mTitle starts as null and stays null until an implementation writes it.
     */
    @androidx.annotation.Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }
    /**
     * Uses DataBindingUtil's default component. When attachToRoot is true, the view is added to
     * root.
     */
    public static TodoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TodoItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TodoItemBinding)ViewDataBinding
            .inflateInternal(inflater, co.seldarel.SquadR.skema.R.layout.item_todo, root, attachToRoot, bindingComponent);
    }
}
