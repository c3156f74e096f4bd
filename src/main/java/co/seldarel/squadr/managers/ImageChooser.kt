/*
 * Runs a short-lived screen that gets a picture from the gallery or the camera, crops it to a
 * square and hands the result to ImageManager.uploadImage before closing. onCreate checks the
 * storage permission and launches the source named by the fromCamera extra; when the permission
 * must be asked for first, onRequestPermissionsResult launches the source instead. Results come
 * back through onActivityResult, which sends a picked or captured image to startCrop and the crop
 * output to handleCropResult. cameraUri is the only state carried between these steps, and it is
 * saved across recreation.
 */
package co.seldarel.squadr.managers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import co.seldarel.SquadR.skema.R
import com.yalantis.ucrop.UCrop
import dagger.android.support.DaggerAppCompatActivity
import java.io.File
import java.io.IOException
import javax.inject.Inject

class ImageChooser : DaggerAppCompatActivity() {

    @Inject
    lateinit var imageManager: ImageManager
    private var cameraUri: Uri? = null
    /**
     * Created on first use, styled once in onCreate, then reused by every startCrop call.
     */
    private val options by lazy { UCrop.Options() }

    private fun startCrop(uri: Uri) {
        try {
            // The crop writes to a new temp file in the cache directory. If creating that file
            // throws IOException, the error is only logged, no crop starts and the activity stays
            // open.
            val outputUri = Uri.fromFile(File.createTempFile("cropped", ".jpg", cacheDir))
            UCrop.of(uri, outputUri)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(500, 500)
                .withOptions(options)
                .start(this)
        } catch (exception: IOException) {
            timber.log.Timber.e(exception, "startCropActivity")
        }
    }

    /**
     * A result with no output URI closes the screen without uploading.
     */
    private fun handleCropResult(data: Intent) {
        val resultUri = UCrop.getOutput(data)
        if (resultUri != null) {
            imageManager.uploadImage(resultUri)
        }
        finish()
    }

    private fun hasStoragePermission(): Boolean {
        // A return of 0 is treated as granted; any other value makes onCreate ask for the
        // permission.
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0
    }

    private fun launchPicker() {
        startActivityForResult(
            Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ), 2
        )
    }

    private fun launchCamera() {
        // The camera always writes to the same file name in the public pictures directory, so each
        // capture replaces the last one.
        val imageFile =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CameraDemo.jpg")
        // The URI is kept because the capture result is read from it rather than from the returned
        // intent. getUriForFile needs a FileProvider registered under the package name plus
        // .provider.
        cameraUri = FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", imageFile)

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra("output", cameraUri)
        startActivityForResult(cameraIntent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code other than the three handled here leaves the activity open.
        when (resultCode) {
            Activity.RESULT_OK -> {
                // 2: gallery pick, 1: camera capture, 69: crop result
                when (requestCode) {
                    // A picked image with a URI starts the crop and returns. A null intent or a
                    // null URI closes the screen.
                    2 -> if (data != null) data.data?.let { return startCrop(it) } ?: finish() else finish()
                }

                if (requestCode == 1) {
                    // If cameraUri is null, nothing starts and the activity stays open.
                    cameraUri?.let { startCrop(it) }
                } else if (requestCode == 69 && data != null) {
                    handleCropResult(data)
                }
            }
            Activity.RESULT_CANCELED -> finish()
            UCrop.RESULT_ERROR -> {
                if (data != null) {
                    val cropError = UCrop.getError(data)
                    timber.log.Timber.e(cropError, "onActivityResult")
                    Toast.makeText(this, cropError?.message.toString(), Toast.LENGTH_SHORT).show()
                }
                finish()
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(options) {
            setToolbarWidgetColor(-1)
            setActiveWidgetColor(ContextCompat.getColor(this@ImageChooser, R.color.dark_background))
            setCropFrameColor(ContextCompat.getColor(this@ImageChooser, R.color.colorAccent))
            setCropGridColor(-1)
            setStatusBarColor(-1)
            setLogoColor(ContextCompat.getColor(this@ImageChooser, R.color.colorAccent))
            setDimmedLayerColor(ContextCompat.getColor(this@ImageChooser, R.color.colorAccent))
            setToolbarColor(ContextCompat.getColor(this@ImageChooser, R.color.colorAccent))
            setToolbarTitle(getString(R.string.profile_choose_crop))
        }

        // On recreation only cameraUri is restored, and no source is launched again.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri")
        } else if (!hasStoragePermission()) {
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 1)
        } else if (intent.getIntExtra("fromCamera", 0) == 0) {
            launchPicker()
        } else {
            launchCamera()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("cameraUri", cameraUri)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1) {
            // The map starts with 0 for the storage permission, so if the result arrays do not
            // name it, the code proceeds as if it were granted. An empty grant array closes the
            // screen.
            val indexedKeys = hashMapOf<String, Int>()
            indexedKeys["android.permission.READ_EXTERNAL_STORAGE"] = 0
            if (grantResults.isNotEmpty()) {
                for ((index, permission) in permissions.withIndex()) {
                    indexedKeys[permission] = grantResults[index]
                }
                if (indexedKeys["android.permission.READ_EXTERNAL_STORAGE"] != 0) {
                    Toast.makeText(this, getString(R.string.base_permissions_settings), Toast.LENGTH_LONG).show()
                    finish()
                } else if (intent.getIntExtra("fromCamera", 0) == 0) {
                    launchPicker()
                } else {
                    launchCamera()
                }
            } else {
                finish()
            }
        }
    }

    companion object
}
