/*
 * Checks the traffic event detail screen, which is launched with an event id. It shows that
 * event's name and description and puts a marker on the map for each current event. A tap on
 * another marker swaps the shown detail to that marker's event. The logged-in user, launching,
 * waiting and marker reading all come from ScreenTestBase helpers.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.syredor.android.WisdomRoad.activity.TrafficDetailActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job: a traffic marker's detail: the map of the current events with the tapped one's detail. */
public class TrafficDetailTest extends ScreenTestBase {

    @Test
    public void showsTheChosenEventAndAnotherOnItsMarker() {
        loggedInAs("13800000001");
        TrafficDetailActivity screen = launch(TrafficDetailActivity.class,
                new Intent(app, TrafficDetailActivity.class).putExtra("eventId", 5001));
        TextView name = screen.findViewById(R.id.mTvEventName);
        // The name fills in only after an asynchronous load, so the test waits for it before
        // reading any other field of the screen.
        waitUntil(() -> "G2京沪高速K405追尾".contentEquals(name.getText()));
        assertEquals("两车追尾，占用第二车道", ((TextView) screen.findViewById(R.id.mTvEventDesc)).getText().toString());

        MapView map = screen.findViewById(R.id.mapView);
        List<Marker> markers = markers(map);
        assertEquals(2, markers.size()); // the finished event is not shown
        // The other event's marker is picked by an exact latitude match, so the test does not
        // depend on the order in which markers were added.
        Marker other = markers.stream().filter(m -> m.getPosition().latitude == 36.7021).findFirst().get();
        tap(map, other);
        assertEquals("G20青银高速K312施工", name.getText().toString());
        assertEquals("2024-05-06 18:00:00", ((TextView) screen.findViewById(R.id.mTvEndTime)).getText().toString());
    }
}
