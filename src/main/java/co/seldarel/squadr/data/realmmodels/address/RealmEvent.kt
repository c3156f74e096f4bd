/*
 * Converts between the app's Event model and a Realm-stored RealmEvent, in both directions.
 * fromEvent copies each field into a new object, splits the location point into separate latitude
 * and longitude columns, builds the nested address and image records through their own converters,
 * and writes the result with insertOrUpdate. toEvent reads a stored object back into a new Event,
 * rebuilding the point and the nested models. The two methods must stay mirror images: a field
 * added to one but not the other is lost on a round trip.
 */
package co.seldarel.squadr.data.realmmodels.address

import co.seldarel.squadr.data.models.Point
import co.seldarel.squadr.data.models.event.Event
import co.seldarel.squadr.data.realmmodels.RealmImageInfo
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * The class is open and every constructor parameter has a default, so Realm can subclass it and
 * build it through a no-argument constructor. The fields are private, so they are reached only
 * through the companion's converters.
 */
open class RealmEvent(
    @PrimaryKey
    private var id: String? = null,
    private var companyId: String? = null,
    private var code: String? = null,
    private var startDate: Date? = null,
    private var endDate: Date? = null,
    private var category: AddressRealm? = null,
    private var latitude: Double? = null,
    private var longitude: Double? = null,
    private var tags: RealmList<String>? = RealmList(),
    private var label: String? = null,
    private var distance: Int? = null,
    private var duration: Double? = null,
    private var description: String? = null,
    private var image: RealmImageInfo? = null,
    private var score: Int? = null,
    private var position: Int? = null,
    private var date: Date? = null,
    private var isEnabled: Boolean? = null,
    private var isActive: Boolean? = null,
    private var note: String? = null,
    private var kind: String? = null,
    private var subtitle: String? = null,
    private var title: String? = null,
    private var rank: Int? = null,
    private var count: Int? = null
) : RealmObject() {

    companion object {
        /**
         * This must run inside a Realm write transaction, because insertOrUpdate writes to the
         * given realm. The id primary key decides whether a new row is added or an existing row
         * with the same id is overwritten. The object returned is the unmanaged instance built
         * here, not a live managed copy.
         */
        fun fromEvent(
            realm: Realm,
            event: Event
        ): RealmEvent {
            val eventRealm = RealmEvent()
            eventRealm.id = event.id
            eventRealm.companyId = event.companyId
            eventRealm.code = event.code
            eventRealm.startDate = event.startDate
            eventRealm.endDate = event.endDate
            eventRealm.category = AddressRealm.createFromModel(realm, event.address)
            // The point's coordinates are stored as [latitude, longitude]
            eventRealm.latitude = event.location?.coordinates?.get(0)
            eventRealm.longitude = event.location?.coordinates?.get(1)

            // Tags are appended one at a time into the RealmList created by the default
            // constructor value. A null or empty source list leaves that list empty.
            event.tags?.let {
                if (it.isNotEmpty()) {
                    for (s in it) {
                        eventRealm.tags?.add(s)
                    }
                }
            }

            eventRealm.label = event.label
            eventRealm.distance = event.distance
            eventRealm.duration = event.duration
            eventRealm.description = event.description
            eventRealm.image = RealmImageInfo.createFromImageInfo(realm, event.image)
            eventRealm.score = event.score
            eventRealm.position = event.position
            eventRealm.date = event.date
            eventRealm.isEnabled = event.isEnabled
            eventRealm.isActive = event.isActive
            eventRealm.note = event.note
            eventRealm.kind = event.kind
            eventRealm.subtitle = event.subtitle
            eventRealm.title = event.title
            eventRealm.rank = event.rank
            eventRealm.count = event.count

            realm.insertOrUpdate(eventRealm)

            return eventRealm
        }

        fun toEvent(realmEvent: RealmEvent): Event {
            val event = Event()
            event.id = realmEvent.id
            event.companyId = realmEvent.companyId
            event.code = realmEvent.code
            event.startDate = realmEvent.startDate
            event.endDate = realmEvent.endDate
            event.address = AddressRealm.toModel(realmEvent.category)
            // The location is rebuilt only when both coordinates were stored; if either is null,
            // event.location keeps the new Event's initial value. For example, latitude 48.85 and
            // longitude 2.35 give a Point of type "Point" with coordinates [48.85, 2.35], the same
            // order fromEvent read them in.
            realmEvent.latitude?.let { latitude ->
                realmEvent.longitude?.let { longitude ->
                    val point = Point()
                    point.type = "Point"
                    point.coordinates = listOf(latitude, longitude)
                    event.location = point
                }
            }

            realmEvent.tags?.let {
                if (it.isNotEmpty()) {
                    for (s in it) {
                        event.tags?.add(s)
                    }
                }
            }
            event.label = realmEvent.label
            event.distance = realmEvent.distance
            event.duration = realmEvent.duration
            event.description = realmEvent.description
            event.image = RealmImageInfo.transformToImageInfo(realmEvent.image)
            event.score = realmEvent.score
            event.position = realmEvent.position
            event.date = realmEvent.date
            event.isEnabled = realmEvent.isEnabled
            event.isActive = realmEvent.isActive
            event.note = realmEvent.note
            event.kind = realmEvent.kind
            event.subtitle = realmEvent.subtitle
            event.title = realmEvent.title
            event.count = realmEvent.count
            event.rank = realmEvent.rank
            return event
        }
    }
}
