/*
 * Builds a challenge screen in code with Anko and fills it from a ChallengeProfile. inflateInto
 * sets a window flag, then builds the tree through createView and passes the result to
 * TypefaceHelper. The tree is a white ConstraintLayout holding a top bar, a scrollable description
 * and a hidden, centred progress bar. createView stores the top bar and the description text view
 * in lateinit fields, and bindProfile reads them. So bindProfile must run only after createView,
 * or it throws UninitializedPropertyAccessException.
 */
package co.seldarel.squadr.challenge

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build.VERSION_CODES
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.models.ChallengeProfile
import co.seldarel.squadr.util2.UiHelper
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * The presenter supplies the fragment, context and strings used for the window flag, the title,
 * the colours and the back action.
 */
class ChallengeScreen(private val presenter: WhoPresenter) : AnkoComponent<ViewGroup>, WhoMarker {
	/**
	 * Set inside createView; bindProfile finds the bar's children by their resource ids within
	 * this view.
	 */
	private lateinit var topBarView: ViewGroup

	/**
	 * Holds the text view inside the scroll view, not the scroll view itself, so bindProfile can
	 * set its text directly.
	 */
	private lateinit var descriptionTextView: TextView

	override fun inflateInto(parent: ViewGroup?): View? {
		// Let the window draw the system bar backgrounds
		if (UiHelper.isSdkAtLeast(VERSION_CODES.LOLLIPOP)) {
			// The safe calls skip the flag without an error when the fragment has no activity or
			// window yet.
			presenter.fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		}

		// With a null parent no view is built and null is returned, but the window flag above has
		// already been applied.
		return if (parent == null) null else createView(AnkoContext.create(parent.context, parent)).also { TypefaceHelper.typeface(it) }
	}

	override fun createView(ui: AnkoContext<ViewGroup>): View {
		// These ids are generated on each call and kept only in locals, so only this method's
		// constraint set refers to them. The top bar and its children use fixed resource ids,
		// which bindProfile looks up.
		val imageProgressBarId = View.generateViewId()
		val descriptionId = View.generateViewId()

		val title = presenter.getString(R.string.presentation_word)

		return with(ui) {
			constraintLayout {
				backgroundColor = Color.WHITE

				// Top bar
				linearLayout {
					id = R.id.topBar

					lparams(width = matchParent, height = dimen(R.dimen.top_bar))

					// Left Button
					imageView {
						id = R.id.topBarButton
						scaleType = ImageView.ScaleType.CENTER_INSIDE
						adjustViewBounds = true

						setPadding(
                                dimen(R.dimen.top_bar_button_left_padding_left),
                                dimen(R.dimen.top_bar_buttons_padding_tb),
                                dimen(R.dimen.top_bar_button_left_padding_right),
                                dimen(R.dimen.top_bar_buttons_padding_tb)
                        )

						setImageResource(R.drawable.sr_back_button)
					}.lparams(width = wrapContent, height = matchParent) {
						setMargins(0, 0, dip(2), 0)
						gravity = Gravity.CENTER
					}

					// Title
					textView {
						id = R.id.topBarTextTitle
						text = title
						textSize = 18f
						textColor = ContextCompat.getColor(context, R.color.colorAccent)
						visibility = if (title != null) View.VISIBLE else View.INVISIBLE
						setTypeface(typeface, Typeface.BOLD)
					}.lparams(width = 0, height = wrapContent, weight = 1f) {
						gravity = Gravity.CENTER
					}

					// Right Text Button
					textView {
						id = R.id.topBarTextButtonRight
						// Starts GONE, so it takes no width; nothing in this class makes it
						// visible.
						visibility = View.GONE
						gravity = Gravity.END or Gravity.CENTER_VERTICAL
						textSize = 15f
						textColor = ContextCompat.getColor(context, R.color.secondary_two_grey)
						setTypeface(typeface, Typeface.ITALIC)
						textAlignment = View.TEXT_ALIGNMENT_CENTER
					}.lparams(width = wrapContent, height = matchParent) {
						setMargins(0, 0, dip(13.3f), 0)
					}

					// Right Action Icon
					imageView {
						id = R.id.topBarIconActionRight
						// Like the text button, this icon starts GONE and nothing here shows it.
						visibility = View.GONE
					}.lparams(width = wrapContent, height = matchParent) {
						setMargins(0, 0, dip(13.3f), 0)
					}
				}.apply { topBarView = this }

				// Description
				scrollView {
					id = descriptionId

					textView {
						setPadding(dip(20), dip(10), dip(20), dip(10))
						textSize = 14f
						textColor = ContextCompat.getColor(context, R.color.main_grey)
						setTypeface(typeface, Typeface.ITALIC)
					}.apply {
						descriptionTextView = this
					}.lparams(width = matchParent, height = matchParent)
				}.lparams(width = matchParent, height = 0)

				// Progress Bar
				progressBar {
					id = imageProgressBarId
					indeterminateDrawable = ContextCompat.getDrawable(ui.ctx, R.drawable.progressbar_custom)
					isIndeterminate = true
					// Hidden from the start. Because its id is local, nothing else in this class
					// can reach it to show it.
					visibility = View.GONE
				}.lparams(width = wrapContent, height = wrapContent)

				// Top bar above the description, description down to the bottom, progress bar centred
				applyConstraintSet {
					// The top bar's bottom and the description's top are joined to each other. The
					// bar keeps its fixed dimen height, and the description takes the rest.
					R.id.topBar {
						connect(
								TOP to TOP of PARENT_ID,
								BOTTOM to TOP of descriptionId,
								START to START of PARENT_ID,
								END to END of PARENT_ID
						)
					}
					descriptionId {
						connect(
								TOP to BOTTOM of R.id.topBar,
								BOTTOM to BOTTOM of PARENT_ID,
								START to START of PARENT_ID,
								END to END of PARENT_ID
						)
					}
					// Connecting all four sides to the parent centres the wrap-content progress
					// bar both ways.
					imageProgressBarId {
						connect(
								TOP to TOP of PARENT_ID,
								BOTTOM to BOTTOM of PARENT_ID,
								START to START of PARENT_ID,
								END to END of PARENT_ID
						)
					}
				}
			}
		}
	}

	/**
	 * Reads the topBarView and descriptionTextView fields, so it depends on createView having run
	 * first.
	 */
	override fun bindProfile(challengeProfile: ChallengeProfile) {
		// Tint the top bar for ALM challenges
		if (challengeProfile.isChallengeALM()) {
			topBarView.setBackgroundColor(ContextCompat.getColor(presenter.context, R.color.brown_alm))
			// The title is switched to white against the tinted bar; the safe call skips this if
			// the id is not found.
			topBarView.findViewById<TextView>(R.id.topBarTextTitle)?.setTextColor(Color.WHITE)
		}

		// setOnClickListener replaces any earlier listener, so binding again does not stack back
		// actions.
		topBarView.findViewById<ImageView>(R.id.topBarButton)?.setOnClickListener {
			// If the fragment is detached, activity is null and the tap does nothing.
			presenter.fragment.activity?.onBackPressed()
		}

		// Bind challenge description
		var wDescription = ""

		if (challengeProfile.isChallengeMMH()) {
			// A fixed HTML fragment with entities, lists and links; none of it comes from the
			// profile.
			wDescription = "<p>Exemplia Fictivia en partenariat avec Activo &nbsp;propose &agrave; ses entreprises clientes une d&eacute;marche innovante en mati&egrave;re d&rsquo;activit&eacute; physique et sportive&nbsp;: ACTIVITEAM &nbsp;ayant 2 objectifs&nbsp;:</p>\n" +
					"<ul>\n" +
					"<li>&nbsp;la remise en mouvement des salari&eacute;s</li>\n" +
					"<li>&nbsp;le d&eacute;veloppement de la coh&eacute;sion d&rsquo;&eacute;quipe pour l&rsquo;entreprise.</li>\n" +
					"</ul>\n" +
					"<p>&nbsp;</p>\n" +
					"<p><strong>Qui est Exemplia Fictivia&nbsp;?</strong></p>\n" +
					"<p>Acteur majeur de la protection sociale, Exemplia Fictivia est n&eacute; en janvier 2019 du rapprochement des groupes Exemplia et Fictivia. Avec plus de 6 Mds&euro; de fonds propres, 426 000 entreprises clientes et 10 millions de personnes assur&eacute;es, Exemplia Fictivia d&eacute;tient 17 % de parts de march&eacute; de l&rsquo;assurance collective. En retraite compl&eacute;mentaire, le Groupe g&egrave;re 36,5 Mds&euro; d&rsquo;allocations vers&eacute;es, une mission d&rsquo;int&eacute;r&ecirc;t g&eacute;n&eacute;ral men&eacute;e pour le compte de l&rsquo;Agirc-Arrco aupr&egrave;s de 600 000 entreprises et 15 millions de cotisants et allocataires.&nbsp;</p>\n" +
					"<p>Paritaire, mutualiste et &agrave; but non lucratif, Exemplia Fictivia met sa performance au service de l&rsquo;utilit&eacute; sociale et consacre chaque ann&eacute;e 153 millions d&rsquo;euros &agrave; l&rsquo;accompagnement des personnes en situation de fragilit&eacute; sociale.</p>\n" +
					"<p><a href=\"http://www.exemplia-fictivia.example/\" target=\"_blank\">www.exemplia-fictivia.example</a></p>\n" +
					"<p>&nbsp;</p>\n" +
					"<p><strong>Qui est Activo&nbsp;?</strong></p>\n" +
					"<p>Le but de Activo est de motiver le plus grand nombre &agrave; adopter, facilement, des habitudes de vie saines et responsables.</p>\n" +
					"<p>Le jeu Activo m&ecirc;le actions r&eacute;elles (marcher, courir, p&eacute;daler) et virtuelles (quiz sant&eacute;/bien-&ecirc;tre, pouvoirs magiques) pour progresser en &eacute;quipe.</p>\n" +
					"<p><a href=\"http://www.activo.example/\" target=\"_blank\">www.activo.example</a></p>"
		}

		// The description text is always set through UiHelper, whichever branch ran above.
		UiHelper.setHtmlText(wDescription, descriptionTextView)
	}
}
