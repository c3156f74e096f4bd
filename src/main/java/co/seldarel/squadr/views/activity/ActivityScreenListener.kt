/*
 * Marker interface with no members, implemented by ActivityView.
 */
package co.seldarel.squadr.views.activity

interface ActivityScreenListener
