/*
 * Drives the knowledge screen under Robolectric as the supervisor 13800000002. One test checks the
 * two category tabs and the article rows of each, and that tapping a row starts the web view with
 * the category as title and an address ending in the article id. The other test stores a PDF
 * article and holds the server's reply on a latch. It then destroys the activity while the file is
 * still coming in, and checks that nothing is started once the reply lands.
 */
package com.syredor.android.supervision;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.activity.CleanKnowledgeActivity;
import com.syredor.android.supervision.fragment.CleanNewsListFragment;
import com.tortetix.lp.module.web.activity.X5WebViewActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the knowledge base: a tab per category, its articles, an article opening in the web view. */
public class KnowledgeTest extends SupervisionTest {

    /**
     * Finds the list page of one category by the "title" argument of its fragment and hands its
     * recycler to rows with the expected count; the one-element array carries the found fragment
     * out of the lambda, which cannot assign a local variable.
     */
    private static RecyclerView articles(CleanKnowledgeActivity screen, String category, int count) {
        Fragment[] page = new Fragment[1];
        // The getView() != null condition keeps a page that is attached but not yet inflated from
        // being picked, which would make findViewById fail below.
        waitUntil(() -> (page[0] = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CleanNewsListFragment && f.getView() != null
                        && category.equals(f.getArguments().getString("title"))).findFirst().orElse(null)) != null);
        return rows(page[0].getView().findViewById(R.id.recycler), count);
    }

    @Test
    public void categoriesListTheirArticlesWhichOpenInTheWebView() {
        supervisorIs("13800000002");
        CleanKnowledgeActivity screen = launch(CleanKnowledgeActivity.class, null);
        RecyclerView rules = articles(screen, "政策法规", 1);
        SlidingTabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("作业规范", tabs.getTitleView(1).getText().toString());
        assertTrue(allText(row(rules, 0)).contains("高速公路清障救援收费标准"));

        click(row(rules, 0));
        Intent article = started(X5WebViewActivity.class);
        assertEquals("政策法规", article.getStringExtra("title"));
        assertTrue(article.getStringExtra("url").endsWith("/knowledge/k1"));

        // Tapping the second tab is what brings up the 作业规范 page that articles then looks for.
        click(tabs.getTitleView(1));
        RecyclerView practice = articles(screen, "作业规范", 2);
        click(row(practice, 1)); // a checklist (type 2) that is no office file: the web view too
        assertTrue(started(X5WebViewActivity.class).getStringExtra("url").endsWith("/knowledge/k3"));
    }

    @Test
    public void leavingWhileAFileDownloadsClosesTheScreenQuietly() {
        supervisorIs("13800000002");
        // A type "2" article whose id ends in .pdf, with tagId 1, so the first category now holds
        // two rows and this one is row 1.
        JsonObject pdf = new JsonObject();
        pdf.addProperty("id", "k9.pdf");
        pdf.addProperty("tagId", 1);
        pdf.addProperty("type", "2");
        pdf.addProperty("title", "收费标准全文");
        server.store.insert("qzKnowledge", "id", pdf);
        CountDownLatch leave = new CountDownLatch(1);
        // The handler blocks for up to 10 seconds until the latch opens, so the download is still
        // in flight while the screen is torn down; the bytes returned are a minimal PDF.
        server.route("/wrecker_rescue_supervise/app/qzjy/knowledge/*", r -> {
            leave.await(10, TimeUnit.SECONDS);
            return "%PDF-1.4\n%%EOF\n".getBytes();
        });
        // Built through its own controller so the test can step the activity through pause, stop
        // and destroy itself.
        ActivityController<CleanKnowledgeActivity> screen = Robolectric.buildActivity(CleanKnowledgeActivity.class).setup();
        click(row(articles(screen.get(), "政策法规", 2), 1));
        screen.pause().stop().destroy(); // back, while the file comes in
        // Only now is the reply let through, so it reaches an already destroyed screen.
        leave.countDown();
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
