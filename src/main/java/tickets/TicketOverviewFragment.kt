/*
 * Builds the ticket overview's view in code. The presenter loads a model from the fragment's
 * arguments, the mapper turns it into text, and that text is both shown and handed to the share
 * button. The mapper, presenter and share handler must be set before onCreateView runs, because
 * reading an unset lateinit field throws.
 */
package tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.consent.flow2.ConsentRunner
import app.injection3.InjectedFragment
import app.location.LocationPermissionChecker
import app.payment4.PaymentSupport
import app.provider3.AppSettingsOpener
import detail.DetailPresenter
import mappers.ModelMapper
import navigation.Navigator
import resources.R
import sharing.ShareHandler

/**
 * The ticket overview: shows the ticket it is given in its arguments (see [TicketOverview]) and
 * shares it through the share sheet. Its fields are set by app.core.misc.TaggedHolder (tag 26).
 */
class TicketOverviewFragment : InjectedFragment() {
    lateinit var mapper: ModelMapper
    lateinit var presenter: DetailPresenter
    lateinit var analytics: ConsentRunner
    lateinit var navigator: Navigator
    lateinit var shareHandler: ShareHandler
    lateinit var linkOpener: AppSettingsOpener
    lateinit var preferences: LocationPermissionChecker
    lateinit var screenTracker: PaymentSupport

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // requireArguments throws when the fragment has no arguments; the text is built once here
        // and the click listener captures this same value.
        val text = mapper.toText(presenter.load(requireArguments()))
        val ticketText = TextView(context).apply { this.text = text }
        val share = Button(context).apply {
            setText(R.string.trip_share_via)
            // The share sheet's title reuses the button's own label string.
            setOnClickListener { shareHandler.share(text, getString(R.string.trip_share_via)) }
        }
        // Vertical orientation stacks the ticket text above the share button, in the order the
        // views are added.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(ticketText)
            addView(share)
        }
    }
}
