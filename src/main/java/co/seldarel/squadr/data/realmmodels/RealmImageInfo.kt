/*
 * Converts image records between the ImageInfo model and a Realm object that keeps the model's
 * imageId in its url field, storing it through realm.insertOrUpdate on the way in.
 */
package co.seldarel.squadr.data.realmmodels

import co.seldarel.squadr.data.models.ImageInfo
import io.realm.Realm
import io.realm.RealmObject

open class RealmImageInfo : RealmObject() {
    var url: String? = null

    companion object {
        fun transformToImageInfo(realmImageInfo: RealmImageInfo?): ImageInfo {
            val imageInfo = ImageInfo()
            // A null record yields an ImageInfo whose imageId is null.
            imageInfo.imageId = if(realmImageInfo != null) realmImageInfo.url else null
            return imageInfo
        }

        fun createFromImageInfo(realm: Realm, imageInfo: ImageInfo?): RealmImageInfo {
            val realmImageInfo = RealmImageInfo()
            realmImageInfo.url = imageInfo?.imageId
            realm.insertOrUpdate(realmImageInfo)
            return realmImageInfo
        }

    }
}
