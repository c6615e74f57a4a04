/*
 * Hosts a LegalNoticeFragment and passes it the URL from the intent extra legal_notice_url. On
 * first creation it checks for that extra. Without it, the activity logs an error, shows a
 * connection error snackbar and finishes.
 */
package de.braberio.support.ui.more.legal

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.base.InjectingActivity
import app.binding.FragmentContainerViewBinding
import app.lannerio.LegalNoticeFragment
import app.logging.Logger
import app.resource.ids.StringResources
import androidx.core.os.bundleOf
import legal.R
import app.pkginfo.ChipBindingAdapter
import strings.stringify

class LegalNoticeWebViewActivity : InjectingActivity() {

    lateinit var binding: FragmentContainerViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_legal_notice_web_view)

        // After recreation the fragment manager restores the fragment by itself, so the fragment
        // is added only on first creation.
        if (savedInstanceState == null) {
            val extras = intent.extras

            if (extras?.containsKey("legal_notice_url") != true) {
                Logger.e(IllegalStateException("Extras doesn't contain required keys, found ${extras?.stringify()}"))
                val message = getString(StringResources.error_connection_title)
                ChipBindingAdapter.snackbar(binding.root, message)
                    .apply { duration = 0 }
                    .show()
                finish()
                return
            }

            // extras cannot be null here, because the check above passes only when extras exists
            // and contains the key.
            extras!!.also { bundle ->
                val legalNoticeUrl = bundle.getString("legal_notice_url")!!

                val fragment = LegalNoticeFragment().apply {
                    arguments = bundleOf("legal_notice_url" to legalNoticeUrl)
                }

                // replace is used, so the container holds one copy of the fragment. The tag
                // identifies the fragment in the fragment manager.
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.alnwv_fragment_container, fragment, "LegalNoticeWebViewFragment")
                    .commit()
            }
        }

    }
}
