/*
 * Exposes one shared instance of a BaseStub subclass that adds no members.
 */
package app.ui.defaults;

import app.core.misc.BaseStub;

public final class DefaultStub extends BaseStub {

    public static final DefaultStub instance = new DefaultStub();
}
