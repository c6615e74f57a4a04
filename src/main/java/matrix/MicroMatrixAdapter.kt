/*
 * Serves five unrelated kinds of list from one adapter, picked once by the constructor through
 * mode. Mode 0 is a single matrix header row. Modes 1 and 3 are answer rows, each with or without
 * a comment field. Mode 2 is product-type rows with an optional trailing message, and mode 4 is
 * one row per DelayKind for station timetables. The untyped fields source, items, extra and style
 * mean something different in each mode. getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder all branch on mode and cast those fields back. Each constructor's assignments
 * must match those casts, or the first count or bind throws ClassCastException.
 */
package matrix

import actions.AnswerClickAction
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ProductTypeItemBaseBinding
import app.ui.binding2.TextItemBinding
import androidx.databinding.DataBindingUtil as BindingComponents
import app.ui.callbacks.DispatchingCallback
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import app.helpers.SharedHelpers
import microanswers.CommentQuestionHolder
import microanswers.QuestionHolder
import app.notification2.EventHandler
import app.producttype.ProductTypeMessageHolder
import app.producttype.ProductTypeUiModel
import app.producttype.ProductTypeViewHolder
import app.resources3.LayoutResources
import app.ui.reference.ReferenceInvoker
import station.StationPointer
import app.resources.Layouts
import app.yc.LayoutIds
import app.state.JsonUtils2
import app.timetable.ui.DelayKind
import app.timetable.ui.DividerItemDecoration
import app.timetable.ui.TimetableViewHolder
import app.resource.ids.DrawableResourceIds

class MicroMatrixAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction and read by every override. Values 0 to 3 have their own branches; any
     * other value takes the timetable behaviour.
     */
    val mode: Int
    /**
     * Mode 0 holds the title string and mode 2 the product-type models. Mode 1 holds an ArrayList
     * of selected answers, tested with contains. Mode 3 holds the one selected answer or null, and
     * mode 4 the departures StationPointer.
     */
    var items: Any? = null
    /**
     * Mode 0 holds the answer-required label, with null hiding it. Mode 2 holds the product click
     * callback and mode 4 the arrivals StationPointer. It is null in modes 1 and 3.
     */
    var extra: Any? = null
    /**
     * style holds the MicroColorScheme passed to holders in modes 0, 1 and 3, the reference
     * invoker in mode 2 and the divider decoration in mode 4. source, declared next, holds the
     * introduction, the answer list, the optional message or the Context in those modes
     * respectively.
     */
    val style: Any?
    val source: Any?

    /** The single choice question showing this list (modes 1 and 3), told when its selection changes. */
    var secondaryValue: Any? = null

    /** Told of each click that changes a multiple choice selection (mode 1). */
    var clickListener: ((Any?) -> Any?)? = null

    constructor(
        introduction: String?,
        title: String?,
        answerRequiredLabel: String?,
        colorScheme: MicroColorScheme
    ) {
        this.mode = 0
        this.style = colorScheme
        this.source = introduction
        this.items = title
        this.extra = answerRequiredLabel
    }

    /**
     * Timetable mode, where each tab gets its own StationPointer built from the same event
     * handler. context must be non-null and the divider drawable must resolve, because both are
     * forced with !!.
     */
    constructor(context: Context?, eventHandler: EventHandler?) {
        this.mode = 4
        this.source = context
        this.items = StationPointer(eventHandler)
        this.extra = StationPointer(eventHandler)
        this.style = DividerItemDecoration(
            SharedHelpers.getDrawableCompat(context!!, DrawableResourceIds.divider_drawable)!!
        )
    }

    /**
     * For the answer modes. Mode 3 starts with no selected answer; every other mode value starts
     * with an empty selection list.
     */
    constructor(answers: List<*>?, colorScheme: MicroColorScheme, mode: Int) : this(
        mode,
        answers,
        colorScheme,
        if (mode == 3) (null as Any?) else ArrayList<Any?>(),
        null,
    )

    /**
     * Product-type mode. A null message means no trailing message row, and a null callback or
     * invoker makes those clicks do nothing.
     */
    constructor(
        productTypes: ArrayList<*>?,
        message: String?,
        callback: DispatchingCallback?,
        referenceInvoker: ReferenceInvoker?
    ) {
        this.mode = 2
        this.items = productTypes
        this.source = message
        this.extra = callback
        this.style = referenceInvoker
    }

    /** The station details' DEPARTURE tab rows (mode 4). */
    val departuresAdapter: StationPointer get() = items as StationPointer

    /** The station details' ARRIVAL tab rows (mode 4). */
    val arrivalsAdapter: StationPointer get() = extra as StationPointer

    private constructor(mode: Int, source: Any?, style: Any?, items: Any?, extra: Any?) {
        this.mode = mode
        this.source = source
        this.style = style
        this.items = items
        this.extra = extra
    }

    override fun getItemCount(): Int {
        when (this.mode) {
            0 -> {
                return 1
            }

            1 -> {
                // One row per answer; source must be a List or the cast throws.
                return (this.source as List<*>).size
            }

            2 -> {
                val items = items as ArrayList<*>
                val size = items.size
                // Example: three product types plus a message give 4 rows, the last one being the
                // message; with a null message the count is 3.
                if (this.source != null) {
                    return size + 1
                }
                return size
            }

            3 -> {
                return (this.source as List<*>).size
            }

            else -> {
                // Mode 4, and any mode not listed above, has one row per DelayKind constant
                // whatever the data.
                return DelayKind.values().size
            }
        }
    }

    /**
     * The answer modes return 102 when the answer allows a comment and 101 otherwise;
     * onCreateViewHolder turns 101 into a QuestionHolder and any other value into a
     * CommentQuestionHolder. Mode 2 uses 0 for product rows and 1 for the message.
     */
    override fun getItemViewType(i: Int): Int {
        when (this.mode) {
            1 -> {
                val answer = (this.source as List<QuestionPointAnswer>)[i]
                return if (answer.addingCommentAvailable) 102 else 101
            }

            2 -> {
                // Only the last position is the message row, and only when a message exists;
                // reading itemCount keeps this in step with getItemCount.
                if (this.source != null && i == itemCount - 1) {
                    return 1
                }
                return 0
            }

            3 -> {
                val answer = (this.source as List<QuestionPointAnswer>)[i]
                return if (answer.addingCommentAvailable) 102 else 101
            }

            else -> {
                return super.getItemViewType(i)
            }
        }
    }

    /**
     * Reads the row's data from the field that belongs to the mode and hands it to the holder that
     * onCreateViewHolder built for the same mode and view type.
     */
    public override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (this.mode) {
            0 -> {
                val holder = viewHolder as MatrixTopSectionHolder
                val introduction = this.source as String?
                val title = this.items as String?
                JsonUtils2.setTextOrHide(holder.introductionView, introduction)
                JsonUtils2.setTextOrHide(holder.titleView, title)
                val label = extra as String?
                val answerRequiredLabel = holder.answerRequiredLabel
                if (label != null) {
                    // An absent label is GONE, so it takes no space.
                    answerRequiredLabel.visibility = View.VISIBLE
                    answerRequiredLabel.text = label
                } else {
                    answerRequiredLabel.visibility = View.GONE
                }
            }

            1 -> {
                val answer =
                    (this.source as List<QuestionPointAnswer>)[position]
                // Each bind builds a fresh click action that carries the holder, this adapter and
                // the answer.
                val clickAction = AnswerClickAction(
                    viewHolder, this,
                    answer, 3
                )
                // Multi-selection: a row shows as selected if its answer is anywhere in the
                // selection list.
                val isSelected = (this.items as ArrayList<*>).contains(answer)

                if (viewHolder is QuestionHolder) {
                    viewHolder.bind(
                        answer,
                        isSelected,
                        clickAction
                    )
                } else if (viewHolder is CommentQuestionHolder) {
                    (viewHolder as CommentQuestionHolder).bind(
                        answer,
                        isSelected,
                        clickAction
                    )
                }
            }

            2 -> {
                // Works out the view type again from the position, and throws for any value other
                // than 0 or 1.
                when (val viewType = getItemViewType(position)) {
                    0 -> {
                        run {
                            val item =
                                (this.items as ArrayList<ProductTypeUiModel>)[position]
                            val holder = viewHolder as ProductTypeViewHolder
                            holder.uiModel = item
                            holder.updateView()
                        }
                        return
                    }

                    1 -> {
                        // Non-null here, because type 1 is only returned while source is non-null.
                        val text = source as String
                        val holder: ProductTypeMessageHolder = viewHolder as ProductTypeMessageHolder
                        holder.bindTo(text)
                        return
                    }

                    else -> throw UnsupportedOperationException("Unsupported view type: $viewType")
                }
            }

            3 -> {
                val answer =
                    (this.source as List<QuestionPointAnswer>)[position]
                val clickAction = AnswerClickAction(
                    viewHolder, this,
                    answer, 8
                )
                // Single selection: a row is selected only when its answer equals the one stored
                // in items, and a null selection matches no row.
                val isSelected = answer == items as QuestionPointAnswer?

                if (viewHolder is QuestionHolder) {
                    viewHolder.bind(
                        answer,
                        isSelected,
                        clickAction
                    )
                } else if (viewHolder is CommentQuestionHolder) {
                    (viewHolder as CommentQuestionHolder).bind(
                        answer,
                        isSelected,
                        clickAction
                    )
                }
            }

            else -> {
                val holder = viewHolder as TimetableViewHolder
                // Rows are matched by enum ordinal. The DEPARTURE position gets items and the
                // ARRIVAL position gets extra, both with the same divider decoration; any other
                // position throws.
                if (position == DelayKind.DEPARTURE.ordinal) {
                    holder.bind(
                        this.items as StationPointer?,
                        this.style as DividerItemDecoration
                    )
                } else if (position == DelayKind.ARRIVAL.ordinal) {
                    holder.bind(
                        extra as StationPointer?,
                        this.style as DividerItemDecoration
                    )
                } else {
                    throw IllegalStateException("Illegal tab position -> $position")
                }
            }
        }
    }

    /**
     * Builds the holder for this mode; in modes 1 and 3 the view type from getItemViewType chooses
     * the plain layout or the comment layout.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.mode) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.item_micro_matrix_top_section,
                    parent, false
                )
                return MatrixTopSectionHolder(
                    view!!,
                    this.style as MicroColorScheme
                )
            }

            1 -> {
                val inflater = LayoutInflater.from(parent.context)

                if (viewType == 101) {
                    val view = inflater.inflate(LayoutIds.item_micro_question, parent, false)
                    // Multi-selection holders get true as their last argument, while the
                    // single-selection branch below passes false.
                    return QuestionHolder(
                        view!!,
                        this.style as MicroColorScheme, true
                    )
                } else {
                    val view =
                        inflater.inflate(LayoutIds.item_micro_question_comment, parent, false)
                    return CommentQuestionHolder(
                        view!!,
                        this.style as MicroColorScheme, true
                    )
                }
            }

            2 -> {
                return when (viewType) {
                    0 -> {
                        val inflater = LayoutInflater.from(parent.context)
                        val binding = BindingComponents.inflate<ProductTypeItemBaseBinding>(
                            inflater,
                            LayoutResources.view_product_type_row.toInt(),
                            parent,
                            false
                        ) as ProductTypeItemBaseBinding
                        // Callback and invoker may be null, and the lambdas use safe calls, so a
                        // click then does nothing instead of throwing.
                        val callback = extra as DispatchingCallback?
                        val referenceInvoker = this.style as ReferenceInvoker?
                        ProductTypeViewHolder(
                            binding,
                            { productType -> callback?.invoke(productType) },
                            { referenceInvoker?.invoke() }
                        )
                    }

                    1 -> {
                        val inflater = LayoutInflater.from(parent.context)
                        val binding = BindingComponents.inflate<TextItemBinding>(
                            inflater,
                            LayoutResources.view_product_type_message.toInt(),
                            parent,
                            false
                        ) as TextItemBinding
                        ProductTypeMessageHolder(binding)
                    }

                    else -> throw UnsupportedOperationException("Unsupported view type: $viewType")
                }
            }

            3 -> {
                val inflater = LayoutInflater.from(parent.context)

                if (viewType == 101) {
                    val view = inflater.inflate(LayoutIds.item_micro_question, parent, false)
                    return QuestionHolder(
                        view!!,
                        this.style as MicroColorScheme, false
                    )
                } else {
                    val view =
                        inflater.inflate(LayoutIds.item_micro_question_comment, parent, false)
                    return CommentQuestionHolder(
                        view!!,
                        this.style as MicroColorScheme, false
                    )
                }
            }

            else -> {
                val inflater = LayoutInflater.from(parent.context)
                // Each tab row uses the station-list layout, and its contents come from the
                // StationPointer bound in onBindViewHolder.
                return TimetableViewHolder(Layouts.view_station_list, inflater, parent)
            }
        }
    }
}
