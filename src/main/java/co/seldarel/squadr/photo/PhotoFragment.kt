/*
 * Drives a screen for sharing run images: it inflates the share layout, wires a back button, two
 * tabs, a photo tap and five share icons, then asks the presenter to load the run images. The two
 * tabs switch between a full-size view showing the presenter's primary bitmap and a second view
 * showing its secondary bitmap, with updateTab handling both the tab colors and which view is
 * visible. Each share icon passes a fixed target name to presenter.shareTo, and a granted
 * permission for request code 2 retries sharing with a null target. Bitmaps are recycled when the
 * view is destroyed, and subscriptions are cleared only when the fragment itself is destroyed.
 */
package co.seldarel.squadr.photo

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.base.ChatBaseFragment
import co.seldarel.squadr.databinding.ShareRunFragmentBinding
import co.seldarel.squadr.presenters.RunSharePresenter

class PhotoFragment : ChatBaseFragment(), PhotoViewMarker {
    /**
     * Holds the layout inflated in onCreateView and stays null before that, so every access here
     * is null-safe or goes through a local copy.
     */
    private var binding: ShareRunFragmentBinding? = null
    /**
     * Must be assigned before the view is created, because onViewCreated, updateTab and the
     * destroy callbacks read it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: RunSharePresenter
    /**
     * Subscriptions are released only when the fragment itself goes away, so they outlive a
     * destroyed and recreated view.
     */
    override fun onDestroy() {
        presenter.clearSubscriptions()
        super.onDestroy()
    }

    /**
     * Bitmaps are recycled as soon as the view is torn down, before the base class handles the
     * destroyed view.
     */
    override fun onDestroyView() {
        presenter.recycleBitmaps()
        super.onDestroyView()
    }

    /**
     * Returns the comment field's current text, or null when no view has been inflated.
     */
    val queryText: String?
        get() {
            return binding?.commentInput?.text?.toString()
        }
    /**
     * True only while the full-size photo view is visible; it is false when the second view is
     * showing or there is no binding.
     */
    val isPhotoShown: Boolean
        get() {
            return binding?.photoStroke?.visibility == View.VISIBLE
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ShareRunFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Copied into a local so that the null check lets the lines below use it without safe
        // calls.
        val binding = this.binding
        if (binding != null) {
            // Sharing is enabled only for the ALM challenge, which is the same flag that recolors
            // the toolbar below.
            binding.setShareEnabled(presenter.challengeProfile.isChallengeALM)
            binding.toolbarBinding.buttonLeft.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The toolbar's left button acts like the back key for the host activity and
                    // does nothing if the fragment is detached.
                    getActivity()?.onBackPressed()
                }
            })
            // The toolbar recoloring needs a Context, so it is skipped when the fragment is not
            // attached.
            if (presenter.challengeProfile.isChallengeALM) {
                val context: Context? = getContext()
                if (context != null) {
                    binding.toolbarBinding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.brown_alm))
                    binding.toolbarBinding.titleView.setTextColor(Color.WHITE)
                }
            }
            // Starts with infoText checked at full size, so the full-size view shows the primary
            // bitmap if the presenter already has one, and titleText is drawn unchecked.
            updateTab(binding.infoText, true, true)
            updateTab(binding.titleText, false, true)
            // Each tab has its own listener holding the binding and the fragment, so a click can
            // select the tapped tab and deselect the other.
            binding.infoText.setOnClickListener(ShowPhotoTabListener(binding, this))
            binding.titleText.setOnClickListener(ShowMapTabListener(binding, this))
            binding.photoStroke.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Tapping the full-size photo asks the presenter's image manager to show a
                    // message dialog with the add-photo text.
                    presenter.imageManager.showMessageDialog(getActivity(), R.string.signin_add_photo, false, false)
                }
            })
            binding.facebookIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Each icon passes a fixed target name, and shareTo receives the chosen target
                    // as a plain string.
                    presenter.shareTo("Facebook")
                }
            })
            binding.instaIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.shareTo("Instagram")
                }
            })
            binding.twitterIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.shareTo("Twitter")
                }
            })
            binding.saveIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.shareTo("Save")
                }
            })
            binding.moreIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    presenter.shareTo("More")
                }
            })
        }
        // Runs even when the binding is null, after all listeners and the initial tab state are in
        // place.
        presenter.loadRunImages()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only request code 2 is handled: when the first permission is granted, sharing is retried
        // with a null target, and a denial or an empty result array does nothing.
        if (requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.shareTo(null)
            }
        }
    }

    /**
     * Puts the given bitmap in the full-size view and hides the second view, leaving the tab
     * colors as they are.
     */
    fun showPhoto(photoBitmap: Bitmap) {
        val binding = this.binding
        if (binding != null) {
            binding.photoStroke.visibility = View.VISIBLE
            binding.selectedPhoto.visibility = View.INVISIBLE
            this.binding?.photoStroke?.setImageBitmap(photoBitmap)
        }
    }

    /**
     * Colors the tab first, white on accent when checked and accent on white when not, and skips
     * this without a Context. Only a checked call changes what is shown, and fullSize picks the
     * view. For example, tapping titleText calls (titleText, true, false), which hides the
     * full-size view and shows secondaryBitmap, then calls (infoText, false, false), which only
     * recolors infoText.
     */
    private fun updateTab(v: TextView, isChecked: Boolean, fullSize: Boolean) {
        val context: Context? = getContext()
        if (context != null) {
            val accentColor = ContextCompat.getColor(context, R.color.colorAccent)
            if (isChecked) {
                v.setTextColor(Color.WHITE)
                v.setBackgroundColor(accentColor)
            } else {
                v.setTextColor(accentColor)
                v.setBackgroundColor(Color.WHITE)
            }
        }
        val binding = this.binding
        if (isChecked && binding != null) {
            if (fullSize) {
                binding.photoStroke.visibility = View.VISIBLE
                binding.selectedPhoto.visibility = View.INVISIBLE
                val primaryBitmap = presenter.primaryBitmap
                // With no primary bitmap yet, the full-size view keeps whatever it showed before.
                if (primaryBitmap != null) {
                    this.binding?.photoStroke?.setImageBitmap(primaryBitmap)
                }
            } else {
                binding.photoStroke.visibility = View.INVISIBLE
                binding.selectedPhoto.visibility = View.VISIBLE
                this.binding?.selectedPhoto?.setImageBitmap(presenter.secondaryBitmap)
            }
        }
    }

    /**
     * Selects the tapped tab with the full-size view and deselects titleText; the cast requires
     * that it is attached to a TextView.
     */
    private class ShowPhotoTabListener : View.OnClickListener {
        private val binding: ShareRunFragmentBinding
        private val fragment: PhotoFragment
        override fun onClick(v: View?) {
            fragment.updateTab(v as TextView, true, true)
            fragment.updateTab(binding.titleText, false, true)
        }

        constructor(
            outerBinding: ShareRunFragmentBinding,
            outerFragment: PhotoFragment
        ) {
            binding = outerBinding
            fragment = outerFragment
        }
    }

    /**
     * Selects the tapped tab with the second view and deselects infoText.
     */
    private class ShowMapTabListener : View.OnClickListener {
        private val binding: ShareRunFragmentBinding
        private val fragment: PhotoFragment
        override fun onClick(v: View?) {
            fragment.updateTab(v as TextView, true, false)
            fragment.updateTab(binding.infoText, false, false)
        }

        constructor(
            outerBinding: ShareRunFragmentBinding,
            outerFragment: PhotoFragment
        ) {
            binding = outerBinding
            fragment = outerFragment
        }
    }
}
