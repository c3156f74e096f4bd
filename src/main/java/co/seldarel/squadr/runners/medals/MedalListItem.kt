/*
 * Builds one medal row with Anko in a ConstraintLayout and refreshes it through ObservableValue
 * fields rather than by touching views directly. createView copies each field's current value into
 * its view and registers a binding on that field; bind() then writes new values, which the
 * bindings push to the views. createView must run before bind(), because bind() loads the image
 * into medalImageView, a lateinit that only createView assigns. When the medal is missing from the
 * earned list, the row is dimmed and recoloured with the disabled colour.
 */
package co.seldarel.squadr.runners.medals

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.tint.AlphaBinding
import co.seldarel.squadr.customs.tint.TextBinding
import co.seldarel.squadr.customs.tint.TextColorBinding
import co.seldarel.squadr.customs.image.ShapedImageLoader
import co.seldarel.squadr.data.models.referentials.Medal
import co.seldarel.squadr.data.models.team.MedalAmount
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * Displays a medal in a list: its image, its name in the user's language
 * and how many times it was earned
 */
class MedalListItem() : AnkoComponent<ViewGroup> {

    companion object {
        /**
         * These ids are generated once when the class loads and are shared by every row, so the
         * constraints inside one row can refer to them.
         */
        private val containerId = View.generateViewId()
        private val infoContainerId = View.generateViewId()
        private val scoreContainerId = View.generateViewId()
        private val scoreDetailsContainerId = View.generateViewId()
        private val imageId = View.generateViewId()
        private val titleId = View.generateViewId()
        private val subtitleId = View.generateViewId()
    }

    private lateinit var medalImageView: ImageView

    /**
     * Each value is a placeholder until the first bind(); views built in createView follow later
     * changes through their listeners.
     */
    private val numberText= ObservableValue("")
    private val rankText = ObservableValue("")
    private val nameText = ObservableValue("")
    private val amountText = ObservableValue("")
    private val primaryColor = ObservableValue(Color.BLACK)
    private val secondaryColor = ObservableValue(Color.BLACK)
    private val tertiaryColor = ObservableValue(Color.BLACK)
    private val quaternaryColor = ObservableValue(Color.BLACK)
    private val accentColor = ObservableValue(Color.BLACK)
    private val badgeVisibility = ObservableValue(View.GONE)
    private val countVisibility = ObservableValue(View.GONE)
    private val alpha = ObservableValue(1f)

    fun bind (
        item: Medal,
        language: String?,
        listMedalAvailable: List<MedalAmount>,
        color: Int,
        disableColor: Int
    ){
        // A null minRank or maxRank leaves the previous text in place rather than clearing it.
        item.minRank?.let { rank ->
            numberText.value = rank.toString()
        }
        item.maxRank?.let { rank ->
            rankText.value = rank.toString()
        }
        // An entry in the requested language wins and stops the search. Otherwise the last "en"
        // entry is used. If neither exists, the name is empty.
        nameText.value = ""
        // The elvis binds before the comparison, so a null or empty name list skips the search and
        // the name stays empty.
        if(item.name?.size?:0>0){
            item.name?.let {
                for(name in it){
                    // Entries without a language are skipped; when language is null no entry can
                    // match it, so only an "en" entry can supply the name.
                    if(name.language != null) {
                        if (name.language == language) {
                            name.name?.let { nameText.value = it }
                            // The loop stops on a language match even if that entry's name is
                            // null, leaving what an earlier "en" entry set, or the empty string.
                            break
                        }
                        else if (name.language == "en") {
                            name.name?.let { nameText.value = it }
                        }
                    }
                }
            }
        }

        // Null ranks count as 0: both null, or equal, hides badge and count, while minRank 3 with
        // maxRank null compares 3 to 0 and shows them.
        if ((item.minRank?:0) == (item.maxRank?:0))
        {
            badgeVisibility.value = View.GONE
            countVisibility.value = View.GONE
        }
        else
        {
            badgeVisibility.value = View.VISIBLE
            countVisibility.value = View.VISIBLE
        }


        var available = false
        var count = "0"
        if(listMedalAvailable.isNotEmpty()){
            // The loop does not stop at the first match, so two entries of the same code holding 2
            // and 5 medals give "5"; a match with null nbMedals still marks the medal available
            // but keeps the count from before.
            for(medalAvailable in listMedalAvailable){
                val medal = medalAvailable.medal
                if(medal != null && medal.code == item.code){
                    available = true
                    medalAvailable.nbMedals?.let { count = it.toString() }
                }
            }
        }

        amountText.value = count

        // Every colour field gets the same value, so any view bound to one of them follows the
        // available or disabled state.
        if(available)
        {
            alpha.value = 1f
            ShapedImageLoader.loadImage(medalImageView, item.imageId, "", 150, false, 0, null)
            primaryColor.value = color
            secondaryColor.value = color
            tertiaryColor.value = color
            accentColor.value = color
            quaternaryColor.value = color
        }
        else
        {
            alpha.value = 0.5f
            ShapedImageLoader.loadImage(medalImageView, item.imageDisableId, "", 150, false, 0, null)
            primaryColor.value = disableColor
            secondaryColor.value = disableColor
            tertiaryColor.value = disableColor
            accentColor.value = disableColor
            quaternaryColor.value = disableColor
        }
    }

    override fun createView(ui: AnkoContext<ViewGroup>): View {
        return with(ui) {
            constraintLayout {
                 // Container
                id = 0
                layoutParams = ConstraintLayout.LayoutParams(matchParent, wrapContent)
                // Takes the current opacity now and registers AlphaBinding on the same field,
                // which bind() later sets to 1 or 0.5.
                alpha = this@MedalListItem.alpha.value
                this@MedalListItem.alpha.addListener(AlphaBinding(this))

                // Hidden container on the left side
                verticalLayout {
                    // Stays GONE yet still anchors the image: ConstraintLayout collapses a gone
                    // view to zero size at its constraint, so the image sits at the parent start.
                    id = containerId
                    setPadding(dip(10),dip(4),dip(10),dip(4))
                    visibility = View.GONE
                }.lparams(width = dip(60), height = wrapContent){
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    startToStart = PARENT_ID
                }

                // Image of the medal
                medalImageView = imageView {
                    id = imageId
                    setPadding(dip(0),dip(4),dip(0),dip(4))
                    // Default drawable shown until bind() loads the medal image.
                    setImageResource(R.drawable.sr_bronze_blazon)
                }.lparams(width = dip(48), height = dip(48)){
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    startToEnd = containerId
                }

                // Name of the medal
                textView {
                    id = titleId
                    text = nameText.value
                    nameText.addListener(TextBinding(this))
                    setPadding(dip(10),0,dip(10),0)
                    textSize = 17f
                    textColor = primaryColor.value
                    primaryColor.addListener(TextColorBinding(this))
                }.lparams(width = 0, height = wrapContent){
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    startToEnd = imageId
                }

                // Number of medals earned
                textView {
                    id = subtitleId
                    setPadding(dip(10),0,dip(20),0)
                    text = amountText.value
                    amountText.addListener(TextBinding(this))
                    textSize = 19f
                    textColor = secondaryColor.value
                    secondaryColor.addListener(TextColorBinding(this))
                    // Keeps the current typeface family and only adds the bold italic style.
                    setTypeface(typeface, Typeface.BOLD_ITALIC)
                }.lparams(width = wrapContent, height = wrapContent){
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    endToEnd = PARENT_ID
                }

                // List separator
                view {
                    backgroundColor = ContextCompat.getColor(ui.ctx, R.color.secondary_two_grey)
                    alpha = 0.5f
                }.lparams(width = matchParent, height = dip(1)){
                    bottomToBottom = PARENT_ID
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                }
            }
        }
    }
}
