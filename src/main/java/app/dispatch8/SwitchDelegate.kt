/*
 * One class implements several callback interfaces: a Firebase component factory, a data-transport
 * transformer, Play services task continuations and failure listener, and a window-insets
 * listener. The integer key fixed at construction picks the branch in methods that switch on it,
 * so one class covers several variants. Methods that ignore key behave the same for every
 * instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch8

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

import androidx.core.view.WindowInsetsCompat


import app.logging.Logger as ErrorReporter


import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import java.io.ByteArrayOutputStream
import java.io.IOException

import com.google.firebase.components.ComponentContainer as y_2
import com.google.firebase.components.ComponentFactory
import com.google.android.datatransport.Transformer

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Shared callback implementation; [key] selects which variant a method runs.
 */
class SwitchDelegate(val key: Int) :
	Transformer<Any?, Any?>,
	androidx.core.view.OnApplyWindowInsetsListener,
	Continuation<Any?, Any>,
	ComponentFactory<Any?>,
	y8.e_2,
	OnFailureListener,
	ma.h_2,
	SuccessContinuation<Any?, Any?>,
	wa.d_2 {

	/**
	 * Encodes the event into a byte array; on IOException the bytes written so far are returned.
	 */
	override fun apply(obj: Any?): Any? {
		val event = obj as ob.e_2
		val encoder = com.google.firebase.messaging.u_2.a
		val stream = ByteArrayOutputStream()
		try {
			encoder.p(event, stream)
		} catch (e: IOException) {
		}
		return stream.toByteArray()
	}

	/**
	 * Key 0 scales both axes by the animated value, and any other key sets alpha; the value must
	 * be a Float or the cast throws.
	 */
	fun onAnimationUpdate(valueAnimator: ValueAnimator, view: View) {
		when (key) {
			0 -> {
				val animatedValue = valueAnimator.animatedValue as Float
				view.scaleX = animatedValue
				view.scaleY = animatedValue
			}
			else -> view.alpha = valueAnimator.animatedValue as Float
		}
	}

	/**
	 * Keys 2, 3, 4, 12 and 21 have their own branches, and any other key falls through to the
	 * sessions registrar.
	 */
	override fun create(container: y_2): Any? {
		return when (key) {
			2 -> TransportRegistrar.c(container)
			3 -> TransportRegistrar.b(container)
			4 -> TransportRegistrar.a(container)
			12 -> FirebaseInstallationsRegistrar.a(container)
			21 -> {
				val versions = container.P(qb.a_2::class.java)
				// The shared instance in the static field c is created lazily; it is read again
				// inside the lock so two racing threads cannot both create it.
				var registrar = qb.c_2.c
				if (registrar == null) {
					synchronized(qb.c_2::class.java) {
						registrar = qb.c_2.c
						if (registrar == null) {
							registrar = qb.c_2(0)
							qb.c_2.c = registrar
						}
					}
				}
				qb.b_2(versions, registrar)
			}
			else -> FirebaseSessionsRegistrar.f(container)
		}
	}

	/**
	 * Always throws, whatever the key.
	 */
	override fun get(): Any {
		throw IllegalStateException()
	}

	/**
	 * The task is not inspected: key 8 yields 403 and every other key yields -1.
	 */
	override fun then(task: Task<Any?>): Any {
		return when (key) {
			8 -> 403
			else -> -1
		}
	}

	override fun onFailure(exception: Exception) {
		ErrorReporter.report(IllegalStateException("Failed to register geofencing", exception))
	}

	/**
	 * The casts only check the input type per key and throw ClassCastException on a mismatch;
	 * either branch returns an already completed task holding null.
	 */
	override fun then(obj: Any?): Task<Any?> {
		return when (key) {
			23 -> {
				obj as sb.f_2
				Tasks.forResult(null)
			}
			else -> {
				obj as sb.g_2
				Tasks.forResult(null)
			}
		}
	}

	/**
	 * Uses the top system-bar inset as the view's top margin, which requires MarginLayoutParams.
	 * The insets are returned unchanged, so they still reach later listeners.
	 */
	override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
		val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
		val params = view.layoutParams as ViewGroup.MarginLayoutParams
		params.topMargin = systemInsets.top
		view.layoutParams = params
		return insets
	}
}
