package app.backup

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.share.ShareTargets
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The share sheet of a backup file (job 10): the left-out targets and the cached copy. */
@RunWith(RobolectricTestRunner::class)
class BackupShareHelperTest {
    private val app: Context = ApplicationProvider.getApplicationContext()
    private val helper = BackupShareHelper()

    @Test
    fun chooserExcludesEveryActivityOfTheListedPackagesOnly() {
        val packages = ShareTargets.packageNames + "com.example.mail"
        for (name in packages) {
            for (activity in listOf("Send", "Upload")) {
                val info = ResolveInfo()
                info.activityInfo = ActivityInfo().apply { packageName = name; this.name = "$name.$activity" }
                shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SEND).setType("images/*"), info)
            }
        }
        val chooser = helper.createShareIntent(app, Uri.parse("content://files/backup.xml"))
        val excluded = chooser.getParcelableArrayExtra(Intent.EXTRA_EXCLUDE_COMPONENTS)!!.map { it as ComponentName }
        val expected = ShareTargets.packageNames.flatMap { listOf(ComponentName(it, "$it.Send"), ComponentName(it, "$it.Upload")) }
        assertEquals(expected.toSet(), excluded.toSet())
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    }

    @Test
    fun saveXmlToCacheReplacesAnEarlierCopy() {
        helper.saveXmlToCache(app, "backup.xml", "<CallLogs><Datum/><Datum/></CallLogs>")
        val path = helper.saveXmlToCache(app, "backup.xml", "<CallLogs/>")
        assertEquals(File(app.cacheDir, "shareablebackups/backup.xml").path, path)
        assertEquals("<CallLogs/>", File(path).readText())
    }
}
