/*
 * Builds an untitled popup with a NumberPicker for choosing one profile setting, selected by the
 * "field" argument that newInstance stores. Fixed choices (gender, units, speech, pace or speed,
 * and language) are built synchronously from string resources. Country, category and entity lists
 * are subscribed from ReferentialsAccessModel subjects on the IO scheduler and fill the picker
 * later on the main thread, with names translated into a language chosen from the user and
 * challenge profile. Text and divider colors are set through reflection to match the THEME
 * resource, and getSelectedValue returns an index into the displayed list, not a stored value.
 */
package co.seldarel.squadr.popups;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.databinding.DataBindingUtil;

import co.seldarel.SquadR.skema.R;
import co.seldarel.squadr.accessmodels.ReferentialsAccessModel;
import co.seldarel.squadr.data.models.referentials.Option;
import co.seldarel.squadr.databinding.ChallengeNumberBinding;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.runner.UserProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.units.SettingKey;
import co.seldarel.squadr.util2.UiHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PickerSettingsFragment extends dagger.android.support.DaggerDialogFragment {
    /**
     * Set through PickerSettingsFragment_MembersInjector. onCreateView reads challengeProfile on
     * every path, userProvider whenever a non-empty field key is given, and referentialService
     * only for country, category and entity.
     */
    ReferentialsAccessModel referentialService;
    LoggedUserProvider userProvider;
    ChallengeProfile challengeProfile;

    public ChallengeNumberBinding binding;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    /**
     * Replaced by a fresh list on each subject emission, so entries from an earlier emission don't
     * pile up.
     */
    private ArrayList<String> pickerValues = new ArrayList<>();
    /**
     * Holds the referential subscriptions so that onDestroyView can end them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public static PickerSettingsFragment newInstance(String field) {
        final PickerSettingsFragment fragment = new PickerSettingsFragment();
        final Bundle args = new Bundle();

        // "field" is the key that onCreateView() reads back to choose the title and options.
        args.putString("field", field);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Use reflection to change the divider color.
     */
    private void setDividerColor(int dividerColor) {
        // Looks through NumberPicker's declared fields for mSelectionDivider and replaces it with
        // a solid ColorDrawable. If the running platform has no such field, the loop ends with
        // nothing changed, and errors are logged rather than thrown.
        final Field[] pickerFields = NumberPicker.class.getDeclaredFields();

        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                // The field is private, so access has to be opened before it can be written.
                pf.setAccessible(true);

                try {
                    ColorDrawable colorDrawable = new ColorDrawable(dividerColor);
                    pf.set(binding.numberPicker, colorDrawable);

                } catch (IllegalArgumentException iae) {
                    Timber.e(iae, "setDividerColor");
                } catch (Resources.NotFoundException nfe) {
                    Timber.e(nfe, "setDividerColor2");
                } catch (IllegalAccessException iae2) {
                    Timber.e(iae2, "setDividerColor3");
                }

                // Only one field can have this name, so the search stops at the first match.
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // clear() disposes every pending subscription but keeps the container usable, so a later
        // onCreateView can add new ones.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (requireDialog().getWindow() != null) {
            requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pop_up_picker_settings, container, false);
        // values stays empty for unknown keys and for the lists filled asynchronously, and that
        // skips the synchronous picker setup further down.
        String[] values = new String[0];
        String field = "";
        String title = "";

        if (getArguments() != null && getArguments().containsKey("field")) {
            field = getArguments().getString("field");

            if (field != null && !field.isEmpty()) {
                // currentLang defaults to "en". With a logged-in user, the user's own language
                // wins. If that is null, the device locale language is used only when the
                // challenge lists it: with device "de", languages [en, fr] keep "en" and [en, de]
                // give "de". With no user, "en" is kept.
                final String challengeLang = "en";
                String currentLang = challengeLang;

                if (userProvider.getUser() != null) {
                    if(userProvider.getUser().language != null){
                        currentLang = userProvider.getUser().language;

                    } else {
                        String lang = Locale.getDefault().getLanguage();

                        if(challengeProfile.getLanguages() != null && !challengeProfile.getLanguages().isEmpty() && challengeProfile.getLanguages().contains(lang)){
                            currentLang = lang;
                        }
                    }
                }

                if (field.contentEquals(SettingKey.GENDER.getValue())) {
                    title = getString(R.string.settings_profile_gender);
                    // The order is unspecified, female, male, and the index returned by
                    // getSelectedValue follows this order.
                    values = new String[]{getString(R.string.settings_gender_unspecified), getString(R.string.general_gender_female), getString(R.string.general_gender_male)};

                } else if (field.contentEquals(SettingKey.COUNTRY.getValue())) {
                    title = getResources().getString(R.string.settings_country_title);
                    // Copied into an effectively final local so that the lambda can capture it.
                    String finalCurrentLang = currentLang;

                    // Every emission from the subject rebuilds the list and reloads the picker,
                    // and this can happen after the popup is already showing.
                    disposables.add(referentialService.getCountriesSubject()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(countries -> {
                                if (countries != null) {
                                  pickerValues = new ArrayList<>();

                                    for (Option country : countries) {
                                        // Entries with a null name are skipped, and so is every
                                        // entry if no user is logged in at emission time. Skipped
                                        // entries shift the indices, so a picker index need not
                                        // match the option's position in countries.
                                        if (country.getName() != null && userProvider.getUser() != null) {
                                          // Each label is the option key, " - ", then the name
                                          // translated into the chosen language.
                                          pickerValues.add(country.getKey() + " - " +
                                                    (UiHelper.Instance.findTranslation((country.getName()), finalCurrentLang)));
                                        }
                                    }

                                    String[] countryValues = pickerValues.toArray(new String[]{});

                                    binding.numberPicker.setMinValue(0);
                                    // The range runs from 0 to count minus one: three countries
                                    // give 0..2, and the selection resets to the first entry.
                                    binding.numberPicker.setMaxValue(countryValues.length - 1);
                                    binding.numberPicker.setValue(0);
                                    binding.numberPicker.setDisplayedValues(countryValues);
                                    // Blocking descendant focus keeps the picker's inner EditText
                                    // from taking focus and opening the keyboard, so values can
                                    // only be scrolled.
                                    binding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                                }
                            }, error -> Timber.e(error, "onCreateViewCountry")));

                } else if (field.contentEquals(SettingKey.CATEGORY.getValue())) {
                    title = getResources().getString(R.string.settings_categorie_title);
                    String finalCurrentLang1 = currentLang;

                    disposables.add(referentialService.getCategoriesSubject()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(categories -> {
                                if (categories != null) {
                                  pickerValues = new ArrayList<>();
                                    for (Option category : categories) {
                                        if (category.getName() != null && userProvider.getUser() != null) {
                                          // Categories show only the translated name, without the
                                          // key prefix that countries use.
                                          pickerValues.add((UiHelper.Instance.findTranslation((category.getName()), finalCurrentLang1)));
                                        }
                                    }

                                    String[] categoriesValues = pickerValues.toArray(new String[]{});

                                    binding.numberPicker.setMinValue(0);
                                    binding.numberPicker.setMaxValue(categoriesValues.length - 1);
                                    binding.numberPicker.setValue(0);
                                    binding.numberPicker.setDisplayedValues(categoriesValues);
                                    binding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                                }
                            }, error -> Timber.e(error, "onCreateViewCategory")));

                } else if (field.contentEquals(SettingKey.ENTITY.getValue())) {
                    // The title is chosen by an exact, case-sensitive match of the challenge name
                    // against "FASTT".
                    title = (challengeProfile.getName().contentEquals("FASTT")) ? getResources().getString(R.string.entity_interim_fastt) : getResources().getString(R.string.settings_entity_title);
                    final String finalCurrentLang2 = currentLang;

                    disposables.add(referentialService.getEntitiesSubject()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(entities -> {
                                if (entities != null) {
                                  pickerValues = new ArrayList<>();
                                    for (Option entity : entities) {
                                        // Entities also skip empty names, unlike countries and
                                        // categories.
                                        if (entity.getName() != null && userProvider.getUser() != null && !entity.getName().isEmpty()) {
                                          pickerValues.add((UiHelper.Instance.findTranslation((entity.getName()), finalCurrentLang2)));
                                        }
                                    }

                                    String[] entityValues = pickerValues.toArray(new String[]{});

                                    binding.numberPicker.setMinValue(0);
                                    binding.numberPicker.setMaxValue(entityValues.length - 1);
                                    binding.numberPicker.setValue(0);
                                    binding.numberPicker.setDisplayedValues(entityValues);
                                    binding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                                }
                            }, error -> Timber.e(error, "onCreateViewEntity")));

                } else if (field.contentEquals(SettingKey.UNIT.getValue())) {
                    title = getResources().getString(R.string.settings_profile_unitsystem);
                    values = new String[]{getResources().getString(R.string.profilePref_meters), getResources().getString(R.string.profilePref_miles)};

                } else if (field.contentEquals(SettingKey.LANGUAGE.getValue())) {

                    title = getResources().getString(R.string.settings_profile_language);
                    // The checks look at the current profile's challenge options, but the
                    // displayed list comes from challengeProfile.getLanguages(). If any check
                    // fails, values stays empty and no language list is loaded.
                    UserProfile profile = userProvider.getCurrentProfile();

                    if (profile != null && profile.getChallenge() != null && profile.getChallenge().getOptions() != null
                            && profile.getChallenge().getOptions().getLanguages() != null) {
                        List<String> languages = challengeProfile.getLanguages();
                        values = new String[languages.size()];

                        for (int i = 0; i < languages.size(); i++) {
                            String lang = languages.get(i);
                            int label;

                            // Each code maps to a label string. A code not listed here, such as
                            // "nl", shows the English label, so two entries can read the same
                            // while their indices differ.
                            switch (lang) {
                                case "en":
                                    label = R.string.language_en;
                                    break;

                                case "fr":
                                    label = R.string.language_fr;
                                    break;

                                case "de":
                                    label = R.string.language_de;
                                    break;

                                case "es":
                                    label = R.string.language_es;
                                    break;

                                case "pt":
                                    label = R.string.language_pt;
                                    break;

                                case "it":
                                    label = R.string.language_it;
                                    break;

                                case "ru":
                                    label = R.string.language_ru;
                                    break;

                                case "ja":
                                    label = R.string.language_ja;
                                    break;

                                case "zh":
                                    label = R.string.language_zh;
                                    break;

                                default:
                                    label = R.string.language_en;
                                    break;
                            }
                            values[i] = getResources().getString(label);
                        }
                    }
                } else if (field.contentEquals(SettingKey.SPEECH.getValue())) {
                    title = getResources().getString(R.string.profilePref_speech);
                    values = new String[]{getResources().getString(R.string.profilePref_speech_off), getResources().getString(R.string.profilePref_speech_on)};

                } else if (field.contentEquals(SettingKey.SPEEDSTYLE.getValue())) {
                    title = getResources().getString(R.string.settings_profile_pacespeed);
                    values = new String[]{getResources().getString(R.string.general_speedStyle_pace), getResources().getString(R.string.general_speedStyle_speed)};
                }
            }
        }

        // Synchronous lists start with the middle entry selected. values.length / 2 uses integer
        // division, so the three gender entries select index 1 (female) and the two unit entries
        // select index 1 (miles).
        if (values.length > 0) {
            binding.numberPicker.setMinValue(0);
            binding.numberPicker.setMaxValue(values.length - 1);
            binding.numberPicker.setValue(values.length / 2);
            binding.numberPicker.setDisplayedValues(values);
            binding.numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        }

        // Colors are applied only while the fragment is attached, because ContextCompat needs the
        // activity. The dark theme gets white text and the dark_background_text divider; any other
        // theme gets black text and the light_background_text divider.
        if (getActivity() != null) {
            final String theme = getString(R.string.THEME);

            if (theme.equals("dark")) {
                setPickerTextColor(binding.numberPicker, androidx.core.content.ContextCompat.getColor(getActivity(), android.R.color.white));
                setDividerColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.dark_background_text));
            } else {
                setPickerTextColor(binding.numberPicker, androidx.core.content.ContextCompat.getColor(getActivity(), android.R.color.black));
                setDividerColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.light_background_text));
            }
        }

        binding.valueText.setText(title);
        // Passes the challenge name to the layout, so challengeProfile must be set even for keys
        // that don't involve the challenge.
        binding.setChallenge(challengeProfile.getName());

        binding.confirmButton.setText(getString(R.string.ok));
        // The listeners are read from the fields at this point, so setOkListener and
        // setCancelListener must be called before the view is built for them to take effect.
        binding.confirmButton.setOnClickListener(okListener);

        binding.cancelButton.setText(getString(R.string.button_cancel));
        binding.cancelButton.setOnClickListener(cancelListener);

        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * Returns the picker index, not the option itself. For asynchronous lists it is a position
     * among the entries that were kept. It needs the view to exist, because binding is assigned in
     * onCreateView.
     */
    public int getSelectedValue() {
        return this.binding.numberPicker.getValue();
    }

    /**
     * Stored for onCreateView to attach to the confirm button.
     */
    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    /**
     * Use reflection to change the text color
     */
    private void setPickerTextColor(NumberPicker picker, final int color) {
        // For each EditText child, the private mSelectorWheelPaint that draws the scrolling wheel
        // is recolored, then the EditText itself, then invalidate redraws the picker. The
        // reflective lookup comes first, so if it fails the exception is swallowed and the
        // EditText color stays unchanged too.
        final int count = picker.getChildCount();

        for (int i = 0; i < count; i++) {
            View child = picker.getChildAt(i);

            if (child instanceof EditText) {
                try {
                    Field selectorWheelPaintField = picker.getClass().getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(picker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    picker.invalidate();

                } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException ignored) {
                }
            }
        }
    }

    /**
     * Follows the same rule as setOkListener: the listener reaches the cancel button only when
     * onCreateView runs.
     */
    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
