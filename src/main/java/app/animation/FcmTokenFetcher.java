package app.animation;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import coroutinelambda.SuspendLambda;
import coroutineintrinsics.CoroutineSingletons;
import taskutil.TaskAwaiter;
import resultutil.CoroutineUtils;
import continuation.Continuation;

/**
 * Coroutine body with two arguments (scope, continuation) that suspends until the Firebase
 * messaging token is available and returns it.
 */
public final class FcmTokenFetcher extends SuspendLambda implements Function2 {

    public FcmTokenFetcher(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FcmTokenFetcher(continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance, so no state is shared between invocations.
        return new FcmTokenFetcher((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If resumed with a failure result, it rethrows before requesting the token.
        CoroutineUtils.throwOnFailure(obj);
        return TaskAwaiter.await(FirebaseMessaging.getInstance().getToken());
    }
}
