package co.seldarel.squadr.accessmodels

import android.net.Uri
import co.seldarel.squadr.data.models.ImageInfo
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.runner.UserProfile
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Picture uploads through SRRouter's multipart calls. The Uri is a file (the chooser's cropped
 * copy); the file is read when the Single is subscribed.
 */
object SRServiceMultiPart {

    private val TEXT = MediaType.parse("text/plain")
    private val IMAGE = MediaType.parse("image/jpeg")

    /** The runner's picture in the profile's challenge. */
    fun upload(srRouter: SRRouter, uri: Uri, user: User?, profile: UserProfile?): Single<ImageInfo> =
        Single.defer {
            srRouter.uploadUserImage(text(user?.id), text(profile?.challenge?.company_id), imagePart(uri))
        }

    /** The squad's picture, sent by its captain. */
    fun sendImage(srRouter: SRRouter, uri: Uri, squad: Squad?, profile: UserProfile?): Single<ImageInfo> =
        Single.defer { srRouter.uploadSquadImage(text(squad?.squad_id), imagePart(uri)) }

    private fun text(value: String?): RequestBody = RequestBody.create(TEXT, value ?: "")

    private fun imagePart(uri: Uri): MultipartBody.Part {
        val file = File(uri.path ?: throw IllegalArgumentException("Not a file: $uri"))
        return MultipartBody.Part.createFormData("image", file.name, RequestBody.create(IMAGE, file))
    }
}
