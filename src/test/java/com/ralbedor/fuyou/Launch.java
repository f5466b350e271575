/*
 * Runs the app inside Robolectric from the command line and prints a text dump of what ends up on
 * screen. main() passes its arguments to the nested Screen test through a system property, runs it
 * with JUnitCore and exits with 0 on success or 1 on failure. Screen.show() may sign in first,
 * then builds the Intent, adds typed extras, starts the activity and applies each view action,
 * calling settle() after the start and after every action. It then prints the visible texts of the
 * window and of any showing dialog, the latest toast and any next started activity, and tries to
 * write a PNG.
 */
package com.ralbedor.fuyou;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbedor.fuyou.activity.welcome.LoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the backend stand-in and the app in its host (Robolectric), and prints what is on screen.
 * Arguments: [+login=user:password] [activity class name] [extra=value | extra:i=int | extra:b=boolean
 * | extra:l=long]... [@viewId=text | !viewId]...
 * +login signs in through LoginActivity first. With no class name the launcher Intent from the
 * manifest is used. @viewId=text types into a view, !viewId clicks it, in order, after the start.
 * A PNG of the screen is written to target/screen.png where the machine can draw one.
 */
public class Launch {
    public static void main(String[] argv) {
        // The screen runs in Robolectric's own class loader: the arguments go over as a property.
        System.setProperty("launch.args", String.join("\n", argv));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Each failure's stack trace goes to stderr, and any failure turns into exit code 1.
        Result result = new JUnitCore().run(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics and a fixed 360×640 dp xhdpi screen (720×1280 px) let views measure and draw
     * as on a device, which the screenshot needs.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screen {
        @Test
        public void show() throws Exception {
            String joined = System.getProperty("launch.args", "");
            // Splitting an empty string would still give one empty argument, so an empty property
            // is mapped to no arguments; splitting on newline undoes the join in main().
            String[] args = joined.isEmpty() ? new String[0] : joined.split("\n");
            TestBackend.start();
            TestBackend.mediaLasts(200000); // a stream plays for 3:20 on this device
            int first = 0;
            // +login is honoured only as the first argument. Its value is split on ':' into user
            // and password, which are typed and submitted, and the run waits until LoginActivity
            // finishes before starting anything else.
            if (args.length > 0 && args[0].startsWith("+login=")) {
                String[] account = args[0].substring("+login=".length()).split(":");
                Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
                act(login, "@et_user_code=" + account[0]);
                act(login, "@et_password=" + account[1]);
                act(login, "!btn_login");
                TestBackend.await(login::isFinishing);
                first = 1;
            }
            Intent intent;
            // The next argument is taken as a class name when it holds no '=' and does not start
            // with '!'. Otherwise the manifest's launcher intent for the app's own package is
            // used.
            if (args.length > first && !args[first].contains("=") && !args[first].startsWith("!")) {
                intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(args[first]));
                first++;
            } else {
                intent = RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            }
            // Extras run from first up to the first argument that starts with @ or !, so every
            // extra must come before every action.
            int actions = first;
            while (actions < args.length && !args[actions].startsWith("@") && !args[actions].startsWith("!")) {
                actions++;
            }
            for (int i = first; i < actions; i++) {
                // Name and value are split at the first '=', so a value may itself contain '='.
                // For example, count:i=3 puts the int 3 under count, while count=3 puts the string
                // "3". An extra with no '=' gets -1 from indexOf, and substring throws.
                String name = args[i].substring(0, args[i].indexOf('='));
                String value = args[i].substring(args[i].indexOf('=') + 1);
                if (name.endsWith(":i")) {
                    intent.putExtra(name.substring(0, name.length() - 2), Integer.parseInt(value));
                } else if (name.endsWith(":b")) {
                    intent.putExtra(name.substring(0, name.length() - 2), Boolean.parseBoolean(value));
                } else if (name.endsWith(":l")) {
                    intent.putExtra(name.substring(0, name.length() - 2), Long.parseLong(value));
                } else {
                    intent.putExtra(name, value);
                }
            }
            // The component decides the class for a named start and for the launcher intent alike;
            // asSubclass throws if that class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            for (int i = actions; i < args.length; i++) {
                act(activity, args[i]);
                settle();
            }
            // The output sections all start with "== ", and the window's texts come first.
            System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
            printTexts(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                printTexts(dialog.getWindow().getDecorView());
            }
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null) {
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("== started: " + next.getComponent() + " " + next.getExtras());
            }
            screenshot(activity.getWindow().getDecorView());
        }

        private static void act(Activity activity, String action) {
            // The id is the text after the first character up to any '=', looked up by name among
            // the app's id resources. For example, @et_user_code=138 finds et_user_code and sets
            // its text to 138; any action without '@' is a click.
            String id = action.substring(1).split("=", 2)[0];
            View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
            if (action.startsWith("@")) {
                ((TextView) view).setText(action.substring(action.indexOf('=') + 1));
            } else {
                view.performClick();
            }
        }

        private static void settle() throws InterruptedException {
            // Real time for the server's answers, and the app's clock moved on for its delayed posts.
            for (int i = 0; i < 40; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(25);
            }
        }

        /**
         * Depth-first through the view tree. A view that is not shown is skipped together with its
         * children, and non-empty TextView texts, including those of Buttons and EditTexts, print
         * in child order.
         */
        private static void printTexts(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }

        private static void screenshot(View root) {
            try {
                // The bitmap takes the root's laid-out size. Any failure, such as a zero size or a
                // host that cannot draw natively, is caught and reported so the run still
                // succeeds; the file goes under target in the working directory.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                File file = new File("target/screen.png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("== screenshot: " + file.getAbsolutePath());
            } catch (Throwable e) {
                System.out.println("== no screenshot on this machine: " + e);
            }
        }
    }
}
