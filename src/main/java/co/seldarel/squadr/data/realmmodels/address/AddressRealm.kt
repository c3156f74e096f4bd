/*
 * Stores a street and city pair as a Realm object and copies it to and from the Address model
 * through the companion mapper, which sets the private fields directly.
 */
package co.seldarel.squadr.data.realmmodels.address

import co.seldarel.squadr.data.models.event.Address
import io.realm.Realm
import io.realm.RealmObject

open class AddressRealm(
        street    : String? = null,
        city      : String? = null
) : RealmObject() {

    // Converts between the API model and its Realm copy
    companion object AddressMapper {
        /**
         * A null address gives an object with both fields null, and that object is still written
         * to the realm.
         */
        fun createFromModel(realm: Realm, address: Address?): AddressRealm {
            return AddressRealm().apply {
                street = address?.street
                city = address?.city
                realm.insertOrUpdate(this) }
        }
        fun toModel(addressRealm: AddressRealm?): Address {
            return Address().apply {
                street = addressRealm?.street
                city = addressRealm?.city
            }
        }
    }

    private var street : String? = null

    private var city : String? = null

    /**
     * This block runs after the null initializers above, so the constructor values are kept; if it
     * were placed before them, they would be reset to null.
     */
    init {
        this.street = street
        this.city = city
    }

}
