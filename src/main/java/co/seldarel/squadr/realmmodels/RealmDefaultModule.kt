package co.seldarel.squadr.realmmodels

import io.realm.annotations.RealmModule

/**
 * Setup to add all Realm Classes
 */
@RealmModule(allClasses = true, library = true)
class RealmDefaultModule
