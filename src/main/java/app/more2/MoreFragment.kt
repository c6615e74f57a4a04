/*
 * Rebuilds the More screen menu each time the fragment resumes. It creates a fresh adapter and
 * click listener, then fills the adapter with entries whose titles and links come from string
 * resources. When the injected check reports Indian, those strings are read through a
 * configuration context set to the en-IN locale. Entries are wrapped as list items so only the
 * first row carries the category title, which the adapter draws as a header. The adapter is
 * refilled with change notification suspended and refreshed once at the end.
 */
package app.more2

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config4.BuildConfigResetter
import app.consent.flow2.ConsentRunner
import app.customtabs.CustomTabsLauncher
import app.databinding2.ListViewBinding
import app.di7.IndianCurrencyCheck
import app.faq.FaqGroup
import app.faq.MoreMenuEntry
import app.injection3.InjectedFragment
import app.more.list.MoreListItem
import app.notification2.EventHandler
import app.provider3.SettingsDependencies
import app.resource.ids.StringResources
import app.support.R
import java.util.Locale
import javax.inject.Inject

class MoreFragment : InjectedFragment() {

	@Inject lateinit var settingsRepository: SettingsDependencies;

	@Inject lateinit var cookieStore: CustomTabsLauncher;
	@Inject lateinit var getFaqs: EventHandler;
	@Inject lateinit var legalLinks: EventHandler;
	@Inject lateinit var analytics: ConsentRunner;

	@Inject lateinit var shouldForceIndianLocale: IndianCurrencyCheck;

	/**
	 * Assigned in onCreateView and read in onResume, so it is usable only after the view is
	 * created.
	 */
	lateinit var binding: ListViewBinding;

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = ListViewBinding.inflate(inflater, container, false);

		return binding.root
	}

	override fun onResume() {
		super.onResume();
		// Posting defers the animation until after this method returns, by which time the adapter
		// below is set and filled.
		requireView().post { binding.listView.startLayoutAnimation() }

		// A new adapter and listener replace the previous ones on every resume, so the list is
		// rebuilt from scratch each time.
		val adapter = MoreCategoriesAdapter(requireActivity(), R.layout.item_info_category);
		binding.listView.adapter = adapter;
		binding.listView.onItemClickListener = MoreEntryClickListener(adapter, this);

		// Copying the configuration before setLocale leaves the fragment's own configuration
		// unchanged; only strings read through this local resources object use en-IN.
		val resources: Resources = if (shouldForceIndianLocale.isIndian()) {
			val configuration = Configuration(this.resources.configuration)
			configuration.setLocale(Locale("en", "IN"))
			val context = requireContext().createConfigurationContext(configuration)

			context.resources
		} else {
			this.resources
		}

		(getFaqs.g_receiver as BuildConfigResetter).reset();

		// Each entry takes an int, its title, a link or null, and a distinct negative number. Rows
		// appear in exactly this order, since nothing below sorts them.
		val list = listOf(
			MoreMenuEntry(
				Int.MAX_VALUE,
				resources.getString(StringResources.open_application_settings_action),
				null,
				-1
			),
			MoreMenuEntry(
				Int.MAX_VALUE,
				resources.getString(StringResources.settings_notification_preferences),
				null,
				-9
			),
			MoreMenuEntry(
				10,
				resources.getString(StringResources.faq_item_need_help_title),
				resources.getString(StringResources.faq_item_need_help_url),
				-4
			)
				,
			MoreMenuEntry(
				20,
				resources.getString(StringResources.faq_item_booking_conditions_title),
				resources.getString(StringResources.faq_item_booking_conditions_url),
				-5
			),
			MoreMenuEntry(
				30,
				resources.getString(StringResources.faq_item_privacy_policy_title),
				resources.getString(StringResources.faq_item_privacy_policy_url),
				-7
			),
			MoreMenuEntry(
				31,
				resources.getString(StringResources.legal_notice),
				resources.getString(StringResources.legal_notice_url),
				-6
			),
			MoreMenuEntry(
				51,
				resources.getString(StringResources.faq_item_station_locations_title),
				resources.getString(StringResources.faq_item_station_locations_url),
				-8
			),
			MoreMenuEntry(
				Int.MAX_VALUE - 2,
				resources.getString(StringResources.finish_payment_button_rate_text),
				"https://play.google.com/store/apps/details?id=" + "com.example.coachapp",
				-3
			),
			MoreMenuEntry(
				Int.MAX_VALUE - 1,
				resources.getString(StringResources.info_see_also_title_about),
				null,
				-2
			)
		);
		// With a single group the outer loop runs once.
		val categories = listOf(FaqGroup(resources.getString(StringResources.general)));
		val listItems: MutableList<MoreListItem> = java.util.ArrayList()

		for (cat in categories) {
			for ((subIndex, card) in list.withIndex()) {
				// Example: the nine entries give nine items, and only item 0 gets the general
				// title, so the header appears once above the first row.
				val padded = if (subIndex == 0) MoreListItem(card, cat.title) else MoreListItem(
					card,
					null
				);
				listItems.add(padded);
			}
		}

		// Disabling notification keeps clear and addAll from each firing a change callback. The
		// explicit notifyDataSetChanged after re-enabling refreshes the list once.
		adapter.setNotifyOnChange(false);
		adapter.clear();
		adapter.addAll(listItems);
		adapter.setNotifyOnChange(true);
		adapter.notifyDataSetChanged();
	}
}
