package K9

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The app's bottom sheets: a fragment shown in a material bottom-sheet dialog. */
abstract class BaseBottomSheet : BottomSheetDialogFragment()
