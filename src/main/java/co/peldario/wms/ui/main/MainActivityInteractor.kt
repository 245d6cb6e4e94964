/*
 * Gives the main screen Rx Single results for logout, user tasks and a combined load of settings,
 * warehouses and merchants, passing each through the base class's getSessionCheckSingle wrapper.
 * getSettingsAndWarehouses runs three requests in sequence: settings, then warehouses, then
 * merchants for the session user's merchant ids. uploadLogFile sends a file to Firebase Storage
 * and signs in to Firebase Auth first when there is no current Firebase user. Sign-in and upload
 * report their outcome as a Boolean rather than as an error.
 */
package co.peldario.wms.ui.main

import android.net.Uri
import android.util.Log
import co.peldario.wms.data.network.model.common.UserTasks
import co.peldario.wms.data.network.model.merchant.Merchant
import co.peldario.wms.data.network.model.settings.Setting
import co.peldario.wms.data.network.model.warehouse.Warehouse
import co.peldario.wms.data.network.repository.MerchantRepository
import co.peldario.wms.data.network.repository.SettingsRepository
import co.peldario.wms.data.network.repository.UserRepository
import co.peldario.wms.data.network.repository.WarehouseRepository
import co.peldario.wms.data.prefs.PreferencesHelper
import co.peldario.wms.data.session.SessionHelper
import co.peldario.wms.ui.base.BaseInteractor
import com.google.firebase.ktx.Firebase
import com.google.firebase.auth.ktx.auth
import com.google.firebase.storage.FirebaseStorage
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

class MainActivityInteractor @Inject constructor (preferencesHelper: PreferencesHelper,
                                                  sessionHelper: SessionHelper,
                                                  private val userRepository: UserRepository,
                                                  private val warehouseRepository: WarehouseRepository,
                                                  internal val merchantRepository: MerchantRepository,
                                                  private val settingsRepository: SettingsRepository
                                                  ) : BaseInteractor(preferencesHelper, sessionHelper) {

    fun doLogout(): Single<String> {
        return getSessionCheckSingle(sessionHelper.doLogout())
    }

    fun getUserTasks(): Single<UserTasks> {
        return getSessionCheckSingle(userRepository.getUserTasks())
    }

    /**
     * The requests run one after another, not in parallel, and an error in any of them ends the
     * chain. The first element is the settings list, named it in the inner lambdas.
     */
    fun getSettingsAndWarehouses(keys: List<String>): Single<Triple<List<Setting>, List<Warehouse>, List<Merchant>>> {
        return getSessionCheckSingle(settingsRepository.getSettings(keys).flatMap {
            // getWarehouses applies getSessionCheckSingle itself, so this request also passes
            // through it inside the outer wrapper.
            getWarehouses().flatMap { warehouse ->
                sessionHelper.getUser().merchants?.let { merchants ->
                    merchantRepository.getMerchants(merchants).flatMap { merchant ->
                        Single.just(Triple(it, warehouse, merchant))
                    }
                    // A user without merchant ids gets an empty merchant list
                } ?: Single.just(Triple(it, warehouse, listOf()))
            }
        })
    }

    fun getWarehouses(): Single<List<Warehouse>> {
        return getSessionCheckSingle(warehouseRepository.getWarehouses())
    }

    private fun firebaseLogin(): Single<Boolean> {
        // Wraps the Task callback in a Single. A failed sign-in emits false and logs the
        // exception, so callers branch on the value instead of handling onError.
        return Single.create<Boolean> { subscriber ->
            Firebase.auth.signInWithEmailAndPassword("logger@warehouse.example", "FIREBASE_PASSWORD_PLACEHOLDER")
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        subscriber.onSuccess(true)
                    } else {
                        subscriber.onSuccess(false)
                        Log.w("app_firebase_auth", "signInWithEmail:failure", task.exception)
                    }
                }
        }
    }

    private fun upload(tenant: String, timeStamp: String, fileToUpload: File): Single<Boolean> {
        return Single.create<Boolean> { subscriber ->
            val file = Uri.fromFile(fileToUpload)
            val storageRef = FirebaseStorage.getInstance().reference
            // The object path is the tenant folder, then the file's last path segment and the time
            // stamp. For example, tenant t1, file /logs/app.log and stamp 1200 give
            // t1/app.log_1200.
            val fileRef = storageRef.child("$tenant/${file.lastPathSegment}_$timeStamp")
            // A failure emits false rather than an error. Both listeners sit on the same upload
            // task, which either succeeds or fails, so only one of them emits.
            val uploadTask = fileRef.putFile(file).addOnFailureListener {
                Log.w("app_firebase_upload", "upload failure", it)
                subscriber.onSuccess(false)
            }
            uploadTask.addOnSuccessListener {
                subscriber.onSuccess(true)
            }
        }
    }

    fun uploadLogFile(tenant: String, timeStamp: String, fileToUpload: File): Single<Boolean> {
        // Skips sign-in when Firebase Auth already has a current user. Otherwise it signs in first
        // and uploads only if sign-in emitted true; if sign-in failed, it emits false without
        // uploading.
        if (Firebase.auth.currentUser != null) {
            return upload(tenant, timeStamp, fileToUpload)
        } else {
            return firebaseLogin().flatMap {
                if (it) {
                    return@flatMap upload(tenant, timeStamp, fileToUpload)
                } else {
                    return@flatMap Single.just(false)
                }
            }
        }
    }
}
