/*
 * A marker type that the sign-up form implements; it declares no members.
 */
package co.seldarel.squadr.createaccount

interface CreateAccountView
