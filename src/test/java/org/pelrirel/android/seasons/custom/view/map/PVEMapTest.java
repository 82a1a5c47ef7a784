/*
 * Loads two outposts from a parsed map reply into a PVEMap, lays the view out, taps the screen
 * point over the middle of the second outpost and checks that the listener gets that tile's id and
 * province and nothing else. The outpost art is a solid 60 by 60 bitmap put into the village cache
 * under the key built from the season and the image name, and the tap point relies on that size.
 */
package org.pelrirel.android.seasons.custom.view.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.api.client.json.gson.GsonFactory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.custom.view.village.MapView;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The world map fed with the objects of a map reply reports the outpost under a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PVEMapTest {

  @Test
  public void tapOnOutpostReportsThatTile() throws Exception {
    String reply = "{\"objects\":[" + object(11, 1500, 900, 4) + "," + object(12, 1800, 1100, 5) + "]}";
    PVEMapResponse map = GsonFactory.getDefaultInstance().fromString(reply, PVEMapResponse.class);
    Bitmap art = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
    art.eraseColor(Color.RED);
    ImperiaSeasonsApp.getVillageCache().put("pve_buildings/summer/outpost.png", art);
    PVEMap pveMap = new PVEMap(RuntimeEnvironment.getApplication());
    pveMap.setMapObjects(map.getObjects(), null, "summer");
    final List<String> taps = new ArrayList<>();
    pveMap.setOnTileTapListener(new MapView.TileTapListener<OutpostMapTile>() {
      @Override public void onTileTap(OutpostMapTile tile) {
        taps.add(tile.getId() + "/" + tile.getProvinceId());
      }
      @Override public void onTileDown(OutpostMapTile tile) { }
      @Override public void onTileUp(OutpostMapTile tile) { }
    });
    pveMap.layout(0, 0, 480, 800);

    float zoom = pveMap.getZoomer().getZoom();
    // Map point (1830, 1130), the middle of a 60-pixel image at (1800, 1100), scaled by the zoom
    // and shifted by the scroll; at zoom 1 with no scroll the tap lands at 1830, 1130.
    float x = (1800 + 30) * zoom - pveMap.getScroller().getX();
    float y = (1100 + 30) * zoom - pveMap.getScroller().getY();
    long time = SystemClock.uptimeMillis();
    MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
    MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
    pveMap.dispatchTouchEvent(down);
    pveMap.dispatchTouchEvent(up);
    // Advancing the main looper by 500 ms lets a tap reported after a delay still reach the
    // listener.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

    // Only the second object, id 12 in province 5, is reported; the first, at (1500, 900), does
    // not reach the tapped point.
    assertEquals("[12/5]", taps.toString());
  }

  private static String object(int id, int x, int y, int province) {
    // The id goes in as a JSON string, coordinates and province as numbers; the other fields are
    // the same for every object.
    return "{\"id\":\"" + id + "\",\"type\":7,\"status\":1,\"group\":0,\"xCoord\":" + x
        + ",\"yCoord\":" + y + ",\"image\":\"outpost.png\",\"villageSize\":1,\"provinceId\":"
        + province + "}";
  }
}
