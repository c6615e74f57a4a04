package bo.app

import com.braze.BrazeUser

class a2_2(val user: BrazeUser, val dateString: String) {
    operator fun invoke() {
        // Writes the date of birth straight into the user cache
        val userCache = user.userCache
        // Holds the cache's monitor; only excludes writers locking the same object.
        synchronized(userCache) {
            userCache.c("dob", dateString)
        }
    }
}
