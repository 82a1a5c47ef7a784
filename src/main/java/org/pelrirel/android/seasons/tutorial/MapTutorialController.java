/*
 * Base for tutorial steps that walk the player into a PvE attack. A footer-button type switch
 * sends each tutorial screen to its highlight. On the PvE map, highlightMapObject finds one map
 * object in the fragment's tutorial arguments and turns it into a rect. It passes the rect to
 * showHighlight, which locks scroll and zoom and posts a delayed runnable that draws the framed
 * dark highlight. Only one such runnable is tracked at a time, through pendingHighlight, and
 * subclasses supply the map step itself through setupMapStep.
 */
package org.pelrirel.android.seasons.tutorial;

import android.graphics.Rect;
import android.view.View;

import org.pelrirel.android.seasons.custom.view.map.OutpostMapTile;
import org.pelrirel.android.seasons.custom.view.map.PVEMap;
import org.pelrirel.android.seasons.custom.view.village.MapView;
import org.pelrirel.android.seasons.custom.widget.ActionDetector;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.tutorial2.TutorialView;
import org.pelrirel.android.seasons.navigation.AttackNavigator;
import org.pelrirel.android.seasons.tooltip.anchor.MapViewRectProvider;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.battle.InitiateAttackView;
import org.pelrirel.android.seasons.view.battle.PveMatchUpView;
import org.pelrirel.android.seasons.view.outpost.ProvinceOutpostFragment;
import org.pelrirel.android.seasons.view.outpost.PveMapFragment;
import org.pelrirel.api.seasons.model.PVEMapObject;
import org.pelrirel.api.seasons.model.PVEMapResponse;

public abstract class MapTutorialController<C extends AttackNavigator> extends TutorialStepBase<C> {

    /**
     * The last queued highlight runnable, kept so a new highlight can cancel it; the runnable
     * reposts itself, so removing it also stops any retry chain.
     */
    private Runnable pendingHighlight;

    /**
     * Tile listener that forwards press-down and release to the wrapped listener so its feedback
     * still runs, while each subclass decides what a tap does.
     */
    protected abstract class DelegatingMapListener implements MapView.TileTapListener<OutpostMapTile> {

        private MapView.TileTapListener<OutpostMapTile> delegate;

        protected DelegatingMapListener(MapView.TileTapListener<OutpostMapTile> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onTileDown(OutpostMapTile tile) {
            delegate.onTileDown(tile);
        }

        @Override
        public void onTileUp(OutpostMapTile tile) {
            delegate.onTileUp(tile);
        }
    }

    protected void highlightMapObject(final PveMapFragment view,
                                    final PVEMap map, int drawable) {
        // The fragment's tutorial arguments must be a PVEMapResponse; any other type fails the
        // cast.
        PVEMapResponse mapdata = (PVEMapResponse) view.getTutorialArgs();
        PVEMapObject obj = findMapObject(mapdata, drawable);
        final Rect targetRect = ViewUtils.getMapObjectBounds(map.getContext(), obj);
        showHighlight(view, map, targetRect);

        view.focusRect(targetRect);
    }

    /**
     * Returns the first object, in response order, whose province id is 1 and whose type equals
     * the given int; null when none matches.
     */
    private PVEMapObject findMapObject(PVEMapResponse mapResponse, int building) {
        for (PVEMapObject obj : mapResponse.getObjects()) {
            if (obj.getProvinceId() == 1 && obj.getType() == building) {
                return obj;
            }
        }
        return null;
    }

    protected void showHighlight(final PveMapFragment view,
                               final PVEMap map,
                               final Rect targetRect) {
        // A null rect leaves scroll, zoom and the overlay untouched.
        if (targetRect != null) {

            if (pendingHighlight != null) {
                map.removeCallbacks(pendingHighlight);
            }

            // disable scroll and zoom
            ActionDetector detector = map.getActionDetector();
            detector.setScrollEnabled(false);
            detector.setZoomEnabled(false);

            final MapViewRectProvider rectProvider = new MapViewRectProvider(map, targetRect);
            // The full-screen dark overlay goes up at once with no target, and the framed target
            // follows from the runnable after 500 ms.
            showDarkHighlight(view, com.github.amlcurran.showcaseview.targets.Target.NONE);
            // show the target, posting again while the map is still rendering
            pendingHighlight = new Runnable() {
                @Override
                public void run() {
                    // Each run draws the framed highlight, and a run that finds the map still
                    // rendering also queues itself again 250 ms later, repeating until a run sees
                    // rendering finished.
                    if (map.isRendering()) {
                        map.postDelayed(this, 250);
                    }
                    showDarkHighlight(view, rectProvider);
                }
            };
            map.postDelayed(pendingHighlight, 500);
        }
    }

    @Override
    protected void bindFooterButtons(final TutorialView view, View targetView) {
        // switch on type
        if (view instanceof InitiateAttackView) {
            // Touches on the two mode images are blocked, leaving the highlighted conquest button
            // as the way forward.
            blockTouchOn(targetView, new int[]{R.id.img_conquest, R.id.img_dominance});
            highlightButton(
                    view, R.id.conquest_btn,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onConquest();
                        }
                    });
        } else if (view instanceof PveMapFragment) {
            setupMapStep((PveMapFragment) view, targetView);
        } else if (view instanceof ProvinceOutpostFragment) {
            highlightButton(
                    view, R.id.footer_button_attack,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            villageTutorial.openOpponent();
                        }
                    });
        } else if (view instanceof PveMatchUpView) {
            highlightButton(
                    view, R.id.footer_button_attack,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            villageTutorial.openArmy();
                        }
                    });
        } else {
            super.bindFooterButtons(view, targetView);
        }
    }

    /**
     * Overridable hook for the conquest tap; by default it asks the navigator to open the PvE map.
     */
    protected void onConquest() {
        villageTutorial.openPveMap();
    }

    /**
     * Called for the PvE map screen; implementations decide whether the current task uses the map
     * and set up what it needs there.
     */
    protected abstract void setupMapStep(PveMapFragment view, View targetView);
}
