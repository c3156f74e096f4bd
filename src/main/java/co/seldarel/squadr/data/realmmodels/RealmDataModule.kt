package co.seldarel.squadr.data.realmmodels

import io.realm.annotations.RealmModule

/**
 * Setup to add the Realm Classes of the data package
 */
@RealmModule(allClasses = true, library = true)
class RealmDataModule
