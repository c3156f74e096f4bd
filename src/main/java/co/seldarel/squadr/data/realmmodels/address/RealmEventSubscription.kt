/*
 * Maps an EventSubscription to and from a Realm object that refers to a stored RealmEvent.
 * fromSubscription copies the subscriber fields, converts and stores the attached event through
 * RealmEvent.fromEvent, and then writes the subscription itself. toSubscription reverses this and
 * converts the referenced event back only when one is present.
 */
package co.seldarel.squadr.data.realmmodels.address

import co.seldarel.squadr.data.models.event.EventSubscription
import io.realm.Realm
import io.realm.RealmObject

open class RealmEventSubscription(
    private var id: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var tag: String? = null,
    var status: String? = null,
    var event: RealmEvent? = null
) : RealmObject() {

    companion object {
        fun fromSubscription(
            realm: Realm,
            eventSub: EventSubscription
        ): RealmEventSubscription {
            val eventSubscriptionRealm = RealmEventSubscription()
            eventSubscriptionRealm.id = eventSub.id
            eventSubscriptionRealm.firstName = eventSub.firstName
            eventSubscriptionRealm.lastName = eventSub.lastName
            eventSubscriptionRealm.email = eventSub.email
            // The tag and status columns hold the model's birthDate and phoneNumber.
            // toSubscription reads them back into those same properties, so the two sides must
            // change together.
            eventSubscriptionRealm.tag = eventSub.birthDate
            eventSubscriptionRealm.status = eventSub.phoneNumber
            eventSub.event?.let { event ->
                eventSubscriptionRealm.event = RealmEvent.fromEvent(realm, event)
            }

            // insertOrUpdate needs an open write transaction. Because this class declares no
            // primary key, each call stores a new row.
            realm.insertOrUpdate(eventSubscriptionRealm)

            return eventSubscriptionRealm
        }

        fun toSubscription(realmEventSubscription: RealmEventSubscription): EventSubscription {
            val eventSubscription = EventSubscription()
            eventSubscription.id = realmEventSubscription.id
            eventSubscription.firstName = realmEventSubscription.firstName
            eventSubscription.lastName = realmEventSubscription.lastName
            eventSubscription.email = realmEventSubscription.email
            eventSubscription.birthDate = realmEventSubscription.tag
            eventSubscription.phoneNumber = realmEventSubscription.status
            realmEventSubscription.event?.let { event ->
                eventSubscription.event = RealmEvent.toEvent(event)
            }
            return eventSubscription
        }
    }
}
