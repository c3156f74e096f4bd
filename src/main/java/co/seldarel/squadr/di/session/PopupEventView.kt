/*
 * Empty marker type; PopupEventViewImpl implements it without adding members.
 */
package co.seldarel.squadr.di.session

interface PopupEventView
