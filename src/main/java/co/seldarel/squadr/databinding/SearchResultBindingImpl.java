/*
 * Binds a search-result row. setResult registers on an observable SearchResult and setLabel stores
 * a plain string; each marks its own dirty bit and schedules a rebind. executeBindings loads the
 * result's image into a square image view, passing the label along, and writes the result name
 * into a text view. Dirty masks keep an image reload separate from a name update.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.customs.view.SquareImageView;
import co.seldarel.squadr.models.search.SearchResult;

public class SearchResultBindingImpl extends SearchResultItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Only the two facebook views are looked up by id; slots 1 and 2, the image and name, are
        // mapped without entries here and kept private to this class.
        viewsWithIds.put(R.id.facebook_friends, 3);
        viewsWithIds.put(R.id.facebook, 4);
    }
    // views
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final SquareImageView imageView;
    @NonNull
    private final TextView nameView;


    private long dirtyFlags = -1L;

    public SearchResultBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private SearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves local field 0 for the observed result; the superclass
        // receives only the two facebook views.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.imageView = (SquareImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-invalidation bit. The others are 0x1 for the result, 0x2 for the label and
                // 0x4 for a result property change with id 80.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setResult(@Nullable SearchResult result) {
        // Switches the property listener to the new result, dropping the old one.
        updateRegistration(0, result);
        this.result = result;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        // The label is not observed: only this setter marks it dirty.
        this.label = label;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResult((SearchResult) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResult(SearchResult result, int fieldId) {
        // Id 0 means all properties changed, handled like a new result.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        co.seldarel.squadr.models.search.SearchResult result = this.result;
        java.lang.String resultImageId = null;
        java.lang.String label = this.label;
        java.lang.String resultName = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb covers full invalidation, a new result and a new label, since the label feeds
            // the image loader.
            if ((dirtyFlags & 0xbL) != 0) {

                    // A null result leaves imageId and name null, and both are passed on as null.
                    if (result != null) {
                        // read result.imageId
                        resultImageId = result.getImageId();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (result != null) {
                        // read result.name
                        resultName = result.getName();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Example: setLabel alone sets 0x2. 0x2 & 0xb is non-zero and 0x2 & 0xd is 0, so the
            // image is reloaded and the name is left as is.
            ShapedImageLoader.loadImage(this.imageView, resultImageId, label, 200, false, 0, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.nameView, resultName);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 71 and 11 match the ids setResult and setLabel notify; any other id returns false.
        if (71 == variableId) {
            setResult((SearchResult) variable);
        }
        else if (11 == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
