/*
 * Drives a layout from seven variables: an image URL, a squad, a challenge company, public and
 * joined flags, a description and a name. Setters store the value, set one bit in mDirtyFlags,
 * notify the matching property id and request a rebind; squad and challenge are registered with
 * updateRegistration, so their change events set bits through onFieldChange. executeBindings
 * snapshots the bits, derives visibilities, backgrounds and caps from the two Booleans, loads the
 * avatar, forwards squad, challenge and description to the included top bar, and executes the four
 * included bindings. invalidateAll, hasPendingBindings and setLifecycleOwner cascade to those
 * included bindings.
 */
package co.seldarel.squadr.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.customs.BindingAdaptersKt;
import co.seldarel.squadr.customs.binding.AppBindingComponent;
import co.seldarel.squadr.customs.image.ShapedImageLoader;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Squad;

public class HomeFragmentBinding extends SquadChallengeBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts for 63 binding slots: the root (slot 0) includes top_bar as slot 28,
        // slot 1 includes item_value_boost as 29, slot 9 includes item_todo_globalchallenge as 30,
        // and slot 27 includes item_value_boost again as 31. The same layout therefore backs two
        // separate bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(63);
        sIncludes.setIncludes(0, new String[]{"top_bar"}, new int[]{28}, new int[]{R.layout.top_bar});
        sIncludes.setIncludes(1, new String[]{"item_value_boost"}, new int[]{29}, new int[]{R.layout.item_value_boost});
        sIncludes.setIncludes(9, new String[]{"item_todo_globalchallenge"}, new int[]{30}, new int[]{R.layout.item_todo_globalchallenge});
        sIncludes.setIncludes(27, new String[]{"item_value_boost"}, new int[]{31}, new int[]{R.layout.item_value_boost});
        // Views that have an id but no binding expression get fixed slots 32 to 62, so the
        // constructor can pick them out and hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_content, 32);
        sViewsWithIds.put(R.id.boost_guideline, 33);
        sViewsWithIds.put(R.id.profile_name, 34);
        sViewsWithIds.put(R.id.text_boost_description, 35);
        sViewsWithIds.put(R.id.cardview_boost_squad, 36);
        sViewsWithIds.put(R.id.boost_squad, 37);
        sViewsWithIds.put(R.id.image_boost_left, 38);
        sViewsWithIds.put(R.id.text_boost_squad, 39);
        sViewsWithIds.put(R.id.image_boost_right, 40);
        sViewsWithIds.put(R.id.container_weather, 41);
        sViewsWithIds.put(R.id.container_air_quality, 42);
        sViewsWithIds.put(R.id.image_air_quality_status, 43);
        sViewsWithIds.put(R.id.text_air_quality_status, 44);
        sViewsWithIds.put(R.id.container_weather_details, 45);
        sViewsWithIds.put(R.id.text_weather_value, 46);
        sViewsWithIds.put(R.id.text_weather_unit, 47);
        sViewsWithIds.put(R.id.image_weather_arrow, 48);
        sViewsWithIds.put(R.id.image_cycling, 49);
        sViewsWithIds.put(R.id.image_arrow_cycling, 50);
        sViewsWithIds.put(R.id.divider_globalchallenge, 51);
        sViewsWithIds.put(R.id.recycler_view_events, 52);
        sViewsWithIds.put(R.id.divider_missions, 53);
        sViewsWithIds.put(R.id.container_missions, 54);
        sViewsWithIds.put(R.id.recycler_view_missions, 55);
        sViewsWithIds.put(R.id.divider_quiz, 56);
        sViewsWithIds.put(R.id.container_quiz, 57);
        sViewsWithIds.put(R.id.recycler_view_quiz, 58);
        sViewsWithIds.put(R.id.boost_squad_alm, 59);
        sViewsWithIds.put(R.id.text_boost_description_alm, 60);
        sViewsWithIds.put(R.id.top_bar_shadow, 61);
        sViewsWithIds.put(R.id.progress_bar, 62);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // bits 0-5: observed fields, bits 6-10: variables, bit 11: full rebind
    private long mDirtyFlags = -1L;

    public HomeFragmentBinding(@NonNull DataBindingComponent rootBinding, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 63-slot array. The private
        // constructor indexes into it, so slot numbers here and there must keep matching the
        // layout.
        this(rootBinding, root, ViewDataBinding.mapBindings(rootBinding, root, 63, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBinding(@NonNull DataBindingComponent rootBinding, @NonNull View root, @NonNull Object[] bindings) {
        // The 6 is the count of local observable slots, matching localFieldId 0 to 5 handled in
        // onFieldChange. Every other argument is a slot cast to the type the superclass parameter
        // expects.
        super(rootBinding, root, 6, (ImageView) bindings[2], (Guideline) bindings[33], (ConstraintLayout) bindings[27], (ConstraintLayout) bindings[37], (ConstraintLayout) bindings[59], (ConstraintLayout) bindings[7], (CardView) bindings[36], (LinearLayout) bindings[42], (ConstraintLayout) bindings[23], (LoadingOverlayBinding) bindings[31], (LoadingOverlayBinding) bindings[29], (NestedScrollView) bindings[32], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[54], (ConstraintLayout) bindings[57], (ConstraintLayout) bindings[41], (ConstraintLayout) bindings[45], (View) bindings[22], (View) bindings[6], (View) bindings[12], (View) bindings[51], (View) bindings[53], (View) bindings[56], (ConstraintLayout) bindings[1], (ImageView) bindings[10], (ImageView) bindings[16], (ImageView) bindings[19], (ImageView) bindings[43], (ImageView) bindings[50], (ImageView) bindings[38], (ImageView) bindings[40], (ImageView) bindings[25], (ImageView) bindings[49], (ImageView) bindings[48], (TextView) bindings[34], (ProgressBar) bindings[62], (RecyclerView) bindings[52], (RecyclerView) bindings[55], (RecyclerView) bindings[58], (TextView) bindings[3], (TextView) bindings[44], (TextView) bindings[35], (TextView) bindings[60], (TextView) bindings[39], (TextView) bindings[26], (TextView) bindings[24], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[11], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[4], (TextView) bindings[47], (TextView) bindings[46], (ProfileSquadBinding) bindings[28], (View) bindings[61], (RunCardItemBinding) bindings[30]);
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.avatarImage.setTag(null);
        this.bottomBoostLayout.setTag(null);
        this.boostLayout.setTag(null);
        this.boostInfoLayout.setTag(null);
        this.boostContentLayout.setTag(null);
        this.globalchallengeLayout.setTag(null);
        this.boostDividerFirst.setTag(null);
        this.boostDividerSecond.setTag(null);
        this.boostDividerThird.setTag(null);
        this.noBoostLayout.setTag(null);
        this.noBoostImageFirst.setTag(null);
        this.noBoostImageSecond.setTag(null);
        this.noBoostImageThird.setTag(null);
        this.boostImage.setTag(null);
        // The root is kept in this class rather than passed up, and its tag is cleared like those
        // of the other bound views above.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textAirQuality.setTag(null);
        this.textBoostTeam.setTag(null);
        this.textChallenge.setTag(null);
        this.textCurrently.setTag(null);
        this.textCycling.setTag(null);
        this.textEvents.setTag(null);
        this.textEventsSecondary.setTag(null);
        this.textGlobalchallenge.setTag(null);
        this.textMissions.setTag(null);
        this.textMissionsSecondary.setTag(null);
        this.textQuiz.setTag(null);
        this.textQuizSecondary.setTag(null);
        this.textWeather.setTag(null);
        setRootTag(root);
        // Ends construction with a full-rebind request, so the first executeBindings runs every
        // block.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.topBar.setLifecycleOwner(lifecycleOwner);
        this.valueBoostTop.setLifecycleOwner(lifecycleOwner);
        this.todoGlobalchallenge.setLifecycleOwner(lifecycleOwner);
        this.valueBoostBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setImageUrl(@Nullable String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized (this) {
            // Bit 6 (64); only the avatar mask 3136 reads it.
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setSquad(@Nullable Squad squad) {
        // Registering slot 1 drops the listener on any previous squad and observes the new one, so
        // later changes on it arrive through onChangeSquad.
        updateRegistration(1, squad);
        this.mSquad = squad;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public void setChallenge(@Nullable Company challenge) {
        // Same pattern as setSquad, using slot 5 and bit 5 (32).
        updateRegistration(5, challenge);
        this.mChallenge = challenge;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setPublic(@Nullable Boolean isPublic) {
        this.mIsPublic = isPublic;
        synchronized (this) {
            // Bit 7 (128) feeds mask 2176, which drives every boost visibility, the background and
            // the paddings.
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String description) {
        this.mDescription = description;
        synchronized (this) {
            mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setJoined(@Nullable Boolean joined) {
        this.mJoined = joined;
        synchronized (this) {
            // Bit 9 (512) feeds mask 2560, the all-caps block.
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized (this) {
            mDirtyFlags |= 1024L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the registration slot, so each case casts to the type registered there;
        // an unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeTodoGlobalchallenge((RunCardItemBinding) object, fieldId);
            case 1:
                return onChangeSquad((Squad) object, fieldId);
            case 2:
                return onChangeBoostLeft((LoadingOverlayBinding) object, fieldId);
            case 3:
                return onChangeBoostRight((LoadingOverlayBinding) object, fieldId);
            case 4:
                return onChangeTopBar((ProfileSquadBinding) object, fieldId);
            case 5:
                return onChangeChallenge((Company) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTodoGlobalchallenge(RunCardItemBinding todoGlobalchallenge, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other field id returns false, so no rebind
        // is requested for it.
        if (fieldId == 0) {
            synchronized (HomeFragmentBinding.this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSquad(Squad squad, int fieldId) {
        if (fieldId == 0) {
            synchronized (HomeFragmentBinding.this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoostLeft(LoadingOverlayBinding top, int fieldId) {
        if (fieldId == 0) {
            synchronized (HomeFragmentBinding.this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBoostRight(LoadingOverlayBinding top, int fieldId) {
        if (fieldId == 0) {
            synchronized (HomeFragmentBinding.this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopBar(ProfileSquadBinding top, int fieldId) {
        if (fieldId == 0) {
            synchronized (HomeFragmentBinding.this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChallenge(Company challenge, int fieldId) {
        if (fieldId == 0) {
            synchronized (HomeFragmentBinding.this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flag;
        String imageUrl;
        Squad squad;
        Company challenge;
        Boolean isPublic;
        String description;
        Boolean joined;
        String name;
        boolean isPublicFixed;
        int IMAGE_BOOST_LEFT_visibility;
        int IMAGE_BOOST_RIGHT_visibility;
        Drawable IMAGE_BOOST_viewBackground = null;
        boolean isJoinedFixed;
        // Flags are read and cleared under the lock, then the fields are read outside it. A setter
        // that runs after this point sets its bit again and requests another pass, so its update
        // is not lost.
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0;
        }
        imageUrl = mImageUrl;
        squad = mSquad;
        challenge = mChallenge;
        isPublic = mIsPublic;
        description = mDescription;
        joined = mJoined;
        name = mName;
        // 2176 is bit 11 plus bit 7, so this block runs on a full rebind or after setPublic. For
        // example, setPublic(true) makes isPublicFixed true, the boost views VISIBLE, the no-boost
        // views GONE and the background sr_home_boost. A null or false value unboxes to false and
        // flips all three.
        if ((flag & 2176L) != 0) {
            isPublicFixed = ViewDataBinding.safeUnbox(isPublic);
            if ((flag & 2176L) != 0) {
                if (isPublicFixed) {
                    flag |= 8192L | 32768L | 131072L;
                }
                else {
                    flag |= 4096L | 16384L | 65536L;
                }
            }
            IMAGE_BOOST_LEFT_visibility = isPublicFixed ? View.VISIBLE : View.GONE;
            if (isPublicFixed) {
                IMAGE_BOOST_viewBackground = ViewDataBinding.getDrawableFromResource(boostImage, R.drawable.sr_home_boost);
            }
            else {
                IMAGE_BOOST_viewBackground = ViewDataBinding.getDrawableFromResource(boostImage, R.drawable.sr_boost_give_no_shadow);
            }
            IMAGE_BOOST_RIGHT_visibility = isPublicFixed ? View.GONE : View.VISIBLE;
        }
        else {
            // These defaults never reach a view, because the calls that use them run only under
            // the same 2176 mask.
            isPublicFixed = false;
            IMAGE_BOOST_RIGHT_visibility = 0;
            IMAGE_BOOST_LEFT_visibility = 0;
        }
        // Joined is unboxed only when bit 9 or the full-rebind bit is set, and a null joined
        // counts as false.
        if ((flag & 2560L) != 0) {
            isJoinedFixed = ViewDataBinding.safeUnbox(joined);
        }
        else {
            isJoinedFixed = false;
        }
        // 3136 is bits 6, 10 and 11, so the avatar reloads when the image URL or the name changes,
        // or on a full rebind. Both values are passed as they stand, nulls included.
        if ((flag & 3136L) != 0) {
            ShapedImageLoader.loadImage(this.avatarImage, name, imageUrl, 200, false, 0, null);
        }
        // The two visibility values are always opposite, so one of the boost group and the
        // no-boost group is shown and the other is GONE.
        if ((flag & 2176L) != 0) {
            boostLayout.setVisibility(IMAGE_BOOST_LEFT_visibility);
            boostInfoLayout.setVisibility(IMAGE_BOOST_LEFT_visibility);
            boostContentLayout.setVisibility(IMAGE_BOOST_LEFT_visibility);
            boostDividerFirst.setVisibility(IMAGE_BOOST_LEFT_visibility);
            boostDividerSecond.setVisibility(IMAGE_BOOST_LEFT_visibility);
            boostDividerThird.setVisibility(IMAGE_BOOST_LEFT_visibility);
            noBoostLayout.setVisibility(IMAGE_BOOST_RIGHT_visibility);
            noBoostImageFirst.setVisibility(IMAGE_BOOST_RIGHT_visibility);
            noBoostImageSecond.setVisibility(IMAGE_BOOST_RIGHT_visibility);
            noBoostImageThird.setVisibility(IMAGE_BOOST_RIGHT_visibility);
            ViewBindingAdapter.setBackground(boostImage, IMAGE_BOOST_viewBackground);
            // Every section title receives the same 7.7f value together with the public flag.
            BindingAdaptersKt.bindPadding(textEvents, 7.7f, isPublicFixed);
            BindingAdaptersKt.bindPadding(textEventsSecondary, 7.7f, isPublicFixed);
            BindingAdaptersKt.bindPadding(textGlobalchallenge, 7.7f, isPublicFixed);
            BindingAdaptersKt.bindPadding(textMissions, 7.7f, isPublicFixed);
            BindingAdaptersKt.bindPadding(textMissionsSecondary, 7.7f, isPublicFixed);
            BindingAdaptersKt.bindPadding(textQuiz, 7.7f, isPublicFixed);
            BindingAdaptersKt.bindPadding(textQuizSecondary, 7.7f, isPublicFixed);
        }
        // Localized texts and the top bar icon depend on no variable, so only a full rebind (bit
        // 11) sets them.
        if ((flag & 2048L) != 0) {
            mBindingComponent.getAppBindingComponent().setLocalizedText(textAirQuality, "air_quality_word");
            mBindingComponent.getAppBindingComponent().setLocalizedText(textBoostTeam, "boost_team");
            mBindingComponent.getAppBindingComponent().setLocalizedText(textCurrently, "currently_word");
            mBindingComponent.getAppBindingComponent().setLocalizedText(textCycling, "activity_cycling");
            mBindingComponent.getAppBindingComponent().setLocalizedText(textEvents, "event_my_events");
            mBindingComponent.getAppBindingComponent().setLocalizedText(textGlobalchallenge, "my_globalchallenge");
            mBindingComponent.getAppBindingComponent().setLocalizedText(textMissions, "my_missions");
            mBindingComponent.getAppBindingComponent().setLocalizedText(textQuiz, "my_quiz");
            mBindingComponent.getAppBindingComponent().setLocalizedText(textWeather, "weather_word");
            this.topBar.setIcon(ViewDataBinding.getDrawableFromResource(getRoot(), R.drawable.sr_search_2));
        }
        // setAllCaps exists from API level 14, so this block is skipped on older builds even when
        // joined changes.
        if ((flag & 2560L) != 0 && ViewDataBinding.getBuildSdkInt() >= 14) {
            textChallenge.setAllCaps(isJoinedFixed);
            textEvents.setAllCaps(isJoinedFixed);
            textGlobalchallenge.setAllCaps(isJoinedFixed);
            textMissions.setAllCaps(isJoinedFixed);
            textQuiz.setAllCaps(isJoinedFixed);
        }
        // The top bar gets squad, challenge and description only when their own bit or the
        // full-rebind bit is set.
        if ((flag & 2050L) != 0) {
            this.topBar.setSquad(squad);
        }
        if ((flag & 2080L) != 0) {
            this.topBar.setChallenge(challenge);
        }
        if ((flag & 2304L) != 0) {
            this.topBar.setLogoId(description);
        }
        // Included bindings run last and unconditionally, so values just pushed into topBar are
        // bound in this same pass. Bits 0, 2, 3 and 4 from onFieldChange appear in none of the
        // masks above, so for them this step is the whole effect of the pass.
        ViewDataBinding.executeBindingsOn(topBar);
        ViewDataBinding.executeBindingsOn(valueBoostTop);
        ViewDataBinding.executeBindingsOn(todoGlobalchallenge);
        ViewDataBinding.executeBindingsOn(valueBoostBottom);
    }

    /**
     * Pending work in any included binding counts as pending here; it is checked after this
     * binding's own flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (valueBoostTop.hasPendingBindings()) {
            return true;
        }
        if (todoGlobalchallenge.hasPendingBindings()) {
            return true;
        }
        if (valueBoostBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, leaving only bit 11. Every mask in executeBindings
            // includes 2048, so the next pass refreshes all of this binding's views.
            mDirtyFlags = 1L << 11;
        }
        // Each included binding is invalidated as well, so its own full rebind runs when
        // executeBindings reaches executeBindingsOn.
        topBar.invalidateAll();
        valueBoostTop.invalidateAll();
        todoGlobalchallenge.invalidateAll();
        valueBoostBottom.invalidateAll();
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those the setters pass to notifyPropertyChanged; an unknown id returns
        // false and leaves all state unchanged.
        if (50 == variableId) {
            setImageUrl((String) variable);
        }
        else if (79 == variableId) {
            setSquad((Squad) variable);
        }
        else if (107 == variableId) {
            setChallenge((Company) variable);
        }
        else if (59 == variableId) {
            setPublic((Boolean) variable);
        }
        else if (17 == variableId) {
            setDescription((String) variable);
        }
        else if (81 == variableId) {
            setJoined((Boolean) variable);
        }
        else if (91 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
