/*
 * Builds the account settings screen for a User and routes each tap to the presenter or to
 * PreferencesHelper. createView must run first, because it inflates the binding that every other
 * method writes to. bindUser then styles the screen by challenge profile and highlights the
 * current option of three pairs: distance unit, taken from the user, and speed style and speech,
 * taken from PreferencesHelper. It also installs the click listeners. Every pair toggle works the
 * same way: grey-italic the other option, style the chosen one, write the choice locally, then
 * send a one-entry map through presenter.saveUserData.
 */
package co.seldarel.squadr.settings.account

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.AccountSettingsFragmentBinding
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.units.SettingKey
import co.seldarel.squadr.util2.PreferencesHelper
import org.jetbrains.anko.textColor

/**
 * The presenter supplies challengeProfile, which picks the styling, and resourceManager for
 * strings, and it handles every navigation, save and logout action started from this view.
 */
class AccountSettingsView(private val presenter: SettingsAccountPresenter) : SettingsAccountViewContract {

    /**
     * Set only in createView. Calling bindUser or setProgressVisibility before createView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AccountSettingsFragmentBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToParent is false, so the caller attaches the returned root itself.
        binding = AccountSettingsFragmentBinding.inflate(inflater, container, false)
        // Fonts are applied to the whole inflated tree once here. The later per-view
        // TypefaceHelper calls only re-apply them to views whose style was just changed.
        TypefaceHelper.typeface(binding.root)
        return binding.root
    }

    /**
     * Can be called again for a new User. setOnClickListener replaces the earlier listener, so
     * repeated binds do not stack handlers.
     */
    override fun bindUser(user: User) {
        val view = binding.root
        // All three values are resolved colour ints rather than resource ids. They are passed to
        // each helper so every toggle uses the same palette.
        val colorRes = ContextCompat.getColor(view.context, R.color.colorAccent)
        val lightGreyColor = ContextCompat.getColor(view.context, R.color.secondary_two_grey)
        val blackColor = ContextCompat.getColor(view.context, R.color.main_grey)

        // These data-binding variables come from the challenge profile, not from the user.
        binding.setChallenge(presenter.challengeProfile.name)
        binding.setSearching(presenter.challengeProfile.isTextAllCaps)

        // unitSystem is matched only against DistanceUnit.MILES.value. Any other string selects
        // meters.
        val curUnits = user.unitSystem

        // units
        updateUnitSystem(curUnits, colorRes, lightGreyColor, blackColor)

        // velocity
        updateVelocityColors(colorRes, lightGreyColor, blackColor)

        // audio
        updateAudioColors(colorRes, lightGreyColor, blackColor)

        // language
        val curLanguage = user.language

        updateLanguage(curLanguage)

        // The button text comes from settings_disconnect, and its click (set below) calls
        // presenter.logout.
        binding.saveButton.setText(presenter.resourceManager.getString2(R.string.settings_disconnect))

        // These rows only delegate navigation. The view neither waits for nor reads any result
        // from the opened page.
        binding.settingsRow.setOnClickListener {
            presenter.openSettingsPage()
        }

        // The email address is shown in firstNameText.
        binding.firstNameText.text = user.email

        binding.emailRow.setOnClickListener {
            presenter.openPrivacyPage()
        }

        binding.countryRow.setOnClickListener {
            presenter.openPasswordPage()
        }

        binding.saveButton.setOnClickListener {
            presenter.logout()
        }

        // For ALM, emailLabel and birthdayText become black bold, and badge, cover and avatar are
        // tinted black. SRC_ATOP keeps each image's alpha and replaces its colour, so the icon
        // shapes are preserved.
        if (presenter.challengeProfile.isChallengeALM) {
            binding.emailLabel.textColor = blackColor
            binding.emailLabel.setTypeface(binding.emailLabel.getTypeface(), Typeface.BOLD)
            binding.badge.setColorFilter(blackColor, PorterDuff.Mode.SRC_ATOP)
            TypefaceHelper.typeface(binding.emailLabel)

            binding.birthdayText.textColor = blackColor
            binding.birthdayText.setTypeface(binding.birthdayText.getTypeface(), Typeface.BOLD)
            binding.cover.setColorFilter(blackColor, PorterDuff.Mode.SRC_ATOP)
            TypefaceHelper.typeface(binding.birthdayText)

            binding.avatar.setColorFilter(blackColor, PorterDuff.Mode.SRC_ATOP)
        } else if (presenter.challengeProfile.isChallengeMMH) {
            binding.emailLabel.setTypeface(binding.emailLabel.getTypeface(), Typeface.BOLD)
            TypefaceHelper.typeface(binding.emailLabel)

            binding.birthdayText.setTypeface(binding.birthdayText.getTypeface(), Typeface.BOLD)
            TypefaceHelper.typeface(binding.birthdayText)
        }

        // countryText shows when either multi-challenge flag is true. A tap on it asks the
        // presenter for the delete-account dialog.
        if (presenter.challengeProfile.multiChallenge || presenter.challengeProfile.multiChallengeReadOnly) {
            binding.countryText.visibility = View.VISIBLE

            binding.countryText.setOnClickListener {
                presenter.showDeleteAccountDialog()
            }
        } else {
            // GONE also removes the view from layout. A listener set by an earlier bind stays
            // attached but cannot be tapped.
            binding.countryText.visibility = View.GONE
        }
    }

    /**
     * The int is passed straight to View.visibility, so callers should pass View.VISIBLE,
     * INVISIBLE or GONE.
     */
    override fun setProgressVisibility(visibility: Int) {
        binding.loadingBar.visibility = visibility
    }

    /**
     * birthdayLabel stands for miles and countryLabel for meters. For example, curUnits equal to
     * MILES.value turns countryLabel grey italic, highlights birthdayLabel and stores MILES in
     * PreferencesHelper.
     */
    private fun updateUnitSystem(curUnits: String, colorRes: Int, lightGreyColor: Int, blackColor: Int) {
        if (curUnits == DistanceUnit.MILES.value) {
            binding.countryLabel.setTextColor(lightGreyColor)
            binding.countryLabel.setTypeface(binding.countryLabel.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.countryLabel)

            // Styling of the selected option: ALM gives black bold, MMH gives accent bold, and any
            // other profile gets only the accent colour with its typeface unchanged.
            if (presenter.challengeProfile.isChallengeALM) {
                binding.birthdayLabel.setTextColor(blackColor)
                binding.birthdayLabel.setTypeface(binding.birthdayLabel.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.birthdayLabel)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.birthdayLabel.setTypeface(binding.birthdayLabel.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.birthdayLabel)

                binding.birthdayLabel.setTextColor(colorRes)
            } else {
                binding.birthdayLabel.setTextColor(colorRes)
            }

            // Binding writes the unit to local preferences without calling saveUserData. This
            // keeps PreferencesHelper matching the user's value each time the screen binds.
            PreferencesHelper.setDistanceUnit(DistanceUnit.MILES.value)
        } else {
            binding.birthdayLabel.setTextColor(lightGreyColor)
            binding.birthdayLabel.setTypeface(binding.birthdayLabel.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.birthdayLabel)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.countryLabel.setTextColor(blackColor)
                binding.countryLabel.setTypeface(binding.countryLabel.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.countryLabel)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.countryLabel.setTypeface(binding.countryLabel.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.countryLabel)

                binding.countryLabel.setTextColor(colorRes)
            } else {
                binding.countryLabel.setTextColor(colorRes)
            }

            // Any unit other than miles falls through here, so local preferences are normalised to
            // meters.
            PreferencesHelper.setDistanceUnit(DistanceUnit.METERS.value)
        }


        // Tapping countryLabel selects meters. It repeats the styling of the meters branch, stores
        // METERS locally and sends unitSystem to the presenter.
        binding.countryLabel.setOnClickListener {
            binding.birthdayLabel.setTextColor(lightGreyColor)
            binding.birthdayLabel.setTypeface(binding.birthdayLabel.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.birthdayLabel)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.countryLabel.setTextColor(blackColor)
                binding.countryLabel.setTypeface(binding.countryLabel.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.countryLabel)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.countryLabel.setTypeface(binding.countryLabel.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.countryLabel)

                binding.countryLabel.setTextColor(colorRes)
            } else {
                binding.countryLabel.setTextColor(colorRes)
            }

            PreferencesHelper.setDistanceUnit(DistanceUnit.METERS.value)

            // The key must match what saveUserData expects. The local write above happens first,
            // so the screen and preferences change even if the save fails.
            presenter.saveUserData(hashMapOf(Pair("unitSystem", DistanceUnit.METERS.value)))
        }

        // Tapping birthdayLabel selects miles, the mirror image of the listener above.
        binding.birthdayLabel.setOnClickListener {
            binding.countryLabel.setTextColor(lightGreyColor)
            binding.countryLabel.setTypeface(binding.countryLabel.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.countryLabel)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.birthdayLabel.setTextColor(blackColor)
                binding.birthdayLabel.setTypeface(binding.birthdayLabel.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.birthdayLabel)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.birthdayLabel.setTypeface(binding.birthdayLabel.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.birthdayLabel)

                binding.birthdayLabel.setTextColor(colorRes)
            } else {
                binding.birthdayLabel.setTextColor(colorRes)
            }

            PreferencesHelper.setDistanceUnit(DistanceUnit.MILES.value)

            presenter.saveUserData(hashMapOf(Pair("unitSystem", DistanceUnit.MILES.value)))
        }
    }

    /**
     * The starting state here comes from PreferencesHelper, not from the User. Any stored value
     * other than "speed" counts as pace. For example, a stored "pace" highlights bioLabel and
     * greys versionText.
     */
    private fun updateVelocityColors(colorRes: Int, lightGreyColor: Int, blackColor: Int) {
        if (PreferencesHelper.getSpeedUnit() != "speed") {
            binding.versionText.setTextColor(lightGreyColor)
            binding.versionText.setTypeface(binding.versionText.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.versionText)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.bioLabel.setTextColor(blackColor)
                binding.bioLabel.setTypeface(binding.bioLabel.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.bioLabel)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.bioLabel.setTextColor(colorRes)
                binding.bioLabel.setTypeface(binding.bioLabel.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.bioLabel)
            } else {
                binding.bioLabel.setTextColor(colorRes)
            }

            // Normalises every non-"speed" value to "pace", so the stored value matches the
            // highlighted option.
            PreferencesHelper.setSpeedUnit("pace")
        } else {
            // No preference write is needed here, because this branch runs only when the stored
            // value is already "speed".
            binding.bioLabel.setTextColor(lightGreyColor)
            binding.bioLabel.setTypeface(binding.bioLabel.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.bioLabel)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.versionText.setTextColor(blackColor)
                binding.versionText.setTypeface(binding.versionText.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.versionText)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.versionText.setTextColor(colorRes)
                binding.versionText.setTypeface(binding.versionText.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.versionText)
            } else {
                binding.versionText.setTextColor(colorRes)
            }
        }


        // Tapping bioLabel selects pace. It restyles both labels, stores "pace" locally and sends
        // speedStyle to the presenter.
        binding.bioLabel.setOnClickListener {
            binding.versionText.setTextColor(lightGreyColor)
            binding.versionText.setTypeface(binding.versionText.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.versionText)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.bioLabel.setTextColor(blackColor)
                binding.bioLabel.setTypeface(binding.bioLabel.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.bioLabel)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.bioLabel.setTextColor(colorRes)
                binding.bioLabel.setTypeface(binding.bioLabel.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.bioLabel)
            } else {
                binding.bioLabel.setTextColor(colorRes)
            }

            PreferencesHelper.setSpeedUnit("pace")

            presenter.saveUserData(hashMapOf(Pair("speedStyle", "pace")))
        }

        // Tapping versionText selects speed, using the same steps with "speed".
        binding.versionText.setOnClickListener {
            binding.bioLabel.setTextColor(lightGreyColor)
            binding.bioLabel.setTypeface(binding.bioLabel.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.bioLabel)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.versionText.setTextColor(blackColor)
                binding.versionText.setTypeface(binding.versionText.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.versionText)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.versionText.setTextColor(colorRes)
                binding.versionText.setTypeface(binding.versionText.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.versionText)
            } else {
                binding.versionText.setTextColor(colorRes)
            }

            PreferencesHelper.setSpeedUnit("speed")

            presenter.saveUserData(hashMapOf(Pair("speedStyle", "speed")))
        }
    }

    /**
     * Speech is on unless the stored value is exactly "off". emailText marks on and nameText marks
     * off. Locally the values are "on" and "off", but the save below sends speechOn as "1" or "0".
     */
    private fun updateAudioColors(colorRes: Int, lightGreyColor: Int, blackColor: Int) {
        if (PreferencesHelper.getSpeech() != "off") {
            binding.nameText.setTextColor(lightGreyColor)
            binding.nameText.setTypeface(binding.nameText.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.nameText)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.emailText.setTextColor(blackColor)
                binding.emailText.setTypeface(binding.emailText.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.emailText)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.emailText.setTextColor(colorRes)
                binding.emailText.setTypeface(binding.emailText.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.emailText)
            } else {
                binding.emailText.setTextColor(colorRes)
            }

            // Normalises every non-"off" value to "on" so later reads agree with the screen.
            PreferencesHelper.setSpeech("on")
        } else {
            binding.emailText.setTextColor(lightGreyColor)
            binding.emailText.setTypeface(binding.emailText.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.emailText)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.nameText.setTextColor(blackColor)
                binding.nameText.setTypeface(binding.nameText.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.nameText)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.nameText.setTextColor(colorRes)
                binding.nameText.setTypeface(binding.nameText.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.nameText)
            } else {
                binding.nameText.setTextColor(colorRes)
            }
        }


        // Tapping emailText turns speech on: "on" is stored locally and speechOn "1" is sent to
        // the presenter.
        binding.emailText.setOnClickListener {
            binding.nameText.setTextColor(lightGreyColor)
            binding.nameText.setTypeface(binding.nameText.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.nameText)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.emailText.setTextColor(blackColor)
                binding.emailText.setTypeface(binding.emailText.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.emailText)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.emailText.setTextColor(colorRes)
                binding.emailText.setTypeface(binding.emailText.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.emailText)
            } else {
                binding.emailText.setTextColor(colorRes)
            }

            PreferencesHelper.setSpeech("on")

            presenter.saveUserData(hashMapOf(Pair("speechOn", "1")))
        }

        // Tapping nameText turns speech off: "off" is stored locally and speechOn "0" is sent.
        binding.nameText.setOnClickListener {
            binding.emailText.setTextColor(lightGreyColor)
            binding.emailText.setTypeface(binding.emailText.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.emailText)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.nameText.setTextColor(blackColor)
                binding.nameText.setTypeface(binding.nameText.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.nameText)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.nameText.setTextColor(colorRes)
                binding.nameText.setTypeface(binding.nameText.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.nameText)
            } else {
                binding.nameText.setTextColor(colorRes)
            }

            PreferencesHelper.setSpeech("off")

            presenter.saveUserData(hashMapOf(Pair("speechOn", "0")))
        }
    }

    /**
     * Maps a language code to its display-name string by exact match. A null or unlisted code, or
     * a regional form such as "pt-BR", falls to else and shows English.
     */
    private fun updateLanguage(curLanguage: String?) {
        @StringRes val nameRes: Int
        when (curLanguage) {
            "zh" -> nameRes = R.string.language_zh
            "es" -> nameRes = R.string.language_es
            "fr" -> nameRes = R.string.language_fr
            "ja" -> nameRes = R.string.language_ja
            "pt" -> nameRes = R.string.language_pt
            "ru" -> nameRes = R.string.language_ru
            "de" -> nameRes = R.string.language_de
            "it" -> nameRes = R.string.language_it
            else -> nameRes = R.string.language_en
        }
        // The language name is shown in birthdayText, the same view that bindUser may bold or
        // recolour for ALM and MMH.
        binding.birthdayText.text = presenter.resourceManager.getString2(nameRes)

        // The row does not change the language itself. It asks the presenter to open a picker
        // keyed by SettingKey.LANGUAGE.value.
        binding.phoneRow.setOnClickListener {
            presenter.showPicker(SettingKey.LANGUAGE.value)
        }
    }

}
