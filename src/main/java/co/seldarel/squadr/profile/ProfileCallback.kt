package co.seldarel.squadr.profile

/**
 * A run row (RunViewHolder) as the runs adapter and SquadProfilePresenter call it.
 */
interface ProfileCallback {
    fun release()
    fun showDeleteConfirmation()
}
