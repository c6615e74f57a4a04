/*
 * Maps an integer question type to three things: the fragment that shows a survey point, a toolbar
 * setting, and the rule that picks the next point from the user's answers. getConfig,
 * createFragment and resolveNextPoint each switch on the same questionType value. The point's
 * class, its settings class and the type number must therefore agree, or the casts on surveyPoint
 * and settings throw ClassCastException. Each branch of resolveNextPoint sorts the point's logic
 * rules by order and takes the first rule that matches the answers. It returns a PointResult with
 * the answer or answers, that rule's goTo id (null when nothing matches) and the point's id. Type
 * 10 and any other number not listed go to the free-text branch in both switches.
 */
package app.survey.point2

import android.os.Bundle
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.rating.csat.SurveyPointCsatSettings
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyLogicTextCondition
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import app.survey.answer.MicroCsatFragment
import survey.date.ui.MicroDateQuestionFragment
import survey.form.MicroFormFragment
import app.survey3.MultipleChoiceQuestionFragment
import app.ui.micro.NpsMicroFragment
import fennorex.FennoRexFragment
import app.survey.micro.MicroShapeFragment
import survey.micro.question.MicroSingleQuestionFragment
import smiley.SmileyFragment
import surveypoint.PointConfig
import surveypoint.PointContext
import survey.PointFragment
import app.checkout.adapters.FeatureHandler as PointLogicResolver
import surveypoint.PointResult
import surveypoint.ValidationListener
import app.survey.microquestion.MicroQuestionTextFragment
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import matrix.MicroMatrixFragment

class SurveyPointRouter(
    point: SurveyPoint,
    context: PointContext,
    @JvmField val questionType: Int
) : ValidationListener(point, context) {

    /**
     * Only type 9 yields shouldHideToolbarInMicro = false; every other value, listed or not, hides
     * the toolbar.
     */
    override fun getConfig(): PointConfig = when (questionType) {
        1 -> PointConfig(shouldHideToolbarInMicro = true)
        2 -> PointConfig(shouldHideToolbarInMicro = true)
        3 -> PointConfig(shouldHideToolbarInMicro = true)
        4 -> PointConfig(shouldHideToolbarInMicro = true)
        5 -> PointConfig(shouldHideToolbarInMicro = true)
        6 -> PointConfig(shouldHideToolbarInMicro = true)
        7 -> PointConfig(shouldHideToolbarInMicro = true)
        8 -> PointConfig(shouldHideToolbarInMicro = true)
        9 -> PointConfig(shouldHideToolbarInMicro = false)
        0 -> PointConfig(shouldHideToolbarInMicro = true)
        else -> PointConfig(shouldHideToolbarInMicro = true)
    }

    override fun createFragment(): PointFragment<*> {
        // Assigned only inside the lambdas given to checkMicroThemeTypeIsSupported; if a lambda is
        // never invoked, the read at the return throws UninitializedPropertyAccessException.
        lateinit var pointFragment: PointFragment<*>

        when (questionType) {

            // Type 0 builds its fragment with no arguments Bundle, while every other branch stores
            // the point under the key SURVEY_POINT.
            0 -> {
                checkMicroThemeTypeIsSupported {
                    pointFragment = MicroQuestionFragment()
                }
            }
            1 -> {
                // The cast runs before the theme check, so a point of the wrong class throws even
                // when the block is never run.
                val surveyPointMicroForm = surveyPoint as SurveyFormSurveyPoint

                checkMicroThemeTypeIsSupported {
                    pointFragment = MicroFormFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("SURVEY_POINT", surveyPointMicroForm)
                        }
                    }
                }
            }
            2 -> {
                val surveyPointMicroNps = surveyPoint as SurveyNpsSurveyPoint

                checkMicroThemeTypeIsSupported {
                    pointFragment = NpsMicroFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("SURVEY_POINT", surveyPointMicroNps)
                        }
                    }
                }
            }
            // Types 3 to 9, 11 and the fallback all cast to SurveyQuestionSurveyPoint here; in
            // this method they differ only by fragment class, and resolveNextPoint tells them
            // apart by the settings class it casts to.
            3 -> {
                val surveyPointTextQuestion = surveyPoint as SurveyQuestionSurveyPoint

                checkMicroThemeTypeIsSupported {
                    pointFragment = MicroCsatFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("SURVEY_POINT", surveyPointTextQuestion)
                        }
                    }
                }
            }
            4 -> {
                val surveyPointTextQuestion = surveyPoint as SurveyQuestionSurveyPoint

                checkMicroThemeTypeIsSupported {
                    pointFragment = MicroDateQuestionFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("SURVEY_POINT", surveyPointTextQuestion)
                        }
                    }
                }
            }
            5 -> {
                val surveyPointTextQuestion = surveyPoint as SurveyQuestionSurveyPoint

                checkMicroThemeTypeIsSupported {
                    pointFragment = MultipleChoiceQuestionFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("SURVEY_POINT", surveyPointTextQuestion)
                        }
                    }
                }
            }
            6 -> {
                val surveyPointTextQuestion = surveyPoint as SurveyQuestionSurveyPoint

                checkMicroThemeTypeIsSupported {
                    pointFragment = FennoRexFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("SURVEY_POINT", surveyPointTextQuestion)
                        }
                    }
                }
            }
            7 -> {
                val surveyPointTextQuestion = surveyPoint as SurveyQuestionSurveyPoint

                checkMicroThemeTypeIsSupported {
                    pointFragment = MicroShapeFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("SURVEY_POINT", surveyPointTextQuestion)
                        }
                    }
                }
            }
            8 -> {
                val surveyPointTextQuestion = surveyPoint as SurveyQuestionSurveyPoint

                checkMicroThemeTypeIsSupported {
                    pointFragment = MicroSingleQuestionFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("SURVEY_POINT", surveyPointTextQuestion)
                        }
                    }
                }
            }
            9 -> {
                val surveyPointTextQuestion = surveyPoint as SurveyQuestionSurveyPoint

                checkMicroThemeTypeIsSupported {
                    pointFragment = SmileyFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("SURVEY_POINT", surveyPointTextQuestion)
                        }
                    }
                }
            }
            11 -> {
                val surveyPointMatrixQuestion = surveyPoint as SurveyQuestionSurveyPoint

                checkMicroThemeTypeIsSupported {
                    pointFragment = MicroMatrixFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("SURVEY_POINT", surveyPointMatrixQuestion)
                            // Title and introduction are passed as separate strings alongside the
                            // parcelable point.
                            putString("TITLE", surveyPointMatrixQuestion.title)
                            putString("INTRODUCTION", surveyPointMatrixQuestion.introduction)
                            // The this@SurveyPointRouter label is needed because a bare context
                            // inside MicroMatrixFragment().apply would resolve to the Fragment's
                            // own context; a null at any step of survey?.settings?.messages stores
                            // a null string.
                            putString("ANSWER_REQUIRED_LABEL", this@SurveyPointRouter.context.survey?.settings?.messages?.answerRequiredText)
                        }
                    }
                }
            }
            else -> {
                // Reached for type 10 and any number not listed above.
                val surveyPointTextQuestion = surveyPoint as SurveyQuestionSurveyPoint

                checkMicroThemeTypeIsSupported {
                    pointFragment = MicroQuestionTextFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("SURVEY_POINT", surveyPointTextQuestion)
                        }
                    }
                }
            }
        }

        return pointFragment
    }

    /**
     * Turns the answers given on this point into a PointResult; goToPointId stays null whenever no
     * logic rule matches or the point has no rules.
     */
    override fun resolveNextPoint(answers: List<SurveyAnswer>): PointResult {
        return when (questionType) {

            0 -> {
                // Type 0 has no size check, so an empty list makes first() throw
                // NoSuchElementException; the next id comes from the CTA point itself, not from
                // the answer.
                val answer = answers.first()

                val ctaPoint = surveyPoint as SurveyCtaSurveyPoint
                val nextSurveyPointId = ctaPoint.getNextSurveyPointIdDependentFromAnswerType()

                PointResult(
                    answer = answer,
                    goToPointId = nextSurveyPointId,
                    pointId = ctaPoint.id,
                )
            }
            1 -> {
                val formPoint = surveyPoint as SurveyFormSurveyPoint
                // A missing logic list is treated as no rules, so the result's goTo is null.
                val logic = formPoint.settings.getLogic() ?: emptyList()

                // Keeps only answers that have both an id and content; e.g. (4,"a"), (null,"b"),
                // (6,null) become just [(4,"a")].
                val answersContent = answers.mapNotNull { answer ->
                    val id = answer.answerId
                    val content = answer.content

                    if (id != null && content != null) Pair(id, content) else null
                }

                // The first logic entry (in sorted order) whose groups match the answers decides the next point.
                val appropriateLogic = logic.sortedBy { it.order }.firstOrNull { pointLogic ->
                    val operator = pointLogic.getLogicOperator() ?: return@firstOrNull false

                    when (operator) {
                        SurveyLogicOperator.ALL -> {
                            // The isNotEmpty guard is needed because all() on an empty list is
                            // true, so an ALL rule with no groups would otherwise match any
                            // answers; each group receives its own ArrayList copy of the pairs.
                            pointLogic.getGroups().isNotEmpty() && pointLogic.getGroups().all { logicGroup -> PointLogicResolver.matchesFormGroup(ArrayList(answersContent), logicGroup) }
                        }
                        SurveyLogicOperator.ANY -> {
                            // any() on an empty group list is false, so an ANY rule with no groups
                            // never matches.
                            pointLogic.getGroups().any { logicGroup -> PointLogicResolver.matchesFormGroup(ArrayList(answersContent), logicGroup) }
                        }
                    }
                }

                val nextSurveyPointId = appropriateLogic?.getGoTo()

                // Form, date, multiple, single, matrix and text pass the whole list as answer,
                // while the NPS, CSAT, numerical, shape and smiley branches pass one SurveyAnswer.
                PointResult(
                    answer = answers,
                    goToPointId = nextSurveyPointId,
                    pointId = formPoint.id
                )
            }
            2 -> {
                // An empty answer still counts as the one required item, so a skipped question
                // must arrive as one answer, not an empty list.
                if (answers.size != 1) throw IllegalArgumentException("The answers list must contain exactly one item, even if it's an empty answer.")

                val answer = answers.first()

                val npsPoint = (surveyPoint as SurveyNpsSurveyPoint)
                val logic = npsPoint.settings.getLogic() ?: emptyList()

                // NPS passes answerId, whereas the CSAT, numerical, shape and smiley branches pass
                // questionAnswerId; whatever findGoToTarget returns becomes goToPointId unchanged.
                val nextSurveyPointId = PointLogicResolver(0).findGoToTarget(answer.answerId, logic)

                PointResult(
                    answer = answer,
                    goToPointId = nextSurveyPointId,
                    pointId = npsPoint.id
                )
            }
            // Types 3, 6, 7 and 9 share this shape and differ only in the settings class they cast
            // to.
            3 -> {
                if (answers.size != 1) throw IllegalArgumentException("The answers list must contain exactly one item, even if it's an empty answer.")

                val answersContent = answers.first()
                val answerId = answersContent.questionAnswerId
                val csatPoint = surveyPoint as SurveyQuestionSurveyPoint
                val logic = (csatPoint.settings as SurveyPointCsatSettings).getLogic() ?: emptyList()

                val goToPointId = PointLogicResolver(0).findGoToTarget(answerId, logic)

                PointResult(
                    answer = answersContent,
                    goToPointId = goToPointId,
                    pointId = csatPoint.id
                )
            }
            4 -> {
                val datePoint = surveyPoint as SurveyQuestionSurveyPoint
                val logic = (datePoint.settings as SurveyPointDateSettings).getLogic() ?: emptyList()

                // No size check here: an empty list gives null, which counts as not answered. This
                // branch reads the answer field, whereas the text branch reads content.
                val answerContent = answers.firstOrNull()?.answer

                // sortedBy is a stable sort, so rules with equal order keep their list order and
                // the earlier one wins.
                val appropriateLogic = logic.sortedBy { it.order }.firstOrNull { pointLogic ->
                    when (pointLogic.getCondition()) {
                        // Blank text such as "  " counts as not answered, the same as null.
                        SurveyLogicDateCondition.QUESTION_IS_ANSWERED -> !answerContent.isNullOrBlank()
                        SurveyLogicDateCondition.QUESTION_IS_NOT_ANSWERED -> answerContent.isNullOrBlank()
                        SurveyLogicDateCondition.HAS_ANY_VALUE -> true
                        // A rule whose condition is null never matches and is skipped in favor of
                        // later rules.
                        null -> false
                    }
                }

                val nextSurveyPointId = appropriateLogic?.getGoTo()

                PointResult(
                    answer = answers,
                    goToPointId = nextSurveyPointId,
                    pointId = datePoint.id
                )
            }
            5 -> {
                // Unlike the single-answer types, any number of answers of one or more is
                // accepted.
                if (answers.isEmpty()) throw IllegalArgumentException("The answers list must contain at least one item, even if it's an empty answer.")

                // Null ids are dropped, so one empty answer gives an empty list, which fails every
                // condition except HAS_ANY_VALUE.
                val answerIds = answers.mapNotNull { it.questionAnswerId }
                val multiPoint = surveyPoint as SurveyQuestionSurveyPoint
                val logic = (multiPoint.settings as SurveyPointMultipleSettings).getLogic() ?: emptyList()

                val selectedAnswers = logic.sortedBy { it.order }.firstOrNull { pointLogic ->
                    when (pointLogic.getCondition()) {
                        SurveyLogicMultipleCondition.HAS_ANY_VALUE -> true
                        // Matches when none of the chosen ids appear in the rule's values; with
                        // answerIds [3,5] and values [5,7] this is false because 5 is shared.
                        SurveyLogicMultipleCondition.SPECIFIC_ANSWERS_ALL_NOT_CHOSEN, SurveyLogicMultipleCondition.DOES_NOT_INCLUDE_ANY -> {
                            answerIds.isNotEmpty() && !answerIds.any { answerId ->
                                pointLogic.getValues().contains(answerId)
                            }
                        }
                        // With answerIds [3,5] and values [5,7] this is true, since 5 appears in
                        // both.
                        SurveyLogicMultipleCondition.SPECIFIC_ANSWERS_SELECT_SOME, SurveyLogicMultipleCondition.INCLUDES_ANY -> {
                            answerIds.isNotEmpty() && answerIds.any { answerId ->
                                pointLogic.getValues().contains(answerId)
                            }
                        }
                        // With answerIds [3,5] and values [5,7] this is false because 7 was not
                        // chosen; the isNotEmpty guard stops a rule with no values matching, since
                        // containsAll of an empty list is true.
                        SurveyLogicMultipleCondition.SPECIFIC_ANSWERS_ARE_SELECTED, SurveyLogicMultipleCondition.INCLUDES_ALL -> pointLogic.getValues().isNotEmpty() && answerIds.containsAll(pointLogic.getValues())
                        // Set comparison ignores order and repeats, so answerIds [5,3,5] match
                        // values [3,5] but not [3,5,7].
                        SurveyLogicMultipleCondition.SPECIFIC_ANSWER_IS_SELECTED, SurveyLogicMultipleCondition.IS_EXACTLY -> answerIds.isEmpty().not() && answerIds.toSet() == pointLogic.getValues().toSet()
                        null -> false
                    }
                }

                // selectedAnswers holds the matching rule, not answers; its goTo becomes the next
                // point id.
                val nextSurveyPointId = selectedAnswers?.getGoTo()

                PointResult(
                    answer = answers,
                    goToPointId = nextSurveyPointId,
                    pointId = multiPoint.id
                )
            }
            6 -> {
                if (answers.size != 1) throw IllegalArgumentException("The answers list must contain exactly one item, even if it's an empty answer.")

                val answersContent = answers.first()
                val answerId = answersContent.questionAnswerId
                val numericalPoint = surveyPoint as SurveyQuestionSurveyPoint
                val logic = (numericalPoint.settings as SurveyPointNumericalSettings).getLogic() ?: emptyList()

                val goToPointId = PointLogicResolver(0).findGoToTarget(answerId, logic)

                PointResult(
                    answer = answersContent,
                    goToPointId = goToPointId,
                    pointId = numericalPoint.id
                )
            }
            7 -> {
                if (answers.size != 1) throw IllegalArgumentException("The answers list must contain exactly one item, even if it's an empty answer.")

                val answersContent = answers.first()
                val answerId = answersContent.questionAnswerId
                val shapePoint = surveyPoint as SurveyQuestionSurveyPoint
                val logic = (shapePoint.settings as SurveyPointShapeSettings).getLogic() ?: emptyList()

                val goToPointId = PointLogicResolver(0).findGoToTarget(answerId, logic)

                PointResult(
                    answer = answersContent,
                    goToPointId = goToPointId,
                    pointId = shapePoint.id
                )
            }
            8 -> {
                if (answers.size != 1) throw IllegalArgumentException("The answers list must contain exactly one item, even if it's an empty answer.")

                // A null questionAnswerId, as from an empty answer, fails both the IS and IS_NOT
                // groups, leaving only HAS_ANY_VALUE able to match.
                val answerId = answers.first().questionAnswerId
                val singlePoint = surveyPoint as SurveyQuestionSurveyPoint
                val logic = (singlePoint.settings as SurveyPointSingleSettings).getLogic() ?: emptyList()

                val appropriateLogic = logic.sortedBy { it.order }.firstOrNull { pointLogic ->
                    when (pointLogic.getCondition()) {
                        SurveyLogicSingleCondition.HAS_ANY_VALUE -> true
                        SurveyLogicSingleCondition.SPECIFIC_ANSWER_IS_SELECTED, SurveyLogicSingleCondition.IS -> {
                            if (answerId != null) {
                                pointLogic.getValues().contains(answerId)
                            } else {
                                false
                            }
                        }
                        SurveyLogicSingleCondition.SPECIFIC_ANSWER_IS_NOT_SELECTED, SurveyLogicSingleCondition.IS_NOT -> {
                            // E.g. answerId 2 with values [1,3] matches here, and the IS group
                            // above would fail for the same input.
                            answerId != null && !pointLogic.getValues().contains(answerId)
                        }
                        null -> false
                    }
                }

                val nextSurveyPointId = appropriateLogic?.getGoTo()

                PointResult(
                    answer = answers,
                    goToPointId = nextSurveyPointId,
                    pointId = singlePoint.id
                )
            }
            // Same steps as types 3, 6 and 7, with smiley-scale settings supplying the rules.
            9 -> {
                if (answers.size != 1) throw IllegalArgumentException("The answers list must contain exactly one item, even if it's an empty answer.")

                val answersContent = answers.first()
                val answerId = answersContent.questionAnswerId
                val smileyPoint = surveyPoint as SurveyQuestionSurveyPoint
                val logic = (smileyPoint.settings as SurveyPointSmileyScaleSettings).getLogic() ?: emptyList()

                val goToPointId = PointLogicResolver(0).findGoToTarget(answerId, logic)

                PointResult(
                    answer = answersContent,
                    goToPointId = goToPointId,
                    pointId = smileyPoint.id
                )
            }
            11 -> {
                val matrixPoint = surveyPoint as SurveyQuestionSurveyPoint
                val logic = (matrixPoint.settings as SurveyPointMatrixSettings).getLogic() ?: emptyList()
                // A rule matches when a column picked in any row is among its values.
                val pickedColumns = answers.mapNotNull { it.content?.toLongOrNull() }
                // Contents that do not parse as a Long are dropped and cannot match; there is no
                // size check, and an empty answer list matches no rule.
                val appropriateLogic = logic.sortedBy { it.order }.firstOrNull { rule -> rule.getValues().any { it in pickedColumns } }

                PointResult(
                    answer = answers,
                    goToPointId = appropriateLogic?.getGoTo(),
                    pointId = matrixPoint.id
                )
            }
            else -> {
                // The answers list must contain exactly one item, even if it's an empty fallback answer.
                if (answers.size != 1) throw IllegalArgumentException("The answers list must contain exactly one item, even if it's an empty fallback answer.")

                // Content may be null; every condition below checks for null before using it.
                val answerContent = answers.first().content

                val textQuestion = surveyPoint as SurveyQuestionSurveyPoint
                val logicList = (textQuestion.settings as SurveyPointTextSettings).getLogic() ?: emptyList()

                // Comparisons lowercase both the answer and each value, so matching ignores case.
                val appropriateLogic = logicList.sortedBy { it.order }.firstOrNull { logic ->
                    when (logic.getCondition()) {
                        SurveyLogicTextCondition.QUESTION_IS_ANSWERED -> !answerContent.isNullOrBlank()
                        SurveyLogicTextCondition.QUESTION_IS_NOT_ANSWERED -> answerContent.isNullOrBlank()
                        SurveyLogicTextCondition.ANSWER_CONTAINS -> {
                            when (logic.getOperator()) {
                                SurveyLogicOperator.ALL -> {
                                    // E.g. "Great service" with values ["great","SERVICE"]
                                    // matches; all() over empty values is true, so a rule with no
                                    // values matches even a null answer.
                                    logic.getValues().all { logicValueToContain ->
                                        answerContent != null && answerContent.lowercase().contains(logicValueToContain.lowercase())
                                    }
                                }
                                SurveyLogicOperator.ANY -> {
                                    // E.g. "Great service" with values ["bad","great"] matches;
                                    // any() over empty values is false.
                                    logic.getValues().any { logicValueToContain ->
                                        answerContent != null && answerContent.lowercase().contains(logicValueToContain.lowercase())
                                    }
                                }
                                null -> false
                            }
                        }
                        SurveyLogicTextCondition.ANSWER_DOES_NOT_CONTAIN -> {
                            when (logic.getOperator()) {
                                SurveyLogicOperator.ALL -> {
                                    // E.g. "Great service" with values ["bad","slow"] matches; a
                                    // null answer fails each value, so it matches only when the
                                    // value list is empty.
                                    logic.getValues().all { logicValueToContain -> answerContent != null && !answerContent.lowercase().contains(logicValueToContain.lowercase()) }
                                }
                                SurveyLogicOperator.ANY -> {
                                    // Matches if at least one value is missing from the answer:
                                    // "Great service" with ["great","slow"] matches because of
                                    // "slow".
                                    logic.getValues().any { logicValueToContain -> answerContent != null && !answerContent.lowercase().contains(logicValueToContain.lowercase()) }
                                }
                                null -> false
                            }
                        }
                        // Matches even when the answer is null or blank, so any rules sorted after
                        // it are never reached.
                        SurveyLogicTextCondition.HAS_ANY_VALUE -> true
                        null -> false
                    }
                }

                val nextSurveyPointId = appropriateLogic?.getGoTo()

                // The text branch returns the whole one-item list as the answer, unlike the
                // single-answer rating types.
                PointResult(
                    answer = answers,
                    goToPointId = nextSurveyPointId,
                    pointId = textQuestion.id
                )
            }
        }
    }
}
