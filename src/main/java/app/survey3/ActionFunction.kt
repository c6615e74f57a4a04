/*
 * Bundles twenty-one unrelated zero-argument actions behind one function object: the type given at
 * construction picks a branch of invoke, and receiver is cast to the class that branch expects.
 * Some branches compute a value (a survey point, a file, a grouped map, an input connection, a
 * shader), while others only cause a side effect and return Unit. A receiver of the wrong class
 * for the chosen type throws ClassCastException at the branch's first cast, and any type outside 0
 * to 19 runs the else branch.
 */
package app.survey3

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.actions.ActionRunner
import app.booking3.SharedHelpers
import app.collection.OpenHashMap
import app.config.ConfigHolder
import app.datastore.DataStoreConfig
import app.datastore.FileDataStore
import app.geometry.PackedSize
import app.braberio.integration.IntegrationHub
import app.node.NodeHandle
import app.qr.QrViewModel
import app.runtime.CompositeKey
import app.runtime.EntryList
import app.runtime.EntryMap
import app.runtime.RecomposeLoop
import app.runtime.RunState
import app.settings.SettingsHolder
import app.source.SourceHolder
import app.span.ShaderSpan
import app.survey.micro.MicroShapeFragment
import app.survey.microquestion.MicroQuestionTextFragment
import app.survey.smiley.SmileyFragment
import app.text.StringUtils
import app.textinput.TextInputHost
import app.toggle.ToggleAction
import app.toggle.ToggleState
import app.wrap.ReadResult
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import java.io.File
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import fennorex.FennoRexFragment
import survey.micro.question.MicroSingleQuestionFragment
import systeminfo.PreferencesFileProducer

internal class ActionFunction(private val type: Int, private val receiver: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            // Types 0, 2, 11, 14, 17 and the else branch resolve the survey point of different
            // question fragments through the same helper.
            0 -> return SharedHelpers.requireSurveyPoint(receiver as MultipleChoiceQuestionFragment) as SurveyQuestionSurveyPoint
            1 -> {
                // Type 1 produces the file first, then checks and registers its absolute path
                // inside one lock, so two threads can't both claim the same path; a second claim
                // throws IllegalStateException.
                var file = (receiver as FileDataStore).produceFile.invoke() as File
                val absolutePath = file.absolutePath
                synchronized(FileDataStore.activeFilesLock) {
                    val set = FileDataStore.activeFiles
                    if (set.contains(absolutePath)) {
                        val s1 = "There are multiple DataStores active for the same file: " + "$file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                        val s = s1.toString()
                        throw IllegalStateException(s)
                    }
                    // The path stays in the shared set after this returns, because this branch
                    // never removes it.
                    set.add(absolutePath)
                    return file
                }
            }
            2 -> return SharedHelpers.requireSurveyPoint(receiver as FennoRexFragment) as SurveyQuestionSurveyPoint
            3 -> {
                val toggleState = receiver as ToggleState
                // Type 3 flips the checked flag; the non-null Boolean cast throws if the value is
                // null.
                val z = !(toggleState.checked.value as Boolean)
                toggleState.checked.value = z
                return Unit
            }
            4 -> {
                ActionRunner.execute(receiver as ToggleAction)
                return Unit
            }
            5 -> {
                (receiver as QrViewModel).refresh()
                return Unit
            }
            6 -> {
                val entryList = receiver as EntryList
                // Type 6 groups entries so each key maps to one entry or, when it repeats, a list
                // in input order; e.g. A(key k), B(key k) and C(key k with data d) give k → [A, B]
                // and CompositeKey(k, d) → C.
                val size = entryList.entries.size
                val map = OpenHashMap<Any, Any>(size)
                val entries = entryList.entries
                val count = entries.size
                for (i in 0..<count) {
                    val entry = entries[i]
                    var value: Any = entry
                    val data = entry.data
                    val entryKey = entry.key
                    // Entries with data are keyed by key and data together, the rest by key alone
                    val key: Any = if (data != null) CompositeKey(entryKey, entry.data) else entryKey
                    // A negative index means the key is absent and encodes the free slot as its
                    // bitwise inverse, which is decoded at the insert below.
                    val index = map.findInsertIndex(key)
                    val absent = index < 0
                    val previous: Any? = if (absent) null else map.values[index]
                    if (previous != null) {
                        // A list already stored for the key is extended in place, and a single
                        // earlier entry becomes a two-element list.
                        value = if (previous is MutableList<*>) {
                            @Suppress("UNCHECKED_CAST")
                            val list = previous as MutableList<Any>
                            list.add(value)
                            list
                        } else {
                            mutableListOf(previous, value)
                        }
                    }
                    if (absent) {
                        val insertIndex = index.inv()
                        map.keys[insertIndex] = key
                        map.values[insertIndex] = value
                    } else {
                        map.values[index] = value
                    }
                }
                return EntryMap(map)
            }
            7 -> {
                val loop = receiver as RecomposeLoop
                // Type 7 takes the pending frame continuation and checks the run state in the same
                // critical section; at ShuttingDown or below it throws CancellationException with
                // closeCause as its cause, and the taken continuation is not resumed.
                val continuation = synchronized(loop.stateLock) {
                    val pending = loop.takeFrameContinuation()
                    if ((loop.runState.value as RunState) <= RunState.ShuttingDown) {
                        throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume").apply {
                            initCause(loop.closeCause)
                        }
                    }
                    pending
                }
                // Resuming happens outside the lock, so resumed code does not run while stateLock
                // is held.
                continuation?.resume(Unit)
                return Unit
            }
            8 -> {
                val hub = receiver as IntegrationHub
                // Type 8 fetches the input method service from the hub view's context; the
                // non-null cast throws if no service is returned.
                val systemService = (hub.view as View).context.getSystemService("input_method")
                return systemService as InputMethodManager
            }
            9 -> {
                val inputHost = receiver as TextInputHost
                val view = inputHost.view
                // Type 9 returns a new connection on each call, and false marks it as not a full
                // editor.
                val baseInputConnection = BaseInputConnection(view, false)
                return baseInputConnection
            }
            10 -> {
                val fileProducer = receiver as PreferencesFileProducer
                val file2 = fileProducer.invoke() as File
                val name = file2.name
                // Type 10 accepts only a file whose extension, as returned by afterLast, is
                // exactly preferences_pb; any other name throws before the file is returned.
                val extension =
                    StringUtils.afterLast(name, "", '.')
                if (!extension.equals("preferences_pb")) {
                    val s2 = "File extension for file: " + "$file2 does not match required extension for Preferences file: preferences_pb"
                    val s3 = s2.toString()
                    throw IllegalStateException(s3)
                }
                return file2
            }
            11 -> return SharedHelpers.requireSurveyPoint(receiver as MicroShapeFragment) as SurveyQuestionSurveyPoint
            12 -> {
                (receiver as HttpURLConnection).disconnect()
                return Unit
            }
            // Type 13 reads the source once per call and wraps whatever read returns.
            13 -> return ReadResult((receiver as SourceHolder).source.read())
            14 -> return SharedHelpers.requireSurveyPoint(receiver as MicroSingleQuestionFragment) as SurveyQuestionSurveyPoint
            15 -> {
                val span = receiver as ShaderSpan
                // No shader for the sentinel size value or an empty size
                if ((span.size.value as PackedSize).packedValue != 9205357640488583168L) {
                    val sizeState = span.size
                    val z = PackedSize.isEmpty((sizeState.value as PackedSize).packedValue)
                    if (!z) {
                        // The shader is created from the packed size as read at this line.
                        return span.brush.createShader((sizeState.value as PackedSize).packedValue)
                    }
                }
                return null
            }

            // Types 16 to 19 return the receiver as is, wrap a config, or read the current
            // settings state, without side effects.
            16 -> return receiver as NodeHandle
            17 -> return SharedHelpers.requireSurveyPoint(receiver as SmileyFragment) as SurveyQuestionSurveyPoint
            18 -> return ConfigHolder(receiver as DataStoreConfig)
            19 -> return (receiver as SettingsHolder).state.current
            else -> return SharedHelpers.requireSurveyPoint(receiver as MicroQuestionTextFragment) as SurveyQuestionSurveyPoint
        }
    }
}
