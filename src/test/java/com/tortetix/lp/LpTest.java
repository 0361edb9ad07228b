package com.tortetix.lp;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.AppTest;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;

import org.robolectric.shadows.ShadowDialog;

/** The lp screens after the road-loss entry's sign-on: lp's token and user stored as the entry stores them. */
public abstract class LpTest extends AppTest {

    /** The main login of this phone (if it has one), then what the 路赔管理 entry stores after lp's login and user info. */
    protected JsonObject lpLoggedInAs(String phone) {
        // The main login is set up only for phones that also have a row in "users"; a phone known
        // only to lpUsers gets just the lp state below.
        if (server.store.find("users", "mobile", phone) != null) {
            loggedInAs(phone);
        }
        // An lpUsers row with this phone must exist, since user is read below without a null
        // check.
        JsonObject user = server.store.find("lpUsers", "mobile", phone);
        UserInfoManager.setLoginState(app, true);
        UserInfoManager.setUserToken(app, server.issueToken(user));
        // Stored as phone, a comma, then the password, e.g. "13800000001," followed by that user's
        // password.
        UserInfoManager.setUserNamePaw(app, phone + "," + user.get("password").getAsString());
        UserInfoManager.setUserId(app, user.get("lpUserId").getAsString());
        UserInfoManager.setUserName(app, user.get("username").getAsString());
        UserInfoManager.setPayRoomStatus(app, user.get("isDisplay").getAsInt());
        return user;
    }

    /** As the home screen stores the organisation the user picked. */
    protected void inOrg(String id) {
        UserInfoManager.setOrgId(app, id);
        // The organisation must be in lpOrgs, since its name is read without a null check.
        UserInfoManager.setOrgName(app, server.store.find("lpOrgs", "id", id).get("name").getAsString());
    }

    /** The intent that opens 事案受理 on this case of the organisation 8101, at this status. */
    protected Intent caseAcceptance(long caseId, int caseStatus, boolean isCreate) {
        return new Intent(app, CaseAcceptanceActivity.class).putExtra("caseId", caseId).putExtra("caseType", 0)
                .putExtra("caseStatus", caseStatus).putExtra("isCreate", isCreate).putExtra("caseOrgId", "8101");
    }

    /** The content of the dialog shown last if it is showing, else null. */
    protected static View shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing dialog counts, so a dismissed last dialog gives null rather than its old
        // view.
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** The content of the dialog shown last, once one is showing. */
    protected static View dialog() {
        // Reads again after the wait, so the view returned is the one showing at that moment.
        waitUntil(() -> shownDialog() != null);
        return shownDialog();
    }

    /** The view whose text starts with this text under root. */
    protected static View withText(View root, String text) {
        // This is a prefix match, depth-first in child order, so the first view whose text
        // continues past the given text also matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the action and returns the content of the dialog it shows. (Bottom sheets close at the end of an
     * animation, which never runs here, so the last one may still be showing.)
     */
    protected static View newDialog(Runnable action) {
        // The wait compares identity with the dialog from before the action, so a bottom sheet
        // still showing does not satisfy it at once.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && shownDialog() != null);
        return shownDialog();
    }

    /** Taps until the dialog the tap opens shows with this view (the pickers open once what they list has come). */
    protected static void tapUntilDialogWith(int id, Runnable tap) {
        // The tap runs on every poll, so a tap made before the picker's data arrived is retried.
        waitUntil(() -> {
            tap.run();
            return shownDialog() != null && shownDialog().findViewById(id) != null;
        });
    }

    /** The content of the dialog shown last once it is showing and has this view. */
    protected static View dialogWith(int id) {
        waitUntil(() -> shownDialog() != null && shownDialog().findViewById(id) != null);
        return shownDialog();
    }

    /** Clicks the row of the list dialog shown last whose text starts with this text, once it shows. */
    protected static void pickInDialog(String text) {
        // A one-element array lets the lambda hand the found view out.
        View[] item = new View[1];
        waitUntil(() -> {
            View content = shownDialog();
            if (content != null) {
                // Lays out first so the dialog's list binds its rows before the search.
                layout(content);
                item[0] = withText(content, text);
            }
            return item[0] != null;
        });
        View row = item[0];
        // Climbs to the direct child of the RecyclerView so the click lands on the row item rather
        // than its text. With no RecyclerView above, it climbs to the topmost View.
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
    }

    /** The view of the page the screen's ViewPager shows now, once it exists. */
    protected static View currentPage(FragmentActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Waits for both the adapter and the current fragment's view, because the page is created
        // after the screen starts.
        waitUntil(() -> pager.getAdapter() != null
                && ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView() != null);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }
}
