/*
 * Posts a parsed server reply through BundleEventDispatcher.postEvent and checks two things: what
 * a Listener registered on the default EventBus collects, and what ValueStore then holds. A second
 * post of the same reply checks that nothing goes out again.
 */
package org.pelrirel.android.seasons.view.endturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.api.client.json.gson.GsonFactory;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.view.endturn.events.BoosterEvent;
import org.pelrirel.android.seasons.view.endturn.events.VillageDataHolder;
import org.pelrirel.api.seasons.model.ApiResponseBoolean;
import org.robolectric.RobolectricTestRunner;

/** A server reply's resources and booster go out on the EventBus once, as the screens bind it. */
@RunWith(RobolectricTestRunner.class)
public class BundleEventDispatcherTest {

  public static class Listener {
    /**
     * Both handlers append to this one list, so the test can check the order of arrival as well as
     * the count.
     */
    final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onVillageData(VillageDataHolder event) {
      events.add(event);
    }

    @Subscribe
    public void onBooster(BoosterEvent event) {
      events.add(event);
    }
  }

  private final Listener listener = new Listener();

  @After
  public void unregister() {
    // The default bus is one instance for the whole process, so a listener left registered would
    // also collect events posted by later tests.
    EventBus.getDefault().unregister(listener);
  }

  @Test
  public void postsResourcesAndBoosterOnceAndStoresTotals() throws Exception {
    EventBus.getDefault().register(listener);
    ApiResponseBoolean reply = GsonFactory.getDefaultInstance().fromString(
        "{\"resources\":{\"gold\":50,\"wood\":1,\"stone\":2,\"iron\":3,\"fruit\":4,\"grains\":5,"
            + "\"vegetables\":6,\"dairy\":7,\"meat\":8,\"population\":100,\"populationBonus\":20,"
            + "\"happiness\":9,\"maxDockSpace\":10,\"maxStorageSpace\":11},\"villageBooster\":{}}",
        ApiResponseBoolean.class);

    BundleEventDispatcher.postEvent(reply);

    // One VillageDataHolder and one BoosterEvent.
    assertEquals(2, listener.events.size());
    // 120 matches population 100 plus populationBonus 20 from the reply.
    assertEquals(120, ((VillageDataHolder) listener.events.get(0)).getData().getValue(2));
    // The expected values here and on the next line match populationBonus 20 and gold 50 from the
    // reply.
    assertEquals(20, ValueStore.getInstance().getValue(-1));
    assertEquals(50, ValueStore.getInstance().getValue(3));
    // The dispatcher takes the resources out of the reply, so a second post of the same object has
    // none to send.
    assertNull(reply.get("resources"));

    BundleEventDispatcher.postEvent(reply);
    // Still two, so the booster is not posted again either.
    assertEquals(2, listener.events.size());
  }
}
