/*
 * Shows a two-choice rating prompt that turns into either a store-rating request or a
 * feedback-email form. The fragment inflates the binding, records the refresh date and hands the
 * binding and itself to two listener objects. Each listener rewrites the same texts and
 * visibilities and then arms the submit button: one stores rating_done and opens the store page,
 * and the other mails version and device details.
 */
package co.seldarel.squadr.rating.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.databinding.PopupRatingBinding
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper
import com.norbsoft.typefacehelper.TypefaceHelper
import dagger.android.support.DaggerDialogFragment
import timber.log.Timber
import javax.inject.Inject

class RatingDialogFragment : DaggerDialogFragment() {
    @Inject
    lateinit var preferences: PreferencesHelper
    @Inject
    lateinit var loggedUserProvider: LoggedUserProvider
    @Inject
    lateinit var resourceManager: ResourceResolver
    private var binding: PopupRatingBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before the dialog's content is set, which is why this
        // happens in onCreateView; dialog is null when the fragment is not shown as a dialog.
        dialog?.window?.requestFeature(1)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = PopupRatingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including recreation, before the user has made any choice.
        preferences.updateRatingRefreshDate()
        binding?.let {
            // The icon and the title only dismiss and write no preference; ratingContainer leads
            // to the like path and container to the disappointed path.
            it.iconView.setOnClickListener { dismiss() }
            it.ratingContainer.setOnClickListener(LikeClickListener(it, this))
            it.container.setOnClickListener(DisappointedClickListener(it, this))
            it.titleText.setOnClickListener { dismiss() }
            TypefaceHelper.typeface(it.root)
        }
    }

    /**
     * Nested rather than inner, so it reaches the fragment only through the passed reference; it
     * turns the prompt into a thank-you state.
     */
    private class LikeClickListener(private val binding: PopupRatingBinding, private val fragment: RatingDialogFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            with(binding) {
                messageText.text = fragment.resourceManager.getString(R.string.thanks_word)
                with(subtitleText) {
                    // The cast requires subtitleText to sit in a LinearLayout; any other parent
                    // throws ClassCastException here.
                    val params = layoutParams as LinearLayout.LayoutParams
                    // Converts 30 dp to pixels for the screen density and truncates: at density
                    // 2.625, 30 × 2.625 = 78.75, which becomes 78 px.
                    val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, root.resources.displayMetrics).toInt()
                    params.marginStart = margin
                    params.marginEnd = margin
                    layoutParams = params
                    text = fragment.resourceManager.getString(R.string.rating_like_description)
                }
                // Both choice areas are hidden and the submit button and title are shown, so no
                // second choice can be tapped.
                ratingContainer.visibility = View.GONE
                container.visibility = View.GONE
                submitButton.visibility = View.VISIBLE
                titleText.visibility = View.VISIBLE
                submitButton.setOnClickListener {
                    // Stored before any launch, so the flag is set even when context is null or no
                    // store activity starts.
                    fragment.preferences.putBoolean("rating_done", true)
                    fragment.context?.let {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${it.packageName}"))
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                        try {
                            fragment.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Timber.e(e, "onViewCreated")
                            // No store app installed: open the store page in a browser instead
                            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${it.packageName}")))
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the same layout swap as the like path, but submit opens a mail chooser and writes no
     * preference.
     */
    private class DisappointedClickListener(private val binding: PopupRatingBinding, private val fragment: RatingDialogFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            with(binding) {
                messageText.text = fragment.resourceManager.getString(R.string.rating_disappointed_header)
                with(subtitleText) {
                    val params = layoutParams as LinearLayout.LayoutParams
                    val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, root.resources.displayMetrics).toInt()
                    params.marginStart = margin
                    params.marginEnd = margin
                    layoutParams = params
                    text = fragment.resourceManager.getString(R.string.rating_disappointed_description)
                }
                ratingContainer.visibility = View.GONE
                container.visibility = View.GONE
                submitButton.visibility = View.VISIBLE
                titleText.visibility = View.VISIBLE
                submitButton.text = fragment.resourceManager.getString(R.string.rating_disappointed_button)
                submitButton.setOnClickListener {
                    try {
                        fragment.activity?.let {
                            val version = it.packageManager.getPackageInfo(it.packageName, 0).versionName
                            // The body starts as the version label, a space and versionName, for
                            // example "Version 4.2.0", and the return value of buildDeviceInfo
                            // then replaces it.
                            var message = fragment.resourceManager.getString(R.string.version) + " " + version
                            message = UiHelper.buildDeviceInfo(it, fragment.resourceManager, fragment.loggedUserProvider.currentProfile, message)
                            val intent = Intent(Intent.ACTION_SENDTO)
                            intent.data = Uri.parse("mailto:")
                            // A recipient is added only when the current profile has a non-empty
                            // support email; otherwise the user fills in the address.
                            fragment.loggedUserProvider.currentProfile?.challenge?.support?.email?.let {
                                if (it.isNotEmpty()) {
                                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(it, ""))
                                }
                            }
                            intent.putExtra(Intent.EXTRA_TEXT, message)
                            // If no mail app matches, nothing starts and the tap has no effect
                            // instead of throwing.
                            if (intent.resolveActivity(it.packageManager) != null) {
                                it.startActivity(Intent.createChooser(intent, fragment.resourceManager.getString(R.string.settings_aboutus_contactus)))
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        Timber.e(e, "onCreateView")
                    }
                }
            }
        }
    }
}
