/*
 * Coroutine body that posts a one-shot NavigateToDeepLink event for the given deep-link action to
 * the view model's mutable result. create copies the view model and the action into a new instance
 * for each continuation. invoke builds that instance and runs its body straight away. The body has
 * no suspension point, so a single call completes it.
 */
package app.deeplink;

import app.analytics2.DeeplinkAction;
import app.event.ConsumableEvent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RedirectSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DeepLinkViewModel viewModel;
    public final DeeplinkAction params;

    public RedirectSuspendLambda(DeepLinkViewModel viewModel, DeeplinkAction params, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.params = params;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RedirectSuspendLambda(this.viewModel, this.params, continuation);
    }



    @Override
    public final Object invoke(Object scope, Object continuation) {
        RedirectSuspendLambda create = (RedirectSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is dropped and Unit is returned instead, which matches
        // only because the body always returns Unit.
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine resumed with a failure, this rethrows it before any event is posted.
        ResultKt.throwOnFailure(result);
        this.viewModel.getMutableResult().postValue(new ConsumableEvent(new NavigateToDeepLink(this.params)));

        return Unit.INSTANCE;
    }
}
