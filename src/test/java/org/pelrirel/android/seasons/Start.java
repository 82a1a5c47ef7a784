package org.pelrirel.android.seasons;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.sound.SoundService;
import org.pelrirel.android.seasons.view.endturn.GameStateView;
import org.pelrirel.api.seasons.server.GameServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README, "Start"): the program as a device starts it, under Robolectric. The game
 * server's stand-in (with the SDK's servers) runs on 127.0.0.1 and seasons.host points the app at
 * it; a Google account is on the device; the manifest's launcher activity starts, and each
 * activity it starts is followed. Each screen shown is printed and drawn to target/start/, up to
 * the village screen. Run by `mvn -B -q test -Dtest=Start` (the normal test run leaves it out:
 * its name is no test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Where each screen's picture goes; none when null. */
    public static File pictures;

    /**
     * Counts screens across every follow call. It numbers the printed steps and their picture
     * files.
     */
    private static int step;

    @After
    public void stopServer() {
        // Stops the game server after each test, so the next one starts its own.
        GameServer.stop();
    }

    @Test
    public void start() throws Exception {
        pictures = new File("target/start");
        // Port 0 picks a free port. The base URL returned becomes seasons.host.
        System.setProperty("seasons.host", GameServer.start(0));
        addAccount("player@example.com");
        Activity dispatcher = follow(launch(), Start::isVillage);
        // At login the village opens the events screen over itself, so the village is drawn alone
        // too: its map (a SurfaceView, whose surface lies under the window), then its views.
        View village = ((FragmentActivity) dispatcher).getSupportFragmentManager()
                .findFragmentByTag(GameStateView.class.getName()).getView();
        System.out.println("village screen" + picture("village", village.findViewById(R.id.village_main_view), village));
    }

    public static void addAccount(String name) {
        // A "com.google" account, so the app finds a Google account on the device.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(name, "com.google"));
    }

    /**
     * Starts the activity the manifest names for ACTION_MAIN, CATEGORY_LAUNCHER, with SoundService
     * at hand for a bind as on a device (Robolectric's own bind hands out no binder).
     */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent sound = new Intent(app, SoundService.class);
        // Binds to a real SoundService's binder, so the app's bind gets one as it would on a
        // device.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(sound, sound.getComponent(),
                Robolectric.setupService(SoundService.class).onBind(sound));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The intent is limited to the app's own package, so only its launcher activity resolves.
        ActivityInfo launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo;
        return start(main.setClassName(launcher.packageName, launcher.name));
    }

    private static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component. asSubclass throws if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, as a launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper (the replies of background requests, timers) and starts each of the
     * app's activities that the current one starts, printing each new screen, until the condition
     * holds (for up to 60 s). Returns the activity then current.
     */
    public static Activity follow(Activity activity, Predicate<Activity> until) throws Exception {
        String shown = null;
        // 1200 rounds of 50 ms looper time make the 60 s. Each round also sleeps 20 ms of real
        // time.
        for (int wait = 0; wait < 1200; wait++) {
            String screen = screen(activity);
            // A screen is printed and drawn only when its description changes, not on every round.
            if (!screen.equals(shown)) {
                shown = screen;
                // Advances the looper 400 ms so animations have ended before the picture is drawn.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // its animations
                System.out.println("step " + ++step + ": " + screen + picture(
                        String.format("%02d-%s", step, activity.getClass().getSimpleName()), activity.getWindow().getDecorView()));
            }
            if (until.test(activity)) {
                return activity;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Only started activities with an explicit component in the app's own package are
            // followed. Others, such as a browser, are dropped.
            if (started != null && started.getComponent() != null
                    && activity.getPackageName().equals(started.getComponent().getPackageName())) {
                // The started activity becomes the current one. The one before is left as it is.
                activity = start(started);
            }
        }
        throw new AssertionError("timed out on " + shown);
    }

    /** The village screen: DispatcherActivity showing GameStateView. */
    public static boolean isVillage(Activity activity) {
        Fragment village = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(GameStateView.class.getName());
        // The fragment must have its view, and DispatcherActivity must report GameStateView as the
        // current view, before this counts as the village.
        return village != null && village.getView() != null
                && GameStateView.class.getName().equals(DispatcherActivity.getCurrentViewClass());
    }

    /** The activity and the fragments it shows, e.g. "SplashActivity [CommonDialog]". */
    public static String screen(Activity activity) {
        StringBuilder screen = new StringBuilder(activity.getClass().getSimpleName() + " [");
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // No separator goes before the first fragment, straight after '['.
            screen.append(screen.charAt(screen.length() - 1) == '[' ? "" : ", ").append(fragment.getClass().getSimpleName());
        }
        return screen.append(activity.isFinishing() ? "] finishing" : "]").toString();
    }

    public static String picture(String name, View... layers) throws Exception {
        if (pictures == null) {
            return "";
        }
        // The picture takes the first layer's size. Later layers are drawn over it at 0,0.
        Bitmap bitmap = Bitmap.createBitmap(layers[0].getWidth(), layers[0].getHeight(), Bitmap.Config.ARGB_8888);
        for (View layer : layers) {
            // Each alone (scrolled as its parent would), then laid over the ones before: a window
            // leaves its surfaces clear.
            Bitmap picture = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            // Shifts by the layer's scroll, so what the layer shows lands at the picture's top
            // left.
            canvas.translate(-layer.getScrollX(), -layer.getScrollY());
            layer.draw(canvas);
            new Canvas(bitmap).drawBitmap(picture, 0, 0, null);
        }
        // target/start is created on the first picture.
        pictures.mkdirs();
        File file = new File(pictures, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return " -> " + file;
    }
}
