/*
 * Runs the app under Robolectric and prints what it shows rather than asserting anything. It seeds
 * the call log provider with two calls, starts MainActivity and prints its launch check, then
 * starts the backup screen and prints its visible views. Last, it presses the backup button and
 * prints the screen once that screen reports a saved backup.
 */
import android.content.ContentValues;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.features.backup.HomeTestSupportKt;

import com.android.providers.contacts.CallLogProvider;
import com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities.CallLogsBackupActivity;
import com.syrirel.allinonebackup.calllogsbackup.presentation.views.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host the way a phone would and prints what the screens show.
 * Run: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        android.app.Application app = ApplicationProvider.getApplicationContext();
        System.out.println("Application: " + app.getClass().getName());
        // the host's part: the phone's call log, with two calls in it
        Robolectric.buildContentProvider(CallLogProvider.class).create(CallLog.AUTHORITY);
        // These inserts go to the provider registered just above, which must exist first. The
        // missed call has no cached name, so null is stored for it.
        addCall(app, "5550100", "Alice", CallLog.Calls.INCOMING_TYPE, 65);
        addCall(app, "5550199", null, CallLog.Calls.MISSED_TYPE, 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity is null when MainActivity started nothing.
        System.out.println("MainActivity start check passed: " + main.getShouldLaunch()
                + "; next screen started: " + Shadows.shadowOf(main).getNextStartedActivity());

        ActivityController<CallLogsBackupActivity> controller = Robolectric.buildActivity(CallLogsBackupActivity.class).setup();
        // Runs work queued on the main looper, such as fragment commits, before the tree is
        // printed.
        ShadowLooper.idleMainLooper();
        CallLogsBackupActivity screen = controller.get();
        System.out.println("Backup screen shows:");
        print(screen.getWindow().getDecorView(), "  ");

        // a backup of the phone's call log, from the home list's "Back up call logs"
        HomeTestSupportKt.openFromHome(screen, "Back up call logs");
        View backupScreen = HomeTestSupportKt.shownFragment(screen).requireView();
        HomeTestSupportKt.withText(backupScreen, "Back up now").performClick();
        // Waits until both texts appear, so the printed tree shows the finished backup.
        HomeTestSupportKt.waitUntil(() -> HomeTestSupportKt.texts(backupScreen).stream().anyMatch(t -> t.startsWith("Backup saved"))
                && HomeTestSupportKt.texts(backupScreen).stream().anyMatch(t -> t.startsWith("Last backup")));
        System.out.println("After \"Back up now\":");
        print(backupScreen, "  ");
    }

    private static void addCall(android.content.Context context, String number, String name, int type, int duration) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.CACHED_NAME, name);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DURATION, duration);
        // Every seeded call is dated now.
        values.put(CallLog.Calls.DATE, System.currentTimeMillis());
        context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    private static void print(View view, String indent) {
        // GONE or INVISIBLE views are skipped, along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views without an id print no id; getResourceEntryName gives just the name part.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only views with an id or text are printed, but their children are still walked.
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level indents two more spaces.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
