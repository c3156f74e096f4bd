package co.seldarel.squadr

/**
 * The string resources by name: ResourceResolver reads their ids by reflection
 * (ResourceIds::class.java.getField(name)), so a "_polite" variant is found from its plain name.
 */
typealias ResourceIds = co.seldarel.SquadR.skema.R.string
