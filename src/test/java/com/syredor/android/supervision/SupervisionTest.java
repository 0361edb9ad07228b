package com.syredor.android.supervision;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.lzy.okgo.OkGo;
import com.luck.picture.lib.entity.LocalMedia;
import com.syredor.android.WisdomRoad.AppTest;
import com.tortetix.lp.core.manager.UserInfoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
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

    /** The list once it shows this many rows, laid out so that its rows can be clicked. */
    protected static RecyclerView rows(View list, int count) {
        RecyclerView recycler = (RecyclerView) list;
        waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == count);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 720, recycler.getMeasuredHeight());
        for (int i = 0; i < recycler.getChildCount(); i++) { // the rows' bindings would wait for the next frame
            ViewDataBinding binding = DataBindingUtil.getBinding(recycler.getChildAt(i));
            if (binding != null) {
                binding.executePendingBindings();
            }
        }
        return recycler;
    }

    protected static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next screen started, checked to be of this class. */
    protected Intent started(Class<? extends Activity> cls) {
        Intent next = nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected JsonObject storedCase(long id) {
        return server.store.find("qzCases", "id", String.valueOf(id));
    }

    /** A small picture file, as the album would hand it. */
    protected File picture() throws IOException {
        File file = new File(app.getCacheDir(), "photo" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the picker the screen just opened with this file chosen. */
    protected void choose(Activity host, File file) {
        Intent picker = nextStarted();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        List<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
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
