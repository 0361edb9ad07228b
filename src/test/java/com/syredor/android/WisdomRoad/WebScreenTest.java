/*
 * Checks the web screen opened from a menu entry. It loads the given URL and shows a title bar
 * only when a title extra is passed. When the page title reports an error, it swaps the page for a
 * notice. It closes itself when the page's script bridge sends goBack, and it hands a file picked
 * from the album back to the page's file callback. Each test builds its intent with open, and the
 * shadow WebView exposes the clients and script interface that the screen installs.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syredor.android.WisdomRoad.activity.gateway.activity.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the web page of a menu entry, with its title, an error page, the page's own way back and its file chooser. */
public class WebScreenTest extends ScreenTestBase {

    private WebActivity open(String title) {
        Intent intent = new Intent(app, WebActivity.class).putExtra(WebActivity.URL, "https://conference.example/icsp/appIndex?userName=zhangwei");
        // Without a TITLE extra the screen hides its title bar, which the second test relies on.
        if (title != null) {
            intent.putExtra(WebActivity.TITLE, title);
        }
        return launch(WebActivity.class, intent);
    }

    @Test
    public void loadsTheEntrysPageUnderItsTitleAndThePageClosesIt() throws Exception {
        WebActivity web = open("会议");
        WebView view = web.findViewById(R.id.webView);
        assertEquals("https://conference.example/icsp/appIndex?userName=zhangwei", shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.rl_title).getVisibility());
        assertEquals("会议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());

        Object bridge = shadowOf(view).getJavascriptInterface("AndroidWebView");
        // The bridge's class is not visible to the test, so the method is looked up and made
        // accessible by reflection.
        Method fromJs = bridge.getClass().getDeclaredMethod("showInfoFromJs", String.class);
        fromJs.setAccessible(true);
        fromJs.invoke(bridge, "refresh");
        assertFalse(web.isFinishing());
        // Refresh left the screen open, and only goBack finishes it.
        fromJs.invoke(bridge, "goBack");
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageWithoutTitleHidesTheBarAndAnErrorPageShowsTheNotice() {
        WebActivity web = open(null);
        assertEquals(View.GONE, web.findViewById(R.id.rl_title).getVisibility());
        WebView view = web.findViewById(R.id.webView);
        // The screen detects errors from the title its chrome client receives, so feeding it a 404
        // title triggers the notice without a real failed load.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "404 Not Found");
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_web_error).getVisibility());
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void pictureChosenFromTheAlbumReachesThePage() throws Exception {
        WebActivity web = open("会议");
        WebView view = web.findViewById(R.id.webView);
        // A one-slot array lets the callback lambda record the URIs the screen hands back.
        Uri[][] handed = new Uri[1][];
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> handed[0] = uris, null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_album));
        File photo = picture();
        choose(web, photo);
        assertEquals(1, handed[0].length);
        try (InputStream in = app.getContentResolver().openInputStream(handed[0][0])) {
            // The URI handed back must read to exactly the bytes of the chosen file.
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }
}
