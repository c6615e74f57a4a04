/*
 * Adds no behaviour to MemberBase. The constructor passes all six arguments through unchanged.
 */
package comparison;

import app.resolve.Container;
import app.resolve.Kind;
import app.resolve.Member;
import app.resolve.Source;
import attributes.Attributes;
import members.MemberBase;

public final class SortedCursor
extends MemberBase {
    public SortedCursor(Container container, Member member, Attributes attributes, boolean flag, Kind kind, Source source) {
        super(container, member, attributes, flag, kind, source);
    }
}
