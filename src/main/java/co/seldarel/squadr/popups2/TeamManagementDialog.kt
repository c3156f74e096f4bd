/*
 * Shows one squad action as a dialog. Its kind and texts travel in the fragment arguments that the
 * companion's factories write through `of`. onViewCreated decodes the action, passes it to the
 * presenter and fills the binding from those arguments. It then wires the primary button so that
 * asking actions go to the presenter and outcome actions just dismiss. While work runs, the
 * presenter swaps the buttons for loading dots through the show/hide methods and checks
 * isViewActive first. On dismiss, the presenter handles the squad action before its disposables
 * are cleared.
 */
package co.seldarel.squadr.popups2

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import co.seldarel.SquadR.skema.R
import co.seldarel.squadr.customs.DaggerBindingFragment
import co.seldarel.squadr.databinding.TeamManagementPopUpBinding
import co.seldarel.squadr.injection.services.TeamManagementPresenter
import co.seldarel.squadr.injection.services.TeamManagementPresenter.Action
import javax.inject.Inject

/**
 * Joining, leaving, deleting, inviting to or kicking out of a squad (fragment_pop_up_team_management).
 * Asking actions (JOIN, LEAVE, DELETE, KICK_OUT, INVIT) show two buttons, the second dismissing;
 * the others only tell their outcome behind one button. The work is the presenter's.
 */
class TeamManagementDialog : DaggerBindingFragment<TeamManagementPopUpBinding>(R.layout.fragment_pop_up_team_management) {

    @Inject lateinit var presenter: TeamManagementPresenter

    /**
     * The action is stored as its ordinal, so it is only valid against the same Action.values()
     * order. requireArguments throws if the dialog was not built through a companion factory.
     */
    private val action get() = Action.values()[requireArguments().getInt(ACTION)]
    /**
     * Returns null when there are no arguments, the key is missing, or the key holds an Int rather
     * than a String.
     */
    private fun arg(key: String) = arguments?.getString(key)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter receives the action before any button can be clicked, even if the binding
        // below turns out to be null.
        presenter.action = action
        val b = binding ?: return
        b.setTitle(arg(SQUAD_NAME))
        b.setImageId(arg(IMAGE_ID))
        b.teamImage.setOnClickListener { dismiss() }
        val asking = action in listOf(Action.JOIN, Action.LEAVE, Action.DELETE, Action.KICK_OUT, Action.INVIT)
        b.headerLayout.visibility = if (asking) View.GONE else View.VISIBLE
        b.actionsLayout.visibility = if (asking) View.VISIBLE else View.GONE
        // This `when` is used as a value and so must cover every Action. Adding an Action
        // therefore fails to compile until it gets a status string here.
        b.statusText.text = presenter.getString(when (action) {
            Action.JOIN -> R.string.join
            Action.LEAVE -> R.string.settings_squad_leave_squad
            Action.DELETE -> R.string.popup_squad_quit_ascaptain
            Action.KICK_OUT, Action.KICK_OUT_SUCCESS, Action.JOIN_FAILED_REFUSED -> R.string.chat_squad_user_kicked
            Action.INVIT -> R.string.squad_invit_member
            Action.INVIT_SUCCESS -> R.string.congratulations
            Action.JOIN_FAILED_CLOSED, Action.JOIN_FAILED_FULL -> R.string.team_close
            Action.CREATE_SUCCESS, Action.JOIN_SUCCESS, Action.JOIN_SUCCESS_FROM_SIGN_UP -> R.string.congratulations
        })
        // The first name wins over the squad name. A kick-out passes both and shows the runner's
        // first name, while a squad creation passes only the squad name and shows that.
        b.countText.text = arg(FIRST_NAME) ?: arg(SQUAD_NAME) ?: ""
        // An invite success shows its message. For KICK_OUT_SUCCESS built with freeSlots 3, there
        // is no message, so the text is "3". Every other action shows an empty string.
        b.nameText.text = arg(MESSAGE) ?: if (action == Action.KICK_OUT_SUCCESS) arguments?.getInt(FREE_SLOTS)?.toString() else ""
        b.primaryButton.setText(presenter.getString(R.string.ok))
        b.secondaryButton.setText(presenter.getString(R.string.button_cancel))
        b.secondaryButton.setOnClickListener { dismiss() }
        b.joinButton.text = presenter.getString(R.string.ok)
        b.joinButton.setOnClickListener { dismiss() }
        b.primaryButton.setOnClickListener {
            when (action) {
                Action.JOIN -> presenter.joinSquad(arg(SQUAD_ID))
                Action.LEAVE, Action.DELETE -> presenter.leaveSquad(arg(SQUAD_ID), arg(COMPANY_ID))
                // getInt already gives 0 for a missing key, and the elvis operator covers absent
                // arguments.
                Action.KICK_OUT -> presenter.kickOutUser(arg(USER_ID), arg(SQUAD_ID), arguments?.getInt(FREE_SLOTS) ?: 0)
                Action.INVIT -> presenter.inviteUser(arg(INVITEE_ID), arg(USER_ID), arg(FIRST_NAME), arg(SQUAD_NAME))
                else -> dismiss()
            }
        }
    }

    /**
     * The presenter's handling runs before its disposables are cleared and before the dialog is
     * torn down.
     */
    override fun onDismiss(dialog: DialogInterface) {
        presenter.handleSquadAction()
        presenter.clearDisposables()
        super.onDismiss(dialog)
    }

    /**
     * False once the fragment is detached or its binding is gone, so late results can skip
     * touching the view.
     */
    fun isViewActive() = isAdded && binding != null

    /** While the single-button outcome runs: its button gives way to the dots. */
    fun hideGroupShowSpinner() = showBusy(true, single = true)
    fun showGroupHideSpinner() = showBusy(false, single = true)
    /** While the two-button question runs. */
    fun hideGroupShowProgress() = showBusy(true, single = false)
    fun showGroupHideProgress() = showBusy(false, single = false)

    /**
     * INVISIBLE keeps the button area's space, so the dialog does not change size when the dots
     * appear. The dots go GONE again when work ends.
     */
    private fun showBusy(busy: Boolean, single: Boolean) {
        val b = binding ?: return
        (if (single) b.joinButton else b.buttonsLayout).visibility = if (busy) View.INVISIBLE else View.VISIBLE
        (if (single) b.progressDots else b.loadingDots).visibility = if (busy) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ACTION = "action"
        private const val SQUAD_ID = "squad_id"
        private const val COMPANY_ID = "company_id"
        private const val SQUAD_NAME = "squad_name"
        private const val IMAGE_ID = "image_id"
        private const val FREE_SLOTS = "free_slots"
        private const val MESSAGE = "message"
        private const val INVITEE_ID = "invitee_id"
        private const val USER_ID = "user_id"
        private const val FIRST_NAME = "first_name"

        /**
         * Int values are written with putInt and everything else is cast to String?, so passing
         * any other type, such as a Long, throws ClassCastException. A null value is stored as a
         * null string.
         */
        private fun of(action: Action, vararg args: Pair<String, Any?>) = TeamManagementDialog().apply {
            arguments = Bundle().apply {
                putInt(ACTION, action.ordinal)
                args.forEach { (k, v) -> if (v is Int) putInt(k, v) else putString(k, v as String?) }
            }
        }

        fun newInstance(action: Action, squadId: String? = null, companyId: String? = null) =
                of(action, SQUAD_ID to squadId, COMPANY_ID to companyId)

        fun newInstanceForAction(action: Action) = of(action)

        fun newInstanceForSquadCreated(action: Action, squadName: String?, imageId: String?) =
                of(action, SQUAD_NAME to squadName, IMAGE_ID to imageId)

        /**
         * freeSlots stays an Int so that the getInt reads for the text and the kick-out call find
         * it.
         */
        fun newInstanceForFreeSlots(action: Action, freeSlots: Int) = of(action, FREE_SLOTS to freeSlots)

        fun newInstanceForInviteSuccess(message: String) = of(Action.INVIT_SUCCESS, MESSAGE to message)

        fun newInstanceForInvite(action: Action, inviteeId: String, firstName: String, userId: String, squadName: String?) =
                of(action, INVITEE_ID to inviteeId, FIRST_NAME to firstName, USER_ID to userId, SQUAD_NAME to squadName)

        fun newInstanceForKickOut(action: Action, squadId: String?, userId: String, firstName: String, freeSlots: Int) =
                of(action, SQUAD_ID to squadId, USER_ID to userId, FIRST_NAME to firstName, FREE_SLOTS to freeSlots)
    }
}
