/*
 * Builds an RxJava Observable whose subclasses supply a source hookup and a current value.
 * skipInitialValue() returns an Observable that only hooks up the source.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class InitialValueObservable<T> extends Observable<T> {
    // Subscribes to the source, then emits the current value right away.
    @Override protected final void subscribeActual(Observer<? super T> observer) {
        subscribeSource(observer);
        // The source is hooked up first, so anything it emits during that call reaches the
        // observer before this initial value.
        observer.onNext(initialValue());
    }

    protected abstract void subscribeSource(Observer<? super T> observer);

    protected abstract T initialValue();

    public final Observable<T> skipInitialValue() {
        return new SkipInitialValueObservable();
    }

    /**
     * This is an inner class so it can call the enclosing subscribeSource; each skipInitialValue()
     * call creates a new one.
     */
    private final class SkipInitialValueObservable extends Observable<T> {

        @Override
        protected void subscribeActual(Observer<? super T> observer) {
            subscribeSource(observer);
        }
    }

}
