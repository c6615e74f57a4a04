/*
 * Builds seven int tables once when the class is first initialized, one for each survey logic
 * enum. Each table has one slot per constant of its enum, so any ordinal indexes in range. Listed
 * constants get case numbers from 1 upward in the order they are listed, and an unlisted constant
 * keeps the array default 0. Each assignment sits in its own try block, so a constant missing from
 * its enum at run time leaves only its own slot at 0.
 */
package app.survey.logic;

import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator;
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition;
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormCondition;
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition;
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition;
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition;
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyLogicTextCondition;

// Ordinal-to-case lookup tables for switch statements over the survey logic enums.
public abstract class SurveyLogicSwitchMaps {
    /**
     * A case number means something only within its own table. QUESTION_IS_ANSWERED is 1 in the
     * date table but 3 in the text table, and HAS_ANY_VALUE is 3, 4 or 5 depending on the table. A
     * number must therefore be read against the table for its own enum.
     */
    public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$SurveyLogicOperator;
    public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$text$SurveyLogicTextCondition;
    public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$date$SurveyLogicDateCondition;
    public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$range$SurveyLogicRangeCondition;
    public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$single$SurveyLogicSingleCondition;
    public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$multiple$SurveyLogicMultipleCondition;
    public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$form$SurveyLogicFormCondition;

    static {
        // SurveyLogicOperator: ANY gives 1 and ALL gives 2. Any other operator constant stays 0.
        int[] operatorMap = new int[SurveyLogicOperator.values().length];
        try {
            operatorMap[SurveyLogicOperator.ANY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            operatorMap[SurveyLogicOperator.ALL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$SurveyLogicOperator = operatorMap;
        // Text conditions run from 1 to 5: contains, does not contain, answered, not answered and
        // any value. For example, ANSWER_DOES_NOT_CONTAIN reads 2 from this table wherever it sits
        // in the enum.
        int[] textMap = new int[SurveyLogicTextCondition.values().length];
        try {
            textMap[SurveyLogicTextCondition.ANSWER_CONTAINS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            textMap[SurveyLogicTextCondition.ANSWER_DOES_NOT_CONTAIN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            textMap[SurveyLogicTextCondition.QUESTION_IS_ANSWERED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            textMap[SurveyLogicTextCondition.QUESTION_IS_NOT_ANSWERED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            textMap[SurveyLogicTextCondition.HAS_ANY_VALUE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$text$SurveyLogicTextCondition = textMap;
        // Date conditions use answered, not answered and any value as 1, 2 and 3, with no contains
        // checks.
        int[] dateMap = new int[SurveyLogicDateCondition.values().length];
        try {
            dateMap[SurveyLogicDateCondition.QUESTION_IS_ANSWERED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dateMap[SurveyLogicDateCondition.QUESTION_IS_NOT_ANSWERED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            dateMap[SurveyLogicDateCondition.HAS_ANY_VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$date$SurveyLogicDateCondition = dateMap;
        // Range conditions: IS is 1, IS_NOT is 2, IS_BETWEEN is 3 and HAS_ANY_VALUE is 4. These IS
        // and IS_NOT belong to the range enum and are distinct from the same names in the single
        // enum.
        int[] rangeMap = new int[SurveyLogicRangeCondition.values().length];
        try {
            rangeMap[SurveyLogicRangeCondition.IS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            rangeMap[SurveyLogicRangeCondition.IS_NOT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            rangeMap[SurveyLogicRangeCondition.IS_BETWEEN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            rangeMap[SurveyLogicRangeCondition.HAS_ANY_VALUE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$range$SurveyLogicRangeCondition = rangeMap;
        // Single-choice conditions: IS is 1, IS_NOT is 2 and HAS_ANY_VALUE is 3. Case 3 here and
        // IS_BETWEEN's case 3 in the range table name different cases.
        int[] singleMap = new int[SurveyLogicSingleCondition.values().length];
        try {
            singleMap[SurveyLogicSingleCondition.IS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            singleMap[SurveyLogicSingleCondition.IS_NOT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            singleMap[SurveyLogicSingleCondition.HAS_ANY_VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$single$SurveyLogicSingleCondition = singleMap;
        // Multiple-choice conditions run from 1 for IS_EXACTLY to 5 for HAS_ANY_VALUE. This table
        // shares the highest case number, 5, with the text table.
        int[] multipleMap = new int[SurveyLogicMultipleCondition.values().length];
        try {
            multipleMap[SurveyLogicMultipleCondition.IS_EXACTLY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            multipleMap[SurveyLogicMultipleCondition.INCLUDES_ALL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            multipleMap[SurveyLogicMultipleCondition.INCLUDES_ANY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            multipleMap[SurveyLogicMultipleCondition.DOES_NOT_INCLUDE_ANY.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            multipleMap[SurveyLogicMultipleCondition.HAS_ANY_VALUE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$multiple$SurveyLogicMultipleCondition = multipleMap;
        // Form conditions: IS_FILLED_IN is 1, IS_NOT_FILLED_IN is 2 and HAS_ANY_VALUE is 3.
        int[] formMap = new int[SurveyLogicFormCondition.values().length];
        try {
            formMap[SurveyLogicFormCondition.IS_FILLED_IN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            formMap[SurveyLogicFormCondition.IS_NOT_FILLED_IN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            formMap[SurveyLogicFormCondition.HAS_ANY_VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // Each field is assigned only after all of its table's slots are set.
        $SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$form$SurveyLogicFormCondition = formMap;
    }
}
