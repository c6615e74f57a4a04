/*
 * Coroutine body that requests an updated ancillary offer for the luggage screen and turns the
 * outcome into UI state. It reads both access tokens from the view model's reservation store and
 * calls the repository with them and the request params. On success it tracks the cart diff,
 * publishes the new cart and posts a dismiss event. On a coded error it clears the updating flag
 * and posts the error, and an expired cart is only logged.
 */
package app.luggage;

import app.ancillary.AncillaryOfferRepository;
import app.cart3.Cart;
import app.cart3.CartExpired;
import app.cart3.CartResult;
import app.cart3.CartSuccess;
import app.cart3.ErrorWithCode;
import app.consent.ConsentHolder;
import app.consent.DualStore;
import app.event.ConsumableEvent;
import app.logging.Logger;

import androidx.lifecycle.MutableLiveData;

import de.braberio.network.entity.ancillaryoffer.AncillaryOfferRequestParams;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AncillaryOfferCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditLuggageViewModel viewModel;
    public final AncillaryOfferRequestParams requestParams;

    public AncillaryOfferCoroutine(EditLuggageViewModel editLuggageViewModel, AncillaryOfferRequestParams ancillaryOfferRequestParams, Continuation continuation) {
        super(2, continuation);
        viewModel = editLuggageViewModel;
        requestParams = ancillaryOfferRequestParams;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AncillaryOfferCoroutine(viewModel, requestParams, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // invoke builds a fresh copy bound to the given continuation and runs its body straight
        // through, returning Unit without suspending.
        AncillaryOfferCoroutine coroutine = (AncillaryOfferCoroutine) create((CoroutineScope) o, (Continuation) o1);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any failure passed in on resume before any work starts.
        kotlin.ResultKt.throwOnFailure(result);

        EditLuggageViewModel viewModel = this.viewModel;
        AncillaryOfferRepository ancillaryOfferRepository = viewModel.getUpdateAncillaryOffer();
        DualStore accessTokens = viewModel.getReservationStore();

        CartResult cartResult = ancillaryOfferRepository.getAncillaryOffer(accessTokens.getPrimary(), accessTokens.getSecondary(), requestParams);
        MutableLiveData uiState = viewModel.getMutableUiState();

        if (cartResult instanceof CartSuccess) {
            CartSuccess cart = (CartSuccess) cartResult;
            ConsentHolder cartStore = viewModel.getCartStore();
            // The previous cart is read before publish so that the tracker compares the old cart
            // with the new one.
            Cart previousCart = cartStore.getCurrent();
            Cart updatedCart = cart.cart;
            viewModel.getCartItemActionTracker().trackCartDiff(previousCart, updatedCart, true);
            cartStore.publish(updatedCart);
            uiState.postValue(new ConsumableEvent(DismissEvent.instance));
        } else if (cartResult instanceof ErrorWithCode) {
            // The updating flag is cleared only on this branch; success and expiry leave it
            // unchanged.
            viewModel.isUpdating().set(false);
            uiState.postValue(new ConsumableEvent(new ShowError(((ErrorWithCode) cartResult).error)));
        } else if (cartResult instanceof CartExpired) {
            // Nothing is posted for an expired cart, so the UI state keeps its last value.
            Logger.INSTANCE.error(new IllegalStateException("Expired cart on EditLuggageActivity"));
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return Unit.INSTANCE;
    }
}
