/*
 * Fetches the vendor list and language-specific declarations from two consent services, and keeps
 * the latest results in nullable fields that hold null until the matching fetch first assigns
 * them.
 */
package app.vendors

import app.continuation.ConsentService

import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.tcf.core.model.gvl.Declarations
import com.usercentrics.tcf.core.model.gvl.VendorList

class GvlRepository(val vendorListSource: ConsentService, val declarationsSource: ConsentService) {

    var vendorList: VendorList? = null
    var declarations: Declarations? = null

    @Throws(UsercentricsException::class)
    suspend fun fetchVendorList() {
        // A thrown UsercentricsException leaves the previous value in place.
        vendorList = vendorListSource.fetchVendorList()
    }

    @Throws(UsercentricsException::class)
    suspend fun fetchDeclarations(languageCode: String) {
        declarations = declarationsSource.fetchDeclarations(languageCode)
    }
}
