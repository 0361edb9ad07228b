package com.syredor.android.WisdomRoad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syredor.android.WisdomRoad.bean.DictBean;
import com.syredor.android.WisdomRoad.bean.User;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the legacy dispatch, statistics and drill screens share. */
public abstract class DispatchTestBase extends AppTest {

    /**
     * The legacy user logged in as LoginActivity stores him, with the dictionary the legacy home stores, on the
     * phone at the place given.
     */
    protected User dispatcher(String userName, double lat, double lng) {
        JsonObject record = server.store.find("legacyUsers", "userName", userName).deepCopy();
        record.remove("password");
        User user = new Gson().fromJson(record, User.class);
        MyApplication.getInstance().setUser(user);
        PreferencesUtils.putObject(app, "userinfo", user);
        PreferencesUtils.putBoolean(app, "isLogin", true);
        DictBean dict = new Gson().fromJson(server.store.table("legacyDict").get(0), DictBean.class);
        MyApplication.getInstance().setDictBean(dict);
        PreferencesUtils.putObject(app, "dictinfo", dict);
        locatedAt(lat, lng);
        return user;
    }

    /** wangqiang (app code 1, company 61) near K402 of the Beijing-Shanghai expressway at Jinan */
    protected User dispatcher() {
        return dispatcher("wangqiang", 36.7325, 117.0312);
    }

    /** Waits until the list holds the rows, then lays it out so that its rows exist. */
    protected static RecyclerView rows(RecyclerView list, int count) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list;
    }

    /** The list of the pager tab's fragment (of the class given), once the tab is shown. */
    protected static RecyclerView tabList(FragmentActivity screen, int tab, Class<?> fragment) {
        ViewPager pager = screen.findViewById(R.id.pager);
        pager.setCurrentItem(tab, false);
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1440);
        Fragment[] found = new Fragment[1];
        waitUntil(() -> (found[0] = find(screen.getSupportFragmentManager().getFragments(), fragment)) != null);
        return found[0].getView().findViewById(R.id.swipe_target);
    }

    private static Fragment find(List<Fragment> fragments, Class<?> cls) {
        for (Fragment f : fragments) {
            Fragment in = f.getView() == null ? null : f.getClass() == cls ? f : find(f.getChildFragmentManager().getFragments(), cls);
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Presses the button (DialogInterface.BUTTON_*) of the dialog shown last. */
    protected static void press(int which) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(which)
                : ((android.app.AlertDialog) d).getButton(which));
    }

    /** A small photo, as the camera would save it. */
    protected File picture() throws IOException {
        File file = new File(app.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Answers the camera the screen just opened with this photo taken. */
    protected void take(Activity host, File file) {
        Intent camera = nextStarted();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setFileName(file.getName());
        List<LocalMedia> taken = new ArrayList<>();
        taken.add(media);
        shadowOf(host).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(taken));
    }

    protected JsonObject event(int id) {
        return server.store.find("dispatchEvents", "EVENT_ID", String.valueOf(id));
    }

    /** The names (texts) on the event's record, joined by '|'. */
    protected String recordOf(int id) {
        StringBuilder out = new StringBuilder();
        event(id).getAsJsonArray("attach").forEach(a -> out.append(a.getAsJsonObject().get("name").getAsString()).append('|'));
        return out.toString();
    }
}
