package promo

import app.consent.flow2.ConsentRunner

/** Tracks the promotion being shown (ActionHandler case 16) through [tracker]. */
class PromoTracking(val tracker: ConsentRunner)
