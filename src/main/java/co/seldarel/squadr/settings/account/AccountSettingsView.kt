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
import co.seldarel.squadr.databinding.FragmentSettingsAccountBinding
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.units.SettingKey
import co.seldarel.squadr.util2.PreferencesHelper
import org.jetbrains.anko.textColor

/**
 * Binds a User into the account settings layout. Each toggle pair keeps one choice highlighted and
 * persists it both locally and through the presenter.
 */
class AccountSettingsView(private val presenter: SettingsAccountPresenter) : SettingsAccountViewContract {

    /**
     * createView must run before bindUser or setProgressVisibility. Otherwise reading this
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettingsAccountBinding

    /**
     * The binding is inflated with attachToParent set to false, and the root is returned for the
     * caller to attach.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentSettingsAccountBinding.inflate(inflater, container, false)
        // This applies once to the whole tree. Later per-view calls follow each setTypeface on
        // that same view.
        TypefaceHelper.typeface(binding.root)
        return binding.root
    }

    override fun bindUser(user: User) {
        val view = binding.root
        // This holds a resolved colour int, not a resource id. It is passed to setTextColor as is.
        val colorRes = ContextCompat.getColor(view.context, R.color.colorAccent)
        val lightGreyColor = ContextCompat.getColor(view.context, R.color.secondary_two_grey)
        val blackColor = ContextCompat.getColor(view.context, R.color.main_grey)

        binding.setChallenge(presenter.challengeProfile.name)
        binding.setSearching(presenter.challengeProfile.isTextAllCaps)

        // This single value drives the initial unit highlight and the stored distance unit.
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

        // The button's label is always replaced here, and its click logs out.
        binding.saveButton.text = presenter.resourceManager.getString2(R.string.settings_disconnect)

        binding.settingsRow.setOnClickListener {
            presenter.openSettingsPage()
        }

        binding.emailChoice.text = user.email

        binding.emailRow.setOnClickListener {
            presenter.openPasswordPage()
        }

        binding.countryRow.setOnClickListener {
            presenter.openPrivacyPage()
        }

        binding.saveButton.setOnClickListener {
            presenter.logout()
        }

        // This uses the same precedence as the toggles: ALM, then MMH, then no extra styling. Only
        // ALM recolours the images.
        if (presenter.challengeProfile.isChallengeALM) {
            binding.trackersConnexion.textColor = blackColor
            binding.trackersConnexion.setTypeface(binding.trackersConnexion.getTypeface(), Typeface.BOLD)
            // SRC_ATOP paints the colour only over the image's own opaque pixels, so the icon
            // keeps its shape and turns black.
            binding.badge.setColorFilter(blackColor, PorterDuff.Mode.SRC_ATOP)
            TypefaceHelper.typeface(binding.trackersConnexion)

            binding.languageChoice.textColor = blackColor
            binding.languageChoice.setTypeface(binding.languageChoice.getTypeface(), Typeface.BOLD)
            binding.cover.setColorFilter(blackColor, PorterDuff.Mode.SRC_ATOP)
            TypefaceHelper.typeface(binding.languageChoice)

            binding.avatar.setColorFilter(blackColor, PorterDuff.Mode.SRC_ATOP)
        } else if (presenter.challengeProfile.isChallengeMMH) {
            binding.trackersConnexion.setTypeface(binding.trackersConnexion.getTypeface(), Typeface.BOLD)
            TypefaceHelper.typeface(binding.trackersConnexion)

            binding.languageChoice.setTypeface(binding.languageChoice.getTypeface(), Typeface.BOLD)
            TypefaceHelper.typeface(binding.languageChoice)
        }

        // The delete button is shown for either multi-challenge flag. Its listener is attached
        // only in that case, and otherwise the button is GONE and takes no layout space.
        if (presenter.challengeProfile.multiChallenge || presenter.challengeProfile.multiChallengeReadOnly) {
            binding.btnDeleteAccount.visibility = View.VISIBLE

            binding.btnDeleteAccount.setOnClickListener {
                presenter.showDeleteAccountDialog()
            }
        } else {
            binding.btnDeleteAccount.visibility = View.GONE
        }
    }

    /**
     * This expects one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    override fun setProgressVisibility(visibility: Int) {
        binding.progressBar.visibility = visibility
    }

    /**
     * The metric choice is the fallback. Any unit string other than the MILES value, including an
     * empty one, highlights km and stores the METERS value.
     */
    private fun updateUnitSystem(curUnits: String, colorRes: Int, lightGreyColor: Int, blackColor: Int) {
        if (curUnits == DistanceUnit.MILES.value) {
            binding.unitsystemKm.setTextColor(lightGreyColor)
            binding.unitsystemKm.setTypeface(binding.unitsystemKm.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.unitsystemKm)

            // ALM is tested before MMH, so ALM styling wins if both flags are set. ALM marks the
            // choice black and bold, MMH uses the accent colour and bold, and any other profile
            // changes only the colour.
            if (presenter.challengeProfile.isChallengeALM) {
                binding.unitsystemMi.setTextColor(blackColor)
                binding.unitsystemMi.setTypeface(binding.unitsystemMi.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.unitsystemMi)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.unitsystemMi.setTypeface(binding.unitsystemMi.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.unitsystemMi)

                binding.unitsystemMi.setTextColor(colorRes)
            } else {
                binding.unitsystemMi.setTextColor(colorRes)
            }

            // Each bind copies the user's unit into the local preference without calling
            // saveUserData. Only the click handlers below send a change.
            PreferencesHelper.setDistanceUnit(DistanceUnit.MILES.value)
        } else {
            binding.unitsystemMi.setTextColor(lightGreyColor)
            binding.unitsystemMi.setTypeface(binding.unitsystemMi.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.unitsystemMi)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.unitsystemKm.setTextColor(blackColor)
                binding.unitsystemKm.setTypeface(binding.unitsystemKm.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.unitsystemKm)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.unitsystemKm.setTypeface(binding.unitsystemKm.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.unitsystemKm)

                binding.unitsystemKm.setTextColor(colorRes)
            } else {
                binding.unitsystemKm.setTextColor(colorRes)
            }

            PreferencesHelper.setDistanceUnit(DistanceUnit.METERS.value)
        }


        // setOnClickListener replaces any earlier listener, so calling bindUser again re-binds
        // these toggles instead of stacking handlers.
        binding.unitsystemKm.setOnClickListener {
            binding.unitsystemMi.setTextColor(lightGreyColor)
            binding.unitsystemMi.setTypeface(binding.unitsystemMi.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.unitsystemMi)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.unitsystemKm.setTextColor(blackColor)
                binding.unitsystemKm.setTypeface(binding.unitsystemKm.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.unitsystemKm)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.unitsystemKm.setTypeface(binding.unitsystemKm.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.unitsystemKm)

                binding.unitsystemKm.setTextColor(colorRes)
            } else {
                binding.unitsystemKm.setTextColor(colorRes)
            }

            PreferencesHelper.setDistanceUnit(DistanceUnit.METERS.value)

            // The local preference is written first, then the presenter gets a one-entry map whose
            // key names the user field. For example, "unitSystem" maps to the METERS value.
            presenter.saveUserData(hashMapOf(Pair("unitSystem", DistanceUnit.METERS.value)))
        }

        binding.unitsystemMi.setOnClickListener {
            binding.unitsystemKm.setTextColor(lightGreyColor)
            binding.unitsystemKm.setTypeface(binding.unitsystemKm.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.unitsystemKm)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.unitsystemMi.setTextColor(blackColor)
                binding.unitsystemMi.setTypeface(binding.unitsystemMi.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.unitsystemMi)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.unitsystemMi.setTypeface(binding.unitsystemMi.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.unitsystemMi)

                binding.unitsystemMi.setTextColor(colorRes)
            } else {
                binding.unitsystemMi.setTextColor(colorRes)
            }

            PreferencesHelper.setDistanceUnit(DistanceUnit.MILES.value)

            presenter.saveUserData(hashMapOf(Pair("unitSystem", DistanceUnit.MILES.value)))
        }
    }

    private fun updateVelocityColors(colorRes: Int, lightGreyColor: Int, blackColor: Int) {
        // Any stored value other than "speed", including a missing or unknown one, shows pace and
        // writes "pace" back. So a fresh install ends up with "pace" stored after the first bind.
        // The else branch writes nothing because the value is already "speed".
        if (PreferencesHelper.getSpeedUnit() != "speed") {
            binding.velocitySpeed.setTextColor(lightGreyColor)
            binding.velocitySpeed.setTypeface(binding.velocitySpeed.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.velocitySpeed)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.velocityPace.setTextColor(blackColor)
                binding.velocityPace.setTypeface(binding.velocityPace.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.velocityPace)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.velocityPace.setTextColor(colorRes)
                binding.velocityPace.setTypeface(binding.velocityPace.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.velocityPace)
            } else {
                binding.velocityPace.setTextColor(colorRes)
            }

            PreferencesHelper.setSpeedUnit("pace")
        } else {
            binding.velocityPace.setTextColor(lightGreyColor)
            binding.velocityPace.setTypeface(binding.velocityPace.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.velocityPace)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.velocitySpeed.setTextColor(blackColor)
                binding.velocitySpeed.setTypeface(binding.velocitySpeed.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.velocitySpeed)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.velocitySpeed.setTextColor(colorRes)
                binding.velocitySpeed.setTypeface(binding.velocitySpeed.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.velocitySpeed)
            } else {
                binding.velocitySpeed.setTextColor(colorRes)
            }
        }


        // Tapping pace dims speed to grey italic, styles pace by profile, stores "pace" locally
        // and sends "speedStyle" = "pace".
        binding.velocityPace.setOnClickListener {
            binding.velocitySpeed.setTextColor(lightGreyColor)
            binding.velocitySpeed.setTypeface(binding.velocitySpeed.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.velocitySpeed)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.velocityPace.setTextColor(blackColor)
                binding.velocityPace.setTypeface(binding.velocityPace.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.velocityPace)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.velocityPace.setTextColor(colorRes)
                binding.velocityPace.setTypeface(binding.velocityPace.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.velocityPace)
            } else {
                binding.velocityPace.setTextColor(colorRes)
            }

            PreferencesHelper.setSpeedUnit("pace")

            presenter.saveUserData(hashMapOf(Pair("speedStyle", "pace")))
        }

        binding.velocitySpeed.setOnClickListener {
            binding.velocityPace.setTextColor(lightGreyColor)
            binding.velocityPace.setTypeface(binding.velocityPace.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.velocityPace)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.velocitySpeed.setTextColor(blackColor)
                binding.velocitySpeed.setTypeface(binding.velocitySpeed.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.velocitySpeed)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.velocitySpeed.setTextColor(colorRes)
                binding.velocitySpeed.setTypeface(binding.velocitySpeed.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.velocitySpeed)
            } else {
                binding.velocitySpeed.setTextColor(colorRes)
            }

            PreferencesHelper.setSpeedUnit("speed")

            presenter.saveUserData(hashMapOf(Pair("speedStyle", "speed")))
        }
    }

    private fun updateAudioColors(colorRes: Int, lightGreyColor: Int, blackColor: Int) {
        // Any stored value other than "off", including a missing or unknown one, counts as on and
        // is rewritten as "on". Only the exact value "off" shows the off choice.
        if (PreferencesHelper.getSpeech() != "off") {
            binding.audioOff.setTextColor(lightGreyColor)
            binding.audioOff.setTypeface(binding.audioOff.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.audioOff)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.audioOn.setTextColor(blackColor)
                binding.audioOn.setTypeface(binding.audioOn.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.audioOn)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.audioOn.setTextColor(colorRes)
                binding.audioOn.setTypeface(binding.audioOn.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.audioOn)
            } else {
                binding.audioOn.setTextColor(colorRes)
            }

            PreferencesHelper.setSpeech("on")
        } else {
            binding.audioOn.setTextColor(lightGreyColor)
            binding.audioOn.setTypeface(binding.audioOn.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.audioOn)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.audioOff.setTextColor(blackColor)
                binding.audioOff.setTypeface(binding.audioOff.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.audioOff)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.audioOff.setTextColor(colorRes)
                binding.audioOff.setTypeface(binding.audioOff.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.audioOff)
            } else {
                binding.audioOff.setTextColor(colorRes)
            }
        }


        binding.audioOn.setOnClickListener {
            binding.audioOff.setTextColor(lightGreyColor)
            binding.audioOff.setTypeface(binding.audioOff.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.audioOff)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.audioOn.setTextColor(blackColor)
                binding.audioOn.setTypeface(binding.audioOn.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.audioOn)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.audioOn.setTextColor(colorRes)
                binding.audioOn.setTypeface(binding.audioOn.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.audioOn)
            } else {
                binding.audioOn.setTextColor(colorRes)
            }

            PreferencesHelper.setSpeech("on")

            // The local preference uses "on"/"off", but the user data sent through the presenter
            // uses "1"/"0" under the key "speechOn". Both must change together.
            presenter.saveUserData(hashMapOf(Pair("speechOn", "1")))
        }

        // This mirrors the audioOn handler, storing "off" locally and sending "speechOn" = "0".
        binding.audioOff.setOnClickListener {
            binding.audioOn.setTextColor(lightGreyColor)
            binding.audioOn.setTypeface(binding.audioOn.getTypeface(), Typeface.ITALIC)
            TypefaceHelper.typeface(binding.audioOn)

            if (presenter.challengeProfile.isChallengeALM) {
                binding.audioOff.setTextColor(blackColor)
                binding.audioOff.setTypeface(binding.audioOff.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.audioOff)
            } else if (presenter.challengeProfile.isChallengeMMH) {
                binding.audioOff.setTextColor(colorRes)
                binding.audioOff.setTypeface(binding.audioOff.getTypeface(), Typeface.BOLD)
                TypefaceHelper.typeface(binding.audioOff)
            } else {
                binding.audioOff.setTextColor(colorRes)
            }

            PreferencesHelper.setSpeech("off")

            presenter.saveUserData(hashMapOf(Pair("speechOn", "0")))
        }
    }

    /**
     * A null or unlisted code falls back to the English label. Matching is exact, so "pt-BR" or
     * "ZH" also shows English.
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
        binding.languageChoice.text = presenter.resourceManager.getString2(nameRes)

        binding.phoneRow.setOnClickListener {
            // The picker is keyed by the language setting's value. This only shows the current
            // label and does not save a change.
            presenter.showPicker(SettingKey.LANGUAGE.value)
        }
    }

}
