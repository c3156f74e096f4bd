/*
 * Empty interface that EventMapViewImpl implements; it declares no members.
 */
package co.seldarel.squadr.di.challenge

interface EventMapView {

}
