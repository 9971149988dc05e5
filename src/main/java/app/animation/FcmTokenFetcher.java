/*
 * Coroutine body that fetches the Firebase Cloud Messaging registration token and returns it.
 * invoke builds a fresh instance and starts invokeSuspend, and create does the same for coroutine
 * builders. label records progress: 0 means the await has not started, 1 means the awaited result
 * has come back through resume.
 */
package app.animation;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.tasks.TasksKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class FcmTokenFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds 0 before the first run and 1 once the token await has been started.
     */
    private int label;

    public FcmTokenFetcher(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FcmTokenFetcher(continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Ignores the scope argument and runs a new instance, so each invoke starts again from
        // label 0.
        return new FcmTokenFetcher((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure delivered on resume, such as an exception raised by the token task.
        ResultKt.throwOnFailure(obj);
        if (this.label == 0) {
            // label is set before awaiting, so a resumed call falls through and returns the token
            // passed in as obj.
            this.label = 1;
            obj = TasksKt.await(FirebaseMessaging.getInstance().getToken(), this);
            // COROUTINE_SUSPENDED means the task has not finished yet; returning it suspends the
            // caller until the token arrives.
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else if (this.label != 1) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return obj;
    }
}
