/*
 * Gives the share-a-run screen direct references to its views: the picture preview, the photo or
 * path choice, the comment box and a row of share-target icons. The two choices are
 * RadioButtonColor views in one RadioGroup, so checking one unchecks the other and the group's
 * checked id tells which picture is current. The share targets are ImageViewColor views inside
 * containerIcons. darkMode is the only non-view state; it is protected, with no setter here.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.RadioButtonColor;
import co.seldarel.squadr.customs.view.TextColor;

/**
 * Base of fragment_share_run: the photo or path picture of a run, a comment and the share targets.
 */
public abstract class ShareRunBinding extends ViewDataBinding {
    public final ImageView btnBack;
    public final LinearLayout containerIcons;
    /**
     * The comment typed by the user is read straight from this EditText; the binding keeps no copy
     * of the text.
     */
    public final EditText editTextCommentaire;
    public final TextColor titleText;
    public final ImageViewColor imageViewFacebook;
    public final ImageViewColor imageViewInsta;
    public final ImageViewColor imageViewMore;
    public final ImageView imageViewPhotoSelected;
    public final ImageViewColor imageViewSave;
    public final ImageViewColor imageViewTwitter;
    public final ImageViewColor pickerPhotoStroke;
    public final RelativeLayout relativeLayoutCommentaire;
    public final TextView descriptionText;
    public final RadioButtonColor pathButton;
    public final RadioButtonColor photoButton;
    /**
     * RadioGroup enforces a single choice only among its direct RadioButton children, so
     * pathButton and photoButton must stay direct children of shareRunSegmentedMenu for the
     * exclusive toggle to work.
     */
    public final RadioGroup shareRunSegmentedMenu;
    public final TextView textViewPartageRunInfo;
    /**
     * Here topBar is a plain RelativeLayout, not an included binding, so this constructor makes no
     * setContainedBinding call, unlike the mission and home bindings.
     */
    public final RelativeLayout topBar;

    /** Dark buttons when true (set by the screen before binding). */
    protected boolean darkMode;

    protected ShareRunBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnBack,
            LinearLayout containerIcons,
            EditText editTextCommentaire,
            TextColor titleText,
            ImageViewColor imageViewFacebook,
            ImageViewColor imageViewInsta,
            ImageViewColor imageViewMore,
            ImageView imageViewPhotoSelected,
            ImageViewColor imageViewSave,
            ImageViewColor imageViewTwitter,
            ImageViewColor pickerPhotoStroke,
            RelativeLayout relativeLayoutCommentaire,
            TextView descriptionText,
            RadioButtonColor pathButton,
            RadioButtonColor photoButton,
            RadioGroup shareRunSegmentedMenu,
            TextView textViewPartageRunInfo,
            RelativeLayout topBar) {
        // super first, then each view is stored under its field in parameter order; the order of
        // the constructor's parameters has to match the caller's.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.containerIcons = containerIcons;
        this.editTextCommentaire = editTextCommentaire;
        this.titleText = titleText;
        this.imageViewFacebook = imageViewFacebook;
        this.imageViewInsta = imageViewInsta;
        this.imageViewMore = imageViewMore;
        this.imageViewPhotoSelected = imageViewPhotoSelected;
        this.imageViewSave = imageViewSave;
        this.imageViewTwitter = imageViewTwitter;
        this.pickerPhotoStroke = pickerPhotoStroke;
        this.relativeLayoutCommentaire = relativeLayoutCommentaire;
        this.descriptionText = descriptionText;
        this.pathButton = pathButton;
        this.photoButton = photoButton;
        this.shareRunSegmentedMenu = shareRunSegmentedMenu;
        this.textViewPartageRunInfo = textViewPartageRunInfo;
        this.topBar = topBar;
    }
}
