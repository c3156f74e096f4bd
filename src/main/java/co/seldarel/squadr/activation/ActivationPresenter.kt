/*
 * Empty marker type implemented by ActivationPresenterImpl; it declares no operations.
 */
package co.seldarel.squadr.activation

interface ActivationPresenter
