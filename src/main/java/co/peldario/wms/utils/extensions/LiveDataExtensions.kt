package co.peldario.wms.utils.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import co.peldario.wms.utils.Event

/** Observes liveData for the fragment's view; null values are skipped. */
fun <T> Fragment.observe(liveData: LiveData<T>, body: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner) { it?.let(body) }
}

/** Observes liveData for the fragment's view, null values included. */
fun <T> Fragment.observeWithNull(liveData: LiveData<T>, body: (T?) -> Unit) {
    liveData.observe(viewLifecycleOwner) { body(it) }
}

/** Runs body once for each event's content, for the fragment's view. */
fun <T> Fragment.observeEvent(liveData: LiveData<Event<T>>, body: (T) -> Unit) {
    liveData.observeEvent(viewLifecycleOwner, body)
}

/** Runs body once for each event's content while owner is active. */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, body: (T) -> Unit) {
    observe(owner) { event -> event?.contentIfNotHandled?.let(body) }
}
