/*
 * Opens the permission screen with one call in the log and checks that both call log permissions
 * start as "tap to allow". Tapping the read row must request read and write together. Once both
 * are granted, both rows read "allowed" and the screen counts the one call.
 */
package app.calllogs.permissions

import android.Manifest.permission.READ_CALL_LOG
import android.Manifest.permission.WRITE_CALL_LOG
import android.app.Application
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.provider.CallLog
import androidx.test.core.app.ApplicationProvider
import app.backup.calllog.addCall
import app.features.backup.openFromHome
import app.features.backup.texts
import app.features.backup.waitUntil
import app.features.backup.withText
import com.android.providers.contacts.CallLogProvider
import com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities.CallLogsBackupActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The permission screen asks for the call log permissions and shows them granted. */
@RunWith(RobolectricTestRunner::class)
class PermissionScreenTest {
    @Test
    fun rowRequestsBothPermissionsAndShowsThemGranted() {
        val app: Application = ApplicationProvider.getApplicationContext()
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        addCall(app, null, "5550100", "Alice", CallLog.Calls.INCOMING_TYPE, 1_700_000_000_000, 65)
        val screen = Robolectric.buildActivity(CallLogsBackupActivity::class.java).setup().get()
        val view = screen.openFromHome("Permissions").requireView()
        assertTrue(view.texts().containsAll(listOf("Call Logs", "read call log: tap to allow", "write call log: tap to allow")))

        view.withText("read call log: tap to allow")!!.performClick()
        // Robolectric records the request without answering it.
        val request = shadowOf(screen).lastRequestedPermission
        assertArrayEquals(arrayOf(READ_CALL_LOG, WRITE_CALL_LOG), request.requestedPermissions)
        // The grant is made on the shadow application, then the result is delivered by hand with
        // the request's own code.
        shadowOf(app).grantPermissions(READ_CALL_LOG, WRITE_CALL_LOG)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        // The call count line is expected once the log may be read.
        waitUntil { view.texts().containsAll(listOf("read call log: allowed", "write call log: allowed", "1 call logs on this phone")) }
    }
}
