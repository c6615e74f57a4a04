// Stands in for Google Pay's isReadyToPay callback (play-services-wallet, which no registry serves),
// under the name the sources give it: the binder the wallet service answers through, completing
// [taskSource]. With no wallet service here (WalletClient), no answer ever comes through it.
package wallet

import android.os.Binder
import com.google.android.gms.tasks.TaskCompletionSource

class ReadyToPayCallback(@JvmField val kind: Int, @JvmField val taskSource: TaskCompletionSource<Boolean>) : Binder()
