/*
 * Empty interface with no members for the password settings screen.
 */
package co.seldarel.squadr.changepassword

interface SettingsPasswordSubcomponent {

}
