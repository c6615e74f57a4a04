/*
 * Implements one zero-argument function whose behaviour is picked by an integer kind, with payload
 * cast to whatever type that branch needs. Kinds 2 to 4 decode images: a bitmap decoder that
 * samples and scales toward a target size and applies EXIF rotation and flips, an animated GIF
 * decoder, and an SVG rasterizer; each returns a DecodeOutput. Other kinds build log messages,
 * read view dimensions, deliver pending state-change notifications, prune expired survey entries,
 * open a SQLite helper or build a user-agent string. Branches share no state of their own;
 * anything kept lives on the payload or on global holders, and each invoke recomputes its result
 * from scratch.
 */
package app.dispatch2

import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.window.PopupLayout

import app.banner.EventChannels
import app.core.misc.SessionLifecycleClient
import app.cyvotra.R
import app.core.misc.CommonUtils
import app.core.shared.SharedStateHolder
import app.events.StartAction
import app.events.TypeCheckerState
import app.events.ViewScope
import app.theme2.ThemedContext
import app.ui.reference.SurveyEntry
import app.ui.reference.TalsanoSurveyStore
import app.checkout5.CheckoutUtils as SystemTimestampProvider

import availability.RefreshableStatus
import buffer.SourceInputStream
import callbacks.DeferredAction
import crash.NdkCrashReports
import decode.BitmapOptionsCompat
import decode.Bitmaps
import decode.DecodeInput
import decode.DecodeOutput
import decode.ExceptionCatchingSource
import decode.ExifData
import decode.ExifInputStream
import decode.ExifPolicy
import decode.ExifUtils
import decode.FilteredSource
import decode.FormatDecoder
import decode.ResourceMetadata
import exif.ExifReader
import feature.FeatureHolder
import helpers.DecodeUtils
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import com.adyen.checkout.core.AdyenLogger as LoggerHolder
import network.SiteLookup
import observer.ObservedScope
import observer.StateObserver
import pager.IndexHolder
import sdk.SdkInstance
import size.ScaleMode
import size.TargetSize
import sqlite.DatabaseHolder
import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import status.StatusMonitor
import svg.RenderState
import svg.SvgBox
import svg.SvgRenderer
import svg.SvgRoot
import svg.SvgStyle
import svgparse.LengthParser
import svgsize.SvgSizes
import transform.PixelOpacity
import useragent.SdkContext
import util.Sizes

import coil.drawable.MovieDrawable

import com.usercentrics.sdk.UpdatedConsentPayload
import com.usercentrics.sdk.mediation.data.MediationResultPayload
import com.usercentrics.sdk.ui.banner.UCBannerContainerView
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.components.cards.UCCardSections
import com.usercentrics.sdk.ui.components.links.UCLink
import com.usercentrics.sdk.ui.firstLayer.UCFirstLayerView

import java.io.File
import java.util.Locale
import java.util.Stack

import kotlin.math.roundToInt

/**
 * kind selects the branch in invoke, and payload must have the type that branch casts to,
 * otherwise the cast throws ClassCastException. Any kind outside 0 to 28 falls through to the
 * user-agent branch, which expects an SdkContext.
 */
class DispatchLambda(@JvmField val kind: Int, @JvmField val payload: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // The null check on value runs before the handler is called, so produce always receives a
        // non-null value.
        0 -> { val y = payload as ParcelMeasure; y.handler.produce(y, y.value ?: throw IllegalArgumentException("Value should be initialized")) }
        // True only when the parent coordinates exist and are attached and the popup content size
        // has already been measured; either missing gives false.
        1 -> { val pr = payload as PopupLayout; val parent = pr.parentLayoutCoordinates; (if (parent != null && parent.isAttached) parent else null) != null && pr.popupContentSize != null }
        2 -> {
            val opts = BitmapFactory.Options()
            val input = payload as DecodeInput
            val dec = input.source
            // Read errors from the underlying source are recorded on safeSource rather than
            // surfacing inside BitmapFactory, which is why safeSource.exception is checked and
            // rethrown after every pass over the data.
            val safeSource = ExceptionCatchingSource(dec.source())
            val buffered = DecodeUtils.buffer(safeSource)
            // First pass only reads the bounds and the mime type.
            opts.inJustDecodeBounds = true
            // peek() reads ahead without consuming buffered, so the same bytes are still there for
            // the EXIF pass and for the real decode.
            BitmapFactory.decodeStream(SourceInputStream(buffered.peek(), 1), null, opts)
            safeSource.exception?.let { throw it }
            opts.inJustDecodeBounds = false
            val mimeType = opts.outMimeType
            // RESPECT_PERFORMANCE reads EXIF only for mime types listed in
            // ExifUtils.supportedMimeTypes; a null mime type from an unreadable header skips it.
            val readExif = when (input.orientationPolicy) {
                ExifPolicy.RESPECT_PERFORMANCE -> mimeType != null && ExifUtils.supportedMimeTypes.contains(mimeType)
                ExifPolicy.IGNORE -> false
                ExifPolicy.RESPECT_ALL -> true
            }
            val exifData = if (readExif) {
                val exif = ExifReader(ExifInputStream(SourceInputStream(buffered.peek(), 1)))
                val orientation = exif.orientation()
                // Orientations 2, 4, 5 and 7 are the mirrored ones; with the degrees below,
                // orientation 7 gives a flip plus 90 degrees and 5 a flip plus 270, while values
                // outside 2 to 8 give no change.
                val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val degrees = when (exif.orientation()) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                ExifData(degrees, isFlipped)
            } else {
                ExifData.NONE
            }
            safeSource.exception?.let { throw it }
            opts.inMutable = false
            val sdk = Build.VERSION.SDK_INT
            val options = input.options
            if (sdk >= 26) {
                val colorSpace = options.colorSpace
                if (colorSpace != null) {
                    BitmapOptionsCompat.setColorSpace(opts, colorSpace)
                }
            }
            opts.inPremultiplied = options.premultipliedAlpha
            val rotation = exifData.rotationDegrees
            var config = options.config
            val flipped = exifData.isFlipped
            // A rotation or flip is applied later by drawing into a new bitmap through a Canvas,
            // so a null or hardware config is replaced by ARGB_8888 before decoding.
            if ((flipped || rotation > 0) && (config == null || DecodeUtils.isHardware(config))) {
                config = Bitmap.Config.ARGB_8888
            }
            // RGB_565 has no alpha channel, so it is picked only for JPEG input and only when
            // ARGB_8888 is the choice at this point.
            if (options.allowRgb565 && config == Bitmap.Config.ARGB_8888 && opts.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // outConfig comes from the bounds pass; a source that reports RGBA_F16 keeps that
            // config unless hardware was requested.
            opts.inPreferredConfig = if (sdk >= 26 && opts.outConfig == Bitmap.Config.RGBA_F16 &&
                config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
            val metadata = dec.metadata()
            val context = options.context
            val size = options.size
            // A resource decoded at original size is scaled by density alone, from the resource's
            // density to the display's, with no sampling.
            if (metadata is ResourceMetadata && size == TargetSize.ORIGINAL) {
                opts.inSampleSize = 1
                opts.inScaled = true
                opts.inDensity = metadata.density
                opts.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else if (opts.outWidth > 0 && opts.outHeight > 0) {
                // Width and height swap places for images rotated by a quarter turn.
                val swapped = rotation == 90 || rotation == 270
                val srcWidth = if (swapped) opts.outHeight else opts.outWidth
                val srcHeight = if (swapped) opts.outWidth else opts.outHeight
                val scale = options.scale
                val dstWidth = if (size == TargetSize.ORIGINAL) srcWidth else Sizes.toPx(size.width, scale)
                val dstHeight = if (size == TargetSize.ORIGINAL) srcHeight else Sizes.toPx(size.height, scale)
                // Integer division followed by highestOneBit gives a power-of-two factor: a
                // 4000x3000 source for a 1000x1000 target gives 4 and 2, since 3 rounds down to 2.
                val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                // FILL takes the smaller factor so both sides stay at least as large as the
                // target, and FIT takes the larger; in the example FILL samples by 2 and FIT by 4.
                var sampleSize = when (scale) {
                    ScaleMode.FILL -> minOf(widthRatio, heightRatio)
                    ScaleMode.FIT -> maxOf(widthRatio, heightRatio)
                }
                // A target larger than the source makes the division 0 and highestOneBit(0) is 0,
                // so this clamps to no sampling.
                if (sampleSize < 1) {
                    sampleSize = 1
                }
                opts.inSampleSize = sampleSize
                val sampled = sampleSize.toDouble()
                // Scale left over after sampling: continuing FILL, 1000/(4000/2)=0.5 and
                // 1000/(3000/2)≈0.667, and the max 0.667 brings the 2000x1500 sample to about
                // 1333x1000.
                val widthPercent = dstWidth / (srcWidth / sampled)
                val heightPercent = dstHeight / (srcHeight / sampled)
                var multiplier = when (scale) {
                    ScaleMode.FILL -> maxOf(widthPercent, heightPercent)
                    ScaleMode.FIT -> minOf(widthPercent, heightPercent)
                }
                // With allowInexactSize the decoder never enlarges past the sampled size.
                if (options.allowInexactSize && multiplier > 1.0) {
                    multiplier = 1.0
                }
                val unscaled = multiplier == 1.0
                opts.inScaled = !unscaled
                if (!unscaled) {
                    // The remaining scale is expressed as a density ratio.
                    if (multiplier > 1.0) {
                        // BitmapFactory scales by inTargetDensity/inDensity, so the multiplier
                        // becomes that ratio; pinning the larger side at Int.MAX_VALUE keeps the
                        // other within Int range with as much precision as an Int allows.
                        opts.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                        opts.inTargetDensity = Int.MAX_VALUE
                    } else {
                        opts.inDensity = Int.MAX_VALUE
                        opts.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                    }
                }
            } else {
                // Bounds could not be read, so the image is decoded at its native size with no
                // sampling or scaling.
                opts.inSampleSize = 1
                opts.inScaled = false
            }
            // This is the consuming decode; use closes buffered once it returns or throws.
            var bitmap = buffered.use { BitmapFactory.decodeStream(SourceInputStream(it, 1), null, opts) }
            safeSource.exception?.let { throw it }
            if (bitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            // Setting the display density makes the BitmapDrawable report the bitmap's pixel size
            // as its intrinsic size.
            bitmap.density = context.resources.displayMetrics.densityDpi
            if (flipped || rotation > 0) {
                val matrix = Matrix()
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                // The flip is applied before the rotation, both about the bitmap centre.
                if (flipped) {
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotation > 0) {
                    matrix.postRotate(rotation.toFloat(), centerX, centerY)
                }
                val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                // Mapping the old bounds shows where the transform moved the image: rotating a
                // 400x300 bitmap by 90 about (200,150) puts its left at 50 and top at -50, so it
                // is shifted by (-50, 50) into the new 300x400 bitmap.
                matrix.mapRect(bounds)
                if (bounds.left != 0.0f || bounds.top != 0.0f) {
                    matrix.postTranslate(-bounds.left, -bounds.top)
                }
                // Quarter turns swap width and height of the target bitmap; 180 keeps them.
                val transformed = if (rotation == 90 || rotation == 270) {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(transformed).drawBitmap(bitmap, matrix, Bitmaps.paint)
                // The source bitmap is recycled once copied, since only transformed is used from
                // here on.
                bitmap.recycle()
                bitmap = transformed
            }
            val drawable = BitmapDrawable(context.resources, bitmap)
            // The flag is true when the result was sampled down or density-scaled, not decoded at
            // the source's exact size.
            DecodeOutput(drawable, opts.inSampleSize > 1 || opts.inScaled)
        }
        3 -> {
            val d = payload as FormatDecoder
            // With adjust set, the source is wrapped in FilteredSource and buffered before the
            // movie reads it.
            val src = if (d.adjust) DecodeUtils.buffer(FilteredSource(d.source.source())) else d.source.source()
            val movie = src.use { Movie.decodeStream(it.inputStream()) }
            // check throws IllegalStateException for a null movie or one with a zero width or
            // height.
            check(movie != null && movie.width() > 0 && movie.height() > 0) { "Failed to decode GIF." }
            val isOpaque = movie.isOpaque()
            val options = d.options
            val bm = Bitmap.Config.RGB_565
            // Opaque GIFs may use RGB_565; otherwise a hardware config becomes ARGB_8888 and any
            // other requested config is kept.
            val c = if (isOpaque && options.allowRgb565) bm
            else if (CommonUtils.isHardwareConfig(options.config)) Bitmap.Config.ARGB_8888 else options.config
            val drawable = MovieDrawable(movie, c, options.scale)
            val parameters = options.parameters
            // Typed parameters are not supported here; a set one fails the cast.
            if (parameters.values["coil#repeat_count"] != null) {
                throw ClassCastException()
            }
            drawable.q = -1
            if (parameters.values["coil#animation_start_callback"] != null) {
                throw ClassCastException()
            }
            if (parameters.values["coil#animation_end_callback"] != null) {
                throw ClassCastException()
            }
            if (parameters.values["coil#animated_transformation"] != null) {
                throw ClassCastException()
            }
            drawable.r = null
            drawable.s = PixelOpacity.UNCHANGED
            drawable.t = false
            // Called after the drawable's fields are set so that it redraws with them.
            drawable.invalidateSelf()
            DecodeOutput(drawable, false)
        }
        4 -> {
            val d = payload as FormatDecoder
            val src = d.source.source()
            val svg = src.use { SharedStateHolder.parseSvgStream(it.inputStream()) }
            // A missing root throws IllegalArgumentException, so root is non-null from here on.
            val doc = svg.root as SvgRoot? ?: throw IllegalArgumentException("SVG document is empty")
            val vb = doc.viewBox
            val rect = if (vb == null) null else RectF(vb.minX, vb.minY, vb.maxX(), vb.maxY())
            val w: Float
            val h2: Float
            // With adjust set and a viewBox present, the intrinsic size comes from the viewBox;
            // otherwise from the document size, which can be zero or negative when unknown.
            if (d.adjust && rect != null) {
                w = rect.width(); h2 = rect.height()
            } else {
                svg.root as SvgRoot? ?: throw IllegalArgumentException("SVG document is empty")
                w = svg.documentSize().width
                svg.root as SvgRoot? ?: throw IllegalArgumentException("SVG document is empty")
                h2 = svg.documentSize().height
            }
            val options = d.options
            val pair = if (options.size == TargetSize.ORIGINAL) {
                // At original size, an unknown dimension defaults to 512.
                Pair(if (w > 0f) w else 512f, if (h2 > 0f) h2 else 512f)
            } else {
                Pair(SvgSizes.toPx(options.size.width, options.scale),
                      SvgSizes.toPx(options.size.height, options.scale))
            }
            val dw = pair.first; val dh = pair.second
            // A 100x50 SVG into a 300x300 target gives scales 3 and 6: FIT takes 3 for 300x150,
            // FILL takes 6 for 600x300. With unknown intrinsic size the target size is used as is.
            val (outW, outH) = if (w > 0f && h2 > 0f) {
                val scale = when (options.scale) {
                    ScaleMode.FIT -> minOf(dw / w, dh / h2)
                    ScaleMode.FILL -> maxOf(dw / w, dh / h2)
                }
                Pair((w * scale).toInt(), (h2 * scale).toInt())
            } else {
                Pair(dw.roundToInt(), dh.roundToInt())
            }
            // Without a viewBox, one spanning the intrinsic size is added, and width and height
            // become 100% below, so the drawing is stretched to fill the bitmap.
            if (rect == null && w > 0f && h2 > 0f) {
                (svg.root as SvgRoot? ?: throw IllegalArgumentException("SVG document is empty")).viewBox =
                    SvgBox(0f, 0f, w, h2)
            }
            (svg.root as SvgRoot? ?: throw IllegalArgumentException("SVG document is empty")).width = LengthParser.parse("100%")
            (svg.root as SvgRoot? ?: throw IllegalArgumentException("SVG document is empty")).height = LengthParser.parse("100%")
            val bmpConfig = options.config
            // A Canvas cannot draw into a hardware bitmap, so a null or hardware config becomes
            // ARGB_8888.
            val fCfg = if (bmpConfig == null || Build.VERSION.SDK_INT >= 26 &&
                bmpConfig == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else bmpConfig
            val bitmap = Bitmap.createBitmap(outW, outH, fCfg)
            if (options.parameters.values["coil#css"] != null) {
                throw ClassCastException()
            }
            val templ = Canvas(bitmap)
            val dstRect = SvgBox(0f, 0f, templ.width.toFloat(), templ.height.toFloat())
            val renderer = SvgRenderer().apply { canvas = templ; document = svg }
            val root = svg.root as SvgRoot?
            if (root == null) {
                Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
            } else {
                val viewBox = root.viewBox
                val aspectRatio = root.preserveAspectRatio
                // Fresh state with default style and empty stacks is set up before rendering, and
                // a copy of the base state is pushed so later pops can go back to it.
                renderer.state = RenderState()
                renderer.stateStack = Stack<Any?>()
                renderer.updateStyle(renderer.state as RenderState, SvgStyle.defaultStyle())
                val state = renderer.state as RenderState
                state.viewPort = null
                state.spacePreserve = false
                (renderer.stateStack as Stack<Any?>).push(RenderState(state))
                renderer.matrixStack = Stack<Any?>()
                renderer.parentStack = Stack<Any?>()
                val spacePreserve = root.spacePreserve
                if (spacePreserve != null) {
                    (renderer.state as RenderState).spacePreserve = spacePreserve
                }
                // statePush and statePop bracket the render so state changed during it is undone
                // afterwards.
                renderer.statePush()
                // The viewport starts as the whole bitmap, and the root's 100% width and height
                // resolve against it.
                val port = SvgBox(dstRect)
                val width = root.width
                if (width != null) {
                    port.width = width.floatValue(renderer, port.width)
                }
                val height = root.height
                if (height != null) {
                    port.height = height.floatValue(renderer, port.height)
                }
                renderer.render(root, port, viewBox, aspectRatio)
                renderer.statePop()
            }
            val drawable = BitmapDrawable(options.context.resources, bitmap)
            // The flag is true since the SVG is always rasterized at the computed output size.
            DecodeOutput(drawable, true)
        }
        5 -> "Unable to clear the NDK crash report file: " + (payload as NdkCrashReports).reportFile.absolutePath
        6 -> {
            val txm = payload as TalsanoSurveyStore
            // The store is loaded before its cache is read.
            txm.ensureLoaded()
            val cache = txm.cache
            // The cast throws ClassCastException unless the cache's clock is a
            // SystemTimestampProvider; the time itself comes from System.currentTimeMillis.
            cache.clock as SystemTimestampProvider
            val now = System.currentTimeMillis()
            // Keeps only the entries whose lifetime has not run out yet.
            val kept = ArrayList<Any?>()
            for (item in cache.entries as Iterable<*>) {
                val entry = item as SurveyEntry
                val age = now - entry.record.createdAt
                // An entry is dropped once its age reaches its lifetime: lifetime 60000 ms and
                // created 60000 ms ago gives 0 and is removed, created 59999 ms ago gives 1 and is
                // kept.
                if (entry.lifetime - age <= 0L) {
                    continue
                }
                kept.add(item)
            }
            // The filtered list replaces the old one, so the order of kept entries is unchanged.
            cache.entries = kept
            Unit
        }
        7 -> {
            // The whole pass repeats while StateObserver reports pending changes, so changes
            // recorded during a pass are delivered too.
            do {
                val env = payload as StateObserver
                synchronized(env.scopes) {
                    // notifying stops re-entry: synchronized is reentrant, so a nested call on the
                    // same thread while notifying skips the pass instead of running it twice.
                    if (!env.notifying) {
                        env.notifying = true
                        try {
                            val vector = env.scopes
                            val size = vector.size
                            if (size > 0) {
                                val content = vector.content
                                var index = 0
                                do {
                                    val scope = content[index] as ObservedScope
                                    val set = scope.invalidated
                                    val elements = set.elements
                                    val metadata = set.metadata
                                    // Each metadata Long covers eight slots; group indexes a Long
                                    // and (group shl 3) + offset picks the matching element.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slot = metadata[group]
                                            // Each metadata byte below 0x80 marks a full slot.
                                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                                // For any group before lastIndex this gives 8; at
                                                // lastIndex, (0).inv() ushr 31 is 1, so it gives 7,
                                                // and the break below then ends the scan.
                                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (offset in 0 until slotCount) {
                                                    if ((slot and 0xffL) < 128L) {
                                                        val element = elements[(group shl 3) + offset]
                                                        // Every element in a full slot of the scope's
                                                        // invalidated set is passed to onChanged.
                                                        scope.onChanged.invoke(element)
                                                    }
                                                    // Shifts the next slot's byte into the low eight
                                                    // bits for the test above.
                                                    slot = slot shr 8
                                                }
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // The set is cleared after its elements are delivered, so each
                                    // changed object is reported once per pass.
                                    set.clear()
                                } while (++index < size)
                            }
                        } finally {
                            // Reset in finally so a throwing callback does not leave notifying
                            // stuck at true.
                            env.notifying = false
                        }
                    }
                }
            } while (StateObserver.hasPendingChanges(payload as StateObserver))
            Unit
        }
        // getDimensionPixelOffset converts the margin to pixels and truncates the fraction.
        8 -> (payload as UCBannerContainerView).getResources().getDimensionPixelOffset(R.dimen.ucFirstLayerPopupMargin)
        9 -> String.format(Locale.US, "No RumMonitor for the SDK instance with name %s found, returning no-op implementation.", (payload as SdkInstance).name)
        // getDimension returns a float; toInt drops the fraction.
        10 -> (payload as UCCardSections).getContext().getResources().getDimension(R.dimen.ucCardVerticalMargin).toInt()
        // The queue value is read when this runs, and its process result is returned.
        11 -> (payload as SessionLifecycleClient).queue.value.process()
        12 -> { (payload as DeferredAction).invoke(); Unit }
        13 -> String.format(Locale.US, "RUM feature received an event with unknown value of \"type\" property=%s.", (payload as Map<*, *>)["type"])
        14 -> (payload as UCLink).findViewById<UCTextView>(R.id.ucLinkText)
        15 -> {
            val b = EventChannels.mediationResults
            // With no listeners the payload is stored as pending, overwriting any earlier one, so
            // only the latest is held.
            if (b.listeners.isEmpty()) {
                b.pending = payload as MediationResultPayload
            } else {
                for (element in b.listeners) { if (element != null) throw ClassCastException() }
            }
            Unit
        }
        16 -> {
            val b = EventChannels.consentUpdates
            val update = payload as UpdatedConsentPayload
            // Same as the branch above, for consent updates: with no listeners, the newest update
            // replaces any pending one.
            if (b.listeners.isEmpty()) {
                b.pending = update
            } else {
                for (element in b.listeners) { if (element != null) throw ClassCastException() }
            }
            Unit
        }
        17 -> (payload as UCFirstLayerView).getResources().getDimensionPixelOffset(R.dimen.ucFirstLayerCardsVerticalMargin)
        // A vertical LinearLayoutCompat built with the themed context.
        18 -> LinearLayoutCompat((payload as ThemedContext)).apply { orientation = LinearLayoutCompat.VERTICAL }
        19 -> String.format(Locale.US, "The computed duration for your resource: %s was 0 or negative. In order to keep the resource event we forced it to 1ns.", (payload as TypeCheckerState).resourceUrl)
        20 -> { val aac = payload as StartAction
                String.format(Locale.US, "RUM Action (%s on %s) was dropped, because another action is still active for the same view", aac.type, aac.name) }
        21 -> String.format(Locale.US, "The computed duration for the view: %s was 0 or negative. In order to keep the view we forced it to 1ns.", (payload as ViewScope).key.name)
        22 -> (payload as Array<Any?>).iterator()
        23 -> (payload as Iterable<Any?>).iterator()
        24 -> { val warden = payload as IndexHolder
                // The counter advances only while it still equals this holder's index, so a second
                // call for the same index leaves it unchanged.
                if (warden.index == warden.counter.get()) {
                    warden.counter.set(warden.counter.get() + 1)
                }
                Unit }
        25 -> String.format(Locale.US, "Feature \"%s\" has no event receiver registered, ignoring event.", (payload as FeatureHolder).feature.name)
        26 -> { val helper = payload as OpenHelperConfig
                // A named database with useNoBackupDirectory is opened by absolute path under
                // noBackupFilesDir; otherwise the name is passed through unchanged, null included.
                val openHelper: SQLiteOpenHelper = if (helper.name != null && helper.useNoBackupDirectory) {
                    OpenHelper(helper.context, File(helper.context.noBackupFilesDir, helper.name).absolutePath, DatabaseHolder(), helper.callback, helper.allowDataLossOnRecovery)
                } else {
                    OpenHelper(helper.context, helper.name, DatabaseHolder(), helper.callback, helper.allowDataLossOnRecovery)
                }
                // The write-ahead logging setting is applied before the helper is returned.
                openHelper.setWriteAheadLoggingEnabled(helper.writeAheadLoggingEnabled)
                openHelper }
        27 -> { val rp = payload as StatusMonitor
                val status = rp.source
                // Only a RefreshableStatus is refreshed; any other source makes this a no-op
                // returning Unit.
                if (status is RefreshableStatus) {
                    val level = LogLevel.DEBUG
                    if (LoggerHolder.logger.shouldLog(level)) {
                        // The tag is built from the outer class's simple name.
                        val name = StatusMonitor::class.java.name
                        // A nested class name such as a.b.Outer$Inner yields Outer; a top-level
                        // file class OuterKt yields Outer as well.
                        val outer = name.substringBefore('$')
                        val simple = outer.substringAfterLast('.', outer)
                        val tag = "CO." + (if (simple.isNotEmpty()) simple.removeSuffix("Kt") else name)
                        // The message is logged only when DEBUG is enabled; the refresh below runs
                        // either way.
                        LoggerHolder.logger.log(level, tag, "Refreshing status", null)
                    }
                    status.refresh()
                }
                Unit }
        28 -> "Unable to find host for site " + (payload as SiteLookup).site + "; we will retry later."
        else -> {
            // The http.agent property can be unset, in which case the filtered result is empty.
            val userAgent = System.getProperty("http.agent")
            val ctx = payload as SdkContext
            // Keeps only tab and printable ASCII characters.
            val filteredUA = userAgent?.let { ua -> buildString { ua.forEach { if (it == '\t' || it in ' '..'~') append(it) } } }.orEmpty()
            // An agent that is empty or whitespace after filtering is replaced by one built from
            // the SDK version and device details.
            if (filteredUA.isBlank()) {
                val deviceInfo = ctx.deviceInfo
                val osVersion = deviceInfo.osVersion()
                val model = deviceInfo.deviceModel()
                val buildId = deviceInfo.buildId()
                buildString {
                    append("Datadog/"); append(ctx.sdkVersion)
                    append(" (Linux; U; Android ")
                    append(osVersion)
                    append("; ")
                    // With SDK version 1.2, Android 14, model M1 and build ID AB1 this gives the
                    // prefix, then 1.2 (Linux; U; Android 14; M1 Build/AB1).
                    append(model); append(" Build/"); append(buildId); append(")")
                }
            } else {
                filteredUA
            }
        }
    }
}
