/*
 * Converts a company in both directions between the app's Company model and a record stored in
 * Realm. createFromCompany copies each plain field and copies the emails into a new RealmList. It
 * builds the nested activities, options and battle records through their own helpers, handing them
 * the same Realm, and then saves the record with insertOrUpdate when a Realm is given.
 * transformToCompany maps the same fields back onto a new Company. Both methods accept null input
 * and then return an object whose fields are null and whose email list is empty.
 */
package co.seldarel.squadr.realmmodels.company

import co.seldarel.squadr.data.realmmodels.company.CompanyActivitiesRealm
import co.seldarel.squadr.data.realmmodels.company.CompanyOptionsRealm
import co.seldarel.squadr.models.company.Company
import co.seldarel.squadr.realmmodels.league.RealmBattle
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

open class RealmCompany: RealmObject() {
    open var activities: CompanyActivitiesRealm? = null

    open var battle: RealmBattle? = null

    open var code: String? = null

    open var color: String? = null

    /**
     * company_id is the primary key, so insertOrUpdate replaces a stored company that has the same
     * id instead of adding a second one.
     */
    @PrimaryKey
    @Index
    open var company_id: String? = null

    open var description: String? = null
    open var emails: RealmList<String>? = null

    open var logoid: String? = null
    open var options: CompanyOptionsRealm? = null
    open var passcode: String? = null

    companion object{
        fun createFromCompany(realm: Realm?, company: Company?): RealmCompany{
            val model = RealmCompany()

            model.company_id = company?.company_id
            model.code = company?.code
            model.description = company?.description
            val emailRealmList = RealmList<String>()
            company?.emails?.let { emailRealmList.addAll(it) }
            model.emails = emailRealmList
            model.logoid = company?.logoid
            model.passcode = company?.passcode
            model.color = company?.color
            // Activities and options also receive company_id, so their records are tied to the
            // same company as this one.
            model.activities = CompanyActivitiesRealm.createFromModel(realm,company?.activities, company?.company_id)
            model.options = CompanyOptionsRealm.createFromModel(realm,company?.options, company?.company_id)
            model.battle = RealmBattle.createFromBattle(realm,company?.battle, 0)

            // With a null realm nothing is saved and the caller only gets the object built in
            // memory. insertOrUpdate does not make the returned model managed, so later changes to
            // it are not saved.
            realm?.insertOrUpdate(model)

            return model
        }

        fun transformToCompany(company: RealmCompany?): Company{
            val model = Company()

            model.company_id = company?.company_id
            model.code = company?.code
            model.description = company?.description
            // The email strings are copied one by one into a plain list, so the Company holds no
            // live Realm collection.
            val emailList = arrayListOf<String>()
            company?.emails?.let {
                for(mail in it){
                    emailList.add(mail)
                }
            }
            model.emails = emailList
            model.logoid = company?.logoid
            model.passcode = company?.passcode
            model.color = company?.color

            model.activities = CompanyActivitiesRealm.toModel(company?.activities)
            model.options = CompanyOptionsRealm.toModel(company?.options)
            model.battle = RealmBattle.transformToBattle(company?.battle)

            return model
        }
    }
}
