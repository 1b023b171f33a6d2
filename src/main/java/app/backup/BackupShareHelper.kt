/*
 * Helpers for backup files and their display: time and size formatting, reading and writing backup
 * text, and sharing it. Readers go through readStream, which runs the blocking reads on
 * Dispatchers.IO. Writers and the size lookup go through createBackupFile, which also creates the
 * target directory. saveXmlToCache writes a copy under the app cache, and createShareIntent builds
 * the chooser that sends a file Uri out. The date and duration methods return text for display;
 * only the three timestamp formatters catch bad input.
 */
package app.backup

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.share.ShareTargets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashSet

/**
 * Fixed unit lengths for timeAgo: a month counts as 30 days and a year as 365 days.
 */
private const val MINUTE_MILLIS = 60_000L
private const val HOUR_MILLIS = 3_600_000L
private const val DAY_MILLIS = 86_400_000L
private const val WEEK_MILLIS = 604_800_000L
private const val MONTH_MILLIS = 2_592_000_000L
private const val YEAR_MILLIS = 31_536_000_000L

class BackupShareHelper {

    /**
     * Reads every line and appends "\n" after each, so non-empty input always ends with a newline.
     * The reader uses the platform default charset.
     */
    suspend fun readStream(stream: InputStream): String {
        val sb = StringBuilder()
        var line: String? = null
        withContext(Dispatchers.IO) {
            // use closes the reader, and with it the passed stream, even if reading throws.
            return@withContext BufferedReader(InputStreamReader(stream)).use { reader ->
                while (reader.readLine().also { line = it } != null) {
                    sb.append(line).append("\n")
                }
            }
        }
        return sb.toString()
    }


    // Format Date
    fun formatDate(timestamp: String?): String? {
        // Null comes back as null, and a non-numeric string makes toLong throw, which yields null.
        return if (timestamp != null) {
            try {
                val formatter: DateFormat = SimpleDateFormat.getDateInstance()
                val dateFormat = formatter.format(Date(timestamp.toLong()))

                dateFormat
            } catch (e: Exception) {
                null
            }
        } else {
            timestamp
        }
    }

    // Format Time
    fun formatTime(timestamp: String?): String? {
        // Same null and parse rules as formatDate, but only the locale's time part is formatted.
        return if (timestamp != null) {
            try {
                val formatter: DateFormat = SimpleDateFormat.getTimeInstance()
                val timeFormat = formatter.format(Date(timestamp.toLong()))

                timeFormat
            } catch (e: Exception) {
                null
            }
        } else {
            timestamp
        }
    }

    // Format Time Ago
    fun timeAgo(timestamp: String?): String? {
        // Takes epoch seconds or milliseconds. The result is null for null or non-numeric input.
        return if (timestamp != null) {
            try {
                var time = timestamp.toLong()
                // If timestamp is in seconds then convert it to milliseconds
                if (time < 1000000000000L) {
                    time *= 1000
                }
                val now = System.currentTimeMillis()

                // A timestamp in the future gives a negative diff and falls into "just now".
                val diff = now - time

                // The first matching bound wins, and counts are truncated. A 20-day diff gives
                // 1728000000000 / WEEK_MILLIS = "2 weeks ago", 100 days gives "3 months ago" and
                // 800 days gives "2 years ago".
                when {
                    diff  < MINUTE_MILLIS       -> "just now"
                    diff  < 2 * MINUTE_MILLIS   -> "a minute ago"
                    diff  < 50 * MINUTE_MILLIS  -> "${diff / MINUTE_MILLIS} minutes ago"
                    diff  < 90 * MINUTE_MILLIS  -> "an hour ago"
                    diff  < 24 * HOUR_MILLIS    -> "${diff / HOUR_MILLIS} hours ago"
                    diff  < 48 * HOUR_MILLIS    -> "yesterday"
                    diff  < 7 * DAY_MILLIS      -> "${diff / DAY_MILLIS} days ago"
                    diff  < 14 * DAY_MILLIS     -> "a week ago"
                    diff  < 28 * DAY_MILLIS     -> "${diff / WEEK_MILLIS} weeks ago"
                    diff  < 60 * DAY_MILLIS     -> "a month ago"
                    diff  < 360 * DAY_MILLIS    -> "${diff / MONTH_MILLIS} months ago"
                    diff  < 730 * DAY_MILLIS    -> "a year ago"
                    else                        -> "${diff / YEAR_MILLIS} years ago"
                }
            } catch (e: Exception) {
                null
            }
        } else {
            timestamp
        }
    }

    /**
     * Input must be whole seconds as text; non-numeric input throws out of toLong, because nothing
     * here catches it.
     */
    fun formatDuration(durationInSeconds: String): String {
        val time = durationInSeconds.toLong()
        return when {
            // Negative values also land here, for example "-5 second".
            time < 60 -> { // less than 1 minute
                "${time} second${time.pluralSuffix()}"
            }
            time < 3600 -> { // less than 1 hour
                val second = time % 60
                val minute = time / 60
                "${minute} minute${minute.pluralSuffix()}" + if (second == 0L) "" else " ${second} second${second.pluralSuffix()}"
            }
            time < 86400 -> { // less than 1 day
                val hour = time / 3600
                val minute = time % 3600 / 60
                val second = time % 3600 % 60
                // Only the first non-zero unit after the hours is shown
                "${hour} hour${hour.pluralSuffix()}" + if (minute != 0L) " ${minute} minute${minute.pluralSuffix()}" else "" + if (second != 0L) " ${second} second${second.pluralSuffix()}" else ""
            }
            else -> {
                val day = time / 86400
                val hour = time % 86400 / 3600
                val minute = time % 86400 % 3600 / 60
                val second = time % 86400 % 3600 % 60
                // Only the first non-zero unit after the days is shown
                "${day} day${day.pluralSuffix()}" + if (hour != 0L) " ${hour} hour${hour.pluralSuffix()}" else "" + if (minute != 0L) " ${minute} minute${minute.pluralSuffix()}" else "" + if (second != 0L) " ${second} second${second.pluralSuffix()}" else ""
            }
        }
    }

    /**
     * Only values above 1 get "s", so 0 and 1 both stay singular.
     */
    fun Long.pluralSuffix(): String {
        return if (this > 1) "s" else ""
    }

    // Read file contents as text
    suspend fun readFileText(path: String): String {
        val f = File(path)
        val stream: InputStream = FileInputStream(f)
        val content = readStream(stream)
        withContext(Dispatchers.IO) {
            stream.close()
        }
        return content
    }

    // Resolve a path relative to the external storage directory
    suspend fun resolveStoragePath(doubleBackupPath: String): String {
        // The argument is appended directly after the storage root with no separator added, so it
        // must start with "/".
        return Environment.getExternalStorageDirectory().toString() + doubleBackupPath
    }

    /**
     * Calling this has a side effect: the directory is created if missing, so size lookups create
     * it too. Only the returned File object is built, not the file itself.
     */
    suspend fun createBackupFile(fileName: String, path: String, isDoubleBackupActive: Boolean): File {
        val driveDataDirName: File = if (!isDoubleBackupActive) {
            File(path)
        } else {
            File(resolveStoragePath(path))
        }
        if (!driveDataDirName.exists()) {
            driveDataDirName.mkdirs()
        }
        val driveBackupFile = File(driveDataDirName, fileName)
        return driveBackupFile
    }

    suspend fun copyBackupFile(fileName: String, path: String, xml: String) {
        // Always resolves the path against external storage, whatever the double-backup setting
        // is. writeText replaces any existing content.
        val driveBackupFile = createBackupFile(fileName, path, true)
        withContext(Dispatchers.IO) {
            driveBackupFile.writeText(xml, Charset.forName("UTF-8"))
        }
    }

    suspend fun fileSizeKb(fileName: String, dir: String, isDoubleBackupActive: Boolean): String {
        val driveBackupFile= createBackupFile(fileName, dir, isDoubleBackupActive)
        // Integer division truncates, so a 1500-byte file reports "1" and a missing file reports
        // "0".
        return (driveBackupFile.length() / 1024).toString(); // file size in kb
    }

    fun createShareIntent(context: Context, fileUri: Uri): Intent {
        // construct the share intent as the top level implicit intent with EXTRA_STREAM for file sharing
        val shareIntent = Intent(Intent.ACTION_SEND)
        // The receiver gets both read and write access to the Uri.
        shareIntent.setType("text/xml")
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        // use queryIntentActivities to find components matching the implicit intent
        val packageManager = context.packageManager
        // The result lists every activity that can take the XML stream. It is used both to build
        // the blocklist and, below API 24, the explicit targets.
        val resInfos = packageManager.queryIntentActivities(shareIntent, 0)

        // Build an exclusion list for targets that shouldn't get the intent
        val componentBlocklist = HashSet<ComponentName>()
        for (resInfo in resInfos) {
            val packageName = resInfo.activityInfo.packageName
            val className = resInfo.activityInfo.name

            val componentName = ComponentName(packageName, className)
            // A component is blocked when its package appears in ShareTargets.packageNames.
            if (ShareTargets.packageNames.contains(componentName.packageName)) {
                componentBlocklist.add(componentName)
            }
        }

        val chooserIntent = when {
            // At or above 24, excluded component names hide the blocked targets
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                Intent.createChooser(shareIntent, "Share backup file using").apply {
                    putExtra(
                            Intent.EXTRA_EXCLUDE_COMPONENTS,
                            componentBlocklist
                                    .toTypedArray(),
                    )
                }
            }
            // Below API 24 there is no exclusion extra, so the chooser is offered explicit,
            // labelled copies of the share intent for the allowed targets only.
            resInfos.isNotEmpty() -> {
                val cloudIntents = ArrayList<Intent>()
                for (resInfo in resInfos) {
                    val packageName = resInfo.activityInfo.packageName
                    val className = resInfo.activityInfo.name
                    val componentName = ComponentName(packageName, className)

                    // Build an explicit intent for every target that is not blocked
                    val cloudIntent = Intent(shareIntent)
                    // The copy is made before this check, but blocked targets never reach the
                    // list.
                    if(componentName in componentBlocklist) {
                        continue
                    }

                    cloudIntent.setPackage(packageName)
                    cloudIntent.setComponent(ComponentName(packageName, className))
                    cloudIntents += LabeledIntent(
                            cloudIntent,
                            packageName,
                            resInfo.labelRes,
                            resInfo.icon,
                    )
                }

                // Below 23 the first target becomes the chooser's base intent
                val chooserIntent = when {
                    // From API 23 the chooser wraps an empty intent, and every target comes only
                    // from EXTRA_INITIAL_INTENTS.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                        Intent.createChooser(Intent(), "Share backup file using")
                    }
                    // with every target blocked, the chooser starts from an empty intent as above
                    else -> Intent.createChooser(cloudIntents.removeFirstOrNull() ?: Intent(), "Share backup file using")
                }

                // Whatever stays in cloudIntents is shown as an extra initial target.
                chooserIntent?.putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        cloudIntents.toTypedArray(),
                )
            }
            else -> {
                // Fallback to a vanilla share if no targets were found
                null
            }
        }

        // The plain share intent is used only when the chooser is null, which happens below API 24
        // when no activity matched.
        return chooserIntent ?: shareIntent
    }

    fun saveXmlToCache(context: Context, fileName: String, xmlString: String): String {
        // Files go to <cacheDir>/shareablebackups/<fileName>. An existing file with the same name
        // is overwritten.
        var cacheDir = context.cacheDir
        if (cacheDir == null) {
            cacheDir = File(context.cacheDir.path + context.packageName + "/cache/")
        }

        val path = cacheDir.path + "/shareablebackups/"
        val destinationFile = File(File(path), fileName)
        val dir = File(path)
        if (!dir.exists()) {
            // mkdir creates only this one level, so the cache directory itself must already exist.
            dir.mkdir()
        }
        val outStream = FileOutputStream(destinationFile)
        val `in`: InputStream = ByteArrayInputStream(xmlString.toByteArray(Charsets.UTF_8))
        val buf = ByteArray(1024)
        var len: Int
        try {
            // Copies the UTF-8 bytes in 1024-byte chunks. The finally block closes both streams
            // even if a write fails.
            while (`in`.read(buf).also { len = it } != -1) {
                outStream.write(buf, 0, len)
            }
        } finally {
            `in`.close()
            outStream.close()
        }
        return destinationFile.path
    }

}
