/*
 * Caches mission templates in Realm and restores them. fromMissionTemplate copies each template
 * field into a Realm field with a different name and upserts the row. toMissionTemplate reverses
 * the same pairing; for example, labelGain is stored in title and read back from title. Any change
 * to the pairing must be mirrored in both methods.
 */
package co.seldarel.squadr.data.realmmodels.missiontemplate

import co.seldarel.squadr.data.models.missions.MissionTemplate
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmMissionTemplate: RealmObject() {
    @PrimaryKey var templateId: String? = null
    var title: String? = null
    var description: String? = null
    var summary: String? = null
    var subtitle: String? = null
    var iconUrl: String? = null

    companion object {

        /**
         * This requires an open write transaction. The returned object is the unmanaged instance,
         * so later changes to it are not saved.
         */
        fun fromMissionTemplate(realm: Realm, missionTemplate: MissionTemplate): RealmMissionTemplate {
            return RealmMissionTemplate().apply {
                templateId = missionTemplate.id
                title = missionTemplate.labelGain
                description = missionTemplate.typeGain
                summary = missionTemplate.activityType
                subtitle = missionTemplate.mode
                iconUrl = missionTemplate.valueType
            }.also { realm.insertOrUpdate(it) }
        }

        fun toMissionTemplate(realmMissionTemplate: RealmMissionTemplate): MissionTemplate {
            return MissionTemplate().apply {
                id = realmMissionTemplate.templateId
                labelGain = realmMissionTemplate.title
                typeGain = realmMissionTemplate.description
                activityType = realmMissionTemplate.summary
                mode = realmMissionTemplate.subtitle
                valueType = realmMissionTemplate.iconUrl
            }
        }
    }
}
