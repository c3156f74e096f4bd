/*
 * Builds one full-width ViewPager page per global mission level, choosing a progress page when the
 * level number is at or below currentLevel and a locked page otherwise. setLevels replaces the
 * level list and the unit suffix, and setCurrentLevel moves the unlock threshold; both call
 * notifyDataSetChanged. Because getItemPosition returns POSITION_NONE, the pager then rebuilds its
 * pages from the new state. instantiateItem adds each page to the container and returns that same
 * view as the page key, which isViewFromObject matches by equality and destroyItem removes.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.norbsoft.typefacehelper.TypefaceHelper
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.data.models.globalmissions.GlobalMissionLevel
import co.seldarel.squadr.databinding.GlobalChallengeLevelItemBinding
import co.seldarel.squadr.databinding.LevelLockedBinding
import co.seldarel.squadr.managers.ResourceResolver
import co.seldarel.squadr.units.DistanceUnit
import co.seldarel.squadr.util2.PreferencesHelper
import co.seldarel.squadr.util2.UiHelper
import kotlin.math.round

/**
 * @class GlobalMissionLevelPagerAdapter
 * @brief Displays levels for GlobalChallenges
 */
class GlobalMissionLevelPagerAdapter(
    //** resourceManager used to translate strings
    private val resourceManager: ResourceResolver,
    //** unitLabel is value of the unit
    private val unitLabel: String?,
    private var levels: MutableList<GlobalMissionLevel> = mutableListOf()
) :
    PagerAdapter() {

    //** currentLevel the current level
    private var currentLevel: Int = 0
    //** unitSuffix is the suffix i.e : Km
    private var unitSuffix: String? = null

    /**
     * Both page kinds show the reward message, built as the formatted level label, " : ", the
     * formatted reward and "€"; for level 3 with reward 50 this is the level-3 label followed by "
     * : 50€", as formatted by formatNumber.
     */
    override fun instantiateItem(parent: ViewGroup, position: Int): View {
        val layoutInflater =
            parent.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated before any check so there is a view to return on every path; when the list is
        // empty or the level number is null it is returned without being added to parent.
        val lockedBinding = LevelLockedBinding.inflate(layoutInflater, parent, false)
        if (levels.isNotEmpty()) {
            // Safe only while position is below levels.size, which getCount reports to the pager.
            val level = levels[position]
            var rewardMessage =
                String.format(resourceManager.getString(R.string.globalchallenge_level), level.level.toString())
            rewardMessage += " : " + UiHelper.formatNumber(
                unitLabel,
                level.reward.toString()
            ) + "€"
            if (level.level != null) {
                // Unlock rule: with currentLevel 2, levels 1 and 2 get the progress page and level
                // 3 stays locked; since currentLevel starts at 0, every level numbered 1 or higher
                // is locked until setCurrentLevel is called.
                if (level.level!! <= currentLevel) {
                    val unlockedBinding =
                        GlobalChallengeLevelItemBinding.inflate(layoutInflater, parent, false)
                    unlockedBinding.pointsText.text = rewardMessage
                    // Refreshes the value texts, the bar and the percentage whenever progress is reported
                    UiHelper.ifBothNotNull(level.value, level.progress) { value, progress ->
                        if (PreferencesHelper.Companion.distanceUnit.contentEquals(DistanceUnit.METERS.value)) {
                            // With no suffix set, this falls back to level.progress and
                            // level.value without a suffix.
                            val title =
                                unitSuffix?.let {
                                    "${UiHelper.formatNumber(unitLabel, progress.toString())} / ${UiHelper.formatNumber(
                                        unitLabel,
                                        value.toString()
                                    )}$it"
                                } ?: "${UiHelper.formatNumber(
                                    unitLabel,
                                    level.progress.toString()
                                )} / ${UiHelper.formatNumber(
                                    unitLabel,
                                    level.value.toString()
                                )}"

                            unlockedBinding.titleText.text = title
                        } else {
                            val progressString = UiHelper.formatNumber(unitLabel, progress.toString())
                            val valueString = UiHelper.formatNumber(unitLabel, value.toString())

                            val title = unitSuffix?.let {
                                "${UiHelper.formatNumber(unitLabel, progressString)} / ${UiHelper.formatNumber(
                                    unitLabel,
                                    valueString
                                )}$it"
                            } ?: "${UiHelper.formatNumber(
                                unitLabel,
                                level.progress.toString()
                            )} / ${UiHelper.formatNumber(
                                unitLabel,
                                level.value.toString()
                            )}"

                            unlockedBinding.titleText.text = title
                        }
                        // Progress is divided by value as a float, scaled to percent and rounded;
                        // progress 750 of value 1000 gives 75. A value of 0 makes the division
                        // infinite or NaN, which toInt turns into Int.MAX_VALUE or 0.
                        val percentage = round(progress / value.toFloat() * 100).toInt()
                        // ProgressBar clamps values outside its range, so progress above value
                        // still draws a full bar.
                        unlockedBinding.progressBar.progress = percentage
                        unlockedBinding.levelText.text = String.format(
                            resourceManager.getString(R.string.globalchallenge_level_percentage),
                            "${percentage}%"
                        )
                    }
                    // The bar's drawable is replaced only when the parent has a context, with the
                    // same color at both ends.
                    parent.context?.let {
                        unlockedBinding.progressBar.progressDrawable = UiHelper.createProgressDrawable(
                            it,
                            R.color.challenge_end,
                            R.color.challenge_end
                        )
                    }

                    // Custom fonts are applied to the whole page tree before it is attached.
                    TypefaceHelper.typeface(unlockedBinding.root)
                    // The pager expects instantiateItem itself to add the page to the container.
                    parent.addView(unlockedBinding.root)
                    return unlockedBinding.root
                } else {
                    lockedBinding.textTitleLevel.text = rewardMessage
                    TypefaceHelper.typeface(lockedBinding.root)
                    parent.addView(lockedBinding.root)
                    return lockedBinding.root
                }
            }
        }
        return lockedBinding.root

    }

    //** getCount of the adapter
    override fun getCount(): Int {
        return levels.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the key returned by instantiateItem, which is the page view itself, so the cast
        // holds.
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int {
        // Marks every page as changed so that notifyDataSetChanged recreates it instead of keeping
        // stale lock states.
        return PagerAdapter.POSITION_NONE
    }

    //** setCurrentLevel method updates the current level
    fun setCurrentLevel(level: Int?) {
        // A null level keeps the previous value. Pages already created are rebuilt with the new
        // lock state.
        level?.let {
            currentLevel = level
            notifyDataSetChanged()
        }
    }

    //** setLevels method updates the adapter with new levels to display.
    fun setLevels(levels: MutableList<GlobalMissionLevel>?, suffix: String?) {
        levels?.let { levels ->
            // The new list is copied, so the caller's list is left untouched.
            this.levels = levels.toMutableList()
            // A leading space is added so "km" renders as "10 / 20 km"; a null suffix stays null
            // and selects the unsuffixed title.
            this.unitSuffix = suffix?.let { " $it" }
            notifyDataSetChanged()
        }
    }

    //** isViewFromObject determines if the view is equal to the object
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Page keys are the views themselves, so equality is enough to match them.
        return view == obj
    }

    /**
     * Each page takes the full pager width.
     */
    override fun getPageWidth(position: Int): Float {
        return 1f
    }
}
