/*
 * Declares the event popup's contract: build its view, react to onStart, clear disposables, add or
 * delete a signup at a list position given the window token, and report row insertions or removals
 * by position.
 */
package co.seldarel.squadr.di.session

import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The sign-up popup's callbacks, which EventPopupPresenter implements for its view and rows.
 */
interface PopupEventListener {
    fun clearDisposables()
    fun onStart()
    fun createView(inflater: LayoutInflater, container: ViewGroup?): View
    fun addSubscription(windowToken: IBinder, position: Int, firstname: String, lastname: String, birthdayD: String, birthdayM: String, birthdayY: String, email: String, phoneNumber: String)
    fun deleteSubscription(windowToken: IBinder, position: Int)
    fun notifyItemRemoved(position: Int)
    fun notifyItemInserted(position: Int)
}
