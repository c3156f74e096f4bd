package co.seldarel.squadr.home.viewholders

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.image.ShapedImageLoader
import co.seldarel.squadr.data.models.quiz.QuizRunner
import co.seldarel.squadr.databinding.TodoItemBinding
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.presenters.DashboardPresenterImpl
import co.seldarel.squadr.util2.UiHelper

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.util.Locale

/**
 * presenter is public because the click listeners reach through holder.presenter to its fetchers
 * and navigation calls. The seven Int parameters are colour values passed straight to
 * setTextColor, setColorFilter and ForegroundColorSpan.
 */
class QuizMissionViewHolder(val presenter: DashboardPresenterImpl,
                            private val binding: TodoItemBinding,
                            private var highlightColor: Int,
                            private var completedColor : Int,
                            private var successColor: Int,
                            private var failColor: Int,
                            private var expiredColor: Int,
                            private var accentColor: Int,
                            private var challengeColor: Int
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Offer layout: the top area and action button are shown, and the bottom area and progress bar
     * are hidden. Progress is reset to 0 so that a recycled holder that last showed a finished
     * quiz at 100 does not keep that fill.
     */
    private fun showNewState(binding: TodoItemBinding) {
        binding.bottomLayout.visibility = View.GONE
        binding.topLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        binding.actionButton.visibility = View.VISIBLE
        // INVISIBLE rather than GONE, so iconFour still reserves its space when isChallengeALM is
        // true.
        if(presenter.challengeProfile.isChallengeALM()) {
            binding.iconFour.visibility = View.INVISIBLE
        } else {
            binding.iconFour.visibility = View.VISIBLE
        }
        binding.progressBar.progress = 0
    }

    /**
     * Started or result layout, the inverse of showNewState. iconFour is GONE here whatever the
     * challenge type. Progress is not touched, so each caller sets its own value afterwards.
     */
    private fun showProgressState(binding: TodoItemBinding) {
        binding.bottomLayout.visibility = View.VISIBLE
        binding.topLayout.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.actionButton.visibility = View.GONE
        binding.iconFour.visibility = View.GONE
    }

    /**
     * Layout params are applied before the null check, so a null item still gets sized and flushed
     * but gets no content or listeners. A non-null item that is neither QuizRunner nor Mission
     * matches no when branch and is handled the same way.
     */
    fun bind(quizObject : Any?, viewMode: Int) {
        // The cast requires cardView to carry RecyclerView.LayoutParams, meaning the card must be
        // the item's root view; otherwise the cast throws.
        val params = binding.cardView.layoutParams as RecyclerView.LayoutParams
        // Mode 1 lays the card out at full width
        if(viewMode == 1) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // dp to px depends on screen density. At density 2.0, 14dp becomes 28px, and toInt
            // drops any fraction. The value is used as the end margin.
            val bottomPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, binding.root.resources.displayMetrics).toInt()
            params.marginEnd = bottomPx
        } else {
            // Every mode other than 1 gets a fixed 320dp width and a 10dp end margin. At density
            // 3.0 these are 960px and 30px.
            val leftPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320f, binding.root.resources.displayMetrics).toInt()
            val bottomPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, binding.root.resources.displayMetrics).toInt()
            params.width = leftPx
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.marginEnd = bottomPx
        }
        // Assigning layoutParams back, instead of only mutating the object, makes the view request
        // a new layout so the size change takes effect.
        binding.cardView.layoutParams = params
        if (quizObject != null) {
            when (quizObject) {
                is QuizRunner -> {
                    // When quizz is null, the whole quiz branch is skipped, including the click
                    // listeners.
                    val quiz = quizObject.quizz
                    if (quiz != null) {
                        val sponsor = quiz.sponsor
                        // Comparing with true makes a null sponsor and a null sponsored flag both
                        // count as not sponsored. The title binding variable is only written when
                        // a logoId exists.
                        if (sponsor?.sponsored == true) {
                            binding.checkIcon.visibility = View.VISIBLE

                            val sponsor = quiz.sponsor
                            if (sponsor != null) {
                                val logo_id = sponsor.logoId
                                if (logo_id != null) {
                                    binding.title = logo_id
                                }
                            }
                        } else {
                            binding.checkIcon.visibility = View.GONE
                        }
                        // t1 is the formatted bonus sentence. Bold and highlight spans are then
                        // laid over all of it.
                        val t1 = String.format(presenter.getString(R.string.sharing_quiz_2), quiz.bonus)
                        binding.noteText.visibility = View.INVISIBLE
                        val textGift = binding.dateText
                        val builder = SpannableStringBuilder()
                        val boldSpan = ForegroundColorSpan(highlightColor)
                        // Both span starts are read while the builder is still empty, so they are
                        // 0, and each span runs from 0 to the end of t1.
                        val boldLength = builder.length
                        val boldSpanStyle = StyleSpan(Typeface.BOLD)
                        val boldStyleLength = builder.length
                        builder.append(t1)
                        builder.setSpan(
                            boldSpanStyle,
                            boldStyleLength,
                            builder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        builder.setSpan(
                            boldSpan,
                            boldLength,
                            builder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        // The lowercase suffix is appended after the spans end. Because the spans
                        // are exclusive at the end, the suffix stays plain. Both answered branches
                        // below overwrite dateText, so only an unanswered quiz shows this text.
                        textGift.text = builder.append(" " + presenter.getString(R.string.foryoursquad_word).lowercase(Locale.getDefault()))
                        // The question is shown in the presenter's current language through
                        // findTranslation.
                        val translationQuestion = UiHelper.findTranslation(quiz.question, presenter.getLanguage())
                        binding.nameText.text = translationQuestion

                        // dueText shows how long ago the quiz was answered. dateAnswered may be
                        // null, and getRelativeTime then receives null.
                        binding.dueText.text = UiHelper.getRelativeTime(quizObject.dateAnswered?.time)
                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        // The elvis operator binds tighter than the comparison, so this reads as
                        // (length or 0) > 0. A null or empty answer counts as unanswered, while an
                        // answer such as "B" (length 1) counts as answered.
                        if (quizObject.answer?.length ?: 0 > 0) {
                            showProgressState(binding)
                            val image = quiz.image
                            // An answered quiz loads its image with the "grayscale" option. The
                            // unanswered branch passes null for the same image.
                            ShapedImageLoader.loadImage(binding.iconTwo, image?.imageId, "grayscale", 500, false, 0, null)
                            // A finished quiz always shows a full bar. Only its drawable, chosen
                            // below, tells a correct answer from a wrong one.
                            binding.progressBar.progress = 100
                            binding.iconFive.visibility = View.VISIBLE
                            binding.iconThree.visibility = View.INVISIBLE
                            binding.iconOne.visibility = View.VISIBLE
                            // Only an explicit true counts as a correct answer. A null goodAnswer
                            // falls into the failure branch.
                            if (quizObject.goodAnswer == true) {
                                binding.root.context?.let { context ->

                                    val progressBarDrawable: Drawable
                                    // When isChallengeMMH is true, the shared start and end
                                    // gradient colours are used; otherwise the quiz-specific pair
                                    // is used. The same choice repeats for the button background
                                    // and for missions.
                                    if (presenter.challengeProfile.isChallengeMMH()) {
                                        progressBarDrawable = UiHelper.createProgressDrawable(
                                            context,
                                            R.color.startColorGradient,
                                            R.color.endColorGradient
                                        )
                                    } else {
                                        progressBarDrawable = UiHelper.createProgressDrawable(
                                            context,
                                            R.color.quiz_start,
                                            R.color.quiz_end
                                        )
                                    }
                                    binding.progressBar.progressDrawable = progressBarDrawable
                                }
                                // Check
                                binding.iconOne.setImageResource(R.drawable.sr_check_circle)
                                // The check icon and the tag text share one tint: challengeColor
                                // for isChallengeMMH, successColor otherwise.
                                if (presenter.challengeProfile.isChallengeMMH()) {
                                    binding.iconOne.setColorFilter(
                                        challengeColor,
                                        PorterDuff.Mode.SRC_ATOP
                                    )
                                    binding.tagText.setTextColor(challengeColor)
                                } else {
                                    binding.iconOne.setColorFilter(
                                        successColor,
                                        PorterDuff.Mode.SRC_ATOP
                                    )
                                    binding.tagText.setTextColor(successColor)
                                }
                                // The reward text that follows uses the in-progress form, with no
                                // title prefix, and replaces the dateText set above.
                                binding.tagText.text = presenter.getString(R.string.quiz_win_word)

                                // Result
                                setRewardText(
                                    binding.dateText,
                                    quiz.bonus.toString(),
                                    UiHelper.findTranslation(quiz.extraBonus, presenter.getLanguage()),
                                    true
                                )
                            } else {
                                // A wrong answer gets a grey bar, a remove icon tinted with
                                // failColor, and fixed failure strings in place of the reward.
                                binding.root.context?.let { context ->

                                    val progressBarDrawable = UiHelper.createProgressDrawable(
                                        context,
                                        R.color.third_grey,
                                        R.color.separator_grey_s
                                    )
                                    binding.progressBar.progressDrawable = progressBarDrawable
                                }
                                binding.iconOne.setImageResource(R.drawable.sr_remove)
                                binding.iconOne.setColorFilter(
                                    failColor,
                                    PorterDuff.Mode.SRC_ATOP
                                )
                                binding.tagText.text =
                                    presenter.getString(R.string.popup_quiz_fail_title)
                                binding.tagText.setTextColor(failColor)
                                // This replaces the bonus sentence built into dateText earlier.
                                binding.dateText.text =
                                    presenter.getString(R.string.popup_quiz_fail_result)
                            }
                        } else {
                            // Unanswered quiz: offer layout, with the reward shown in pointsText
                            // and prefixed by the new-alert title.
                            binding.timeText.text = presenter.getString(R.string.todo_new_quiz)

                            // Called before the other writes so that its progress reset and
                            // visibility changes come first and are not undone.
                            showNewState(binding)
                            setRewardText(binding.pointsText, quiz.bonus.toString(), UiHelper.findTranslation(quiz.extraBonus, presenter.getLanguage()), false)
                            val image = quiz.image
                            // Passing null as the option loads the image in full colour.
                            ShapedImageLoader.loadImage(binding.iconTwo, image?.imageId, null, 500, false, 0, null)
                            binding.root.context?.let { it ->
                                binding.actionButton.setText(R.string.popup_new_quiz_button)
                                // Only isChallengeALM changes the button's text colour. In every
                                // other case the button keeps whatever colour it already had.
                                if(presenter.challengeProfile.isChallengeALM()) {
                                    binding.actionButton.setTextColor(accentColor)
                                }

                                val progressBarDrawable:  Drawable
                                if( presenter.challengeProfile.isChallengeMMH()) {
                                    // The button background uses createGradientDrawable, while
                                    // progress bars use createProgressDrawable with the same
                                    // colour pairs.
                                    progressBarDrawable = UiHelper.createGradientDrawable(
                                        it,
                                        R.color.startColorGradient,
                                        R.color.endColorGradient
                                    )
                                } else {
                                    progressBarDrawable = UiHelper.createGradientDrawable(
                                        it,
                                        R.color.quiz_start,
                                        R.color.quiz_end
                                    )
                                }
                                binding.actionButton.background = progressBarDrawable
                                // With no endDate, countText is not written and keeps its previous
                                // content.
                                if (quiz.endDate != null) {
                                    val remainingTimeString = UiHelper.formatCountdown(
                                        presenter.resourceManager,
                                        quiz.endDate!!.time
                                    )
                                    binding.countText.text = remainingTimeString
                                }
                            }
                        }
                        // Listeners are attached only once quizz is non-null. They receive the
                        // same QuizRunner and cast it back themselves.
                        binding.cardView.setOnClickListener(QuizClickListener(binding, this, viewMode, quizObject));
                        binding.actionButton.setOnClickListener(QuizActionListener(binding, this, viewMode, quizObject));
                    }
                }
                is Mission -> {

                    // Sponsor handling matches the quiz branch: a null sponsor or flag hides
                    // checkIcon, and title is set only for a non-null logoId.
                    val sponsor = quizObject.sponsor
                    if (sponsor?.sponsored == true) {
                        binding.checkIcon.visibility = View.VISIBLE

                        val sponsor = quizObject.sponsor
                        if (sponsor != null) {
                            val logo_id = sponsor.logoId
                            if (logo_id != null) {
                                binding.title = logo_id
                            }
                        }
                    } else {
                        binding.checkIcon.visibility = View.GONE
                    }


                    // grayscale becomes true only for a mission that is not completed and no
                    // longer available, in either branch. It is read once, in the image load after
                    // both branches.
                    var grayscale = false
                    // Accepted missions use the progress layout, and the reward goes to dateText
                    // in its in-progress form.
                    if (quizObject.isAccepted) {
                        grayscale = false
                        showProgressState(binding)
                        val reward_text = quizObject.reward.toString()
                        setRewardText(binding.dateText, reward_text, UiHelper.findTranslation(quizObject.extraBonus, presenter.getLanguage()), true)
                        var progressBarDrawable: Drawable
                        if( presenter.challengeProfile.isChallengeMMH()) {
                            progressBarDrawable = UiHelper.createProgressDrawable(
                                binding.root.context,
                                R.color.startColorGradient,
                                R.color.endColorGradient
                            )
                        } else {
                            progressBarDrawable = UiHelper.createProgressDrawable(
                                binding.root.context,
                                R.color.mission_start,
                                R.color.mission_end
                            )
                        }

                        binding.progressBar.progressDrawable = progressBarDrawable

                        binding.iconThree.visibility = View.VISIBLE
                        binding.iconFive.visibility = View.INVISIBLE
                        // The activity type selects the start icon. Any other value, including a
                        // null template or type, shows a transparent image. All three icons are
                        // then tinted with expiredColor.
                        when (quizObject.missionTemplate?.activityType) {
                            "running" -> {
                                binding.iconThree.setImageResource(R.drawable.sr_start_run)
                            }
                            "walking" -> {
                                binding.iconThree.setImageResource(R.drawable.sr_start_walk)
                            }
                            "cycling" -> {
                                binding.iconThree.setImageResource(R.drawable.sr_start_bike)
                            }
                            else -> {
                                binding.iconThree.setImageResource(android.R.color.transparent)
                            }
                        }
                        binding.iconThree.setColorFilter(
                            expiredColor,
                            PorterDuff.Mode.SRC_ATOP
                        )

                        // A countdown to endDate goes into dueText. It is replaced below by a
                        // relative time when the mission has expired or is completed.
                        val endDate = quizObject.endDate?.time
                        if (endDate != null ) {
                            binding.dueText.text = UiHelper.formatCountdown(
                                presenter.resourceManager,
                                endDate
                            )
                        }

                        // If progress is fractional, toInt truncates it; for example, 42.7 fills
                        // the bar to 42 and the label reads "42 %". A null progress leaves the bar
                        // and placeText unchanged.
                        quizObject.progress?.toInt()?.let {
                            binding.progressBar.progress = it

                            binding.placeText.visibility = View.VISIBLE
                            val tmp = it.toString() + " %"
                            binding.placeText.text = tmp
                        }

                        binding.iconOne.visibility = View.INVISIBLE
                        binding.noteText.visibility = View.VISIBLE

                        // Only the modes "solo" and "team" set noteText. Any other mode leaves its
                        // previous text in place.
                        if (quizObject.missionTemplate?.mode == "solo") {
                            binding.noteText.setText(R.string.popup_newalert_mode_indiv)
                        } else if (quizObject.missionTemplate?.mode == "team") {
                            binding.noteText.setText(R.string.popup_newalert_mode_team)
                        }

                        // The accent colour is the default for the tag. The completed case
                        // overrides it.
                        binding.tagText.setTextColor(accentColor)
                        // The three states are: completed, which shows the bravo text; not
                        // completed and unavailable, which shows the expired text; and not
                        // completed but available, which shows the in-progress text.
                        if (!quizObject.isCompleted) {
                            if (!quizObject.isAvailable) {
                                binding.tagText.setText(R.string.mission_popup_end_timer)

                                binding.dateText.setText(R.string.home_mission_fail)
                                binding.placeText.setTextColor(expiredColor)
                                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the failure text is set
                                // to 13sp.
                                binding.dateText.setTextSize(2,13.0f)

                                // For an expired mission, the countdown written above is replaced
                                // by the relative time since endDate.
                                binding.dueText.text =
                                    UiHelper.getRelativeTime(quizObject.endDate?.time)
                                grayscale = true
                            } else {
                                binding.tagText.setText(R.string.mission_inprogress)

                                // Outside isChallengeMMH, placeText keeps its existing colour
                                // while the mission is in progress.
                                if (presenter.challengeProfile.isChallengeMMH()) {
                                    binding.placeText.setTextColor(challengeColor)
                                }
                            }
                        } else {
                            binding.tagText.setText(R.string.challenge_end_bravo)
                            if (presenter.challengeProfile.isChallengeMMH()) {
                                binding.tagText.setTextColor(challengeColor)
                                binding.placeText.setTextColor(challengeColor)
                            } else {
                                binding.tagText.setTextColor(completedColor)
                                binding.placeText.setTextColor(completedColor)
                            }
                            binding.dueText.text =
                                UiHelper.getRelativeTime(quizObject.endDate?.time)
                        }
                    } else {
                        // Mission not accepted
                        showNewState(binding)
                        // Mission not accepted: the reward goes to pointsText with the new-alert
                        // title prefix, as for an unanswered quiz.
                        setRewardText(binding.pointsText,
                            quizObject.reward.toString(),
                            UiHelper.findTranslation(quizObject.extraBonus, presenter.getLanguage()),
                            false
                        )
                        binding.root.context?.let { context ->
                            binding.timeText.text = presenter.getString(R.string.todo_new_mission)
                            binding.actionButton.text = presenter.getString(R.string.new_mission_button)

                            val progressBarDrawable: Drawable
                            if (presenter.challengeProfile.isChallengeMMH()) {
                                progressBarDrawable = UiHelper.createGradientDrawable(
                                    context,
                                    R.color.startColorGradient,
                                    R.color.endColorGradient
                                )
                            } else {
                                progressBarDrawable = UiHelper.createGradientDrawable(
                                    context,
                                    R.color.mission_start,
                                    R.color.mission_end
                                )
                            }
                            binding.actionButton.background = progressBarDrawable

                            // The countdown goes to countText here, not to dueText as in the
                            // accepted branch.
                            if (quizObject.endDate != null) {
                                val endDate = quizObject.endDate!!.time
                                val remainingTimeString = UiHelper.formatCountdown(
                                    presenter.resourceManager,
                                    endDate
                                )
                                binding.countText.text = remainingTimeString
                            }

                            binding.noteText.visibility = View.VISIBLE
                            if (quizObject.missionTemplate?.mode == "solo") {
                                binding.noteText.text =
                                    presenter.getString(R.string.popup_newalert_mode_indiv)
                            } else if (quizObject.missionTemplate?.mode == "team") {
                                binding.noteText.text =
                                    presenter.getString(R.string.popup_newalert_mode_team)
                            }

                            // This uses the same three-way state logic as the accepted branch.
                            // Here, though, a completed mission always uses completedColor,
                            // without checking isChallengeMMH.
                            binding.tagText.setTextColor(accentColor)
                            if (!quizObject.isCompleted) {
                                if (!quizObject.isAvailable) {
                                    binding.tagText.text =
                                        presenter.getString(R.string.mission_popup_end_timer)

                                    binding.dateText.text = presenter.getString(R.string.home_mission_fail)
                                    binding.placeText.setTextColor(expiredColor)
                                    binding.dateText.setTextSize(2,13.0f)

                                    binding.dueText.text =
                                        UiHelper.getRelativeTime(quizObject.endDate?.time)

                                    grayscale = true
                                } else {
                                    binding.tagText.text =
                                        presenter.getString(R.string.mission_inprogress)
                                }
                            } else {
                                binding.tagText.text =
                                    presenter.getString(R.string.challenge_end_bravo)
                                binding.tagText.setTextColor(completedColor)
                                binding.placeText.setTextColor(completedColor)

                                binding.dueText.text =
                                    UiHelper.getRelativeTime(quizObject.endDate?.time)
                            }
                        }
                    }

                    // The image is loaded after both branches, so grayscale reflects the final
                    // state decided above.
                    ShapedImageLoader.loadImage(binding.iconTwo, quizObject.image?.imageId,
                        if(grayscale)
                            "grayscale"
                        else null, 500, false, 0, null)
                    // Unlike the quiz question, the mission name is shown as stored, without
                    // findTranslation.
                    binding.nameText.text = quizObject.name
                    // Both listeners receive the Mission itself and cast it back when tapped.
                    binding.cardView.setOnClickListener(MissionClickListener(binding, this, viewMode, quizObject))
                    binding.actionButton.setOnClickListener(MissionActionListener(binding, this, viewMode, quizObject))
                }
            }
        }
        // Forces pending data-binding changes, such as the title variable, to apply now rather
        // than on the next frame, so a recycled row is not drawn with the previous item's values.
        binding.executePendingBindings()
    }

    /**
     * Builds "<score> pts <suffix>" when inProgress is true, or "<title> <score> pts <suffix>"
     * otherwise, with "<score> pts" bold and in highlightColor. A non-empty bonus adds "
     * <and-word> <bonus>" with the bonus highlighted the same way.
     */
    private fun setRewardText(
        textView: TextView,
        scoreValue: String?,
        bonus: String?,
        inProgress : Boolean
    ) {

        // A null score clears the view with an empty string, so a recycled view does not keep the
        // old reward.
        if (scoreValue != null) {

            val pts = " pts"
            var text: String
            if (inProgress) {
                text = scoreValue + pts + " " + presenter.getString(R.string.foryoursquad_word).lowercase(Locale.getDefault())
            } else {
                text = presenter.getString(R.string.popup_new_alert_title) + " " + scoreValue + pts + " " + presenter.getString(R.string.foryoursquad_word).lowercase(Locale.getDefault())
            }
            val spannable = SpannableString(text)
            var fcs = ForegroundColorSpan(highlightColor)
            var bss = StyleSpan(Typeface.BOLD)
            // Spans are placed by searching for "<score> pts". With score "50" in the inProgress
            // form, start is 0 and end is 0 + 2 + 4 = 6. In the other form, start is the title's
            // length plus 1.
            var spanStart = text.indexOf(scoreValue + pts, 0)
            var spanEnd = spanStart + scoreValue.length + pts.length
            spannable.setSpan(fcs, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(bss, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Both null and empty bonus fall back to the score-only spannable.
            if (bonus != null) {
                if (!TextUtils.isEmpty(bonus)) {
                    text = " ${presenter.getString(R.string.and_word).lowercase(Locale.getDefault())} $bonus"
                    val extraBonusSpan = SpannableString(text)
                    fcs = ForegroundColorSpan(highlightColor)
                    bss = StyleSpan(Typeface.BOLD)
                    // The bonus is located inside " <and-word> <bonus>", so only the bonus itself
                    // is styled and the leading word stays plain.
                    spanStart = text.indexOf(bonus, 0)
                    spanEnd = spanStart + bonus.length
                    extraBonusSpan.setSpan(
                        fcs,
                        spanStart,
                        spanEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    extraBonusSpan.setSpan(
                        bss,
                        spanStart,
                        spanEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // TextUtils.concat keeps the spans of both parts when joining them.
                    textView.text = SpannableString(TextUtils.concat(spannable, extraBonusSpan))
                } else {
                    textView.text = spannable
                }
            } else {
                textView.text = spannable
            }
        } else {
            textView.setText(SpannableString(""))
        }
    }
}
