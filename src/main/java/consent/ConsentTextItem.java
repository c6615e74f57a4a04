/*
 * Getter-only consent text entry; its default value is a boxed Boolean, so it may be null.
 */
package consent;

public interface ConsentTextItem {
    String getLabel();

    boolean isRequired();

    String getUrl();

    String getVersion();

    Boolean getDefaultValue();

    String getDescription();
}
