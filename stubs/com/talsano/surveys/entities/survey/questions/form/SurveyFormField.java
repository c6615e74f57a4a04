// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.questions.form;

/**
 * One field of a form point: its id, its label, its type ("email", "first_name", "confirmation",
 * "security_info", ...) and whether it must be filled in.
 */
public class SurveyFormField implements java.io.Serializable {
    public final long id;
    public final String label;
    public final String fieldType;
    public final boolean required;

    public SurveyFormField(long id, String label, String fieldType, boolean required) {
        this.id = id;
        this.label = label;
        this.fieldType = fieldType;
        this.required = required;
    }
}
