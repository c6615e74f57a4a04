/*
 * Shows text collapsed to two lines, which toggleExpanded opens to its full line count and closes
 * again. Web URLs in the text become ClickableUrlSpan links, and an accessibility description
 * holds the visible text plus a show-more or hide-more hint. Each constructor inflates
 * TextButtonBinding, installs click, touch and layout listeners from app.text.links, and applies
 * style attributes. toggleExpanded flips expanded, changes maxLines and the button icon, then
 * rebuilds the accessibility text. setText links the text and schedules a TextPreDrawAction before
 * the next draw.
 */
package de.braberio.common.ui.view.text

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import callbacks.TextPreDrawAction
import app.ui.widgets2.TextButtonBinding
import app.resources4.DimenRes
import app.text.links.ClickableUrlSpan
import app.text.links.DispatchingLambda
import app.text.links.ExpandableTextClickListener
import app.text.links.ExpandableTextLayoutListener
import app.text.links.ExpandableTextTouchListener
import app.text.links.OnActionListener
import app.text.links.OnStringListener
import app.helpers.SharedHelpers
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import app.resource.ids.StyleableResourceIds

class ExpandableTextView : ConstraintLayout {

    companion object {
        const val DEFAULT_STYLE: Int = 0
    }

    /**
     * Inflated and attached in every constructor before any view inside it is touched.
     */
    @JvmField
    val binding: TextButtonBinding
    @JvmField
    var expandableCallbackListener: OnActionListener? = null
    /**
     * False means collapsed to two lines; toggleExpanded and updateAccessibilityText use it to
     * pick maxLines, the icon and the hint string.
     */
    @JvmField
    var expanded: Boolean = false
    @JvmField
    var linkClickCallBackListener: OnStringListener? = null
    @JvmField
    var onClickListener: View.OnClickListener? = null
    @JvmField
    var wasExpanded: Boolean = false

    private val visibleText: CharSequence?
        get() {
            val binding = this.binding
            if ((binding.vetvText.getLayout().getLineCount() > 0) && (binding.vetvText.getLayout().getLineCount() >= binding.vetvText.getMaxLines())) {
                return binding.vetvText.getText().subSequence(binding.vetvText.getLayout().getLineStart(0), binding.vetvText.getLayout().getLineVisibleEnd(binding.vetvText.getMaxLines() - 1))
            } else {
                return binding.vetvText.getText()
            }
        }



    /**
     * All three constructors do the same setup: padding on every side from flix_spacer_8,
     * truncated to whole pixels, then the two-line collapsed state. Next comes an immediate
     * accessibility update if the text view is already laid out, or else an
     * ExpandableTextLayoutListener that waits for layout. super.setOnClickListener is used because
     * this class's own override only stores the listener.
     */
    constructor(context: Context) : super(context) {
        this.binding = TextButtonBinding.inflate(LayoutInflater.from(context), this, true)
        val padding: Int = context.getResources().getDimension(DimenRes.flix_spacer_8).toInt()
        this.setPadding(padding, padding, padding, padding)
        val textView: TextView = this.binding.vetvText
        textView.setMaxLines(2)
        if (textView.isLaidOut() && !textView.isLayoutRequested()) {
            this.updateAccessibilityText()
        } else {
            textView.addOnLayoutChangeListener(ExpandableTextLayoutListener(this, 0))
        }

        textView.setOnClickListener(ExpandableTextClickListener(this, 0))
        super.setOnClickListener(ExpandableTextClickListener(this, 1))
        textView.setOnTouchListener(ExpandableTextTouchListener(0, this))
        // There are no attributes here, so only the link movement method is applied.
        this.applyStyleAttributes(null, 0)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.binding = TextButtonBinding.inflate(LayoutInflater.from(context), this, true)
        val padding: Int = context.getResources().getDimension(DimenRes.flix_spacer_8).toInt()
        this.setPadding(padding, padding, padding, padding)
        val textView: TextView = this.binding.vetvText
        textView.setMaxLines(2)
        if (textView.isLaidOut() && !textView.isLayoutRequested()) {
            this.updateAccessibilityText()
        } else {
            textView.addOnLayoutChangeListener(ExpandableTextLayoutListener(this, 1))
        }

        textView.setOnClickListener(ExpandableTextClickListener(this, 0))
        super.setOnClickListener(ExpandableTextClickListener(this, 1))
        textView.setOnTouchListener(ExpandableTextTouchListener(0, this))
        this.applyStyleAttributes(attrs, 0)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.binding = TextButtonBinding.inflate(LayoutInflater.from(context), this, true)
        val padding: Int = context.getResources().getDimension(DimenRes.flix_spacer_8).toInt()
        this.setPadding(padding, padding, padding, padding)
        val textView: TextView = this.binding.vetvText
        textView.setMaxLines(2)
        if (textView.isLaidOut() && !textView.isLayoutRequested()) {
            this.updateAccessibilityText()
        } else {
            // This constructor differs from the others only in the argument passed to
            // ExpandableTextLayoutListener and in passing defStyleAttr on to the attribute lookup.
            textView.addOnLayoutChangeListener(ExpandableTextLayoutListener(this, 2))
        }

        textView.setOnClickListener(ExpandableTextClickListener(this, 0))
        super.setOnClickListener(ExpandableTextClickListener(this, 1))
        textView.setOnTouchListener(ExpandableTextTouchListener(0, this))
        this.applyStyleAttributes(attrs, defStyleAttr)
    }

    /**
     * Reads textAppearance, backgroundTint and iconTint from the ExpandableTextView styleable,
     * with defStyle as the default style attribute. The array is recycled even if a step throws.
     */
    fun applyStyleAttributes(attrs: AttributeSet?, defStyle: Int) {
        val binding = this.binding
        var backgroundColor: Int
        backgroundColor = 0
        if (attrs != null) {
            val typedArray: TypedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableResourceIds.ExpandableTextView, defStyle, 0)

            try {
                val idResource: Int = typedArray.getResourceId(StyleableResourceIds.ExpandableTextView_android_textAppearance, 0)
                if (idResource != 0) {
                    binding.vetvText.setTextAppearance(idResource)
                }

                backgroundColor = typedArray.getResourceId(StyleableResourceIds.ExpandableTextView_backgroundTint, 0)
                // A backgroundTint resource id replaces the background with the warning_background
                // drawable tinted in that color; without it, the background is left unchanged.
                if (backgroundColor != 0) {
                    val backgroundDrawable: Drawable? = SharedHelpers.getDrawableCompat(context, DrawableResourceIds.warning_background)
                    backgroundDrawable?.setTint(ContextCompat.getColor(context, backgroundColor))
                    this.setBackground(backgroundDrawable)
                }

                var iconTint: ColorStateList? = null
                val styleableResourceIds = StyleableResourceIds.ExpandableTextView_iconTint
                // iconTint is first read as a resource id and resolved through AppCompatResources.
                // If that gives nothing, as with a literal color value that has no resource id,
                // getColorStateList reads the attribute directly. A null result leaves the
                // button's tint unchanged.
                if (typedArray.hasValue(styleableResourceIds)) {
                    backgroundColor = typedArray.getResourceId(styleableResourceIds, 0)
                } else {
                    backgroundColor = 0
                }

                if (backgroundColor != 0) {
                    iconTint = AppCompatResources.getColorStateList(context, backgroundColor)
                }

                if (iconTint == null) {
                    iconTint = typedArray.getColorStateList(styleableResourceIds)
                }

                if (iconTint != null) {
                    binding.actionButton.setIconTint(iconTint)
                }
            } finally {
                typedArray.recycle()
            }
        }
        // LinkMovementMethod lets clickable spans in the text respond to taps. It is set even when
        // attrs is null.
        binding.vetvText.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * Expanding sets maxLines to the text view's current line count and uses the collapse_ripple
     * icon. Collapsing restores the two-line limit and the expand_ripple icon. The accessibility
     * text is rebuilt afterwards because the visible text has changed.
     */
    fun toggleExpanded() {
        this.expanded = !this.expanded
        val binding = this.binding
        val actionButton = binding.actionButton
        if (this.expanded) {
            binding.vetvText.setMaxLines(binding.vetvText.getLineCount())
            var rippleRes: Int
            rippleRes = DrawableResourceIds.collapse_ripple
            actionButton.setIcon(SharedHelpers.getDrawableCompat(this.getContext(), rippleRes))
        } else {
            binding.vetvText.setMaxLines(2)
            var rippleRes: Int
            rippleRes = DrawableResourceIds.expand_ripple
            actionButton.setIcon(SharedHelpers.getDrawableCompat(this.getContext(), rippleRes))
        }

        this.updateAccessibilityText()
    }

    /**
     * The text view's description is visibleText, then a newline, then the hide-more string when
     * expanded or the show-more string when collapsed; for example, the first two lines followed
     * by the show-more string. The action button gets the hint string alone. Nothing changes if
     * visibleText is null.
     */
    fun updateAccessibilityText() {
        val visibleText = this.visibleText
        if (visibleText != null) {
            val sb = StringBuilder()
            sb.append(visibleText)
            sb.append('\n')
            val expanded = this.expanded
            val binding = this.binding
            if (expanded) {
                sb.append(this.getContext().getString(StringResources.accessibility_hide_more_info))
                binding.actionButton.setContentDescription(this.getContext().getString(StringResources.accessibility_hide_more_info))
            } else {
                sb.append(this.getContext().getString(StringResources.accessibility_show_more_info))
                binding.actionButton.setContentDescription(this.getContext().getString(StringResources.accessibility_show_more_info))
            }

            binding.vetvText.setContentDescription(sb.toString())
            binding.vetvText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    fun setExpandableTextViewCallbackListener(expandibleTextViewCallbackListener: OnActionListener) {
        this.expandableCallbackListener = expandibleTextViewCallbackListener
    }

    /**
     * This overrides View's version and only stores the listener, so the layout's own click
     * handler set in the constructor stays in place.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        this.onClickListener = onClickListener
    }

    fun setOnLinkClickCallBackListener(l: OnStringListener) {
        this.linkClickCallBackListener = l
    }

    /**
     * Each call registers a one-shot TextPreDrawAction that runs before the text view's next draw.
     * Web URLs found by Linkify become ClickableUrlSpan links with the same start, end and flags,
     * and each dispatches through a DispatchingLambda bound to this view. Null text skips linking
     * and clears the text view.
     */
    fun setText(text: CharSequence?) {
        val binding = this.binding
        var spannableString: SpannableString? = null
        OneShotPreDrawListener.add(binding.vetvText, TextPreDrawAction(binding.vetvText, this))
        if (text != null) {
            spannableString = SpannableString.valueOf(text)
            Linkify.addLinks(spannableString!!, Linkify.WEB_URLS)
            val spans: Array<URLSpan> = spannableString!!.getSpans(0, spannableString!!.length, URLSpan::class.java)
            if (spans.size != 0) {
                // Replace each detected link span, last to first, with a ClickableUrlSpan
                var index: Int = spans.size - 1
                if (index >= 0) {
                    do {
                        val span: URLSpan = spans[index]
                        val start: Int = spannableString!!.getSpanStart(span)
                        val end: Int = spannableString!!.getSpanEnd(span)
                        val flags: Int = spannableString!!.getSpanFlags(span)
                        spannableString!!.removeSpan(span)
                        spannableString!!.setSpan(ClickableUrlSpan(span.getURL(), DispatchingLambda(0, this)), start, end, flags)
                        --index
                    } while (index >= 0)
                }
            }
        }

        binding.vetvText.setText(spannableString)
    }
}
