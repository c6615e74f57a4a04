/*
 * Gathers separate helpers: a Component builder for fragments, a non-negative check, a digest name
 * to identifier mapping, and ManageBookingScreen. That screen puts ScaffoldContentLambda in a
 * Scaffold padded by its inner padding and, while the view model's flag is unset, launches
 * ViewModelCollector in viewModelScope on the IO dispatcher.
 */
package app.order.confirmation

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import org.bouncycastle.asn1.ASN1ObjectIdentifier as ObjectIdentifier
import callback.ComponentCallback
import com.google.android.gms.internal.measurement.T1_2
import component.Component
import component.ComponentConfiguration
import kotlinx.coroutines.launch
import navigation.BookingCallbacks
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers as DigestIdentifiers
import provider.ComponentProvider
import theme.LocalSpacing as LocalDimensions

/**
 * The fragment fills two argument positions beside its view lifecycle owner, so call this only
 * while the fragment is attached and has a view, or those getters throw.
 */
fun ComponentProvider.createFragmentHelper(
	fragment: Fragment,
	configuration: ComponentConfiguration,
	callback: ComponentCallback,
	label: String?
): Component = createHelper(
	fragment,
	fragment,
	fragment.viewLifecycleOwner,
	fragment.requireContext().applicationContext as Application,
	configuration,
	callback,
	label,
)

/**
 * Zero passes; -1 with label "count" throws IllegalArgumentException reading "count cannot be
 * negative but was: -1".
 */
fun Int.checkNotNegative(label: String?) = require(this >= 0) { "${label} cannot be negative but was: ${this}" }

/**
 * Matching is exact and case-sensitive, so "sha-256" throws IllegalArgumentException.
 */
fun String.digestForName(): ObjectIdentifier =
	when (this) {
		"SHA-256" -> DigestIdentifiers.id_sha256
		"SHA-512" -> DigestIdentifiers.id_sha512
		"SHAKE128" -> DigestIdentifiers.id_shake128
		"SHAKE256" -> DigestIdentifiers.id_shake256
		else -> throw IllegalArgumentException("unrecognized digest: $this")
	}


@Composable
fun ManageBookingScreen(
	viewModel: ManageBookingViewModel,
	scaffoldCallbacks: T1_2,
	bookingCallbacks: BookingCallbacks,
	modifier: Modifier,
) {
	val scaffoldState = rememberScaffoldState()
	val dimensions = LocalDimensions.current
	Scaffold(scaffoldState = scaffoldState) { innerPadding ->
		Box(modifier.padding(innerPadding)) {
			ScaffoldContentLambda(
				scaffoldCallbacks = scaffoldCallbacks,
				scaffoldState = scaffoldState,
				bookingCallbacks = bookingCallbacks,
				dimensions = dimensions,
				viewModel = viewModel,
			).invoke()
		}
	}

	// Order updates are collected only once per view model.
	if (!viewModel.loadStarted) {
		// The flag is set before launching, so a recomposition that happens before the coroutine
		// starts cannot launch a second collector.
		viewModel.loadStarted = true
		viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
			ViewModelCollector(
				viewModel = viewModel,
			).invoke()
		}
	}
}
