/*
 * Holds one SignatureResult, set once in the constructor as result.
 */
package app.session4;

import app.melvarex.SignatureResult;

public final class ResultHolder {
    public final SignatureResult result;

    public ResultHolder(SignatureResult result) {
        this.result = result;
    }
}
