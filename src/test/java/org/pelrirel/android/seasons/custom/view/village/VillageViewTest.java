/*
 * Builds a VillageView from a two-building game state reply parsed with Gson and records its tile
 * callbacks as strings in events. Touches are made with MotionEvent and main looper time is
 * advanced by hand, so taps, drags and flings run without real waiting. Native graphics mode lets
 * draw() render on a real bitmap, which the animation tests need to step frames. Every test starts
 * from the same 480 by 800 layout set up in setUp.
 */
package org.pelrirel.android.seasons.custom.view.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.api.client.json.gson.GsonFactory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.animation.Waypoint;
import org.pelrirel.android.seasons.animation.WaypointSpriteAnimation;
import org.pelrirel.android.seasons.custom.widget.MapZoomController;
import org.pelrirel.api.seasons.model.GameStateResponse;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The village map fed with the buildings of a game state reply, driven by touch events. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VillageViewTest {

  /**
   * Two buildings: "TH" at 1980,1200 and "BG" at 2300,1400 in map units; tapTheTownHall depends on
   * the first position.
   */
  private static final String REPLY = "{\"buildings\":["
      + building("TH", "th-key", 1980, 1200) + "," + building("BG", "bg-key", 2300, 1400) + "]}";

  /**
   * Only type, key and position vary; every other field is fixed, and buildingId is the type
   * followed by "1".
   */
  private static String building(String type, String key, int x, int y) {
    return "{\"type\":\"" + type + "\",\"keyString\":\"" + key + "\",\"slotId\":\"S1\","
        + "\"buildingId\":\"" + type + "1\",\"level\":1,\"state\":0,\"x\":" + x + ",\"y\":" + y
        + ",\"isStopped\":false,\"isFlooded\":false,\"canUpgrade\":false,\"canRetire\":false,"
        + "\"canPromote\":false,\"isStatusVisible\":false,\"isBoosted\":false,\"fillingDegree\":0,\"workDone\":0,"
        + "\"workRequired\":1,\"workTurns\":0}";
  }

  private VillageView village;
  /**
   * Records each callback as its kind and tile key, in arrival order, so assertions can compare
   * the whole sequence at once.
   */
  private final List<String> events = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    GameStateResponse reply = GsonFactory.getDefaultInstance().fromString(REPLY, GameStateResponse.class);
    // Season 6 is set statically before the view is built and passed again to setBuildings.
    VillageView.setCurrentSeason(6);
    village = new VillageView(RuntimeEnvironment.getApplication());
    village.setBuildings(reply.getBuildings(), 6, false);
    village.setOnTileTapListener(new MapView.TileTapListener<Building>() {
      @Override public void onTileTap(Building tile) { events.add("tap " + tile.getKey()); }
      @Override public void onTileDown(Building tile) { events.add("down " + tile.getKey()); }
      @Override public void onTileUp(Building tile) { events.add("up " + tile.getKey()); }
    });
    // Layout gives the view its screen size; touch mapping and drawing both use these bounds.
    village.layout(0, 0, 480, 800);
  }

  @Test
  public void tapOnBuildingReachesListenerWithThatBuilding() {
    assertEquals(2, village.getTiles().size());
    tapTheTownHall();

    // The expected sequence holds an up and then a tap for the town hall and no down entry.
    assertEquals("[up th-key, tap th-key]", events.toString());
  }

  @Test
  public void tapOnBuildingBeforeAListenerIsSetDoesNothing() {
    village.setOnTileTapListener(null);
    tapTheTownHall();

    assertTrue(events.isEmpty());
  }

  @Test
  public void dragMovesTheMap() {
    int before = village.getScroller().getX();
    long time = SystemClock.uptimeMillis();
    touch(MotionEvent.ACTION_DOWN, 300, 400, time);
    touch(MotionEvent.ACTION_MOVE, 260, 390, time + 30);
    touch(MotionEvent.ACTION_MOVE, 200, 380, time + 60);
    touch(MotionEvent.ACTION_UP, 200, 380, time + 90);
    // 60 steps of 20 ms give the fling 1200 ms, and computeScroll runs each step so the scroller's
    // position is applied to the view.
    for (int i = 0; i < 60; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      village.computeScroll();
    }

    // The finger moved 100 px left, so the map scrolls right and its X grows; no tile events may
    // come from a drag.
    assertTrue(village.getScroller().getX() > before);
    assertEquals(village.getScroller().getX(), village.getScrollX());
    assertTrue(events.isEmpty());
  }

  @Test
  public void zoomStaysWithinItsBounds() {
    MapZoomController zoomer = village.getZoomer();
    // A zoom of 100 must clamp to the maximum and one of 0.001 to the start zoom divided by 1.5.
    village.onZoom(100f);
    assertEquals(zoomer.getMaxZoom(), zoomer.getZoom(), 1e-6f);
    village.onZoom(0.001f);
    assertEquals(zoomer.getStartZoom() / 1.5f, zoomer.getZoom(), 1e-6f);
  }

  @Test
  public void weatherAndSpritesMoveFromFrameToFrame() {
    village.setAnimationOn(true);
    village.setRain(true);
    village.setSnow(true);
    village.setClouds(true);
    WaypointSpriteAnimation walker = new WaypointSpriteAnimation("animations/man.png", 1990, 1250,
        true, false, Arrays.asList(new Waypoint(2100, 1300, 0, 2, 1, false)));
    village.addAnimation(walker);
    Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
    village.draw(canvas);
    float cloudX = firstCloud().getX();
    float walkerX = walker.getPosX();
    // 200 ms pass between the two frames, and both the first cloud and the walker must have moved
    // right.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    village.draw(canvas);

    assertTrue(firstCloud().getX() > cloudX);
    assertTrue(walker.getPosX() > walkerX);
  }

  @Test
  public void walkerWithOneWaypointWalksOnOnceItArrives() {
    village.setAnimationOn(true);
    // The walker starts 2 units left of and 1 above its only waypoint; after two frames it must be
    // past 2100, so reaching the waypoint does not stop it.
    WaypointSpriteAnimation walker = new WaypointSpriteAnimation("animations/man.png", 2098, 1299,
        true, false, Arrays.asList(new Waypoint(2100, 1300, 0, 2, 1, false)));
    village.addAnimation(walker);
    Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
    village.draw(canvas);
    village.draw(canvas);

    assertTrue(walker.getPosX() > 2100);
  }

  @SuppressWarnings("unchecked")
  private Cloud firstCloud() {
    // The clouds are read from the saved state's "saved_clouds" queue, whose head is the first
    // cloud.
    Bundle state = (Bundle) village.onSaveInstanceState();
    return ((Queue<Cloud>) state.getSerializable("saved_clouds")).peek();
  }

  // A short touch at the middle of the town hall's tile, then the tap's delay.
  private void tapTheTownHall() {
    float zoom = village.getZoom();
    // Map units are scaled by zoom and the scroll is subtracted to give screen pixels; 24 units
    // past the tile's corner is taken as its middle.
    float x = (1980 + 24) * zoom - village.getScroller().getX();
    float y = (1200 + 24) * zoom - village.getScroller().getY();
    long time = SystemClock.uptimeMillis();
    touch(MotionEvent.ACTION_DOWN, x, y, time);
    touch(MotionEvent.ACTION_UP, x, y, time + 50);
    // 500 ms pass so the tap's delay runs out and the tap callback fires.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
  }

  private void touch(int action, float x, float y, long time) {
    // Down time and event time are the same instant, with no meta keys; the event is recycled once
    // dispatched.
    MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
    village.dispatchTouchEvent(event);
    event.recycle();
  }
}
