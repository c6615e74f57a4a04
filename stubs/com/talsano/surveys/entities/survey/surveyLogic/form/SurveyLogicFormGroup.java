// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.surveyLogic.form;

/** One condition of a form branching rule: a field of the form and what it must hold. */
public class SurveyLogicFormGroup implements java.io.Serializable {
    private final long fieldId;
    private final SurveyLogicFormCondition condition;

    public SurveyLogicFormGroup(long fieldId, SurveyLogicFormCondition condition) {
        this.fieldId = fieldId;
        this.condition = condition;
    }

    public long getFieldId() { return fieldId; }

    public SurveyLogicFormCondition getCondition() { return condition; }
}
