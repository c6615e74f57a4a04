package app.stations.detail

import android.content.Context
import android.content.pm.ResolveInfo
import app.country.ui.SheetSlideCallback
import app.braze3.a6_2
import app.braze3.cb_2
import app.braze3.d6_2
import app.braze3.d_2
import app.braze3.db_2
import app.braze3.de_2
import app.braze3.eb_2
import app.braze3.f4_2
import app.braze3.f_2
import app.braze3.fe_2
import app.braze3.gb_2
import app.braze3.h4_2
import app.braze3.h5_2
import app.braze3.he_2
import app.braze3.i7_2
import app.braze3.j6
import app.braze3.j7_2
import app.braze3.ja_2
import app.braze3.je_2
import app.braze3.ka_2
import app.braze3.l3_2
import app.braze3.m6
import app.braze3.md_2
import app.braze3.n4_2
import app.braze3.nb_2
import app.braze3.p7_2
import app.braze3.q7_2
import app.braze3.q_2
import app.braze3.qb_2
import app.braze3.rc_2
import app.braze3.rd_2
import app.braze3.s5_2
import app.braze3.s7
import app.braze3.ub_2
import app.braze3.v5_2
import app.braze3.vb_2
import app.braze3.w1_2
import app.braze3.w6_2
import app.braze3.x4_2
import com.braze.enums.CardKey
import com.braze.enums.DeviceKey
import com.braze.ui.actions.UriAction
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
        1 -> UriAction.d(argument as ResolveInfo)
        2 -> {
            (argument as AboutActivity).onBackPressedDispatcher.onBackPressed()
            Unit
        }
        // The double cast requires argument to be both a d6_2 and an s7.
        3 -> a6_2.a(argument as d6_2 as s7)
        4 -> cb_2.a(argument as eb_2)
        5 -> d_2.a(argument as d_2)
        6 -> db_2.b(argument as f_2)
        7 -> de_2.a(argument as he_2)
        8 -> de_2.e(argument as je_2)
        9 -> f4_2.a(argument as i7_2)
        10 -> fe_2.b(argument as JSONArray)
        11 -> h4_2.a(argument as DeviceKey)
        12 -> h5_2.b(argument as q7_2)
        13 -> h5_2.a(argument as p7_2)
        14 -> j6.a(argument as j6)
        15 -> ka_2.a(argument as ja_2)
        // This is the only case that passes a fixed extra value, true, alongside the argument.
        16 -> l3_2.a(true, argument as CardKey)
        17 -> m6.a(argument as m6)
        18 -> md_2.a(argument as md_2)
        19 -> n4_2.a(argument as Context)
        20 -> q_2.a(argument as q_2)
        21 -> rc_2.a(argument as rc_2)
        22 -> rd_2.a(argument as Array<File>)
        23 -> s5_2.a(argument as j7_2)
        24 -> ub_2.a(argument as qb_2)
        25 -> ub_2.a(argument as vb_2)
        26 -> v5_2.a(argument as gb_2)
        27 -> w1_2.a(argument as w1_2)
        28 -> w6_2.a(argument as z9.g_2)
        else -> x4_2.a(argument as nb_2)
    }
}
