/*
 * Coroutine body that reads a ConsentEvent from an HttpURLConnection through Amenity.fetchEvent
 * and passes it to a ConsentCallback. create copies the three captured values into a fresh
 * instance bound to the given completion, and invoke builds one and runs its body straight away.
 */
package app.network5;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import consent.ConsentEvent;

import consent.ConsentCallback;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import coroutine.CoroutineState;


import java.net.HttpURLConnection;

public final class ConnectionFetchContinuation extends SuspendLambda implements Function2 {
    public final ConsentCallback callback;
    public final Amenity reader;
    public final HttpURLConnection connection;

    public ConnectionFetchContinuation(ConsentCallback callback, Amenity reader, HttpURLConnection connection, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.reader = reader;
        this.connection = connection;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        HttpURLConnection connection = this.connection;
        return new ConnectionFetchContinuation(callback, reader, connection, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ConnectionFetchContinuation continuation = (ConnectionFetchContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body's return value is dropped and Unit is returned; this body has no suspension
        // point, so it always finishes inside this call.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failed Result, this rethrows its exception before
        // any network work happens.
        ResultKt.throwOnFailure(result);
        HttpURLConnection connection = this.connection;
        // fetchEvent is static, so the reader instance is not used; getClass() only makes a null
        // reader fail here with NullPointerException.
        reader.getClass();
        ConsentEvent response = Amenity.fetchEvent(connection);
        callback.invoke(response);
        return Unit.INSTANCE;
    }
}
