package app.audience

import com.talsano.surveys.entities.survey.audience.AudienceRelation

// Audiences joined by one relation (AND/OR)
internal class AudienceRelationGroup(val relation: AudienceRelation, val audiences: ArrayList<*>)
