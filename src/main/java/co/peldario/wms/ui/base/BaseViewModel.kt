/*
 * Shared base for screen view models: it runs interactor Rx calls off the UI scheduler and turns
 * their results and failures into LiveData that the screen observes. Each callInteractor variant
 * posts a loading event, adds the subscription to mCompositeDisposable, sends the result to the
 * caller's consumer and routes any Throwable through errorConsumer. errorConsumer sorts errors:
 * Fast Android Networking ANError values go to handleApiError, and everything else becomes a
 * default error. handleApiError uses ErrorHandlerCaller to choose the message and to silence
 * errors that certain screens handle in their own errorCallback. Clearing the view model disposes
 * every pending call.
 */
package co.peldario.wms.ui.base

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.peldario.wms.R
import co.peldario.wms.data.network.model.ApiError
import co.peldario.wms.utils.ErrorHandlerCaller
import co.peldario.wms.utils.Event
import co.peldario.wms.utils.extensions.getUserId
import co.peldario.wms.utils.extensions.getUserTenantId
import co.peldario.wms.utils.rx.SchedulerProvider

import com.androidnetworking.error.ANError
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

/**
 * Subclasses pass in their own interactor type; its sessionHelper supplies the user name, the data
 * for PeldarioError and the logout.
 */
open class BaseViewModel<I : BaseInteractor> constructor(
        val mSchedulerProvider: SchedulerProvider,
        val mCompositeDisposable: CompositeDisposable, val interactor: I
) :
        ViewModel() {
    /**
     * handleApiError compares error codes to this value to tell local network failures (code 0)
     * apart from HTTP responses.
     */
    private val apiStatusCodeLocalError = 0
    val userName: String
        get() {
            return interactor.sessionHelper.userName
        }
    /**
     * Starts false and turns true once setupAsync runs; it is set with setValue, so setupAsync
     * must run on the main thread.
     */
    val asyncLoadDone = MutableLiveData<Boolean>().apply { value = false }

    /**
     * All of these use postValue, so the helpers below may be called from any thread; a value
     * posted later on the same frame can replace an earlier one.
     */
    val progressVisible = MutableLiveData<Event<Boolean>>()
    val errorMessage = MutableLiveData<Event<PeldarioError>>()
    val message = MutableLiveData<Event<String>>()
    val messageRes = MutableLiveData<Event<Int>>()
    val showScanErrorLayout = MutableLiveData<Event<Boolean>>()

    // ArrayList to track banners which was dismissed
    var bannerDismissed: ArrayList<Int> = arrayListOf()

    /**
     * A null LiveData value counts as not done.
     */
    val isAsyncLoadDone: Boolean
        get() = asyncLoadDone.value ?: false

    fun setupAsync() {
        asyncLoadDone.value = true
    }

    fun showLoading() {
        progressVisible.postValue(Event(true))
    }

    fun hideLoading() {
        progressVisible.postValue(Event(false))
    }

    fun showMessage(@StringRes resId: Int) {
        messageRes.postValue(Event(resId))
    }

    fun showMessage(message: String) {
        this.message.postValue(Event(message))
    }

    fun showScanErrorLayout() {
        showScanErrorLayout.postValue(Event(true))
    }

    /**
     * The String overload is also chosen by Kotlin for plain text; the Int overload below takes a
     * string resource plus up to two optional log strings.
     */
    fun showError(message: String) {
        errorMessage.postValue(
            Event(PeldarioError(message, interactor.sessionHelper)))
    }

    fun showError(messageResId: Int, errorLog1: String? = null, errorLog2: String? = null) {
        errorMessage.postValue(
            Event(PeldarioError(messageResId, interactor.sessionHelper, errorLog1, errorLog2)))
    }

    /**
     * Hides the loading indicator first so a screen still observing it is left without a spinner,
     * then disposes all subscriptions; after this, consumers and errorCallbacks are skipped by
     * their isDisposed checks.
     */
    override fun onCleared() {
        hideLoading()
        if (!mCompositeDisposable.isDisposed) mCompositeDisposable.dispose()
    }

    /**
     * The loading indicator is shown before subscribing and hidden again by doFinally on success,
     * error or dispose, because the observeOn call comes before doFinally.
     */
    @SuppressLint("CheckResult")
    protected open fun <T> callInteractor(interactorObservableMethod: Observable<T>,
                                     errorHandlerCaller: ErrorHandlerCaller = ErrorHandlerCaller.NONE,
                                     errorCallback: ((Throwable) -> Unit)? = null,
                                     consumer: (T) -> Unit) {
        showLoading()
        mCompositeDisposable.add(
            interactorObservableMethod.subscribeOn(
                    mSchedulerProvider.io()
            )
                    .observeOn(mSchedulerProvider.ui()).doFinally(::hideLoading)
                    .subscribe(
                            {
                                // Hides the loading indicator on every emission, not only on
                                // completion, so a long stream drops the spinner after its first
                                // item; unlike the Single variants this consumer has no isDisposed
                                // check.
                                hideLoading()
                                consumer(it)
                            },
                            errorConsumer(
                                errorHandlerCaller,
                              errorCallback
                            )))
    }

    /**
     * Single variant, used for the usual request and response interactor calls.
     */
    @SuppressLint("CheckResult")
    protected open fun <T> callInteractor(interactorSingleMethod: Single<T>,
                                     errorHandlerCaller: ErrorHandlerCaller = ErrorHandlerCaller.NONE,
                                     errorCallback: ((Throwable) -> Unit)? = null,
                                     consumer: (T) -> Unit) {
        showLoading()
        mCompositeDisposable.add(
                interactorSingleMethod.subscribeOn(
                        mSchedulerProvider.io()
                ).observeOn(mSchedulerProvider.ui()).doFinally(::hideLoading)
                        .subscribe(
                                {
                                    // Skips the consumer if the view model was cleared between
                                    // emission and delivery.
                                    if(mCompositeDisposable.isDisposed.not()) {
                                        consumer(it)
                                    }
                                },
                              errorConsumer(errorHandlerCaller, errorCallback)))
    }


    /**
     * Despite its name, timeoutMiliseconds feeds delay, not timeout: a success from the Single
     * reaches the consumer after that wait, for example 1500 gives a 1.5 second pause.
     */
    @SuppressLint("CheckResult")
    protected open fun <T> callInteractorWithTimeout(timeoutMiliseconds: Int,
                                                 showLoading: Boolean,
                                     interactorSingleMethod: Single<T>,
                                     errorHandlerCaller: ErrorHandlerCaller = ErrorHandlerCaller.NONE,
                                                errorCallback: ((Throwable) -> Unit)? = null,
                                     consumer: (T) -> Unit) {
        if (showLoading) {
            showLoading()
        }
        // doFinally still posts hideLoading even when showLoading was false, so this call can hide
        // a spinner started by another call.
        mCompositeDisposable.add(
            interactorSingleMethod.delay(timeoutMiliseconds.toLong(), TimeUnit.MILLISECONDS)
                .subscribeOn(
                    mSchedulerProvider.io()
                ).observeOn(mSchedulerProvider.ui()).doFinally(::hideLoading)
                .subscribe(
                    {
                        if(mCompositeDisposable.isDisposed.not()) {
                            consumer(it)
                        }
                    },
                    errorConsumer(errorHandlerCaller, errorCallback)))
    }

    fun setUserAsLoggedOut() {
        interactor.sessionHelper.clearSession()
    }

    /**
     * Builds the error handler shared by all call variants; the screen's own errorCallback runs
     * after the standard message has been posted.
     */
    private fun errorConsumer(errorHandlerCaller: ErrorHandlerCaller = ErrorHandlerCaller.NONE, errorCallback: ((Throwable) -> Unit)? = null): Consumer<Throwable> =
            Consumer {
                // Only ANError carries an HTTP body and error code; any other Throwable becomes
                // the default error, logged with its message.
                if (it is ANError) handleApiError(it, errorHandlerCaller)
                else
                    showError(R.string.api_default_error, "PELDARIO_ERROR_NOT_ANERROR", it.message)
                // Skipped once onCleared has disposed the composite, so callbacks never reach a
                // cleared screen.
                if (!mCompositeDisposable.isDisposed) {
                    errorCallback?.invoke(it)
                }
            }

    /**
     * Branch order matters: a missing body is checked first, then local connection or cancel
     * errors with code 0, then server errors that the networking library has parsed, and last of
     * all a plain JSON body read as ApiError.
     */
    private fun handleApiError(error: ANError, errorHandlerCaller: ErrorHandlerCaller) {
        // No body means no server message to show. The one exception is an attachments fetch that
        // times out, which returns silently, though errorConsumer still runs errorCallback
        // afterwards.
        if (error.errorBody == null) {
            // If socket timeout on POB attachments fetch, don't show an error
            if (errorHandlerCaller == ErrorHandlerCaller.PACKING_BOXES_ATTACHMENTS_FETCH &&
                error.cause is SocketTimeoutException) return
            showError(R.string.api_default_error, "PELDARIO_ERROR_BODY_NULL")
        } else if (error.errorCode == apiStatusCodeLocalError && (error.errorDetail == "connectionError" || error.errorDetail == "requestCancelledError")) {
            // Example: code 0 with detail connectionError shows connection_error. Code 0 with any
            // other detail skipped this branch and went on to the checks below.
            when {
                error.errorDetail == "connectionError" -> showError(
                    R.string.connection_error,
                    "PELDARIO_ERROR_INTERNET_CONNECTION_LOST"
                )
                error.errorDetail == "requestCancelledError" -> showError(
                    R.string.api_default_error,
                    "PELDARIO_ERROR_REQUEST_CANCELLED"
                )
            }
        } else if (error.errorDetail == "responseFromServerError") {
            // JSON or null failures from ErrorHandler fall to the catch blocks below, which show
            // the default error with the raw body as the log.
            try {
                val serverError = ErrorHandler.buildError(error.errorBody)
                // Checked on the raw body before the caller check, so this warning appears even
                // for ErrorHandlerCaller.NONE.
                if (error.errorBody.contains("one_or_many_tasks_taken"))
                   errorMessage.postValue(Event(PeldarioError(getUserId(interactor.sessionHelper), getUserTenantId(
                       interactor.sessionHelper), interactor.sessionHelper.appSessionParameter,
                       null,
                       R.string.warning,
                       R.string.warning,
                       null,
                       error.errorBody)))
                else if (error.errorBody.contains("user_does_not_have_access_to_some_sales_order_merchants") || error.errorBody.contains(
                        "user_does_not_have_access_to_sales_order_merchant"
                    ))
                    {val msgError = ErrorHandler.getCustomServerErrorMessage(
                        serverError.errorString,
                        errorHandlerCaller
                    )
                    errorMessage.postValue(
                        Event(PeldarioError(getUserId(interactor.sessionHelper), getUserTenantId(
                            interactor.sessionHelper), interactor.sessionHelper.appSessionParameter, null, msgError, R.string.warning, null, null)))
                }
                else if (errorHandlerCaller != ErrorHandlerCaller.NONE) {
                    val customMsg = ErrorHandler.getCustomServerErrorMessage(
                        serverError.errorString,
                        errorHandlerCaller
                    )

                    // The skip-packing message also keeps serverError.errorString as a log field,
                    // unlike the when below.
                    if(customMsg == R.string.generic_skip_packing_error) {
                        errorMessage.postValue(
                            Event(
                                PeldarioError(
                                    getUserId(interactor.sessionHelper),
                                    getUserTenantId(interactor.sessionHelper),
                                    interactor.sessionHelper.appSessionParameter,
                                    null,
                                    customMsg,
                                    null,
                                    serverError.errorString
                                )
                            )
                        )
                    } else when {
                    // don't show this error for accept replenishment
                        serverError.errorString.contains("stock_no_longer_available") &&
                                errorHandlerCaller == ErrorHandlerCaller.ACCEPT_REPLENISHMENT ||
                    // also don't show this error for replenishment finish packing
                        serverError.errorString.contains("missing_stock_in_packing_location") &&
                                errorHandlerCaller == ErrorHandlerCaller.FINISH_PACKING ||
                    // also don't show this error for save incoming goods with inactive product
                        serverError.errorString.contains("can_not_create_incoming_good_with_inactive_products") &&
                                errorHandlerCaller == ErrorHandlerCaller.SAVE_INCOMING_GOODS ||
                    // also don't show this error for create counting task if location already in progress
                        serverError.errorString.contains("counting_task_already_in_progress_for_given_location") &&
                                errorHandlerCaller == ErrorHandlerCaller.CREATE_COUNTING_TASK ||
                    // also don't show this error for shipping orders add boxes if related packing is not closed
                        serverError.errorString.contains("related_packing_is_not_closed") &&
                                errorHandlerCaller == ErrorHandlerCaller.ADD_BOXES_TO_SHIPPING_ORDER ||
                        // or if incoming item quantity is not valid exception
                        (serverError.errorString.contains("incoming_item_quantity_not_valid") ||
                        serverError.errorString.contains("incoming_item_not_found")) &&
                        (errorHandlerCaller == ErrorHandlerCaller.SAVE_INCOMING_GOODS_FROM_INCOMING_ORDER ||
                                errorHandlerCaller == ErrorHandlerCaller.RETURN_SAVE) ||
                    // or if user not allowed to access some products merchant
                        serverError.errorString.contains("user_not_allowed_to_access_to_some_products_merchant") &&
                                errorHandlerCaller == ErrorHandlerCaller.MOVEMENT_TAKE_ALL ||
                    // also don't show this error for create loading unit task
                        serverError.errorString.contains("there_is_not_enough_stock_to_pick_some_products") &&
                                errorHandlerCaller == ErrorHandlerCaller.CREATE_LOADING_UNIT_TASK ||
                    // also don't show this error for create loading unit perform action
                        serverError.errorString.contains("insufficient_batches_stock") &&
                                errorHandlerCaller == ErrorHandlerCaller.CREATE_LOADING_UNIT_PERFORM_ACTION ||
                    // picking order errors are not shown here
                        errorHandlerCaller == ErrorHandlerCaller.PICKING_ORDER ||
                    // picking route errors on picking init are not shown here
                        (serverError.errorString.contains("unable_to_generate_picking_route") ||
                                serverError.errorString.contains("location_priority_not_found")) &&
                                (errorHandlerCaller == ErrorHandlerCaller.PICKING_ORDER_INIT ||
                                        errorHandlerCaller == ErrorHandlerCaller.TURBO_LABEL_PICKING_INIT ||
                                        errorHandlerCaller == ErrorHandlerCaller.QUICK_PICK_INIT ||
                                        errorHandlerCaller == ErrorHandlerCaller.HOME_PICKING_GET_ROUTES) -> {
                        /* If the error caller is one of the above */
                    }
                    else -> {
                        // Because && binds tighter than ||, each condition above pairs an error
                        // key with its caller, and PICKING_ORDER alone silences every error.
                        // Example: stock_no_longer_available with ACCEPT_REPLENISHMENT shows
                        // nothing, but with FINISH_PACKING it reaches this line and shows the
                        // custom resource via the Int overload.
                        showError(customMsg)
                    }
                }
                } else {
                    // A caller of NONE gets the default text, with the server error string kept
                    // for the log.
                    showError(R.string.api_default_error, "PELDARIO_ERROR_SERVER_ERROR_PARSED", serverError.errorString)
                }
            } catch (e: JsonSyntaxException) {
                showError(R.string.api_default_error, "PELDARIO_ERROR_JSON_PARSE", error.errorBody)
            } catch (e: NullPointerException) {
                showError(R.string.api_default_error, "PELDARIO_ERROR_JSON_PARSE_NULL_EXCEPTION", error.errorBody)
            }
        } else {
            try {
                // Only fields marked with Expose are read from the body; a body that parses as
                // JSON null leaves apiError null, which the first when case below catches.
                val apiError = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                    .fromJson(error.errorBody, ApiError::class.java)
                // These cases use setValue, which must run on the main thread; they depend on the
                // ui scheduler from observeOn delivering errors there.
                when {
                    apiError?.message == null -> {
                        showError(R.string.api_default_error)
                    }
                    // Authorization failures clear the session before the server message is shown,
                    // so the screen sees a logged-out state when it reacts.
                    error.errorCode == 401 || error.errorCode == 403 -> {
                        setUserAsLoggedOut()
                        errorMessage.setValue(Event(PeldarioError(apiError.message
                                ?: "", interactor.sessionHelper)))
                    }
                    // Apart from the logout above, 500, 404 and every other code all post the same
                    // server message.
                    error.errorCode == 500 || error.errorCode == 404 -> {
                        errorMessage.setValue(Event(PeldarioError(apiError.message
                                ?: "", interactor.sessionHelper)))
                    }
                    else -> {
                        errorMessage.setValue(Event(PeldarioError(apiError.message
                                ?: "", interactor.sessionHelper)))
                    }
                }
            } catch (e: JsonSyntaxException) {
                showError(R.string.api_default_error, "PELDARIO_ERROR_API_JSON_PARSE", error.errorBody)
            } catch (e: NullPointerException) {
                showError(R.string.api_default_error, "PELDARIO_ERROR_API_JSON_PARSE_NULL_EXCEPTION", error.errorBody)
            }
        }
    }
}
