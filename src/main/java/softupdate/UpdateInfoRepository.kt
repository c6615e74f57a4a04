package softupdate

/** Where the update dialogs read whether an app update is available. */
class UpdateInfoRepository
