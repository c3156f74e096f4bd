/*
 * Saves a sponsor rankings entry to Realm under a challenge id and reads it back into the app's
 * SponsorRankings model. createFromSponsorRankings copies the dates, name, logo ids and url
 * directly. It converts each of the four translation lists (title, descText, howText, explanation)
 * element by element through RealmTranslation, then saves the result with insertOrUpdate when a
 * Realm is given. transformToSponsorRankings does the same mapping in reverse with
 * RealmTranslation.transformToTranslation. In both directions each of the four list fields is set
 * to a list, which is empty when the source list is absent.
 */
package co.seldarel.squadr.realmmodels.company

import co.seldarel.squadr.data.models.Translation
import co.seldarel.squadr.data.models.company.SponsorRankings
import co.seldarel.squadr.data.realmmodels.RealmTranslation
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class RealmSponsorRankings: RealmObject() {
    /**
     * The id is the challengeId the caller passes in, not a value taken from SponsorRankings. That
     * keeps one stored entry per challenge, and a second save for the same challenge replaces the
     * first.
     */
    @PrimaryKey
    open var id: String? = null
    open var endDate: Date? = null
    open var logoId: String? = null
    open var name: String? = null
    open var primaryLogoId: String? = null
    open var secondaryLogoId: String? = null
    open var startDate: Date? = null
    open var url: String? = null

    /**
     * Each text field holds one RealmTranslation per source entry, kept in the order of the source
     * list.
     */
    open var title: RealmList<RealmTranslation>? = null
    open var descText: RealmList<RealmTranslation>? = null
    open var howText: RealmList<RealmTranslation>? = null
    open var explanation: RealmList<RealmTranslation>? = null

    companion object{
        /**
         * Even when rankings is null, a record is built. With a realm, it is written under
         * challengeId with null plain fields and four empty lists, which overwrites whatever was
         * stored for that challenge.
         */
        fun createFromSponsorRankings(realm: Realm?, challengeId: String, rankings: SponsorRankings?): RealmSponsorRankings {
            val model = RealmSponsorRankings()

            model.id = challengeId
            model.name = rankings?.name
            model.startDate = rankings?.startDate
            model.endDate = rankings?.endDate
            model.logoId = rankings?.logoId
            model.primaryLogoId = rankings?.primaryLogoId
            model.secondaryLogoId = rankings?.secondaryLogoId
            // Each list is built fresh. A source with two titles gives a two-element RealmList,
            // and a missing title list gives an empty list rather than null.
            val titleList = RealmList<RealmTranslation>()
            rankings?.title?.let {
                for (title in it){
                    titleList.add(RealmTranslation.createFromTranslation(realm, title))
                }
            }
            model.title = titleList
            val descList = RealmList<RealmTranslation>()
            rankings?.descText?.let {
                for (desc in it){
                    descList.add(RealmTranslation.createFromTranslation(realm, desc))
                }
            }
            model.descText = descList
            val howList = RealmList<RealmTranslation>()
            rankings?.howText?.let {
                for (how in it){
                    howList.add(RealmTranslation.createFromTranslation(realm, how))
                }
            }
            model.howText = howList
            val explList = RealmList<RealmTranslation>()
            rankings?.explanation?.let {
                for(expl in it){
                    explList.add(RealmTranslation.createFromTranslation(realm, expl))
                }
            }
            model.explanation = explList
            model.url = rankings?.url

            // Without a realm the object is only returned, not saved. Either way the returned
            // model stays unmanaged, so changing it later does not update the stored record.
            realm?.insertOrUpdate(model)
            return model
        }

        /**
         * Builds a new SponsorRankings from the stored record. A null input gives null plain
         * fields and four empty lists.
         */
        fun transformToSponsorRankings(rankings: RealmSponsorRankings?): SponsorRankings{
            val model = SponsorRankings()

            model.name = rankings?.name
            model.startDate = rankings?.startDate
            model.endDate = rankings?.endDate
            model.logoId = rankings?.logoId
            model.primaryLogoId = rankings?.primaryLogoId
            model.secondaryLogoId = rankings?.secondaryLogoId
            // arrayListOf gives plain lists, so the result holds no live Realm collections and can
            // be used after the Realm is closed.
            val titleList = arrayListOf<Translation>()
            rankings?.title?.let {
                for (title in it){
                    titleList.add(RealmTranslation.transformToTranslation(title))
                }
            }
            model.title = titleList
            val descList = arrayListOf<Translation>()
            rankings?.descText?.let {
                for (desc in it){
                    descList.add(RealmTranslation.transformToTranslation(desc))
                }
            }
            model.descText = descList
            val howList = arrayListOf<Translation>()
            rankings?.howText?.let {
                for (how in it){
                    howList.add(RealmTranslation.transformToTranslation(how))
                }
            }
            model.howText = howList
            val expList = arrayListOf<Translation>()
            rankings?.explanation?.let {
                for (exp in it){
                    expList.add(RealmTranslation.transformToTranslation(exp))
                }
            }
            model.explanation = expList
            model.url = rankings?.url

            return  model
        }
    }
}
