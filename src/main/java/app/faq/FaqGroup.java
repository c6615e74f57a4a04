/*
 * Value type wrapping an FAQ group title, with equality and hashing based only on that title.
 */
package app.faq;

public final class FaqGroup {
    public final String title;

    public FaqGroup(String title) {
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaqGroup)) {
            return false;
        }
        FaqGroup faqGroup = (FaqGroup) obj;
        faqGroup.getClass();
        if (!this.title.equals(faqGroup.title)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null title throws NullPointerException here and in equals; equal titles always hash
        // alike.
        return this.title.hashCode() + 487592493;
    }

    @Override
    public final String toString() {
        // tagType=see_also is fixed text, not a field.
        return atd.a.a_2.o(new StringBuilder("FaqGroup(tagType=see_also, title="), this.title, ")");
    }
}
