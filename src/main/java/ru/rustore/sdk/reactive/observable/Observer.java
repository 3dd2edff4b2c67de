/*
 * Callback contract shared by every stage: onSubscribe hands over the disposable, then items and a
 * terminal signal follow.
 */
package ru.rustore.sdk.reactive.observable;

import ru.rustore.sdk.reactive.core.Disposable;

public interface Observer {

    void onSubscribe(Disposable cancellable);

    void onNext(Object value);

    void onError(Throwable e);

    void onComplete();
}
