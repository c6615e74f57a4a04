/*
 * Hosts the invoice screen: onCreate sets the activity_invoice layout through data binding and, on
 * a first launch only, adds an InvoiceFragment to ai_container under the tag "InvoiceFragment".
 */
package de.braberio.checkout.ui.payment

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.ActivityHost
import app.base.InjectingActivity
import app.cart6.Id
import app.cart6.Layout2
import app.checkout2.InvoiceActivityHolder
import app.checkout2.InvoiceFragment
import app.ui.binding3.ThirdFragmentHostBinding

class InvoiceActivity : InjectingActivity(), ActivityHost {
    lateinit var navigator: InvoiceActivityHolder
    lateinit var binding: ThirdFragmentHostBinding
    override val screenName = "Invoice"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, Layout2.activity_invoice)
        // A non-null bundle means the activity is being recreated and the fragment manager brings
        // the earlier fragment back, so no new one is added.
        if (savedInstanceState == null) {
            // Requires the injected navigator before the first fragment is added.
            val fragment = navigator.let { InvoiceFragment() }
            supportFragmentManager.beginTransaction()
                .add(Id.ai_container, fragment, "InvoiceFragment")
                .commit()
        }
    }
}
