package app.di4;

import android.content.res.Resources;

import app.resource.ids.StringResources;

/**
 * The error string provider handed to requests (as a Listener): the texts of the errors that have
 * no server message behind them.
 */
public final class WrongResponseMessageProvider implements Listener {
    public final Resources resources;

    public WrongResponseMessageProvider(Resources resources) {
        this.resources = resources;
    }

    /** The message for a response that could not be read. */
    public String getWrongResponseFormatError() {
        return resources.getString(StringResources.error_wrong_response_format);
    }
}
