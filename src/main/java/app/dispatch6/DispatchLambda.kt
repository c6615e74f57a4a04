package app.dispatch6

import L0.D_2
import L0.G_2
import L0.H_2
import L0.I_2
import L0.N
import L0.V_2
import X.D0_2
import Z.A0_2
import Z.r0_2
import app.helpers.StorageHelper
import app.session3.SessionTimestampRecorder
import app.time.DateTime
import survey.form.MicroFormFragment
import network.NetworkMonitor
import d1.l0_2
import d1.p0
import d1.q0_2
import d1.s0_2
import app.layout3.h0_2
import kotlinx.coroutines.Job as w0_2
import java.io.File
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import android.app.Activity
import android.graphics.PorterDuffColorFilter
import android.os.Build
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import kotlin.math.ceil
import kotlin.math.min

/**
 * Single-argument callback; [caseIndex] selects which of the merged behaviours runs
 * and [context] carries the value captured for it.
 */
class DispatchLambda(val caseIndex: Int, val context: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            val exception = arg as Throwable
            val s = context as ExpandableTextBinding
            // The throwable is handed to the listener and the listener is then cleared, so any
            // later invocation of this case finds null and forwards nothing.
            s.proceedListener?.n(exception)
            s.proceedListener = null
            Unit
        }
        1 -> {
            val reference = arg as WeakReference<*>
            // Returns true when the referent has been collected or equals the captured Activity,
            // so a cleared reference counts as a match.
            reference.get() == null || reference.get() == context as Activity
        }
        2 -> {
            val drawScope = arg as I0.c_2
            val borderNode = context as X.v_2
            // This case runs only when density times widthDp is at least 0 and K0.e_2.c of the
            // draw size is positive. Otherwise it falls back to drawing X.r_2.c.
            val widthDp = borderNode.q
            if (drawScope.density * widthDp >= 0f && K0.e_2.c(drawScope.a.f()) > 0f) {
                // When y1.e_2.a holds for the width against 0f, exactly one pixel is used.
                // Otherwise the width is density times widthDp, rounded up. Example: a width of 2
                // at density 3 gives ceil(6) = 6.
                val widthPx = if (y1.e_2.a(borderNode.q, 0f)) {
                    1f
                } else {
                    ceil(drawScope.density * borderNode.q)
                }
                // The stroke is capped at half of K0.e_2.c of the size, rounded up. Example:
                // widthPx 6 and a value of 10 give min(6, 5) = 5, so halfStroke is 2.5 and
                // doubleStroke is 10.
                val strokeWidth = min(widthPx, ceil(K0.e_2.c(drawScope.a.f()) / 2f))
                val halfStroke = strokeWidth / 2f
                val topLeft = x7.b_2.f(halfStroke, halfStroke)
                val borderSize = z9.j_2.b(K0.e_2.d(drawScope.a.f()) - strokeWidth, K0.e_2.b(drawScope.a.f()) - strokeWidth)
                val doubleStroke = strokeWidth * 2f
                // fillArea is true only when doubleStroke strictly exceeds K0.e_2.c of the size.
                // With the example above, 10 > 10 is false, so the border is stroked rather than
                // filled.
                val fillArea = doubleStroke > K0.e_2.c(drawScope.a.f())
                val outline = borderNode.s.e(drawScope.a.f(), drawScope.a.layoutDirection, drawScope)
                // Outline kinds: G_2 carries a path, I_2 a rounded rect and H_2 the remaining
                // case. Each kind ends in exactly one drawScope.a call.
                if (outline is G_2) {
                    val brush = borderNode.r
                    if (!fillArea) {
                        // A solid color only needs a tinted mask; any other brush needs a full bitmap
                        val config: Int
                        val colorFilter: L0.m_2?
                        if (brush is V_2) {
                            val color = brush.a
                            colorFilter = L0.m_2(
                                color, 5,
                                if (Build.VERSION.SDK_INT >= 29) L0.n_2.a.a(color, 5)
                                else PorterDuffColorFilter(N.B(color), N.E(5))
                            )
                            config = 1
                        } else {
                            config = 0
                            colorFilter = null
                        }
                        val path = outline.a
                        val pathBounds = path.a()
                        // The border cache is created lazily on borderNode.p and kept there, so
                        // its bitmap, canvas, mask path and draw-scope cache survive across draws.
                        if (borderNode.p == null) {
                            borderNode.p = X.q_2()
                        }
                        val borderCache = borderNode.p!!
                        var maskPath = borderCache.d
                        if (maskPath == null) {
                            maskPath = N.g()
                            borderCache.d = maskPath
                        }
                        val androidPath = maskPath as L0.i_2
                        // maskPath is reused from the cache, so it is prepared here before
                        // J2.a_2.e fills it from pathBounds and androidPath.b combines it with
                        // path using argument 0.
                        androidPath.c()
                        J2.a_2.e(maskPath, pathBounds)
                        androidPath.b(androidPath, path, 0)
                        // cacheImageBitmap is a holder whose a field is filled at the end of this
                        // block and is captured by X.t_2 in the final draw call.
                        val cacheImageBitmap = kotlin.jvm.internal.C_2(0)
                        // Two rounded-up integers are packed into one Long. The high 32 bits are
                        // compared with the bitmap width and the low 32 bits with its height.
                        // Example: 37.2 and 20.1 pack 38 high and 21 low.
                        val pathBoundsSize = qh.h_2.a(ceil(pathBounds.c()).toInt(), ceil(pathBounds.b()).toInt())
                        val cache = borderNode.p!!
                        var imageBitmap = cache.a
                        var imageCanvas = cache.b
                        val currentConfig = if (imageBitmap != null) D_2(imageBitmap.a()) else null
                        // If the cached bitmap's config satisfies D_2.a against 0, it is accepted
                        // as is. Otherwise it must equal the requested config, which is 1 for a
                        // solid V_2 brush and 0 for any other brush.
                        val configMatches = if (currentConfig == null || !D_2.a(currentConfig.a, 0)) {
                            val existingConfig = if (imageBitmap != null) D_2(imageBitmap.a()) else null
                            existingConfig != null && config == existingConfig.a
                        } else {
                            true
                        }
                        // Reuse the cached bitmap only while it is large enough and of a matching config
                        if (imageBitmap == null || imageCanvas == null ||
                            (pathBoundsSize shr 32).toInt() > imageBitmap.a.width ||
                            (pathBoundsSize and 0xffffffffL).toInt() > imageBitmap.a.height ||
                            !configMatches
                        ) {
                            // A replacement bitmap is allocated at the packed size with the
                            // requested config, and both the bitmap and its canvas are written
                            // back to the cache for the next draw.
                            imageBitmap = N.e((pathBoundsSize shr 32).toInt(), (pathBoundsSize and 0xffffffffL).toInt(), config)
                            cache.a = imageBitmap
                            imageCanvas = N.a(imageBitmap)
                            cache.b = imageCanvas
                        }
                        // The draw-scope cache is also created once and kept in cache.c.
                        var drawScopeCache = cache.c
                        if (drawScopeCache == null) {
                            drawScopeCache = N0.b_2()
                            cache.c = drawScopeCache
                        }
                        val bitmapSize = qh.h_2.k(pathBoundsSize)
                        val layoutDirection = drawScope.a.layoutDirection
                        val drawParams = drawScopeCache.a
                        // The four draw parameters are saved here, pointed at this draw's scope,
                        // layout direction, image canvas and bitmap size, and restored after
                        // drawing. The shared cache therefore returns to its prior values.
                        val previousDensity = drawParams.a
                        val previousLayoutDirection = drawParams.b
                        val previousCanvas = drawParams.c
                        val previousSize = drawParams.d
                        drawParams.a = drawScope
                        drawParams.b = layoutDirection
                        drawParams.c = imageCanvas
                        drawParams.d = bitmapSize
                        // Paired with imageCanvas.s() after all drawing into the bitmap has
                        // finished.
                        imageCanvas.e()
                        J2.a_2.m(0f, 58, L0.u_2.b, bitmapSize, drawScopeCache)
                        // The drawing is offset by the negatives of pathBounds.a and pathBounds.b.
                        // The finally block applies the opposite offset, so the shift is undone
                        // even if drawing throws.
                        val translateLeft = -pathBounds.a
                        val translateTop = -pathBounds.b
                        val drawContext = drawScopeCache.b
                        (drawContext.b as f6.o_2).C(translateLeft, translateTop)
                        try {
                            // The path is drawn with a style built from doubleStroke, twice the
                            // clamped stroke width.
                            J2.a_2.k(drawScopeCache, path, brush, 0f, N0.h_2(doubleStroke, 0f, 0, 0, 30), 52)
                            // Each scale factor is (extent + 1) / extent. Example: 38 gives 39/38,
                            // about 1.026. The mask path is then drawn scaled about the pivot.
                            val scaleX = (K0.e_2.d(drawContext.v()) + 1f) / K0.e_2.d(drawContext.v())
                            val scaleY = (K0.e_2.b(drawContext.v()) + 1f) / K0.e_2.b(drawContext.v())
                            val pivot = drawScopeCache.W()
                            val previousContextSize = drawContext.v()
                            // Paired with drawContext.p().s() in the finally block, which also
                            // restores the context size saved just before.
                            drawContext.p().e()
                            try {
                                (drawContext.b as f6.o_2).A(scaleX, scaleY, pivot)
                                J2.a_2.k(drawScopeCache, maskPath, brush, 0f, null, 28)
                            } finally {
                                drawContext.p().s()
                                drawContext.S(previousContextSize)
                            }
                        } finally {
                            (drawContext.b as f6.o_2).C(-translateLeft, -translateTop)
                        }
                        imageCanvas.s()
                        drawParams.a = previousDensity
                        drawParams.b = previousLayoutDirection
                        drawParams.c = previousCanvas
                        drawParams.d = previousSize
                        // Bitmap.prepareToDraw builds the drawing caches for the bitmap ahead of
                        // use. The holder is then filled before X.t_2 captures it.
                        imageBitmap.a.prepareToDraw()
                        cacheImageBitmap.a = imageBitmap
                        drawScope.a(X.t_2(pathBounds, cacheImageBitmap, pathBoundsSize, colorFilter))
                    } else {
                        // When fillArea is set, no bitmap is built and the outline is passed to
                        // B1.f_2 with code 19.
                        drawScope.a(B1.f_2(19, outline, brush))
                    }
                } else if (outline is I_2) {
                    val brush = borderNode.r
                    val roundRect = outline.a
                    // When ya.b_2.I accepts the rounded rect, it is drawn directly with X.u_2 and
                    // a stroke of strokeWidth, without touching the mask path.
                    if (ya.b_2.I(roundRect)) {
                        val stroke = N0.h_2(strokeWidth, 0f, 0, 0, 30)
                        drawScope.a(X.u_2(fillArea, brush, roundRect.e, halfStroke, strokeWidth, topLeft, borderSize, stroke))
                    } else {
                        // This branch reuses the same lazily created cache and maskPath as the
                        // path-outline branch.
                        if (borderNode.p == null) {
                            borderNode.p = X.q_2()
                        }
                        val borderCache = borderNode.p!!
                        var maskPath = borderCache.d
                        if (maskPath == null) {
                            maskPath = N.g()
                            borderCache.d = maskPath
                        }
                        val androidPath = maskPath as L0.i_2
                        androidPath.c()
                        J2.a_2.f(androidPath, roundRect)
                        // When the border is not filled, an inner rounded rect is built. It is
                        // inset by strokeWidth from the start edges, ends at roundRect.b() and
                        // roundRect.a() minus strokeWidth, and each of the e, f, g and h values is
                        // passed through pa.b_2.H. It is then combined into androidPath with
                        // argument 0.
                        if (!fillArea) {
                            val innerPath = N.g()
                            val innerRight = roundRect.b() - strokeWidth
                            val innerBottom = roundRect.a() - strokeWidth
                            val radius1 = pa.b_2.H(roundRect.e, strokeWidth)
                            val radius2 = pa.b_2.H(roundRect.f, strokeWidth)
                            val radius4 = pa.b_2.H(roundRect.h, strokeWidth)
                            val radius3 = pa.b_2.H(roundRect.g, strokeWidth)
                            J2.a_2.f(innerPath, K0.d_2(strokeWidth, strokeWidth, innerRight, innerBottom, radius1, radius2, radius3, radius4))
                            androidPath.b(androidPath, innerPath, 0)
                        }
                        drawScope.a(B1.f_2(20, androidPath, brush))
                    }
                } else {
                    // Only G_2, I_2 and H_2 outlines are handled. Any other outline ends this case
                    // with NoWhenBranchMatchedException.
                    if (outline !is H_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    val brush = borderNode.r
                    // Filling uses offset 0, the full draw size and style N0.g_2.a. Stroking uses
                    // topLeft at halfStroke, borderSize reduced by strokeWidth, and a strokeWidth
                    // stroke. Example: strokeWidth 5 starts at 2.5 and shrinks each extent by 5.
                    val offset = if (fillArea) 0L else topLeft
                    val size = if (fillArea) drawScope.a.f() else borderSize
                    val style: N0.e_2 = if (fillArea) N0.g_2.a else N0.h_2(strokeWidth, 0f, 0, 0, 30)
                    drawScope.a(X.s_2(brush, offset, size, style))
                }
            } else {
                drawScope.a(X.r_2.c)
            }
        }
        3 -> {
            val clickable = context as X.y_2
            // clickable.u runs only while clickable.t is true. Otherwise the call does nothing and
            // returns Unit.
            if (clickable.t)
                clickable.u.invoke()
            Unit
        }
        4 -> {
            val delta = (arg as Number).toFloat()
            context as D0_2
            // context.e carries the fractional remainder from the previous call into this one, so
            // sub-pixel deltas accumulate instead of being lost.
            val oldValue: Float = context.a.m() + delta + context.e
            // U0.c_2.j is applied with the bounds 0f and context.d.m(). If it returns the value
            // unchanged, the whole delta is reported as consumed.
            val newValue = U0.c_2.j(oldValue, 0f, context.d.m().toFloat())
            val isOldValueInBounds = (oldValue == newValue)
            val postListener = context.a
            val hmm = newValue - postListener.m()
            // Only the rounded whole part is applied, and the leftover fraction is stored in e.
            // Example: m() = 10, delta 0.7, e 0.2 give 10.9, hmm 0.9 and a new value of 11. e
            // becomes about -0.1 and 0.7 is returned.
            val hmm2 = Math.round(hmm)
            postListener.n(postListener.m() + hmm2)
            context.e = hmm - hmm2
            if (isOldValueInBounds) delta else hmm
        }
        5 -> {
            val value = (arg as K0.b_2).a
            (context as Y.o_2).a.setValue(Y.m_2(value))
            Unit
        }
        6 -> {
            arg as Throwable
            context as app.settings.SettingsConfig
            // The failure is passed to the dispatcher together with a fixed message, and the case
            // returns Unit.
            context.dispatcher.write("Request failed", arg)
            Unit
        }
        7 -> {
            Xt.b_2.a
            context as Yt.g_2
            // Marks the captured object by setting j to true after reading Xt.b_2.a.
            context.j = true
            Unit
        }
        8 -> {
            (context as h0_2).invoke()
            Unit
        }
        9 -> {
            val value = arg as a1.r_2
            context as r0_2
            // The incoming value replaces s on context.E.
            context.E.s = value
            Unit
        }
        10 -> {
            val density = (arg as K0.b_2).a
            context as A0_2
            // The size is computed from the incoming density together with the context's h and g
            // fields, then wrapped back into K0.b_2.
            val size = A0_2.a(context, context.h, density, context.g)
            K0.b_2(size)
        }
        11 -> run {
            val location = arg as String
            context as SessionTimestampRecorder
            val provider = context.repository
            val storageHelper = provider.storage as StorageHelper
            val key = app.storage.StorageKey.SESSION_TIMESTAMP.text
            // A missing key or a value that is not a valid Long gives null, and then the timestamp
            // is always saved.
            val savedLong = (storageHelper.preferences.getString(key, null))?.toLongOrNull()
            if (savedLong != null) {
                val last = DateTime(savedLong).toDayStart()
                val current = DateTime().toDayStart()
                // Both times are taken at the start of their day, and TimeUnit.DAYS.convert
                // truncates. Example: saved late yesterday and now just after midnight gives one
                // day, so the timestamp is saved. The same day gives 0, and a saved time in the
                // future gives a negative value; both skip saving.
                val diff = current.toMillis() - last.toMillis()
                val daysPassed = java.util.concurrent.TimeUnit.DAYS.convert(diff, java.util.concurrent.TimeUnit.MILLISECONDS)

                if (daysPassed.toInt() < 1) {
                    // return@run ends only this case, which then yields Unit.
                    return@run // less than one day has passed, so don't proceed
                }
            }
            provider.saveTimestamp(DateTime().toMillis(), location)
            Unit
        }
        12 -> {
            arg as Throwable
            (context as w0_2).e(null)
            Unit
        }
        13 -> {
            val path = arg as File
            context as Charset
            val stringChain = ArrayList<String>()
            val dest = path.bufferedReader(context)

            // use closes the reader even if a read throws. An empty file gives an empty list, and
            // I/O errors propagate to the caller.
            dest.use {
                var line: String? = dest.readLine()
                while (line != null) {
                    stringChain.add(line)
                    line = dest.readLine()
                }
            }

            stringChain
        }
        14 -> {
            val value = arg as File
            // File.renameTo reports failure as false rather than throwing, and that Boolean is the
            // result of this case.
            value.renameTo(context as File)
        }
        15 -> {
            val form = arg as q4.m_2
            // The captured b4.b_2 is handed to the form's a method.
            form.a(context as b4.b_2)
            Unit
        }
        16 -> {
            context as MicroFormFragment
            // Triggers the fragment's initial validation publish and returns Unit.
            context.publishInitialValidation()
            Unit
        }
        17 -> {
            // The incoming amount is negated on entry and the result is negated again on return,
            // so this case works in the opposite sign from its caller.
            var rawPixels = -(arg as Number).toFloat()
            context as c0.u_2
            // A negative amount is dropped, giving 0, unless context.d() is true. A positive
            // amount is dropped unless context.c() is true.
            val scrollAmount = if (!(rawPixels < 0f) || context.d()) {

                if (!(rawPixels > 0f) || context.c()) {
                    val pendingScroll = context.g
                    // A drag may only start while the pending amount g is within 0.5 of zero.
                    // Otherwise the IllegalStateException below is thrown.
                    if (Math.abs(pendingScroll) <= 0.5f) {
                        context.g += rawPixels
                        if (Math.abs(context.g) > 0.5f) {
                            val node = context.e.getValue() as c0.m_2
                            val pixelsToConsume = context.g
                            // Only the rounded pending amount is offered to the node. When
                            // context.c is non-null, its f must also accept it before the change
                            // is applied.
                            val int2 = Math.round(pixelsToConsume)
                            val current = context.c
                            val isOvefscrolled = node.f(int2, !context.b)
                            val shouldApply =
                                if (isOvefscrolled && current != null) {
                                    current.f(int2, true)
                                } else
                                    isOvefscrolled
                            if (shouldApply) {
                                context.f(node, context.b, true)
                                context.u.setValue(Unit)
                                // context.h receives the part of the pending amount that was
                                // consumed, measured as the drop in g across the call.
                                context.h(pixelsToConsume - context.g, node)
                            } else {
                                context.j?.k()
                                val currentProximityState = context.g()
                                context.h(pixelsToConsume - context.g, currentProximityState)
                            }
                        }
                        // Any pending amount still beyond 0.5 is removed from the reported value
                        // and cleared. Example: arg -0.3 gives raw 0.3, g 0.3, no step, and -0.3
                        // is returned.
                        if (!(Math.abs(context.g) <= 0.5f)) {
                            rawPixels -= context.g
                            context.g = 0f
                        }
                        rawPixels
                    } else {
                        throw IllegalStateException(("entered drag with non-zero pending scroll: ${context.g}").toString())
                    }
                } else {
                    0f
                }} else {
                0f
            }
            -scrollAmount
        }
        18 -> {
            val join = arg as c1.a_2
            // Nothing happens unless join.z() is true. join.y() runs first only when join.a().b is
            // set.
            if (join.z()) {
                if (join.a().b) {
                    join.y()
                }
                val lines = context as c1.H_2
                for ((key, value) in join.a().i) {
                    c1.H_2.a(lines, key as a1.l_2, (value as Number).toInt(), join.e())
                }
                // The walk follows n links from join.e() until it reaches lines.a's e(). The !!
                // throws NullPointerException if the chain ends before reaching it.
                var someMarks = join.e().n!!
                while (someMarks != (lines.a as c1.a_2).e()) {
                    val keys = lines.b(someMarks).keys as Set<a1.l_2>
                    for (mark in keys) {
                        c1.H_2.a(lines, mark, lines.c(someMarks, mark), someMarks)
                    }
                    someMarks = someMarks.n!!
                }
            }
            Unit
        }
        19 -> {
            // Cases 19 to 21 differ only in the code passed to B1.b_2: 2, 4 and 5.
            B1.b_2(2, context as d0.q_2)
        }
        20 -> {
            B1.b_2(4, context as d0.w_2)
        }
        21 -> {
            B1.b_2(5, context as l0_2)
        }
        22 -> {
            // compareAndSet lets only the call that flips p0.b from false to true invoke o(Unit).
            // Every later call, from any instance, sees true and does nothing.
            if (p0.b.compareAndSet(false, true))
                (context as xt.h_2).o(Unit)
            Unit
        }
        23 -> {
            val drawEvent = arg as N0.d_2
            val canvas = drawEvent.P().p()
            (context as q0_2).d?.invoke(canvas, drawEvent.P().c as O0.c_2)
            Unit
        }
        24 -> {
            val weakRef = arg as r1.s_2
            val ref2 = weakRef.b
            // A pending value in weakRef.b is passed to weakRef.a and then cleared, so it is
            // handed over at most once.
            if (ref2 != null) {
                weakRef.a(ref2)
                weakRef.b = null
            }
            val registry = context as s0_2
            val lf = registry.d
            // This is a linear search over the first c entries of lf.a, using equality, giving -1
            // when weakRef is absent.
            var index = lf.c.let { count ->
                if (count > 0) {
                    val array = lf.a
                    for (i in 0 until count) {
                        if (array[i] == weakRef) return@let i
                    }
                }
                -1
            }
            val bf = registry.d
            if (index >= 0) {
                bf.p(index)
            }
            // registry.b runs whenever bf.l() holds afterwards, including when weakRef was not
            // found.
            if (bf.l()) {
                registry.b.invoke()
            }
            Unit
        }
        25 -> {
            val density = arg as L0.r_2
            context as B0.a_2
            // The density is forwarded to the captured function with null as its second argument.
            context.invoke(density, null)
            Unit
        }
        26 -> {
            val form = arg as q4.m_2
            val svc = context as e5.c_2
            // The service is registered on the form under a fixed key, and then each item from
            // svc.g.a() is added in list order.
            form.d("zenlerio", svc)
            for (item in svc.g.a() as List<s4.j_2>) {
                form.a(item)
            }
            Unit
        }
        27 -> {
            val emitter = arg as Wb.a_2
            val update = context as ec.j_2
            // customConnection, built, bufferOptions and appContext are read once at the start, so
            // every rebuild in this case uses those same values.
            val method = update.b().c()
            emitter.u = method
            val bufferOptions = emitter.n
            val customConnection = emitter.e
            val built = emitter.b
            val appContext = emitter.f
            // The connection is rebuilt after each relevant change unless a custom one is in use
            if (!customConnection && built) {
                // With no timeout set, d receives null instead of a rebuilt connection.
                val timeout = emitter.x
                val connection = if (timeout != null) {
                    val builder = qc.d_2(appContext, emitter.g)
                    builder.a(emitter.u)
                    builder.b(bufferOptions)
                    builder.e = timeout
                    builder.h = emitter.y
                    builder.f = emitter.l
                    builder.g = emitter.j
                    builder.i = emitter.A
                    builder.j = emitter.D
                    qc.e_2(builder)
                } else {
                    null
                }
                emitter.d(connection)
            }
            // A null network setting leaves w unchanged and skips that rebuild.
            val networkSetting = update.b().g()
            if (networkSetting != null) {
                emitter.w = networkSetting
                if (!customConnection && built) {
                    val timeout = emitter.x
                    val connection = if (timeout != null) {
                        val builder = qc.d_2(appContext, emitter.g)
                        builder.a(emitter.u)
                        builder.b(bufferOptions)
                        builder.e = timeout
                        builder.h = emitter.y
                        builder.f = emitter.l
                        builder.g = emitter.j
                        builder.i = emitter.A
                        builder.j = emitter.D
                        qc.e_2(builder)
                    } else {
                        null
                    }
                    emitter.d(connection)
                }
            }
            // d is called once more here with update.b().d(), independent of the built and
            // customConnection flags.
            emitter.d(update.b().d())
            val requestPath = update.b().a()
            emitter.y = requestPath
            if (!customConnection && built) {
                val timeout = emitter.x
                val connection = if (timeout != null) {
                    val builder = qc.d_2(appContext, emitter.g)
                    builder.a(emitter.u)
                    builder.b(bufferOptions)
                    builder.e = timeout
                    builder.h = requestPath
                    builder.f = emitter.l
                    builder.g = emitter.j
                    builder.i = emitter.A
                    builder.j = emitter.D
                    qc.e_2(builder)
                } else {
                    null
                }
                emitter.d(connection)
            }
            val client = update.b().e()
            // The client, cookie jar and limit k are applied only before the emitter is built;
            // after that they are ignored.
            if (!built) {
                emitter.l = client
            }
            val cookieJar = update.b().f()
            if (!built) {
                emitter.j = cookieJar
            }
            val newTimeout = update.b().i()
            emitter.x = newTimeout
            if (!customConnection && built) {
                val builder = qc.d_2(appContext, emitter.g)
                builder.a(emitter.u)
                builder.b(bufferOptions)
                builder.e = newTimeout
                builder.h = emitter.y
                builder.f = emitter.l
                builder.g = emitter.j
                builder.i = emitter.A
                builder.j = emitter.D
                emitter.d(qc.e_2(builder))
            }
            emitter.q = update.a().e()
            val bufferOption = update.a().a()
            // v is replaced only while the flag in c is false.
            if (!emitter.c.get()) {
                emitter.v = bufferOption
            }
            emitter.s = update.a().c()
            emitter.r = update.a().b()
            val limit = update.a().l()
            if (!built) {
                emitter.k = limit
            }
            emitter.t = update.a().i()
            val headers = update.a().d()
            // A null header map is stored as a new empty HashMap, so B never holds null.
            emitter.B.set(headers ?: HashMap())
            val flagValue = update.a().k()
            emitter.A = flagValue
            // The flag is written into the existing connection held in z rather than rebuilding
            // it, and only when z holds a qc.e_2.
            if (!customConnection && built) {
                val connectionRef = emitter.z
                if (connectionRef.get() is qc.e_2) {
                    (connectionRef.get() as qc.e_2).e = flagValue
                }
            }
            val requestHeaders = update.b().h()
            emitter.D = requestHeaders
            // Each rebuild reads the fields already updated above, and this last one takes
            // requestHeaders directly, so the final connection reflects every change in this
            // update.
            if (!customConnection && built) {
                val timeout = emitter.x
                var connection: qc.e_2? = null
                if (timeout != null) {
                    val builder = qc.d_2(appContext, emitter.g)
                    builder.a(emitter.u)
                    builder.b(bufferOptions)
                    builder.e = timeout
                    builder.h = emitter.y
                    builder.f = emitter.l
                    builder.g = emitter.j
                    builder.i = emitter.A
                    builder.j = requestHeaders
                    connection = qc.e_2(builder)
                }
                emitter.d(connection)
            }
            val enabled = update.a().j()
            emitter.C.set(enabled)
            emitter.F = update.a().g()
            emitter.E_2 = update.a().h()
            Unit
        }
        28 -> {
            arg as Throwable
            val networkMonitor = context as NetworkMonitor
            val logger = Jv.a_2.a
            logger.y(NetworkMonitor.TAG)
            logger.k("Network request was canceled")
            // The callback is unregistered only when one is set.
            networkMonitor.networkCallback?.also { callback ->
                networkMonitor.connectivityManager.unregisterNetworkCallback(callback)
            }
            Unit
        }
        else -> {
            (arg as j1.j_2).d(
                m0.z_2.c,
                m0.y_2(
                    h0.L_2.Cursor, (context as m0.m_2).a(), m0.x_2.Middle,
                    true)
            )
            // This branch handles any caseIndex not listed above, passing m0.z_2.c and an m0.y_2
            // built from the context's a() to arg's d method.
            Unit
        }
    }
}
