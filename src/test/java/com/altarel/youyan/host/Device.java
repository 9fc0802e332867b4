/*
 * Drives the app under Robolectric as a user would. start() grants the app's requested permissions
 * and launches the launcher activity, and each action (click, type, item, swipe, back) finds its
 * view, acts on it, then calls settle(). settle() runs the main looper and calls follow(), which
 * turns the starts Robolectric records into activity controllers on a stack of its own, pops
 * finished activities and hands their results to the parent that asked; loadPages() completes web
 * page loads. Only launch and follow change the stack, the parent and request maps and the
 * launched set. View searches walk roots() in a fixed order: dialogs newest first, then showing
 * popups, then the top activity's window.
 */
package com.altarel.youyan.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirio.andlibrary.util.VerificationCode;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device for the app under Robolectric: starts the manifest's launcher activity, follows the
 * activities it starts (and the results they return), waits for the app's network calls, acts as
 * touch and prints what the screen shows. The start command and the tests drive the app through it.
 */
public class Device {
    /**
     * Newest activity at the head (push and peek); top() reads it, and each controller drives its
     * activity's lifecycle.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Child activity to the activity that started it for a result; filled only when the request
     * code is 0 or more, and removed when the child is popped.
     */
    private final Map<Activity, Activity> parents = new HashMap<>();
    /**
     * Child activity to the intent that started it; follow() passes it back to receiveResult so
     * the parent's shadow can match it to the request code it recorded.
     */
    private final Map<Activity, Intent> requests = new HashMap<>();
    /**
     * Web view to the URL whose onPageFinished has been delivered, so each URL finishes once per
     * view; weak keys let discarded web views be collected.
     */
    private final Map<WebView, String> loaded = new java.util.WeakHashMap<>();
    /** Starts already followed: Robolectric logs each start both in the activity's list and the application's. */
    private final java.util.Set<Intent> launched = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /**
     * The toast text toast() last returned, compared by identity so one toast is reported only
     * once.
     */
    private CharSequence lastToast;

    /** Launches the activity the package manager names as this package's launcher; the user has allowed its permissions. */
    public Activity start() {
        Context app = RuntimeEnvironment.getApplication();
        try {
            // Grants exactly the permissions the app's own manifest requests, so runtime
            // permission checks pass without a prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // No parent, since nothing waits for the launcher's result.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
        // Lets startup posts run and follows any activity started during startup, so top() returns
        // the screen the user would see.
        settle();
        return top();
    }

    /** Takes a picture: a 1080×1920 PNG in the app's pictures folder, where the album finds it. */
    public File photo() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // nanoTime keeps each name distinct, so repeated photos do not overwrite each other.
        File f = new File(dir, "photo" + System.nanoTime() + ".png");
        Bitmap b = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    public Activity top() {
        // Null before start() or after the last activity has finished; callers such as roots()
        // check for it.
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void launch(Intent intent, Activity parent) {
        // A null result means no activity in this package matches the intent (for instance another
        // app's screen), so it is printed and dropped, leaving the stack unchanged.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            System.out.println("(outside the app: " + intent + ")");
            return;
        }
        // With CLEAR_TASK every activity on the stack is paused, stopped and destroyed before the
        // new one is built.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.pop().pause().stop().destroy();
            }
        } else if (!stack.isEmpty()) {
            // Otherwise the current top is paused before the new activity is created, and stopped
            // only after it is set up, matching the platform order.
            stack.peek().pause();
        }
        try {
            Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup() takes the new activity through create, start, resume and visible.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            // After a CLEAR_TASK the stack is already empty, so there is nothing to stop.
            if (stack.size() > 0) {
                stack.peek().stop();
            }
            stack.push(c);
            // Only starts made for a result are recorded here, which is all follow() needs to
            // deliver the result later.
            if (parent != null) {
                parents.put(c.get(), parent);
                requests.put(c.get(), intent);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, follows started and finished activities, and waits for network calls and picture loads. */
    public void settle() {
        // A 15-second wall-clock cap, so a call that never ends cannot hang the session; settle()
        // simply returns.
        long end = System.currentTimeMillis() + 15000;
        // Counts rounds in a row where nothing happened; three end the loop. Each quiet round
        // moves the clock 300 ms, so a post delayed 500 ms runs in the second quiet round, and
        // posts due more than about 900 ms ahead stay pending.
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 3) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            looper.idle();
            // The non-short-circuit | makes loadPages() run even when follow() already reported a
            // change.
            boolean changed = follow() | loadPages();
            // A running network or picture thread posts its callback to the main looper later, so
            // real time is waited and the quiet count starts over.
            if (busy()) {
                quiet = 0;
                sleep(10);
            } else if (changed || !looper.isIdle()) {
                quiet = 0;
            } else {
                // idleFor moves Robolectric's clock forward and runs the delayed posts that fall
                // due within it.
                looper.idleFor(Duration.ofMillis(300));
                quiet++;
                sleep(5);
            }
        }
    }

    /**
     * Pops finished activities, resumes the one beneath and delivers results, then launches the
     * starts recorded by the top activity and by the application; returns whether anything
     * changed.
     */
    private boolean follow() {
        boolean changed = false;
        // A loop, because removing one finished activity can uncover another that has also
        // finished.
        while (!stack.isEmpty() && (top().isFinishing() || top().isDestroyed())) {
            ActivityController<? extends Activity> done = stack.pop();
            Activity child = done.get();
            // The result code and intent the child set with setResult are read from this shadow
            // below.
            ShadowActivity sc = shadowOf(child);
            // An activity may already be destroyed; only the lifecycle steps it has not yet had
            // are run.
            if (!child.isDestroyed()) {
                done.pause().stop().destroy();
            }
            Activity parent = parents.remove(child);
            Intent request = requests.remove(child);
            if (!stack.isEmpty()) {
                // restart then resume takes the uncovered activity through onRestart, onStart and
                // onResume.
                stack.peek().restart().resume();
                // The result goes only to the activity that asked, and only when it is the one now
                // on top. For example, A starts B for a result and B finishes: B is popped, A is
                // resumed and receives B's result code and intent.
                if (parent == top() && request != null) {
                    shadowOf(parent).receiveResult(request, sc.getResultCode(), sc.getResultIntent());
                }
            }
            changed = true;
        }
        Activity top = top();
        ShadowActivity.IntentForResult next;
        // Each call consumes one recorded start. Because top is refreshed after every launch,
        // starts that the new activity makes while it is being set up are followed in this same
        // pass.
        while ((next = top == null ? null : shadowOf(top).getNextStartedActivityForResult()) != null) {
            // The same Intent object is reported by both the activity and the application shadow,
            // so the second sighting is skipped.
            if (launched.add(next.intent)) {
                // startActivity records a request code of -1, so only real startActivityForResult
                // calls link the child to its parent.
                launch(next.intent, next.requestCode >= 0 ? top : null);
                top = top();
                changed = true;
            }
        }
        Intent fromApp;
        // Starts seen only at application level, such as those made from a non-activity context,
        // are launched without a parent.
        while ((fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (launched.add(fromApp)) {
                launch(fromApp, null);
                changed = true;
            }
        }
        return changed;
    }

    /** The device's browser: each web view on screen finishes loading the page it was given. */
    private boolean loadPages() {
        boolean changed = false;
        for (View root : roots()) {
            for (WebView w : views(root, WebView.class, new ArrayList<>())) {
                ShadowWebView sw = shadowOf(w);
                String url = sw.getLastLoadedUrl();
                // Only a web view with a WebViewClient gets the callback, and only for a URL it
                // has not already finished.
                if (url != null && !url.equals(loaded.get(w)) && sw.getWebViewClient() != null) {
                    loaded.put(w, url);
                    sw.getWebViewClient().onPageFinished(w, url);
                    changed = true;
                }
            }
        }
        return changed;
    }

    /** The views of this type under v, in layout order (not those inside another of the type). */
    private static <T extends View> List<T> views(View v, Class<T> type, List<T> found) {
        // A match ends the descent, so a view of the type nested inside another is not listed.
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * Heuristic read from thread names: OkHttp renames a dispatcher thread to "OkHttp " plus the
     * URL while a call runs. Glide pool threads count only while RUNNABLE, because idle ones wait.
     */
    private static boolean busy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http") || (t.getName().startsWith("glide-") && t.getState() == Thread.State.RUNNABLE)) {
                return true;
            }
        }
        return false;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; settle() carries on regardless.
            Thread.currentThread().interrupt();
        }
    }

    /** Dialogs still showing, newest last. */
    public List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        // getShownDialogs also keeps dialogs that have since been dismissed, hence the isShowing
        // filter.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                shown.add(d);
            }
        }
        return shown;
    }

    /**
     * Roots go from topmost to bottom: dialogs newest first, then showing popups newest first,
     * then the activity's window. find, item and swipe take the first hit in this order, so what
     * lies on top wins.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = dialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            // Popup windows add decor views whose classes are nested in PopupWindow, so their
            // names start with its name.
            if (windows.get(i).getClass().getName().startsWith(PopupWindow.class.getName()) && windows.get(i).isShown()) {
                roots.add(windows.get(i));
            }
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /**
     * The visible view whose id name, text or (for a field) hint is key, or the date or time picker
     * so named on screen (date1, time1 …), searching dialogs and popups first.
     */
    public View find(String key) {
        for (View root : roots()) {
            View v = find(root, key);
            if (v != null) {
                return v;
            }
        }
        // Not in sight: scroll each list row by row, as a finger would, and look again.
        for (View root : roots()) {
            for (RecyclerView rv : views(root, RecyclerView.class, new ArrayList<>())) {
                for (int n = 0; rv.isShown() && rv.getAdapter() != null && n < rv.getAdapter().getItemCount(); n++) {
                    rv.scrollToPosition(n);
                    settle();
                    View v = find(root, key);
                    if (v != null) {
                        return v;
                    }
                }
            }
        }
        // The screen dump in the message shows what was there instead.
        throw new AssertionError("no view '" + key + "' on screen:\n" + screen());
    }

    private View find(View v, String key) {
        // A view that is invisible or gone hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Match order: resource entry name, picker name, text, then an EditText's hint.
        // contentEquals compares content, so styled text still matches.
        if (key.equals(idName(v)) || key.equals(pickerName(v)) || (v instanceof TextView && (key.contentEquals(((TextView) v).getText())
                || (v instanceof EditText && ((EditText) v).getHint() != null && key.contentEquals(((EditText) v).getHint()))))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view or its nearest clickable parent; with none, touches the middle of the view (a map). */
    public void click(String key) {
        View found = find(key);
        View v = found;
        // Climbs to the nearest clickable ancestor, but never into the list itself, so tapping a
        // row's text does not end on the RecyclerView.
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        if (v.isClickable()) {
            // performClick calls the listener directly, so it works even on a view with no size.
            v.performClick();
        } else {
            long now = SystemClock.uptimeMillis();
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Coordinates are in the view's own frame: a 200×100 view is touched at (100, 50).
                // Events go to found, not to the ancestor reached above.
                MotionEvent e = MotionEvent.obtain(now, now, action, found.getWidth() / 2f, found.getHeight() / 2f, 0);
                found.dispatchTouchEvent(e);
                e.recycle();
            }
        }
        settle();
    }

    /** Types into a field, chooses the entry with this text in a drop-down list (spinner), or sets a picker to yyyy-MM-dd or HH:mm. */
    public void type(String key, String text) {
        View v = find(key);
        if (v instanceof AbsSpinner) {
            AbsSpinner s = (AbsSpinner) v;
            // Every entry whose text equals the given text is selected, so the last one wins; with
            // no match the selection stays as it was, with no error.
            for (int i = 0; i < s.getCount(); i++) {
                if (text.equals(String.valueOf(s.getItemAtPosition(i)))) {
                    s.setSelection(i);
                }
            }
        } else if (v instanceof DatePicker) {
            String[] d = text.split("-");
            ((DatePicker) v).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        } else if (v instanceof TimePicker) {
            String[] t = text.split(":");
            ((TimePicker) v).setHour(Integer.parseInt(t[0]));
            ((TimePicker) v).setMinute(Integer.parseInt(t[1]));
        } else {
            ((EditText) v).setText(text);
        }
        settle();
    }

    /**
     * Pulls the newest list on screen up at its end (the app loads its next page) or down at its
     * top (the app refreshes): a finger dragged over the list's refresh layout.
     */
    public void swipe(boolean up) {
        RecyclerView rv = null;
        for (View root : roots()) {
            // firstList stops at the first list it meets in a root; when that list is an
            // AdapterView, the search moves on to the next root.
            View list = firstList(root);
            if (list instanceof RecyclerView) {
                rv = (RecyclerView) list;
                break;
            }
        }
        if (rv == null || rv.getAdapter() == null) {
            throw new AssertionError("no list on screen");
        }
        // Last row for up, first row for down; max keeps an empty adapter at position 0.
        rv.scrollToPosition(up ? Math.max(0, rv.getAdapter().getItemCount() - 1) : 0);
        settle();
        View pull = rv;
        // Climbs to the nearest SmartRefreshLayout; if there is none, the drag goes to the
        // outermost view.
        while (!(pull instanceof SmartRefreshLayout) && pull.getParent() instanceof View) {
            pull = (View) pull.getParent();
        }
        float x = pull.getWidth() / 2f;
        // Up drags from y = 450 to 450 + 20 × (-20) = 50; down goes from 50 to 450. That is 400 px
        // in 20 moves of 16 ms each, released at 400 ms.
        float from = up ? 450 : 50;
        float step = up ? -20 : 20;
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 20; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, from + i * step, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, from + 20 * step, 0));
        settle();
    }

    /** Taps row n of the newest list on screen (a dialog's list before the activity's). */
    public void item(int n) {
        for (View root : roots()) {
            View list = firstList(root);
            if (list instanceof AdapterView) {
                AdapterView<?> a = (AdapterView<?>) list;
                // An AdapterView's children cover only visible positions, hence the offset by the
                // first visible one; the row is null when n is off screen.
                View row = a.getChildAt(n - a.getFirstVisiblePosition());
                a.performItemClick(row, n, a.getItemIdAtPosition(n));
                settle();
                return;
            }
            if (list instanceof RecyclerView) {
                // Null while row n is not bound.
                RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
                if (h == null) {
                    // Off screen: scroll to it first, as a finger would.
                    ((RecyclerView) list).scrollToPosition(n);
                    settle();
                    h = ((RecyclerView) list).findViewHolderForAdapterPosition(n);
                }
                if (h == null) {
                    throw new AssertionError("no row " + n + " shown");
                }
                tappable(h.itemView).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no list on screen");
    }

    /** The row itself when it listens for clicks, else its first descendant that does. */
    private static View tappable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = tappable(((ViewGroup) v).getChildAt(i));
                // The recursion returns the child itself when nothing under it listens, so a
                // listener check tells a real hit from that fallback.
                if (found != v && found.hasOnClickListeners()) {
                    return found;
                }
            }
        }
        // Nothing listens, so the row itself is returned.
        return v;
    }

    /**
     * The first visible AdapterView or RecyclerView, depth-first; lists are not searched inside.
     */
    private View firstList(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof AdapterView || v instanceof RecyclerView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void back() {
        List<Dialog> dialogs = dialogs();
        // Order as the system uses it: the newest dialog is cancelled first, then registered back
        // callbacks run, and only then does the activity finish. follow(), called from settle,
        // then pops the activity.
        if (!dialogs.isEmpty()) {
            dialogs.get(dialogs.size() - 1).cancel();
        } else if (top() instanceof ComponentActivity && ((ComponentActivity) top()).getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            ((ComponentActivity) top()).getOnBackPressedDispatcher().onBackPressed();
        } else if (top() != null) {
            // The system's back ends in the activity's own finish(); Robolectric's onBackPressed skips an overriding one.
            top().finish();
        }
        settle();
    }

    /** The newest toast's text (for a toast with a view of its own, the view's message), once. */
    public String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        Toast latest = ShadowToast.getLatestToast();
        // A toast with its own view has no text in the shadow, so the text is taken from the
        // view's standard message TextView.
        if ((t == null || t.length() == 0) && latest != null && latest.getView() != null
                && latest.getView().findViewById(android.R.id.message) instanceof TextView) {
            t = ((TextView) latest.getView().findViewById(android.R.id.message)).getText();
        }
        // The same CharSequence object as last time means the toast was already reported.
        if (t == null || t == lastToast) {
            return null;
        }
        lastToast = t;
        return t.toString();
    }

    /** What the screen shows: the activity, its dialogs, then each visible text, field, button and image. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        sb.append("== ").append(top() == null ? "(no activity)" : top().getClass().getName()).append('\n');
        List<View> roots = roots();
        // Walks roots bottom to top: the activity first, then popups and dialogs, each headed "--
        // dialog".
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (i < roots.size() - 1) {
                sb.append("-- dialog\n");
            }
            dump(roots.get(i), sb, "  ");
        }
        return sb.toString();
    }

    public String text() {
        return screen();
    }

    private void dump(View v, StringBuilder sb, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        String tag = id == null ? "" : " [" + id + "]";
        // EditText and CompoundButton are TextViews, so they are checked before TextView; an empty
        // field shows its hint in parentheses.
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            sb.append(indent).append("field").append(tag).append(": ").append(e.getText())
                    .append(e.getText().length() == 0 && e.getHint() != null ? "(" + e.getHint() + ")" : "").append('\n');
        } else if (v instanceof CompoundButton) {
            CompoundButton c = (CompoundButton) v;
            sb.append(indent).append(c.isChecked() ? "(x) " : "( ) ").append(c.getText()).append(tag).append('\n');
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // A TextView with no text and no app id is left out; a clickable one is listed as a
            // button.
            if (t.length() > 0 || id != null) {
                sb.append(indent).append(v.isClickable() ? "button" : "text").append(tag).append(": ").append(t).append('\n');
            }
        } else if (v instanceof DatePicker) {
            DatePicker d = (DatePicker) v;
            sb.append(indent).append("date [").append(pickerName(v)).append("]: ")
                    .append(String.format("%04d-%02d-%02d", d.getYear(), d.getMonth() + 1, d.getDayOfMonth())).append('\n');
        } else if (v instanceof TimePicker) {
            TimePicker p = (TimePicker) v;
            sb.append(indent).append("time [").append(pickerName(v)).append("]: ")
                    .append(String.format("%02d:%02d", p.getHour(), p.getMinute())).append('\n');
        } else if (v instanceof WebView) {
            String js = shadowOf((WebView) v).getLastEvaluatedJavascript();
            // Shows the last script the page ran, or else the last URL loaded.
            sb.append(indent).append("web").append(tag).append(": ").append(js == null ? shadowOf((WebView) v).getLastLoadedUrl() : js).append('\n');
        } else if (v instanceof ImageView && id != null) {
            sb.append(indent).append("image").append(tag).append(picture(((ImageView) v).getDrawable()))
                    // the stand-in screen draws no text, so the captcha picture's code is read where it was drawn
                    .append(id.equals("iv_code_icon") ? " of the code " + VerificationCode.getInstance().getCode() : "").append('\n');
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Lists print the rows shown and, for a RecyclerView, the adapter's total count; each
            // child is headed "item i" and indented one more level.
            boolean list = v instanceof AdapterView || v instanceof RecyclerView;
            if (list) {
                RecyclerView.Adapter<?> rows = v instanceof RecyclerView ? ((RecyclerView) v).getAdapter() : null;
                sb.append(indent).append("list").append(tag).append(" (").append(g.getChildCount()).append(" rows shown")
                        .append(rows == null ? "" : " of " + rows.getItemCount()).append(")\n");
            } else if (id != null && v.isClickable()) {
                sb.append(indent).append("button").append(tag).append('\n');
            } else if (id != null && v.getContentDescription() != null) {
                sb.append(indent).append(v.getClass().getSimpleName()).append(tag).append(": ").append(v.getContentDescription()).append('\n');
            }
            for (int i = 0; i < g.getChildCount(); i++) {
                if (list) {
                    sb.append(indent).append("  item ").append(i).append(":\n");
                }
                dump(g.getChildAt(i), sb, list ? indent + "    " : indent);
            }
        } else if (id != null && v.getClass().getName().startsWith("com.")) {
            sb.append(indent).append(v.getClass().getSimpleName()).append(tag)
                    .append(v.getContentDescription() == null ? "" : ": " + v.getContentDescription().toString().replace("\n", "\n" + indent + "  "))
                    .append('\n');
        }
    }

    /** What an image shows: the app's picture of that name, or a loaded picture's size. */
    private static String picture(Drawable d) {
        if (d == null) {
            return "";
        }
        // Positive when the drawable came from a resource, which gives the resource's entry name;
        // otherwise the intrinsic size is shown.
        int res = shadowOf(d).getCreatedFromResId();
        return res > 0 ? ": " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(res)
                : ": " + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight() + " picture";
    }

    /** date1, date2 … and time1 … for the date and time pickers of a window, in layout order; null for other views. */
    private static String pickerName(View v) {
        Class<? extends View> type = v instanceof DatePicker ? DatePicker.class : v instanceof TimePicker ? TimePicker.class : null;
        // The 1-based position among pickers of the same type under the root view, so the second
        // DatePicker in a window is date2. It is worked out again on each call.
        return type == null ? null : (type == DatePicker.class ? "date" : "time") + (views(v.getRootView(), type, new ArrayList<>()).indexOf(v) + 1);
    }

    static String idName(View v) {
        // Only ids whose top byte is 0x7f, the app's own package, get a name; framework ids and
        // ids set in code give null.
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
