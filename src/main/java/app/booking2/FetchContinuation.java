/*
 * Holds the suspended state of PassengerSuggestionMapper.loadTripPassengers between resumptions:
 * the resume result, the state label, and the values it works on (mapper, input items, list being
 * built). invokeSuspend stores the result and re-enters the owner with this continuation.
 */
package app.booking2;

import java.util.ArrayList;
import java.util.List;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public PassengerSuggestionMapper mapper;
    public List items;
    public ArrayList mappedItems;
    public final PassengerSuggestionMapper owner;

    public FetchContinuation(PassengerSuggestionMapper owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.loadTripPassengers(null, this);
    }
}
