/*
 * Wraps a single integer code that is set once in the constructor.
 */
package app.state2;

public final class ErrorCode {

    public ErrorCode(int code) {
        this.code = code;
    }

    public final int code;
}
