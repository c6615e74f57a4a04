// Stands in for part of the com.talsano.surveys library (in-app surveys), which is not in the sources.
package com.talsano.surveys.entities.survey.surveyLogic.form;

import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator;
import java.util.Collections;
import java.util.List;

/**
 * One condition of a form branching rule: the fields of the form it looks at, what they must hold,
 * and whether any or all of them must.
 */
public class SurveyLogicFormGroup implements java.io.Serializable {
    private final long fieldId;
    private final SurveyLogicFormCondition condition;
    private final List<Long> fields;
    private final SurveyLogicOperator fieldOperator;

    public SurveyLogicFormGroup(long fieldId, SurveyLogicFormCondition condition) {
        this(Collections.singletonList(fieldId), condition, SurveyLogicOperator.ANY);
    }

    public SurveyLogicFormGroup(List<Long> fields, SurveyLogicFormCondition condition, SurveyLogicOperator fieldOperator) {
        this.fieldId = fields.isEmpty() ? -1L : fields.get(0);
        this.fields = fields;
        this.condition = condition;
        this.fieldOperator = fieldOperator;
    }

    public long getFieldId() { return fieldId; }

    public SurveyLogicFormCondition getCondition() { return condition; }

    public List<Long> getFields() { return fields; }

    public SurveyLogicOperator getFieldOperator() { return fieldOperator; }
}
