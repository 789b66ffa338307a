package de.dradefen.dalletec

import androidx.work.impl.WorkManagerImpl

/** WorkManager is initialized once per process; a test that initializes it forgets it after, so that the next test's app starts its own. */
fun resetWorkManager() {
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
}
