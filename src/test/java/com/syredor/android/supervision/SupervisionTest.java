package com.syredor.android.supervision;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.syredor.android.WisdomRoad.AppTest;
import com.tortetix.lp.core.manager.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supervision screens after the home screen's login: the clean token, type and mobile stored. */
public abstract class SupervisionTest extends AppTest {

    /** Stores what CleanSupervisionActivity stores after the supervision login of this phone. */
    protected JsonObject supervisorIs(String phone) {
        loggedInAs(phone);
        JsonObject account = server.store.find("qzUsers", "mobile", phone);
        UserInfoManager.setCleanToken(app, server.issueToken(account));
        UserInfoManager.setCleanType(app, account.get("type").getAsString());
        UserInfoManager.setCleanMobile(app, phone);
        return account;
    }

    /** The next screen started, checked to be of this class. */
    protected Intent started(Class<? extends Activity> cls) {
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The texts of the view and of all views within it, joined by "|". */
    protected static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(allText(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Lays the screen out and checks that every shown field of a row (the weighted view beside its label) has room. */
    protected static void fieldsHaveRoom(Activity screen) {
        layout(screen);
        fieldsHaveRoom(screen.getWindow().getDecorView());
    }

    private static void fieldsHaveRoom(View view) {
        if (view.getVisibility() != View.VISIBLE || !(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (group instanceof LinearLayout && ((LinearLayout) group).getOrientation() == LinearLayout.HORIZONTAL
                    && child.getVisibility() == View.VISIBLE && ((LinearLayout.LayoutParams) child.getLayoutParams()).weight > 0) {
                assertTrue(allText(group) + " " + child.getWidth(), child.getWidth() > 0);
            }
            fieldsHaveRoom(child);
        }
    }

    protected JsonObject storedCase(long id) {
        return server.store.find("qzCases", "id", String.valueOf(id));
    }

    /** Clicks the item of the list dialog shown last, once it shows. */
    protected static void pickItem(int which) {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Launches the screen and keeps it to be closed after the test. */
    @Override
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent == null ? new Intent(app, cls) : intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * The screens' requests, EventBus subscriptions and sticky messages would outlive the test (and its server):
     * stop them, once what they asked for is in (a cancelled request answers its screen with an error).
     */
    @After
    public void closeScreens() {
        quiet(3_000);
        OkGo.getInstance().cancelAll();
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }
}
