package app.dispatch3

import androidx.appcompat.app.AppCompatActivity

/**
 * The app's base activity: an AppCompatActivity, so the fragments, the support action bar and the
 * AppCompat theme attributes that the screens use are all at hand.
 */
abstract class DispatchingActivity : AppCompatActivity()
