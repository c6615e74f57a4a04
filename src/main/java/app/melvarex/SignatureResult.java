package app.melvarex;

import app.resource.ids.ResourceContextHolder;
import theme.StringResolver;

/**
 * The resources a trip's passenger rows (app.session4.PassengerTicketDetails) are written with:
 * the string lookup for the gender names and the context for the bike slot plurals. ResultHolder
 * wraps one for PassengerSection; InjectorModuleFactory builds it from the string resolver and the
 * application's ResourceContextHolder.
 */
public final class SignatureResult {
    public final StringResolver getStringFromResId;
    public final ResourceContextHolder getBikeSlotsText;

    public SignatureResult(StringResolver getStringFromResId, ResourceContextHolder getBikeSlotsText) {
        this.getStringFromResId = getStringFromResId;
        this.getBikeSlotsText = getBikeSlotsText;
    }
}
