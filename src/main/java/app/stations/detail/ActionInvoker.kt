package app.stations.detail

import android.content.Context
import android.content.pm.ResolveInfo
import app.country.ui.SheetSlideCallback
import bo.app.a6
import bo.app.cb
import bo.app.d6
import bo.app.d
import bo.app.db
import bo.app.de
import bo.app.eb
import bo.app.f4
import bo.app.f
import bo.app.fe
import bo.app.gb
import bo.app.h4
import bo.app.h5
import bo.app.he
import bo.app.i7
import bo.app.j6
import bo.app.j7
import bo.app.ja
import bo.app.je
import bo.app.ka
import bo.app.l3
import bo.app.m6
import bo.app.md
import bo.app.n4
import bo.app.nb
import bo.app.p7
import bo.app.q7
import bo.app.q
import bo.app.qb
import bo.app.rc
import bo.app.rd
import bo.app.s5
import bo.app.s7
import bo.app.ub
import bo.app.v5
import bo.app.vb
import bo.app.w1
import bo.app.w6
import bo.app.x4
import com.braze.enums.CardKey
import com.braze.enums.DeviceKey
import com.google.android.gms.tasks.Task
import app.resources.Ids
import de.braberio.connections.ui.stations.StationDetailActivity
import de.braberio.support.ui.about.AboutActivity
import org.json.JSONArray
import java.io.File

/**
 * Parameterless function whose work is chosen by [type]; [argument] is cast to the
 * type the chosen case needs.
 */
internal class ActionInvoker(
    val type: Int,
    val argument: Any,
) : () -> Any? {
    /**
     * A type outside 0..28 runs the else case, and an argument of the wrong class fails with
     * ClassCastException at the cast.
     */
    override fun invoke(): Any? = when (type) {
        0 -> (argument as StationDetailActivity).run {
            // Wires the toolbar container to the bottom sheet callback, then syncs it once laid out.
            // This assignment must stay before the post below, because BottomSheetRunnable type 1
            // reads bottomSheetCallback with !!.
            bottomSheetCallback = mapStrategy.createBottomSheetCallback(findViewById(Ids.asd_toolbar_container))
            bottomSheetBehavior!!.addBottomSheetCallback(bottomSheetCallback!!)
            // Posting queues the first callback call on the bottom sheet's view instead of running
            // it inside this call.
            binding.bottomSheet.post(BottomSheetRunnable(this, 1))
            // Cases without a result return Unit so every branch fits the Any? return type.
            Unit
        }
        // Braze UI's UriAction log message; its own lambda body is private in the served SDK.
        1 -> "Setting deep link intent package to ${(argument as ResolveInfo).activityInfo.packageName}."
        2 -> {
            (argument as AboutActivity).onBackPressedDispatcher.onBackPressed()
            Unit
        }
        // The double cast requires argument to be both a d6 and an s7.
        3 -> a6.a(argument as d6 as s7)
        4 -> cb.a(argument as eb)
        5 -> d.a(argument as d)
        6 -> db.b(argument as f)
        7 -> de.a(argument as he)
        8 -> de.e(argument as je)
        9 -> f4.a(argument as i7)
        10 -> fe.b(argument as JSONArray)
        11 -> h4.a(argument as DeviceKey)
        12 -> h5.b(argument as q7)
        13 -> h5.a(argument as p7)
        14 -> j6.a(argument as j6)
        15 -> ka.a(argument as ja)
        // This is the only case that passes a fixed extra value, true, alongside the argument.
        16 -> l3.a(true, argument as CardKey)
        17 -> m6.a(argument as m6)
        18 -> md.a(argument as md)
        19 -> n4.a(argument as Context)
        20 -> q.a(argument as q)
        21 -> rc.a(argument as rc)
        22 -> rd.a(argument as Array<File>)
        23 -> s5.a(argument as j7)
        24 -> ub.a(argument as qb)
        25 -> ub.a(argument as vb)
        26 -> v5.a(argument as gb)
        27 -> w1.a(argument as w1)
        28 -> w6.a(argument as Task<*>)
        else -> x4.a(argument as nb)
    }
}
