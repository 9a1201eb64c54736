/*
 * Starts whatever activity the manifest marks as launcher inside Robolectric and prints its first
 * screen as text. The output gives the title and class, one line per laid-out grid cell or a
 * no-notes line, and the add button's content description. main runs that single test through
 * JUnitCore, prints any failure traces to stderr, and exits 0 on success and 1 otherwise.
 */
package pad.tamilwritepad.tamilwritepadapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, not a test: Robolectric stands in for the Android device here. This starts the
 * launcher activity that the manifest names, as Android's launcher would, and prints what its
 * screen then shows. README's start command (mvn test-compile exec:exec) runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest names no launcher activity,
        // which would stop the run here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work queued on the main looper during setup before anything is read.
        shadowOf(activity.getMainLooper()).idle();

        System.out.println(activity.getTitle() + " (" + launcher.getSimpleName() + ")");
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        if (grid.getCount() == 0) {
            System.out.println("No notes yet");
        }
        // Only cells laid out as child views are printed, which can be fewer than getCount.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("Note: " + ((TextView) ((ViewGroup) grid.getChildAt(i)).getChildAt(1)).getText());
        }
        // isShown also needs every ancestor to be visible and the view to be attached to a window.
        if (activity.findViewById(R.id.btnAdd).isShown()) {
            System.out.println("Button: " + activity.findViewById(R.id.btnAdd).getContentDescription());
        }
    }
}
