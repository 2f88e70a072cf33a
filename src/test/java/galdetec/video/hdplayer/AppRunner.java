/*
 * Keeps a back stack of ActivityControllers whose last entry is the screen on top, and plays the
 * step file against it: run applies leading web lines, starts the launcher, then calls do1 and
 * show for each step. start pauses and stops the top before pushing a new activity. settle, which
 * show and wait call, pumps the main looper, runs requested services, pushes in-app activity
 * starts and pops finished screens, then resumes what is left on top. show draws the window and
 * prints its texts, reporting toasts, dialogs and permission requests only when they are new since
 * the previous show.
 */
package galdetec.video.hdplayer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app from its launcher activity, with the web stand-in up, driven by a file of user steps,
 * doing the host's part (starting the activities and services the app asks for, answering permission requests,
 * completing downloads). After each step it prints the screen on top and saves target/run/NN.png.
 * <pre>mvn -q test -Dtest=AppRunner -Dsteps=src/test/resources/runs/start.txt</pre>
 * Steps, one a line ('#' starts a comment): tap ID | tap "text" | longpress ID | row N [LISTID] | longrow N [LISTID]
 * | scroll N [LISTID] | type ID text | clip text | back | wait SECONDS | allow | deny | file PATH [SOURCE]
 * | video FOLDER NAME SECONDS WxH | web FOLDER | launch (starts the launcher again). IDs are resource id names; PATH
 * is under the device's storage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept bottom to top; each entry was set up by Robolectric, and an entry leaves the list only
     * together with destroy.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The request that the last allow or deny answered; show compares by identity, so that request
     * is not listed as pending again.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * step numbers the printed screens and their PNG files; toasts and dialogs hold the counts
     * seen at the last show.
     */
    private int step, toasts, dialogs;

    @Test
    public void run() throws Exception {
        Device.web();
        // the native graphics runtime looks up its java.nio classes on first use: do that here, on the main thread,
        // before the app's picture loaders decode on their own threads (a first use on two threads at once aborts)
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        // as on a device, the public Download folder lies in the external storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        List<String> steps = Files.readAllLines(Paths.get(System.getProperty("steps", "src/test/resources/runs/start.txt")));
        // "web FOLDER" lines at the top lay their data before the launcher starts (the splash asks for its config at once)
        for (String l; !steps.isEmpty() && ((l = steps.get(0).replaceAll("#.*", "").trim()).isEmpty() || l.startsWith("web ")); steps.remove(0)) {
            if (!l.isEmpty()) do1("web", l.substring(4).trim());
        }
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show("start");
        for (String line : steps) {
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            // Once settle has emptied the stack, only launch can go on, so any other step ends the
            // run and names where the unplayed steps begin.
            if (stack.isEmpty() && !line.equals("launch")) {
                System.out.println("\nthe app is closed; steps left from: " + line);
                return;
            }
            // Example: "type search_box hello world" gives the verb "type" and the arg "search_box
            // hello world"; "back" gives an empty arg.
            do1(line.split(" ", 2)[0], line.contains(" ") ? line.split(" ", 2)[1].trim() : "");
            show(line);
        }
    }

    private void do1(String verb, String arg) throws Exception {
        // a holds the word-sized arguments; type takes its text from arg after the id, so spaces
        // inside the text survive.
        String[] a = arg.split(" ");
        switch (verb) {
            case "tap": press(view(arg), false); break;
            case "longpress": press(view(arg), true); break;
            // N is an adapter position counted from 0; LISTID picks the list, else the first list
            // on screen is used.
            case "row": case "longrow": row(Integer.parseInt(a[0]), a.length > 1 ? a[1] : null, verb.equals("longrow")); break;
            case "scroll": ((RecyclerView) list(a.length > 1 ? a[1] : null)).scrollToPosition(Integer.parseInt(a[0])); break;
            case "type": ((TextView) view(a[0])).setText(arg.substring(a[0].length()).trim()); break;
            case "clip": ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", arg)); break;
            case "back": top().onBackPressed(); break;
            case "wait":
                // One second of main-looper time per round with settle between, so "wait 3"
                // handles starts, finishes and downloads three times.
                for (int s = 0; s < Integer.parseInt(arg); s++) {
                    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
                    settle();
                }
                break;
            case "allow": case "deny": answer(verb.equals("allow")); break;
            case "file": putFile(a[0], a.length > 1 ? a[1] : null); break;
            case "video": {
                // Example: "video Movies clip 5 1280x720" passes 5000 ms, a width of 1280 and a
                // height of 720.
                String[] wh = a[3].split("x");
                Device.putVideo(a[0], a[1], Long.parseLong(a[2]) * 1000, Integer.parseInt(wh[0]), Integer.parseInt(wh[1]));
                break;
            }
            case "web": Device.web().setRoot(new File(arg)); break;
            case "launch": start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())); break;
            default: throw new IllegalArgumentException("unknown step: " + verb);
        }
    }

    // ---- the host's part ----

    private void start(Intent intent) throws Exception {
        // The current top is paused and stopped before the next screen comes up over it.
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        // The intent needs a component here; settle fills one in for implicit intents that resolve
        // inside the app.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Clear-top destroys the lowest instance of the same class and every screen above it, then
        // a new one is pushed: [Launch, Main, List] starting Main gives [Launch] and then [Launch,
        // Main].
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == cls) {
                    while (stack.size() > i) stack.remove(stack.size() - 1).destroy();
                    break;
                }
            }
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Lets the app's work settle, then starts what it asked for and drops what it finished. */
    private void settle() throws Exception {
        // Eight idle rounds with 150 ms real sleeps give work outside the main looper about 1.2 s
        // of wall time to post its results back.
        for (int i = 0; i < 8; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(150);
        }
        Device.completeDownloads();
        // Each requested service is created and given onStartCommand with start id 1, and it is
        // not destroyed here.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            Service service = Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s).create().get();
            service.onStartCommand(s, 0, 1);
            System.out.println("\nservice started: " + s.getComponent().getShortClassName());
        }
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // An implicit intent gets an explicit class only when it resolves to an activity of
            // this app; other intents stay outside.
            if (next.getComponent() == null) {
                ResolveInfo r = app.getPackageManager().resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY);
                if (r != null && r.activityInfo.packageName.equals(app.getPackageName())) next.setClassName(app, r.activityInfo.name);
            }
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) continue; // shown as "asks for permission"
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("\nstarted: " + next.getComponent().getShortClassName());
                start(next);
            } else {
                System.out.println("\nintent outside the app: " + next + (next.getData() != null ? " " + next.getDataString() : "") + " " + next.getExtras());
                // the device's home screen comes up: the app's screens are out of reach until the next launch
                if (next.hasCategory(Intent.CATEGORY_HOME)) while (!stack.isEmpty()) stack.remove(stack.size() - 1).pause().stop().destroy();
            }
        }
        boolean popped = false;
        // Walks from the top down and removes every finishing entry, including ones below the top.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).pause().stop().destroy();
                popped = true;
            }
        }
        // The new top was stopped when something was pushed over it, so it is restarted and
        // resumed; a top that is already destroyed is left alone.
        if (popped && !stack.isEmpty() && !stack.get(stack.size() - 1).get().isDestroyed()) stack.get(stack.size() - 1).restart().resume();
        shadowOf(getMainLooper()).idle();
    }

    /** A click, or for a view that takes none (it reads its own gestures) a finger's touches: down, held for a long press, up. */
    private static void press(View v, boolean longPress) {
        // Clickable views get a plain performClick or performLongClick; the touch path is used
        // only for views without that flag.
        if (longPress ? v.isLongClickable() : v.isClickable()) {
            if (longPress) v.performLongClick();
            else v.performClick();
            return;
        }
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        // The looper is held 200 ms past the long-press timeout, so a 500 ms timeout gives 700 ms,
        // which lets the view's delayed long-press check fire before the up event.
        if (longPress) shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }

    private void answer(boolean allow) {
        // Answers the top screen's last request; with no request, r is null and this line throws.
        ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
        int[] results = new int[r.requestedPermissions.length];
        // The grant is made before the callback, so permission checks inside the callback agree
        // with the results.
        if (allow) shadowOf(app).grantPermissions(r.requestedPermissions);
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        answered = r;
        top().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
    }

    private void putFile(String path, String source) throws Exception {
        // PATH is relative to the external storage directory, and any missing parent folders are
        // created first.
        File f = new File(android.os.Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        // With a source, the host file is copied, which fails when the target already exists;
        // without one, a fixed eight-byte content is written.
        if (source != null) Files.copy(Paths.get(source), f.toPath());
        else Files.write(f.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
    }

    // ---- the screen ----

    private Activity top() {
        // Throws when the stack is empty; run and show check for that first.
        return stack.get(stack.size() - 1).get();
    }

    private Dialog dialog() {
        // Only the latest dialog counts, and only while it is showing; a dialog beneath a closed
        // later one is not found.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View window() {
        return dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The view named by an id ("tap start") or by its text ("tap \"Yes\""): the first shown, in the dialog if one is up. */
    private View view(String name) {
        // Quoted names lose every quote and are matched as text, so tap "Yes" looks for Yes; other
        // names go through getIdentifier as id names.
        View v = name.startsWith("\"") ? byText(window(), name.replace("\"", "")) : byId(window(), app.getResources().getIdentifier(name, "id", app.getPackageName()));
        if (v == null) throw new IllegalArgumentException("no view shows " + name);
        return v;
    }

    private static View byId(View v, int id) {
        // Searches depth-first in child order; a hidden view hides its whole subtree, so the first
        // shown match wins.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View byText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            // Returns the nearest clickable view from the text view upward, so a label inside a
            // clickable card gives the card; with no clickable view, the label itself.
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) if (c.isClickable()) return c;
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View list(String id) {
        // Without an id, the first RecyclerView or AdapterView in depth-first order is used.
        return id != null ? view(id) : firstList(window());
    }

    private static View firstList(View v) {
        if (!v.isShown()) return null;
        if (v instanceof RecyclerView || v instanceof AdapterView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void row(int n, String id, boolean longPress) {
        View list = list(id);
        if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            // AdapterView children cover only the visible rows, so the index is the position minus
            // the first visible one; a row off screen gives null.
            View row = av.getChildAt(n - av.getFirstVisiblePosition());
            if (longPress) row.performLongClick();
            else av.performItemClick(row, n, av.getItemIdAtPosition(n));
            return;
        }
        RecyclerView rv = (RecyclerView) list;
        // Scrolls and idles so the row's view holder is laid out before it is looked up.
        rv.scrollToPosition(n);
        shadowOf(getMainLooper()).idle();
        View row = rv.findViewHolderForAdapterPosition(n).itemView;
        // Picks the row itself when it takes the press, else its first such descendant in
        // depth-first order, else the row anyway.
        View target = clickable(row, longPress) != null ? clickable(row, longPress) : row;
        if (longPress) target.performLongClick();
        else target.performClick();
    }

    private static View clickable(View v, boolean longPress) {
        if (longPress ? v.isLongClickable() : v.isClickable()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i), longPress);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show(String what) throws Exception {
        settle();
        if (stack.isEmpty()) {
            System.out.println("\n=== " + what + " -> the app is closed");
            return;
        }
        // Counts only printed screens: the third one is saved as target/run/03.png.
        step++;
        Dialog d = dialog();
        View root = window();
        File png = new File(System.getProperty("basedir", "."), String.format("target/run/%02d.png", step));
        png.getParentFile().mkdirs();
        // A window that is not yet measured gets no PNG, but the header still names its path.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            // The white fill sits under views that draw no background, which would otherwise leave
            // transparent pixels.
            canvas.drawColor(0xFFFFFFFF);
            root.draw(canvas);
            try (FileOutputStream out = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        StringBuilder sb = new StringBuilder("\n=== " + step + ". " + what + " -> " + top().getClass().getSimpleName()
                + (d != null ? " + dialog " + d.getClass().getSimpleName() : "") + "   [" + png + "]\n");
        texts(root, sb);
        // Only the newest toast's text is printed, even when several toasts came since the last
        // show.
        if (ShadowToast.shownToastCount() > toasts) sb.append("  toast: \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
        toasts = ShadowToast.shownToastCount();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Dialogs shown since the last show and closed by now are printed as having come and gone;
        // Math.min keeps the start index within a list that got shorter.
        for (Dialog gone : shown.subList(Math.min(dialogs, shown.size()), shown.size())) {
            if (!gone.isShowing()) texts(gone.getWindow().getDecorView(), sb.append("  a dialog came and went:\n"));
        }
        dialogs = shown.size();
        ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
        // A request counts as pending unless it is the exact object that the last answer handled.
        if (r != null && r != answered) sb.append("  asks for permission: ").append(Arrays.toString(r.requestedPermissions)).append(" (allow / deny)\n");
        System.out.print(sb);
    }

    /** Each shown view with an id or a text: "#id Class "text"". */
    private void texts(View v, StringBuilder sb) {
        // isShown is also false for detached views, so only hidden views that are still attached
        // are skipped.
        if (!v.isShown() && v.isAttachedToWindow()) return; // a closed dialog's views are printed too
        String id = "";
        // Only ids above 0x7f000000 get a resource name; a failed lookup leaves the view without a
        // name.
        if (v.getId() != View.NO_ID && v.getId() > 0x7f000000) {
            try {
                id = "#" + app.getResources().getResourceEntryName(v.getId()) + " ";
            } catch (RuntimeException ignored) {
                // an id made at run time
            }
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (!id.isEmpty() || (text != null && text.length() > 0)) {
            sb.append("  ").append(id).append(v.getClass().getSimpleName());
            if (text != null && text.length() > 0) sb.append(" \"").append(text.toString().replace("\n", " ")).append('"');
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
