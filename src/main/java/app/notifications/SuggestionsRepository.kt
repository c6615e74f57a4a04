/*
 * Turns observed survey events into event suggestions that carry only property keys not already
 * suggested. Each new suggestion is sent through the suggestions API on a background scope and
 * merged into an in-memory cache. The check in mergeSuggestion looks at both the suggestions list
 * and cachedSuggestions, so an event whose keys are already cached produces nothing on later
 * calls. Sending and caching happen only while enabled is true and pending is false; otherwise the
 * computed suggestion is discarded.
 */
package app.notifications

import com.talsano.surveys.entities.models.EventSuggestion
import com.talsano.surveys.entities.models.withMergedPropertiesFrom
import com.talsano.surveys.infrastructure.network.SuggestionsApi
import app.ui.reference.SurveyEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.LogSink
import suggestions.SuggestionSource

internal class SuggestionsRepository(
    private val suggestionsApi: SuggestionsApi,
    private val logger: LogSink,
    private val ioDispatcher: CoroutineDispatcher
) : SuggestionSource {

    private var cachedSuggestions: List<EventSuggestion> = emptyList()
    /**
     * SupervisorJob keeps one failed send from cancelling the scope and the sends launched after
     * it.
     */
    private val scope: CoroutineScope = CoroutineScope(ioDispatcher + SupervisorJob())
    private var enabled = false
    private var pending = false
    private var suggestions: List<EventSuggestion> = emptyList()

    fun mergeSuggestion(event: SurveyEvent) {
        val name = event.name
        val usedSuggestions =
            suggestions.any { it.name == name } || cachedSuggestions.any { it.name == name }
        val suggestion: EventSuggestion? = if (usedSuggestions) {
            val usedProperties =
                suggestions.firstOrNull { it.name == name }?.properties.orEmpty()
            val cachedProperties =
                cachedSuggestions.firstOrNull { it.name == name }?.properties.orEmpty()
            // Example: an event "checkout" with keys a, b and c, a suggestion listing a and a
            // cached entry listing b leaves [c]; if all keys are already listed, the result is
            // null and the method returns early.
            val remainingProperties =
                (event.properties.keys - usedProperties.toSet() - cachedProperties.toSet()).toList()
            if (remainingProperties.isEmpty()) null else EventSuggestion(
                name,
                remainingProperties
            )
        } else {
            // A name found in neither list becomes a full suggestion built from the event.
            EventSuggestion.fromActiveEvent(event)
        }
        if (suggestion == null) return
        if (enabled && !pending) {
            scope.launch(ioDispatcher) {
                suggestionsApi.sendEventSuggestion(suggestion)
            }
            // Builds a new list and reassigns the field rather than mutating the old one, merging
            // properties into an existing entry with the same name or appending a new one.
            val suggestions = cachedSuggestions.toMutableList()
            val cachedSuggestionIndex =
                suggestions.indexOfFirst { suggestionList -> suggestionList.name == suggestion.name }
            if (cachedSuggestionIndex != -1) {
                suggestions[cachedSuggestionIndex] =
                    suggestions[cachedSuggestionIndex].withMergedPropertiesFrom(suggestion)
            } else {
                suggestions.add(suggestion)
            }
            cachedSuggestions = suggestions
        }
    }
}
