/*
 * Renders the booking confirmation attachment row and wires it to an `OrderPdfController`. Tapping
 * the row starts `downloadPdf`, and each navigation event goes to the caller's `openPdf` callback.
 * Error messages appear in a snackbar whose action retries the download. The object also holds
 * static helpers: matching reflected annotations by fully qualified name, forwarding log fields to
 * `MultiRoleHolder.buildLogEvent`, wrapping annotations, and reading input streams.
 */
package app.order.confirmation

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import com.datadog.android.api.context.DatadogContext as AppMetadata
import app.resource.ids.StringResources
import app.services.MultiRoleHolder
import app.telemetry.NetworkInfo as EventMarker
import app.theme.AppTheme
import app.trace.UserInfo as EventExtras
import app.ui.snackbar.ScaffoldSnackbarHost
import effects.OnEffectWhenConsumed as ObserveEvents
import theme.LocalSpacing

object OrderPdfUi {
    @JvmStatic
    @Composable
    fun OrderPdfSection(
        uiModel: OrderPdfController,
        scaffoldState: ScaffoldState,
        openPdf: (Context, GoToPdf, () -> Unit) -> Unit,
        modifier: Modifier
    ) {
        // Read during composition because the event callback below is not composable and cannot
        // read `LocalContext` itself.
        val context = LocalContext.current
        // Each emitted `GoToPdf` is handed to `openPdf` together with `showInstallReaderMessage`,
        // so the caller can request the install-reader message.
        ObserveEvents(uiModel.navigationEvents) { openPdf(context, it as GoToPdf, uiModel::showInstallReaderMessage) }
        // Shows `errorDialog` messages for a long duration, and the action lambda reruns
        // `downloadPdf`, which matches the retry button text.
        ScaffoldSnackbarHost<OrderPdfError>(
            scaffoldState,
            uiModel.errorDialog,
            SnackbarDuration.Long,
            { uiModel.downloadPdf() }
        )
        AttachmentButton(onClick = uiModel::downloadPdf, modifier = modifier)
    }

    @JvmStatic
    @Composable
    fun AttachmentButton(onClick: () -> Unit, modifier: Modifier) {
        val spacing = LocalSpacing.current
        // The whole column is clickable and keeps at least the theme's minimum height as its touch
        // target.
        Column(
            modifier = modifier
                .heightIn(min = spacing.minHeight)
                .clickable(onClick = onClick),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(top = spacing.spacing)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is kept to one line and ellipsized, so the "PDF" tag on the right is
                // not pushed out of the row.
                Text(
                    text = stringResource(StringResources.order_booking_confirmation_attachment_label),
                    modifier = Modifier.padding(start = spacing.spacing),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.material.subtitle1
                )
                // The weighted spacer takes the leftover width and pushes the second text to the
                // row's end.
                Spacer(Modifier.weight(1f))
                // `uppercase()` with no argument converts using the default locale.
                Text(
                    text = stringResource(StringResources.pdf).uppercase(),
                    modifier = Modifier.padding(end = spacing.spacing),
                    color = AppTheme.colors.material.primary,
                    style = AppTheme.typography.material.subtitle2
                )
            }
            Divider(
                modifier = Modifier
                    .padding(top = spacing.spacing)
                    .fillMaxWidth(),
            )
        }
    }

    /**
     * Scans the array in order and returns a wrapper for the first annotation whose class id,
     * turned into a single fully qualified name, equals `fqName`. It returns null when nothing
     * matches or the array is empty.
     */
    @JvmStatic
    fun findAnnotation(annotations: Array<out Annotation>, fqName: FqName): ReflectJavaAnnotation? {
        annotations.forEach {
            if (ReflectClassUtilKt.getClassId(it.annotationClass.java).asSingleFqName() == fqName) return ReflectJavaAnnotation(it)
        }
        return null
    }

    /**
     * Passes every argument through unchanged and supplies an empty thread list as the last
     * argument; `extras` and `marker` default to null.
     */
    @JvmStatic
    fun createDialog(
        holder: MultiRoleHolder,
        code: Int,
        message: String,
        throwable: Throwable,
        attributes: LinkedHashMap<Int, String>,
        tags: Set<Int>,
        timestamp: Long,
        name: String,
        metadata: AppMetadata,
        enabled: Boolean,
        source: String,
        handled: Boolean,
        persistent: Boolean,
        extras: EventExtras? = null,
        marker: EventMarker? = null
    ) = holder.buildLogEvent(
        code, message, throwable, attributes, tags, timestamp, name, metadata, enabled, source, handled, persistent,
        extras, marker, emptyList<Thread>()
    )

    @JvmStatic
    fun wrapAnnotations(annotations: Array<out Annotation>): ArrayList<ReflectJavaAnnotation> {
        // Presizes the list to the array length and keeps the annotations in their original order.
        return ArrayList<ReflectJavaAnnotation>(annotations.size).also { for (annotation in annotations) it.add(ReflectJavaAnnotation(annotation)) }
    }

    @JvmStatic
    fun readEntry(index: Int, reader: TokenReader): ParsedValue {
        // One token is consumed before the string is read, so the reader must sit on the token
        // that precedes the value.
        reader.consumeToken()
        return ParsedValue(reader.readString(), 0)
    }

    /**
     * Reads into a 4096-byte buffer until `read` returns -1. For example, a 10,000-byte stream
     * served in full chunks is read as 4096, 4096 and 1808 bytes. `IOException` propagates, and
     * the stream is not closed here.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readAllBytes(stream: InputStream): ByteArray {
        val bos = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        while (true) {
            val readCount = stream.read(buffer, 0, 4096)
            if (readCount < 0) break
            bos.write(buffer, 0, readCount)
        }
        return bos.toByteArray()
    }

    /**
     * Returns the number of bytes actually read, which is less than `length` if the stream ends
     * first. For example, a length of 100 against a 60-byte stream returns 60.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readFully(stream: InputStream, buffer: ByteArray, length: Int): Int {
        var offset = 0
        while (offset < length) {
            val readCount = stream.read(buffer, offset, length - offset)
            if (readCount < 0) break
            offset += readCount
        }

        return offset
    }
}
