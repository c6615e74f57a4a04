/*
 * Builds a survey form question from the survey point's fields by adding one view per field to a
 * vertical container: a tinted checkbox for "confirmation", a tinted disclaimer for
 * "security_info", and a text input for every other field type. Typed text is saved to answer
 * storage under the survey point id when the fragment stops, and put back into the inputs when the
 * form is rebuilt. Answers, full validation and the initial validation state all pair each field
 * with the container child at the same index. restoreState reads both lateinit properties, so
 * applyColorScheme and bindViews must run before it.
 */
package survey.form

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import app.validation.Validator
import survey.R
import app.booking3.SharedHelpers
import survey.theme.SurveyThemeBase as BaseSurveyFragment
import graphics.ColorMath as ColorBlend
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.attributes.MicroTalsanoTextInputStyle
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.entities.views.AnswerableView
import com.talsano.surveys.entities.views.InitialValidationView
import com.talsano.surveys.entities.views.ValidationView
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.widgets.MicroTalsanoCheckboxInput
import com.talsano.surveys.widgets.MicroTalsanoDisclaimerView
import com.talsano.surveys.widgets.MicroTalsanoTextInput
import java.io.Serializable

class MicroFormFragment : BaseSurveyFragment<MicroColorScheme>() {
    /**
     * Holds one child per rendered field, in field order; getAnswers, isAnswerValid and
     * publishInitialValidation look up children by the field's index.
     */
    lateinit var formContainer: LinearLayout
    /**
     * Set only through applyColorScheme; restoreState reads it for every widget, and reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var colorScheme: MicroColorScheme

    /**
     * Resolved on first access and then cached for the fragment's lifetime; the cast throws if the
     * resolved point is not a form point.
     */
    val surveyPoint: SurveyFormSurveyPoint by lazy { SharedHelpers.requireSurveyPoint(this) as SurveyFormSurveyPoint }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_micro_form, container, false)

    /**
     * Saves after super.onStop so the current text survives the fragment being recreated;
     * restoreState reads it back under the same survey point id.
     */
    override fun onStop() {
        super.onStop()
        // A null answer content is stored as "", and the map is copied into a HashMap because
        // putSerializable needs a Serializable value.
        val mapToSave =
            HashMap(getAnswers().map { it.answerId to (it.content ?: "") }.toMap())
        answerStorage().save(
            Bundle().apply {
                // SAVED_INPUTS is the only key written here, and restoreState reads the same key.
                putSerializable(SAVED_INPUTS, mapToSave)
            },
            surveyPoint.id
        )
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    override fun restoreState() {
        // A null bundle, meaning nothing was saved for this point, leads to an empty map below, so
        // every text input starts with "".
        val bundle = answerStorage().load(surveyPoint.id)
        // Restores text typed in before the fragment was stopped, keyed by field id
        val savedInputsMap =
            (bundle?.let {
                // On API 33 and later the typed getSerializable overload is used; older releases
                // only offer the untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(SAVED_INPUTS, Serializable::class.java)
                } else {
                    it.getSerializable(SAVED_INPUTS)
                }
            } as? Map<Long, String>)
                .orEmpty()

        // Fields are handled in order and each adds at most one child, so a field's child index
        // matches its position in allFields.
        surveyPoint.allFields.orEmpty().forEach { field ->
            when (field.fieldType) {
                "confirmation" -> {
                    // With no attached context no view is built and the field adds no child.
                    getContext()?.let { context ->
                        MicroTalsanoCheckboxInput(context).apply {
                            inputLabel = field.label
                            val scheme = this@MicroFormFragment.colorScheme
                            val answerColor = scheme.answer
                            // The background tint is the answer colour's channels passed to
                            // argbWithOpacity; for example, answer 0xFF3366CC gives red 51, green
                            // 102 and blue 204.
                            c.background.setColorFilter(
                                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                    ColorBlend.argbWithOpacity(
                                        255,
                                        MicroColorControlOpacity.AnswerBackground.opacityValue,
                                        Color.red(answerColor),
                                        Color.green(answerColor),
                                        Color.blue(answerColor)
                                    ),
                                    BlendModeCompat.SRC_IN
                                )
                            )
                            e.setTextColor(scheme.answer)
                            val pressedAnswerColor = scheme.answer
                            // This same colour is used for the ripple and for its mask.
                            val pressedColor = ColorBlend.argbWithOpacity(
                                255,
                                MicroColorControlOpacity.Pressed.opacityValue,
                                Color.red(pressedAnswerColor),
                                Color.green(pressedAnswerColor),
                                Color.blue(pressedAnswerColor)
                            )
                            // A ripple whose content is null takes its bounds from the oval mask,
                            // so the touch feedback is drawn as an oval.
                            val rippleColor = ColorStateList.valueOf(pressedColor)
                            val rippleMask = GradientDrawable()
                            rippleMask.shape = GradientDrawable.OVAL
                            rippleMask.setColorFilter(
                                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                    pressedColor,
                                    BlendModeCompat.SRC_ATOP
                                )
                            )
                            val ripple = RippleDrawable(rippleColor, null, rippleMask)
                            val checkboxDrawable =
                                AppCompatResources.getDrawable(this.context, MicroTalsanoSelectionType.Checkbox.drawableRes)
                            checkboxDrawable?.setColorFilter(
                                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                    scheme.answer,
                                    BlendModeCompat.SRC_ATOP
                                )
                            )
                            d.background = ripple
                            d.setButtonDrawable(checkboxDrawable)
                            // In this branch the field type is always "confirmation", so the error
                            // text is the confirmation message and the validator is IS_TRUE.
                            bindValidation(
                                when (field.fieldType) {
                                    "email" -> context.getString(R.string.talsano_micro_error_invalid_email)
                                    "confirmation" -> context.getString(
                                        R.string.talsano_micro_error_invalid_confirmation_state
                                    )

                                    else -> ""
                                },
                                if (field.fieldType == "confirmation") {
                                    Validator.IS_TRUE
                                } else {
                                    Validator.ALWAYS_VALID_BOOLEAN
                                }
                            )
                        }
                    }?.let { formContainer.addView(it) }
                }

                "security_info" -> {
                    getContext()?.let { context ->
                        MicroTalsanoDisclaimerView(context).apply {
                            val scheme = this@MicroFormFragment.colorScheme
                            val answerColor = scheme.answer
                            // Built the same way as the checkbox background, using the
                            // AnswerBackground opacity and the answer colour's channels.
                            val backgroundColor = ColorBlend.argbWithOpacity(
                                255,
                                MicroColorControlOpacity.AnswerBackground.opacityValue,
                                Color.red(answerColor),
                                Color.green(answerColor),
                                Color.blue(answerColor)
                            )
                            a.background.setColorFilter(
                                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                    backgroundColor,
                                    BlendModeCompat.SRC_IN
                                )
                            )
                            b.setColorFilter(
                                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                                    scheme.answer,
                                    BlendModeCompat.SRC_IN
                                )
                            )
                            c.setTextColor(scheme.answer)
                            disclaimerLabel = field.label
                        }
                    }?.let { formContainer.addView(it) }
                }

                else -> {
                    // Looks up the text saved by onStop for this field id; a missing entry gives
                    // "".
                    val savedAnswer = savedInputsMap[field.id].orEmpty()

                    val input = getContext()?.let { context ->
                        MicroTalsanoTextInput(context).apply {
                            setAutoSaveEnabled(false)
                            setInputStyle(MicroTalsanoTextInputStyle.FORM)
                            // For example, "email" gets an email-address keyboard, "phone" a phone
                            // keyboard, first and last names capitalise each word, and other types
                            // get plain text.
                            setInputType(
                                when (field.fieldType) {
                                    "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                                    "website" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                                    "phone" -> InputType.TYPE_CLASS_PHONE
                                    "first_name",
                                    "last_name", ->
                                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS

                                    else -> InputType.TYPE_CLASS_TEXT
                                }
                            )
                            a(this@MicroFormFragment.colorScheme)
                            // The callback re-publishes the form's initial validation state, so
                            // the Boolean sent to validationListener follows what is typed.
                            b(savedAnswer, false) {
                                publishInitialValidation()
                            }
                            // Required fields carry a trailing asterisk; for example, label
                            // "Email" becomes "Email*".
                            inputLabel = "${field.label}" + if (field.required) "*" else ""
                            // Only required text fields get validators; an optional text field
                            // gets neither bindValidation nor an initial validator from this code.
                            if (field.required) {
                                bindValidation(
                                    when (field.fieldType) {
                                        "email" -> context.getString(R.string.talsano_micro_error_invalid_email)
                                        "confirmation" -> context.getString(
                                            R.string.talsano_micro_error_invalid_confirmation_state
                                        )

                                        else -> ""
                                    },
                                    when (field.fieldType) {
                                        "email" -> Validator.VALID_EMAIL
                                        "confirmation",
                                        "security_info", ->
                                            Validator.ALWAYS_VALID_ANY

                                        else -> Validator.NOT_BLANK_OR_DEFAULT
                                    }
                                )
                                // Validator used for the state reported before any user input
                                i = if (field.fieldType == "confirmation" ||
                                    field.fieldType == "security_info"
                                ) {
                                    Validator.ALWAYS_VALID
                                } else {
                                    Validator.NOT_BLANK
                                }
                            }
                        }
                    }
                    // Only text inputs get these params and the bottom spacing; checkboxes and
                    // disclaimers are added with the container's default params.
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        bottomMargin =
                            resources.getDimensionPixelSize(R.dimen.talsano_micro_space_xs)
                    }
                    input?.let { formContainer.addView(it, params) }
                }
            }
        }
        // Runs once after all views are added so the listener gets a starting state even if no
        // text callback fires.
        publishInitialValidation()
    }

    override fun bindViews(view: View) {
        // Must run before restoreState, which adds children to this container.
        formContainer = view.findViewById(R.id.fragment_micro_form_forms)
    }

    override fun getAnswers(): List<SurveyAnswer> {
        // Field index N is read from child N; a child that is not an AnswerableView, or a missing
        // child, yields no answer for that field.
        return surveyPoint.allFields.mapIndexedNotNull { index, field ->
            (formContainer.getChildAt(index) as? AnswerableView)?.run {
                SurveyAnswer().also { answer ->
                    answer.answerType = field.fieldType
                    // The answer's type and id come from the field, and the content comes from the
                    // view.
                    answer.content = getAnswer()
                    answer.answerId = field.id
                }
            }
        }
    }

    override fun isAnswerValid(): Boolean {
        // mapIndexedNotNull is eager, so validate() runs on every validating child before all()
        // checks the results; no validating children gives true.
        return surveyPoint.allFields
            .mapIndexedNotNull { index, _ ->
                (formContainer.getChildAt(index) as? ValidationView)?.validate()
            }
            .all { it }
    }

    /**
     * Sends the AND of isInitiallyValid() over the children that implement InitialValidationView;
     * if none do, all() on the empty list makes it true.
     */
    fun publishInitialValidation() {
        validationListener.onValidationStateChanged(
            QuestionValidationState(
                surveyPoint.allFields
                    .mapIndexedNotNull { index, _ ->
                        (formContainer.getChildAt(index) as? InitialValidationView)?.isInitiallyValid()
                    }
                    .all { it },
                false,
            )
        )
    }

    companion object {
        /**
         * Bundle key shared by onStop when saving and restoreState when loading the
         * field-id-to-text map.
         */
        private const val SAVED_INPUTS = "SAVED_INPUTS"
    }
}
