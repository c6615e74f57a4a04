package dialogs

import search.prefs.SearchPreferences
import softupdate.UpdateInfoRepository

/** The update dialog's rule: shown from the update info, with the stored search criteria. */
class UpdateDialogRule(val updateInfoRepository: UpdateInfoRepository, val searchCriteriaStore: SearchPreferences)
