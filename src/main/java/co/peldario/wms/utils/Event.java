package co.peldario.wms.utils;

/**
 * A value handed out once through LiveData: the first getContentIfNotHandled() returns it, later
 * calls return null; peekContent() always returns it. Java, so that Kotlin callers may read
 * contentIfNotHandled as a property or call getContentIfNotHandled().
 */
public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    public synchronized T getContentIfNotHandled() {
        if (hasBeenHandled) return null;
        hasBeenHandled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }

    public boolean getHasBeenHandled() {
        return hasBeenHandled;
    }
}
