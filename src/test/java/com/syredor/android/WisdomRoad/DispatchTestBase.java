package com.syredor.android.WisdomRoad;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.bean.DictBean;
import com.syredor.android.WisdomRoad.bean.User;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;

/** What the tests of the legacy dispatch, statistics and drill screens share. */
public abstract class DispatchTestBase extends AppTest {

    /**
     * The legacy user logged in as LoginActivity stores him, with the dictionary the legacy home stores, on the
     * phone at the place given.
     */
    protected User dispatcher(String userName, double lat, double lng) {
        User user = legacyLoggedInAs(userName);
        // The dictionary is put both in the application and in preferences, the two places the
        // legacy home keeps it.
        DictBean dict = new Gson().fromJson(server.store.table("legacyDict").get(0), DictBean.class);
        MyApplication.getInstance().setDictBean(dict);
        PreferencesUtils.putObject(app, "dictinfo", dict);
        // The position is set after the login, for the screens that list things by distance.
        locatedAt(lat, lng);
        return user;
    }

    /** wangqiang (app code 1, company 61) near K402 of the Beijing-Shanghai expressway at Jinan */
    protected User dispatcher() {
        return dispatcher("wangqiang", 36.7325, 117.0312);
    }

    /** The list of the pager tab's fragment (of the class given), once the tab is shown. */
    protected static RecyclerView tabList(FragmentActivity screen, int tab, Class<?> fragment) {
        // The class must match exactly; a subclass of the one given is not taken.
        return pagerTab(screen, R.id.pager, tab, f -> f.getClass() == fragment).findViewById(R.id.swipe_target);
    }

    /** Presses the button (DialogInterface.BUTTON_*) of the dialog shown last. */
    protected static void press(int which) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The last dialog may be an AppCompat or a framework AlertDialog, and each needs its own
        // cast to reach getButton. Any other dialog throws.
        click(d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(which)
                : ((android.app.AlertDialog) d).getButton(which));
    }

    protected JsonObject event(int id) {
        // EVENT_ID is held as a string, so the id is converted before the lookup.
        return server.store.find("dispatchEvents", "EVENT_ID", String.valueOf(id));
    }

    /** The number of steps on the event's record. */
    protected int steps(int eventId) {
        return event(eventId).getAsJsonArray("attach").size();
    }

    /** The names (texts) on the event's record, joined by '|'. */
    protected String recordOf(int id) {
        StringBuilder out = new StringBuilder();
        synchronized (server.store) { // not while a request adds to it
            // Every name is followed by '|', the last one too, so callers match endings such as
            // "…|".
            event(id).getAsJsonArray("attach").forEach(a -> out.append(a.getAsJsonObject().get("name").getAsString()).append('|'));
        }
        return out.toString();
    }
}
