package com.syredor.android.WisdomRoad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.recordevent.common.util.MyMqttService;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.syredor.android.WisdomRoad.bean.User;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.ServerSetting;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;
import com.utils.NewUserInfoManager;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app under Robolectric, with the stand-in server and the MQTT broker on loopback and the server setting pointing
 * at them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public abstract class AppTest {
    protected StandInServer server;
    protected Context app;

    @Before
    public void startServer() throws Exception {
        // Port 0 gives every test a free port, so a test never reaches the server of another.
        server = StandInServer.start(0);
        Broker.start();
        // Cleared in stopServer, so the next test points at its own server.
        System.setProperty(ServerSetting.PROPERTY, server.address());
        app = RuntimeEnvironment.getApplication();
        albumMayOpen();
        tapsMayPass();
        // a new default event bus: the screens of earlier tests are never destroyed and would take the events too
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // A null instance makes EventBus.getDefault build a new bus on its next call.
        bus.set(null, null);
    }

    /** PictureSelector ignores an open within 800 ms of the last one (a static clock that outlives a test). */
    protected static void albumMayOpen() throws ReflectiveOperationException {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zero puts the last open far in the past, so the next open passes.
        last.setLong(null, 0);
    }

    /**
     * QUtils.isButton (the app's, via QUtilsBase, and the lp module's) takes one tap a second (a static clock that
     * outlives a test); call it before a tap that must pass.
     */
    protected static void tapsMayPass() throws ReflectiveOperationException {
        for (Class<?> throttle : new Class<?>[]{
                com.example.woodenfish.qutils.utils.QUtilsBase.class, com.tortetix.lp.module.lpcase.newact.util.QUtils.class}) {
            Field last = throttle.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        }
    }

    @After
    public void stopServer() {
        quiet(3_000); // what the screens still asked for comes back here, not in the next test
        MyMqttService.getInstance().stopService(app); // the screens are never paused, and the broker stays
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    /** Runs the main looper (and lets requests come back) until the condition holds, for at most 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        // This is 10 s of real time, but each round runs 100 ms of looper time, so delayed
        // messages come due far sooner than on a device.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked on the test thread after the looper ran, so it sees what
            // the posted work changed.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // fail throws, so the test stops here with this message.
        fail("condition not met in time");
    }

    /** Waits until the server has had no request for a while, so what the screen asked for is in. */
    protected void settle() {
        // Ten seconds without a quiet spell fails the test; stopServer's own quiet call accepts a
        // timeout instead.
        if (!quiet(10_000)) {
            fail("the server did not go quiet");
        }
    }

    protected boolean quiet(long millis) {
        long end = System.currentTimeMillis() + millis;
        // seen starts at -1, so the first round never counts: quiet needs the request count
        // unchanged over a whole round.
        for (int seen = -1; System.currentTimeMillis() < end; seen = server.requests) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // It also needs 300 ms since the last answer, so a reply whose handling sends a new
            // request is not taken as the end.
            if (server.requests == seen && System.currentTimeMillis() - server.lastAnswered > 300) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // A null intent opens the screen with a plain intent for its class.
        return Robolectric.buildActivity(cls, intent == null ? new Intent(app, cls) : intent).setup().get();
    }

    /** Clicks the view and runs what the click posted (ButterKnife takes one click per looper turn). */
    protected static void click(View view) {
        view.performClick();
        // idle runs only what is due now; messages posted with a delay wait for the looper clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out at the size of the device (720 x 1440 px), so that its views have their sizes. */
    protected static void layout(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // 720 x 1440 px is the configured 360 x 720 dp at xhdpi (2x).
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1440);
    }

    /**
     * Lays the view out 720 px wide and as high as it wants (up to 8000 px), so that all rows of a list exist, their
     * bindings done (they would wait for the next frame).
     */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, view.getMeasuredHeight());
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                ViewDataBinding binding = DataBindingUtil.getBinding(((RecyclerView) view).getChildAt(i));
                if (binding != null) {
                    // Runs the pending bindings now, so the rows show their data without waiting
                    // for a frame.
                    binding.executePendingBindings();
                }
            }
        }
    }

    /** The list (a RecyclerView) once it holds this many rows, laid out so that its rows exist. */
    protected static RecyclerView rows(View list, int count) {
        RecyclerView recycler = (RecyclerView) list;
        // The count must match exactly, so a list that is still filling, or that still holds stale
        // rows, is not taken.
        waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == count);
        layout(recycler);
        return recycler;
    }

    /** The row's view, the list laid out again first (it may have changed since, e.g. a screen that loads twice). */
    protected static View row(RecyclerView list, int position) {
        layout(list);
        // The holder is null for a position that is not laid out, which fails here with a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The view of the first fragment (among the screen's fragments and theirs) that passes the test, once the tab of
     * the pager is shown and laid out.
     */
    protected static View pagerTab(FragmentActivity screen, int pager, int tab, Predicate<Fragment> fragment) {
        ((ViewPager) screen.findViewById(pager)).setCurrentItem(tab, false);
        layout(screen);
        // A one-element array, since the lambda cannot assign a local.
        Fragment[] found = new Fragment[1];
        waitUntil(() -> (found[0] = find(screen.getSupportFragmentManager().getFragments(), fragment)) != null);
        return found[0].getView();
    }

    private static Fragment find(List<Fragment> fragments, Predicate<Fragment> fragment) {
        for (Fragment f : fragments) {
            // Fragments without a view are skipped along with their children; the search is depth
            // first, and a fragment is tested before its children.
            Fragment in = f.getView() == null ? null : fragment.test(f) ? f : find(f.getChildFragmentManager().getFragments(), fragment);
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A small picture file, as the camera or the album would hand it. */
    protected File picture() throws IOException {
        // nanoTime keeps the file names apart across calls in one test.
        File file = new File(app.getCacheDir(), "photo" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the picker (the album or the camera) the screen just opened with this file chosen. */
    protected void choose(Activity host, File file) {
        // The result goes back to the host for the picker request it started.
        Intent picker = nextStarted();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setFileName(file.getName());
        List<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
    }

    /** The next screen of the app's that it started (not the system's permission dialog), waiting for it. */
    protected Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            Intent i;
            // Drains the queue: intents without a component, such as the permission request, are
            // dropped on the way.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** The text of the last toast, also of one that shows a custom view. */
    protected static String latestToast() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        // A toast with a custom view has no shadow text, so its text views are read instead.
        if ((text == null || text.isEmpty()) && toast != null && toast.getView() != null) {
            StringBuilder out = new StringBuilder();
            collectText(toast.getView(), out);
            text = out.toString();
        }
        return text;
    }

    private static void collectText(View view, StringBuilder out) {
        if (view instanceof TextView) {
            // Texts are joined with no separator, in view order.
            out.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Puts the device at this position (what the location clients report). */
    protected void locatedAt(double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Stores what LoginNewActivity stores after a login of the seeded user with this phone. */
    protected JsonObject loggedInAs(String phone) {
        JsonObject user = server.store.find("users", "mobile", phone);
        NewUserInfoManager.setUserToken(app, server.issueToken(user));
        // A deep copy, so dropping the password leaves the stored user intact.
        JsonObject data = user.deepCopy();
        data.remove("password");
        NewUserInfoManager.setUserInfo(app, data.toString());
        NewUserInfoManager.setUserId(app, user.get("id").getAsString());
        NewUserInfoManager.setUsername(app, user.get("username").getAsString());
        NewUserInfoManager.setUserNameCenter(app, user.get("username").getAsString());
        NewUserInfoManager.setDeptId(app, user.get("deptId").getAsString());
        NewUserInfoManager.setDeptFullName(app, user.get("deptFullName").getAsString());
        NewUserInfoManager.setDeptFullNameShow(app, user.get("deptName").getAsString());
        NewUserInfoManager.setPhone(app, phone);
        JsonArray depts = new JsonArray();
        // JsonArray.contains compares elements by equals, so an id and a deptIds entry must have
        // the same JSON type to match.
        for (JsonObject d : server.store.list("depts", d -> user.get("deptIds").getAsJsonArray().contains(d.get("id")))) {
            depts.add(d);
        }
        // Kept in the same ok-wrapped form the server answers with.
        NewUserInfoManager.setUserDeptList(app, StandInServer.ok(depts).toString());
        NewUserInfoManager.setLoginState(app, true);
        return user;
    }

    /** Stores what the legacy LoginActivity stores after the login of this legacy user. */
    protected User legacyLoggedInAs(String userName) {
        // Copied before the password is removed, so the store keeps its own record whole.
        JsonObject record = server.store.find("legacyUsers", "userName", userName).deepCopy();
        record.remove("password");
        User user = new Gson().fromJson(record, User.class);
        MyApplication.getInstance().setUser(user);
        // Kept both in the application and in preferences, as a login would leave them.
        PreferencesUtils.putObject(app, "userinfo", user);
        PreferencesUtils.putBoolean(app, "isLogin", true);
        return user;
    }
}
