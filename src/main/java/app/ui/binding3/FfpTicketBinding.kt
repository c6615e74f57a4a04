/*
 * Binds a ConfirmationViewModel to a ticket confirmation layout that contains three included
 * sub-layouts. It pushes observable view-model values into texts and visibilities, and it turns
 * button clicks into OrderFlowAction events on the view model's actions. Changes are recorded as
 * bits in dirtyFlags: setViewModel, invalidateAll and the onChange handlers set bits under a lock.
 * executeBindings then takes and clears all bits in one step and updates only the views whose mask
 * matches. Observables are registered by slot number inside executeBindings, and onFieldChange
 * maps those slot numbers back to handlers, while lifecycle owner, invalidation, pending checks
 * and execution are forwarded to each included binding.
 */
package app.ui.binding3

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.LifecycleOwner
import app.accessibility.TextAccessibilityAdapter
import app.helpers.BaseModel.setVisibleOrGone
import app.helpers.BaseModel.setVisibleOrGone as setVisibleOrGoneNullable
import callback.ClickHandler
import callback.ClickListener
import app.event.ConsumableEvent
import announcement.binding.AnnouncementActionBinding
import interview.ContinuousInterviewUiModel
import app.orderflow.ConfirmationViewModel
import app.orderflow.OpenFindTicket
import app.orderflow.OrderFlowAction
import app.ui.widgets2.IncludeBindingBase
import app.ui.widgets2.ToolbarBinding
import com.google.android.material.card.MaterialCardView
import app.confirmation.R as ConfirmationR
import app.interview.R as InterviewR
import app.widgets.R as WidgetsR

/**
 * Built from a 29-slot array filled by mapBindings, where each index is a fixed position that
 * VIEW_INDEX_MAP and INCLUDES agree on. For example, slot 13 is the toolbar include passed as the
 * last superclass argument, and slot 15 is the progress loader include.
 */
class FfpTicketBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : CardContentBinding(null, root,
        bindings[5] as Button?,
        bindings[3] as TextView?,
        bindings[10] as Button?,
        bindings[6] as Group?,
        bindings[7] as TextView?,
        bindings[14] as AnnouncementActionBinding?,
        bindings[15] as IncludeBindingBase?,
        bindings[9] as Button?,
        bindings[8] as TextView?,
        bindings[11] as ConstraintLayout?,
        bindings[12] as TextView?,
        bindings[4] as MaterialCardView?,
        bindings[13] as ToolbarBinding?), ClickHandler {

    /**
     * mapBindings walks the root view using the companion's INCLUDES and VIEW_INDEX_MAP to fill
     * the array that the private constructor reads.
     */
    constructor(root: View) : this(root, mapBindings(null, root, 29, INCLUDES, VIEW_INDEX_MAP))

    /**
     * Bit set of pending changes, guarded by synchronized(this). Bits 0x1 to 0x200 (except 0x10)
     * are view-model fields; 0x10, 0x400 and 0x800 are the included bindings; 0x1000 is a new view
     * model and 0x2000 a full invalidation. It starts as all ones, but init's invalidateAll
     * replaces it with 0x2000 before any pass runs.
     */
    @JvmField var dirtyFlags: Long = -1L

    /**
     * The ids 1, 2 and 3 given to these listeners are the values onClick switches on.
     */
    @JvmField val firstClickListener: ClickListener
    @JvmField val secondClickListener: ClickListener
    @JvmField val thirdClickListener: ClickListener

    /**
     * 各Viewのタグを初期化し、含まれるバインディングを紐付ける
     */
    init {
        // バインディングに渡さないビューも型を確認する
        bindings[17] as ConstraintLayout?
        bindings[18] as TextView?
        bindings[22] as View?
        bindings[23] as TextView?
        bindings[25] as TextView?
        bindings[24] as ConstraintLayout?
        bindings[26] as ConstraintLayout?
        bindings[16] as ScrollView?
        bindings[27] as Space?
        bindings[28] as ImageView?
        bindings[21] as TextView?
        bindings[19] as ImageView?
        bindings[20] as TextView?

        // 各View / Group にタグをセット
        primaryButton.tag = null
        titleText.tag = null
        secondaryButton.tag = null
        cardGroup.tag = null
        subtitleText.tag = null
        // Included layouts are registered as child bindings with setContainedBinding instead of
        // having a tag cleared.
        setContainedBinding(summaryView)
        setContainedBinding(progressView)
        actionButton.tag = null
        footerText.tag = null
        rootLayout.tag = null
        detailText.tag = null
        card.tag = null
        setContainedBinding(headerLayout)
        (bindings[0] as FrameLayout?)!!.tag = null
        (bindings[1] as LinearLayout?)!!.tag = null
        (bindings[2] as ConstraintLayout?)!!.tag = null
        // Marks the root view as belonging to this binding.
        setRootTag(root)

        // The listeners are created before invalidateAll, so the first pass, which sees bit
        // 0x2000, has non-null listeners to attach.
        firstClickListener = ClickListener(1, 0, this)
        secondClickListener = ClickListener(2, 0, this)
        thirdClickListener = ClickListener(3, 0, this)

        // Leaves dirtyFlags at 0x2000 and requests a rebind, so the first pass reads every field
        // and also attaches the click listeners.
        invalidateAll()
    }

    public override fun setVariable(variable: Any?): Boolean {
        // Always false: no variable can be set this way, so the view model goes in only through
        // setViewModel.
        return false
    }

    /**
     * ViewModel のセット
     */
    override fun setViewModel(vm: ConfirmationViewModel?) {
        // Stored before the flag is raised so the rebind reads this instance; with null, every
        // field read yields null or false and each observable slot is registered with null.
        viewModel = vm
        synchronized(this) {
            // Bit 0x1000 is inside every field mask (0x3000 plus the field's bit), so the next
            // pass re-reads and re-registers each observable and re-reads
            // continuousInterviewUiModel. It does not reattach click listeners, because that needs
            // 0x2000.
            dirtyFlags = dirtyFlags or 0x1000L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * ライフサイクルオーナーをセットする
     */
    public override fun setLifecycleOwner(vm: LifecycleOwner?) {
        super.setLifecycleOwner(vm)

        // Each include holds its own binding, so each gets the same owner as this one.
        headerLayout.setLifecycleOwner(vm)
        summaryView.setLifecycleOwner(vm)
        progressView.setLifecycleOwner(vm)
    }

    /**
     * 保留中のバインディングがあるか確認する
     */
    public override fun hasPendingBindings(): Boolean {
        // Own flags are checked under the lock, and then each include is asked in turn; work
        // pending in any one of them counts as pending here.
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }

        if (headerLayout.hasPendingBindings()) {
            return true
        }
        if (summaryView.hasPendingBindings()) {
            return true
        }
        if (progressView.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * ダーティフラグを設定し、全て無効にする
     */
    public override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so earlier bits are dropped. Nothing is skipped, because
            // 0x2000 is inside every mask tested in executeBindings, and the click listeners are
            // attached again.
            dirtyFlags = 0x2000L
        }

        // The includes are invalidated too, so the executePendingBindings calls at the end of the
        // next pass rebuild them fully.
        headerLayout.invalidateAll()
        summaryView.invalidateAll()
        progressView.invalidateAll()
        requestRebind()
    }

    /**
     * 監視中のフィールドが変化した時にダーティフラグを立てる
     */
    public override fun onFieldChange(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        // Maps the slot number used with updateRegistration to its handler: slots 0 to 3 and 5 to
        // 9 are view-model observables, while 4, 10 and 11 are the included bindings. Only BR._all
        // raises a flag; any other fieldId, or an unknown slot, returns false and so reports no
        // change.
        return when (localFieldId) {
            0 -> {
                // The cast only checks the type; each handler works from fieldId alone.
                `object` as ObservableField<*>?
                onChangeViewModelSchengenDisclaimer(fieldId)
            }
            1 -> {
                `object` as ObservableBoolean?
                onChangeViewModelShouldShowSchengenNotice(fieldId)
            }
            2 -> {
                `object` as ObservableField<*>?
                onChangeViewModelLoadingTitleState(fieldId)
            }
            3 -> {
                `object` as ObservableBoolean?
                onChangeViewModelIsLoading(fieldId)
            }
            4 -> {
                `object` as AnnouncementActionBinding?
                onChangeSummaryView(fieldId)
            }
            5 -> {
                `object` as ObservableField<*>?
                onChangeViewModelHasFreeSeats(fieldId)
            }
            6 -> {
                `object` as ObservableBoolean?
                onChangeViewModelReloadTrigger(fieldId)
            }
            7 -> {
                `object` as ObservableField<*>?
                onChangeViewModelTicketTitleState(fieldId)
            }
            8 -> {
                `object` as ObservableBoolean?
                onChangeViewModelIsInitialLoading(fieldId)
            }
            9 -> {
                `object` as ObservableField<*>?
                onChangeViewModelFreeSeatTitle(fieldId)
            }
            10 -> {
                `object` as IncludeBindingBase?
                onChangeProgressView(fieldId)
            }
            11 -> {
                `object` as ToolbarBinding?
                var changed = false
                // Toolbar changes set bit 0x800, which no mask in executeBindings tests. The
                // toolbar is brought up to date only by headerLayout.executePendingBindings at the
                // end of the pass.
                if (fieldId == BR._all) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x800L
                        changed = true
                    }
                }
                changed
            }
            else -> false
        }
    }

    /**
     * 変更されたフラグに応じてビューへ値を反映する
     */
    public override fun executeBindings() {
        // Snapshot and clear happen in one locked step. A change that arrives while this pass runs
        // sets a fresh bit and is applied on the next pass instead of being cleared unseen.
        val updateRegisterFlax: Long = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel

        // These defaults are what the views receive for a null view model or field: null texts,
        // false booleans and a null hasFreeSeats.
        var disclaimerText: CharSequence? = null
        var shouldShowSchengenNotice = false
        var loadingTitle: String? = null
        var interviewUiModel: ContinuousInterviewUiModel? = null
        var isLoading = false
        var hasFreeSeats: Boolean? = null
        var shouldLoad = false
        var shouldNotLoad = false
        var ticketTitle: String? = null
        var isInitialLoading = false
        var freeSeatTitle: String? = null

        // 0x33ef covers 0x2000, 0x1000 and every field bit but leaves out 0x10, 0x400 and 0x800. A
        // change only inside an included binding therefore reads nothing from the view model.
        if ((updateRegisterFlax and 0x33efL) != 0L) {
            // Each field is read when its own bit, 0x1000 or 0x2000 is set. updateRegistration
            // moves observation of that slot to the current field, so later changes come back
            // through onFieldChange with the same slot number.
            if ((updateRegisterFlax and 0x3001L) != 0L) {
                val field = viewModel?.schengenDisclaimer
                updateRegistration(0, field)
                disclaimerText = field?.get()
            }

            if ((updateRegisterFlax and 0x3002L) != 0L) {
                val field = viewModel?.shouldShowSchengenNotice
                updateRegistration(1, field)
                shouldShowSchengenNotice = field?.get() ?: false
            }

            if ((updateRegisterFlax and 0x3004L) != 0L) {
                val field = viewModel?.loadingTitleState
                updateRegistration(2, field)
                loadingTitle = field?.get()
            }

            // Read without updateRegistration, so a new continuousInterviewUiModel on the same
            // view model reaches summaryView only after setViewModel or invalidateAll.
            if ((updateRegisterFlax and 0x3000L) != 0L && viewModel != null) {
                interviewUiModel = viewModel.continuousInterviewUiModel
            }

            if ((updateRegisterFlax and 0x3008L) != 0L) {
                val field = viewModel?.isLoading
                updateRegistration(3, field)
                isLoading = field?.get() ?: false
            }

            if ((updateRegisterFlax and 0x3020L) != 0L) {
                val field = viewModel?.hasFreeSeats
                updateRegistration(5, field)
                hasFreeSeats = field?.get()
            }

            if ((updateRegisterFlax and 0x3040L) != 0L) {
                val field = viewModel?.reloadTrigger
                updateRegistration(6, field)
                shouldLoad = field?.get() ?: false
                // Kept as the exact inverse so that, below, exactly one of secondaryButton and
                // actionButton is driven by true.
                shouldNotLoad = !shouldLoad
            }

            if ((updateRegisterFlax and 0x3080L) != 0L) {
                val field = viewModel?.ticketTitleState
                updateRegistration(7, field)
                ticketTitle = field?.get()
            }

            if ((updateRegisterFlax and 0x3100L) != 0L) {
                val field = viewModel?.isInitialLoading
                updateRegistration(8, field)
                isInitialLoading = field?.get() ?: false
            }

            if ((updateRegisterFlax and 0x3200L) != 0L) {
                val field = viewModel?.freeSeatTitle
                updateRegistration(9, field)
                freeSeatTitle = field?.get()
            }
        }

        if ((updateRegisterFlax and 0x3100L) != 0L) {
            setVisibleOrGone(primaryButton, isInitialLoading)
        }

        // 初回のみクリックリスナーをセット
        if ((updateRegisterFlax and 0x2000L) != 0L) {
            // Listener id 1 goes to primaryButton, id 3 to secondaryButton and id 2 to
            // actionButton. This block runs on every pass that follows invalidateAll.
            primaryButton.setOnClickListener(firstClickListener)
            secondaryButton.setOnClickListener(thirdClickListener)
            actionButton.setOnClickListener(secondClickListener)
        }

        if ((updateRegisterFlax and 0x3080L) != 0L) {
            TextViewBindingAdapter.setText(titleText, ticketTitle)
        }

        // Example: reloadTrigger changes, so onFieldChange with slot 6 sets 0x40. Here 0x40 and
        // 0x3040 overlap while 0x40 and 0x3080 do not, so only this read and these three calls
        // run. true goes to secondaryButton and card and false to actionButton, and a null field
        // or view model reverses that.
        if ((updateRegisterFlax and 0x3040L) != 0L) {
            setVisibleOrGone(secondaryButton, shouldLoad)
            setVisibleOrGone(actionButton, shouldNotLoad)
            setVisibleOrGone(card, shouldLoad)
        }

        if ((updateRegisterFlax and 0x3020L) != 0L) {
            // hasFreeSeats stays nullable, so the nullable overload receives null when the field
            // or view model is missing.
            setVisibleOrGoneNullable(cardGroup, hasFreeSeats)
        }

        if ((updateRegisterFlax and 0x3200L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, freeSeatTitle)
        }

        if ((updateRegisterFlax and 0x3000L) != 0L) {
            // Runs only for the 0x3000 bits, matching the unobserved read above.
            summaryView.setViewModel(interviewUiModel)
        }

        // プログレス表示部分
        if ((updateRegisterFlax and 0x3008L) != 0L) {
            // Only the loader's root view is driven here; the loader binding itself is given no
            // value.
            setVisibleOrGone(progressView.root, isLoading)
        }

        if ((updateRegisterFlax and 0x3004L) != 0L) {
            TextViewBindingAdapter.setText(footerText, loadingTitle)
        }

        if ((updateRegisterFlax and 0x3002L) != 0L) {
            setVisibleOrGone(rootLayout, shouldShowSchengenNotice)
        }

        if ((updateRegisterFlax and 0x3001L) != 0L) {
            // The same disclaimer value goes to the text and to the accessibility adapter, so both
            // are updated together on every pass that sets bit 0x1.
            TextViewBindingAdapter.setText(detailText, disclaimerText)
            TextAccessibilityAdapter.applyAccessibility(detailText, disclaimerText)
        }

        // The includes run last, so summaryView binds with the view model handed to it just above.
        headerLayout.executePendingBindings()
        summaryView.executePendingBindings()
        progressView.executePendingBindings()
    }

    /**
     * Every handler below follows one pattern: for BR._all, OR its bit into dirtyFlags under the
     * lock and report a change; any other fieldId returns false. Bit 0x10 is not in any mask of
     * executeBindings, so summaryView updates through its own pending bindings.
     */
    fun onChangeSummaryView(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x400 is also outside every mask of executeBindings; the progress include updates
     * through its own executePendingBindings.
     */
    fun onChangeProgressView(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x400L
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x80 drives titleText.
     */
    fun onChangeViewModelTicketTitleState(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x80L
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x200 drives subtitleText.
     */
    fun onChangeViewModelFreeSeatTitle(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x200L
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x100 drives the visibility of primaryButton.
     */
    fun onChangeViewModelIsInitialLoading(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x100L
                return true
            }
        }
        return false
    }

    fun onChangeViewModelReloadTrigger(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x40L
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x20 drives the visibility of cardGroup.
     */
    fun onChangeViewModelHasFreeSeats(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x8 drives the visibility of the progress include's root.
     */
    fun onChangeViewModelIsLoading(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x8L
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x2 drives the visibility of rootLayout.
     */
    fun onChangeViewModelShouldShowSchengenNotice(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x1 drives detailText and its accessibility text.
     */
    fun onChangeViewModelSchengenDisclaimer(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x4 drives footerText. The same field is read again by onClick for the find-ticket
     * action.
     */
    fun onChangeViewModelLoadingTitleState(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x4L
                return true
            }
        }
        return false
    }

    /**
     * クリックされたリスナーのIDに応じたアクションを ViewModel に発行する
     */
    override fun onClick(view: View?, id: Int) {
        // Each branch does nothing while viewModel is null; otherwise it posts a new
        // ConsumableEvent by setting actions.value.
        when (id) {
            1 -> {
                val confirmationViewModel = viewModel
                if (confirmationViewModel != null) {
                    // Reached from primaryButton.
                    confirmationViewModel.actions.value = ConsumableEvent(OrderFlowAction.OpenMyTickets)
                }
            }
            2 -> {
                val confirmationViewModel = viewModel
                if (confirmationViewModel != null) {
                    // Reached from actionButton.
                    confirmationViewModel.actions.value = ConsumableEvent(OrderFlowAction.OpenCalendar)
                }
            }
            3 -> {
                val confirmationViewModel = viewModel
                if (confirmationViewModel != null) {
                    // The order's email, else its phone, and the order number shown in
                    // loadingTitleState at click time.
                    val emailOrPhone = confirmationViewModel.email ?: confirmationViewModel.phone
                    // Reached from secondaryButton. If both email and phone are null, the event is
                    // built with null.
                    confirmationViewModel.actions.value = ConsumableEvent(
                        OpenFindTicket(emailOrPhone, confirmationViewModel.loadingTitleState.get())
                    )
                }
            }
        }
    }

    companion object {
        private val INCLUDES: ViewDataBinding.IncludedLayouts
        @JvmField val VIEW_INDEX_MAP: SparseIntArray

        init {
            // 29 matches the slot count passed to mapBindings in the secondary constructor.
            INCLUDES = ViewDataBinding.IncludedLayouts(29)

            val includes = arrayOf<String>("dialog_progress_loader")
            // The layout in slot 0 hosts dialog_progress_loader as slot 15 (progressView); below,
            // slot 1 hosts the toolbar as slot 13 (headerLayout) and slot 2 hosts
            // view_interview_card as slot 14 (summaryView).
            INCLUDES.setIncludes(0, includes, intArrayOf(15), intArrayOf(WidgetsR.layout.dialog_progress_loader))

            val includes2 = arrayOf<String>("toolbar")
            INCLUDES.setIncludes(1, includes2, intArrayOf(13), intArrayOf(WidgetsR.layout.toolbar))

            val includes3 = arrayOf<String>("view_interview_card")
            INCLUDES.setIncludes(2, includes3, intArrayOf(14), intArrayOf(InterviewR.layout.view_interview_card))

            // Ids of views that have no binding expression, mapped to slots 16 to 28; these are
            // the views that init only type-checks.
            val sparseIntArray = SparseIntArray()
            VIEW_INDEX_MAP = sparseIntArray
            sparseIntArray.put(ConfirmationR.id.ffp_free_seat_background, 22)
            sparseIntArray.put(ConfirmationR.id.ffp_passport_message_space, 27)
            sparseIntArray.put(ConfirmationR.id.ffp_order_number_label_wrapper, 24)
            sparseIntArray.put(ConfirmationR.id.ffp_free_seat_message, 23)
            sparseIntArray.put(ConfirmationR.id.ffp_schengen_disclaimer_icon, 28)
            sparseIntArray.put(ConfirmationR.id.ffp_order_number_label, 25)
            sparseIntArray.put(ConfirmationR.id.ffp_order_number_wrapper, 26)
            sparseIntArray.put(ConfirmationR.id.ffp_ticket_download_issue_icon, 19)
            sparseIntArray.put(ConfirmationR.id.ffp_ticket_download_issue_title, 20)
            sparseIntArray.put(ConfirmationR.id.ffp_ticket_download_issue_description, 21)
            sparseIntArray.put(ConfirmationR.id.ffp_confirm_message, 18)
            sparseIntArray.put(ConfirmationR.id.ffp_booking_details, 17)
            sparseIntArray.put(ConfirmationR.id.ffp_parent, 16)
        }
    }
}
