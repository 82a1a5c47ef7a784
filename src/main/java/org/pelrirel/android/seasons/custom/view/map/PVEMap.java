/*
 * Draws a scrollable, zoomable PVE world map on a surface: background map tiles, tinted province
 * borders, object sprites with banners, icons, population bars, resistance labels, names, moving
 * legion paths and floating reward markers. Callers pass data in through setProvinces,
 * setMapObjects and setMovingLegions. These turn server models into ProvinceBorder and
 * OutpostMapTile lists held in fields, and drawTiles walks those lists each frame through
 * drawLayers in a fixed back-to-front order. The map id and season pick the asset folders for
 * background and border images, so they must be set before drawing. A swap animation fades the
 * layers out and then reloads everything from the stored map response, while scroll position and
 * zoom are saved to a Bundle and reapplied once the view has a size.
 */
package org.pelrirel.android.seasons.custom.view.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.animation.FloatingLabel;
import org.pelrirel.android.seasons.custom.view.village.MapView;
import org.pelrirel.android.seasons.custom.view.village.ScrollAnimation;
import org.pelrirel.android.seasons.custom.widget.EdgeGlow;
import org.pelrirel.android.seasons.custom.widget.FogController;
import org.pelrirel.android.seasons.custom.widget.MapScroller;
import org.pelrirel.android.seasons.custom.widget.MapZoomController;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.ImageUtil;
import org.pelrirel.android.seasons.util.ProvinceStrings;
import org.pelrirel.android.seasons.util.ViewUtils;
import org.pelrirel.android.seasons.view.outpost.AnimationTimer;
import org.pelrirel.android.seasons.view.outpost.PulseAlphaCalculator;
import org.pelrirel.android.seasons.view.outpost.StatsView;
import org.pelrirel.api.seasons.model.DailyRewardItem;
import org.pelrirel.api.seasons.model.OutpostMapInfo;
import org.pelrirel.api.seasons.model.PVEMapObject;
import org.pelrirel.api.seasons.model.PVEMapProvince;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.model.TranzitLegionParam;
import org.pelrirel.api.seasons.model.TranzitLegionParamsByTurn;

public class PVEMap extends MapView<Long, OutpostMapTile> {
    private Paint incomeTextPaint;
    private Paint bitmapPaint;
    private Paint borderPaint;
    private Paint highlightPaint;
    private Paint progressPaint;
    private Paint movingLegionPaint;
    private Paint nameTextPaint;
    private Paint resistanceTextPaint;
    /**
     * Map id used in background and border asset folder names; -1 until setCurrentMapId or a
     * reload from the map response sets it.
     */
    private int currentMapId;
    /**
     * Present only while a tapped sprite is pulsing; drawPulsingSprite clears it when the pulse
     * ends.
     */
    private ScrollAnimation clickAnimation;
    private LinkedList<ProvinceBorder> provinceBorders;
    /**
     * Kept sorted by remaining turns, most first, so legions with fewer turns are drawn last and
     * sit on top.
     */
    private LinkedList<TranzitLegionParam> movingLegions;
    private AnimationTimer swapAnimation;
    /**
     * While true, each frame's alpha comes from the swap animation instead of being fully opaque.
     */
    private boolean swapAnimating;
    private boolean showUI;
    private PVEMapResponse mapResponse;
    private Drawable progressHolder;
    private SparseArray<String> objectNames;
    private PulseAlphaCalculator pulseAnimation;
    /**
     * Holds one SRC_IN filter per border colour string, so each distinct colour string is parsed
     * only once.
     */
    private HashMap<String, ColorFilter> colorFilterCache;
    private String mapSeason;
    /**
     * Bundle kept by onRestoreInstanceState and read by restoreViewport once the view has a size.
     */
    private Bundle savedState;
    /**
     * One-shot flag: the next buildMapObjects adds reward markers for type 7 objects and then
     * clears it.
     */
    private boolean drawIncome;
    private List<FloatingLabel> rewardMarkers;

    public PVEMap(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    public PVEMap(Context context, AttributeSet set) {
        super(context, set);
    }

    public PVEMap(Context context) {
        super(context);
    }

    /**
     * Initialises the view: registers for surface callbacks, sets the fixed 3100 by 1920 map size,
     * builds the scroller, zoom controller, fog renderer and edge glows, and creates every paint
     * that later frames use. The zoom listener is attached only after the zoomer exists. The font
     * asset is loaded once and shared by the name, resistance and income text paints, and whether
     * labels and bars are shown starts from the stored map UI setting.
     */
    @Override
    protected void setUp() {
        PVEMap.this.getHolder().addCallback(PVEMap.this);
        PVEMap.this.getHolder().setFormat(4);
        PVEMap.this.actionDetector = PVEMap.this.createActionDetector();
        PVEMap.this.mapWidth = 3100;
        PVEMap.this.mapHeight = 1920;
        PVEMap.this.scroller = new MapScroller(PVEMap.this);
        PVEMap.this.zoomer = new MapZoomController(PVEMap.this, 1920.0f, true, 0.0f);
        PVEMap.this.setIsBounceTurnedOff(true);
        PVEMap.this.zoomer.setZoomListener(PVEMap.this);
        PVEMap.this.tileRenderer = new FogController();
        PVEMap.this.pendingResume = false;
        Typeface typeface = Typeface.createFromAsset(PVEMap.this.getContext().getAssets(), "fonts/minionpro_medium.otf");
        PVEMap.this.bitmapPaint = PVEMap.this.createBitmapPaint();
        PVEMap.this.borderPaint = PVEMap.this.createBorderPaint();
        PVEMap.this.highlightPaint = PVEMap.this.createTilePaint();
        PVEMap.this.movingLegionPaint = PVEMap.this.createMovingLegionPaint();
        PVEMap.this.nameTextPaint = PVEMap.this.createNameTextPaint(typeface);
        PVEMap.this.resistanceTextPaint = PVEMap.this.createResistanceTextPaint(typeface);
        PVEMap.this.progressPaint = PVEMap.this.createProgressPaint();
        PVEMap.this.incomeTextPaint = PVEMap.this.createIncomeTextPaint(typeface);
        PVEMap.this.tileCache = new HashMap(16);
        PVEMap.this.leftGlow = new EdgeGlow(PVEMap.this.getContext());
        PVEMap.this.rightGlow = new EdgeGlow(PVEMap.this.getContext());
        PVEMap.this.topGlow = new EdgeGlow(PVEMap.this.getContext());
        PVEMap.this.bottomGlow = new EdgeGlow(PVEMap.this.getContext());
        PVEMap.this.currentMapId = -1;
        PVEMap.this.colorFilterCache = new HashMap();
        PVEMap.this.provinceBorders = new LinkedList();
        PVEMap.this.tiles = new ArrayList();
        PVEMap.this.rewardMarkers = new ArrayList();
        PVEMap.this.showUI = StatsView.isMapUiEnabled(PVEMap.this.getContext());
        // The getDrawable overload that takes a theme exists from Lollipop on; older releases use
        // the single-argument form.
        if (DeviceUtils.isLollipopOrLater()) {
            PVEMap.this.progressHolder = PVEMap.this.getResources().getDrawable(R.drawable.pve_progress_holder, null);
        } else {
            PVEMap.this.progressHolder = PVEMap.this.getResources().getDrawable(R.drawable.pve_progress_holder);
        }
        PVEMap.this.pulseAnimation = new PulseAlphaCalculator();
    }

    /**
     * The viewport is restored here because centring and scrolling need a non-zero width and
     * height.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        this.restoreViewport();
    }

    /**
     * With a saved Bundle, reapplies the zoom first and then the saved scroll position to both the
     * view and the scroller so they agree; without one it reapplies the current zoom and centres
     * the viewport. The keys match those written by onSaveInstanceState.
     */
    private void restoreViewport() {
        Bundle state = this.savedState;
        if (state != null) {
            float zoom = state.getFloat("savedZoom");
            this.zoomer.setZoom(zoom);
            int x = this.savedState.getInt("savedPositionX");
            int y = this.savedState.getInt("savedPositionY");
            this.scrollTo(x, y);
            this.scroller.setScrollPosition(x, y);
        } else {
            float zoom = this.zoomer.getZoom();
            this.zoomer.setZoom(zoom);
            this.centerViewport();
        }
    }

    /**
     * Clips drawing to the visible rectangle, then paints map layers, moving legions and reward
     * markers in that order, so each later group sits on top of the earlier ones.
     */
    @Override
    protected void drawTiles(Canvas canvas) {
        int i;
        int i1;
        Rect bounds = this.getVisibleRectangle();
        canvas.clipRect(bounds, Region.Op.INTERSECT);
        // During a swap the overlay alpha i comes from the animation and the background tiles use
        // twice that, capped at 255, so the background stays opaque while i is 128 or more; e.g. i
        // = 100 gives tiles 200 and overlays 100.
        if (this.swapAnimating) {
            i = this.getSwapAnimationAlpha();
            i1 = i * 2;
            if (i1 > 255) {
                i1 = 255;
            }
            this.bitmapPaint.setAlpha(i);
        } else {
            i1 = 255;
            i = 255;
        }

        this.drawLayers(canvas, bounds, this.currentMapId, i, i1, this.provinceBorders, this.tiles);
        this.drawOverlays(canvas);
        this.drawRewardMarkers(canvas, this.rewardMarkers);
    }

    /**
     * Draws back to front: background tiles, borders, sprites, village icons, outpost bars, names,
     * banners, then badge overlays. Borders, icons, bars, names and overlays appear only when
     * showUI is set, while sprites and banners are drawn either way. bitmapPaint carries
     * bitmapAlpha only for the background and borderAlpha for everything after it.
     */
    private void drawLayers(Canvas canvas, Rect visibleRect, int mapType, int borderAlpha, int bitmapAlpha, LinkedList<ProvinceBorder> borders, List<OutpostMapTile> tiles) {
        this.bitmapPaint.setAlpha(bitmapAlpha);
        this.drawMapTiles(canvas, visibleRect, mapType);
        this.bitmapPaint.setAlpha(borderAlpha);
        this.nameTextPaint.setAlpha(borderAlpha);
        if (this.showUI)
            this.drawProvinceBorders(canvas, mapType, borders, borderAlpha);
        this.drawObjectImages(canvas, visibleRect, tiles);
        if (this.showUI) {
            this.drawObjectIcons(canvas, visibleRect, tiles);
            this.drawOutposts(canvas, visibleRect, tiles, borderAlpha);
            this.drawObjectLabels(canvas, visibleRect, tiles);
        }
        this.drawObjectBanners(canvas, visibleRect, tiles);
        if (this.showUI)
            this.drawOverlayImages(canvas, visibleRect, tiles);
    }

    /**
     * Draws nothing once FloatingLabel reports it is finished; otherwise each marker draws with
     * its resource icon and the shared income text paint.
     */
    private void drawRewardMarkers(Canvas canvas, List<FloatingLabel> rewardMarkers) {
        if (!FloatingLabel.isFinished()) {
            for (FloatingLabel income : rewardMarkers) {
                Bitmap icon = ImageUtil.loadRawBitmap(this.getResources(), income.getIndex(),
                        false);
                income.draw(canvas, icon, this.incomeTextPaint);
            }
        }
    }

    /**
     * Loads the legion icon and destination mark once per frame, and their half sizes centre the
     * icons on their coordinates. When either bitmap fails to load, the offsets stay zero and no
     * legion is drawn, though the loop still runs to the end.
     */
    private void drawOverlays(Canvas canvas) {
        if (this.movingLegions == null || this.movingLegions.isEmpty()) return;
        float iconOffsetX = 0.0f;
        float iconOffsetY = 0.0f;
        float markOffsetX = 0.0f;
        float markOffsetY = 0.0f;
        Bitmap legionIcon = this.loadBitmap("pve/army_province.png");
        Bitmap xMark = this.loadBitmap("pve/x_mark.png");
        if (legionIcon != null && xMark != null) {
            iconOffsetX = (float) (legionIcon.getWidth() / 2);
            markOffsetX = (float) (xMark.getWidth() / 2);
            iconOffsetY = (float) (legionIcon.getHeight() / 2);
            markOffsetY = (float) (xMark.getHeight() / 2);
        }
        Path path = new Path();
        Iterator legionIterator = this.movingLegions.iterator();
        while (true) {
            if (!legionIterator.hasNext()) {
                return;
            }
            TranzitLegionParam legion = (TranzitLegionParam) legionIterator.next();
            if (legionIcon != null && xMark != null) {
                // Each turn segment becomes a dashed line in its own parsed colour, lowered by
                // half the legion icon's height; one Path is reset and reused for every segment.
                List legionParams = legion.getParamsByTurn();
                if (legionParams != null && !legionParams.isEmpty()) {
                    Iterator turnIterator = legionParams.iterator();

                    while (turnIterator.hasNext()) {
                        TranzitLegionParamsByTurn param = (TranzitLegionParamsByTurn) turnIterator.next();
                        float startX = param.getStartX().intValue();
                        float startY = param.getStartY().intValue();
                        float endX = param.getEndX().intValue();
                        float endY = param.getEndY().intValue();
                        path.reset();
                        path.moveTo(startX, startY + iconOffsetY);
                        path.lineTo(endX, endY + iconOffsetY);
                        int color = ViewUtils.parseColorOrZero(param.getColour());
                        this.movingLegionPaint.setColor(color);
                        canvas.drawPath(path, this.movingLegionPaint);
                    }
                }

                // Subtracting half the bitmap size puts each icon's centre on the given point;
                // e.g. a 60 by 40 icon at 500, 300 is drawn from 470, 280.
                float legionX = legion.getLocationX().intValue() - iconOffsetX;
                float legionY = legion.getLocationY().intValue() - iconOffsetY;
                float endX = legion.getDestinationX().intValue() - markOffsetX;
                float endY = legion.getDestinationY().intValue() - markOffsetY;

                // The destination mark appears only while turns remain, and it is drawn before the
                // legion icon so the legion sits above it.
                if (legion.getTurns() > 0) {
                    canvas.drawBitmap(xMark, endX, endY + iconOffsetY, this.bitmapPaint);
                }
                canvas.drawBitmap(legionIcon, legionX, legionY, this.bitmapPaint);
            }
        }
    }

    /**
     * Draws the sprite of every tile whose own bounds meet the visible rectangle; an empty or null
     * list draws nothing.
     */
    private void drawObjectImages(Canvas canvas, Rect visibleRect, List<OutpostMapTile> tiles) {
        if (tiles == null || tiles.isEmpty()) return;
        Iterator tileIterator = tiles.iterator();

        while (true) {
            OutpostMapTile tile;
            do {
                if (!tileIterator.hasNext()) {
                    return;
                }

                tile = (OutpostMapTile) tileIterator.next();
            } while (!visibleRect.intersects((int) tile.getX(), (int) tile.getY(), (int) (tile.getX() + tile.getWidth()), (int) (tile.getY() + tile.getHeight())));

            this.drawObjectSprite(canvas, tile);
        }
    }

    /**
     * Only type 1 tiles get the progress icon. The test box reaches 75 past the sprite's bottom,
     * so an icon hanging below it is still drawn when the sprite itself is off screen.
     */
    private void drawObjectIcons(Canvas canvas, Rect visibleRect, List<OutpostMapTile> tiles) {
        if (this.tiles == null) return;
        Iterator tileIterator = tiles.iterator();

        while (true) {
            OutpostMapTile tile;
            do {
                do {
                    if (!tileIterator.hasNext()) {
                        return;
                    }

                    tile = (OutpostMapTile) tileIterator.next();
                } while (tile.getType() != 1);
            } while (!visibleRect.intersects((int) tile.getX(), (int) tile.getY(), (int) (tile.getX() + tile.getWidth()), (int) (tile.getY() + tile.getHeight() + 75.0f)));

            this.drawObjectIcon(canvas, tile);
        }
    }

    /**
     * Picks the icon from the village size stored in sizeY and centres it horizontally. Its top
     * sits half its height above the sprite's bottom edge, so it straddles that edge. Policy icons
     * follow, using the 20 pixel drop for this case.
     */
    private void drawObjectIcon(Canvas canvas, OutpostMapTile tile) {
        int iconId = ViewUtils.getVillageProgressIcon(tile.getSizeY());
        Bitmap iconBitmap = ImageUtil.loadRawBitmap(this.getResources(), iconId, false);

        if (iconBitmap != null) {
            float centerX = tile.getX() + (tile.getWidth() - iconBitmap.getWidth()) / 2;
            float bottomY = tile.getY() + tile.getHeight() - iconBitmap.getHeight() / 2;

            canvas.drawBitmap(iconBitmap, centerX, bottomY, this.bitmapPaint);
        }
        this.drawPolicyIcons(canvas, tile, true);
    }

    /**
     * Only tiles carrying outpost info get bars. The test box is widened by 100 on each side and
     * 75 below to cover the label and bar, which extend past the sprite.
     */
    private void drawOutposts(Canvas canvas, Rect visibleRect, List<OutpostMapTile> tiles, int alpha) {
        if (this.tiles == null) return;
        Iterator tileIterator = tiles.iterator();

        while (true) {
            OutpostMapTile tile;
            do {
                do {
                    if (!tileIterator.hasNext()) {
                        return;
                    }

                    tile = (OutpostMapTile) tileIterator.next();
                } while (tile.getInfo() == null);
            } while (!visibleRect.intersects((int) (tile.getX() - 100.0f), (int) tile.getY(), (int) (tile.getX() + tile.getWidth() + 100.0f), (int) (tile.getY() + tile.getHeight() + 75.0f)));

            this.drawOutpostInfo(canvas, tile, alpha);
        }
    }

    /**
     * Draws policy icons, the resistance label, then a three-part population bar and its end icon.
     * The loyal, unloyal and hostile segments all end at the combined population and start at 0,
     * at loyal, and at loyal plus unloyal. Painting them in that order lets each later segment
     * cover the tail of the earlier one, so each colour shows only its own share.
     */
    private void drawOutpostInfo(Canvas canvas, OutpostMapTile tile, int borderAlpha) {
        OutpostMapInfo info = tile.getInfo();
        if (info == null) return;
        int loyal = info.getLoyalPopulation();
        int unLoyal = info.getUnloyalPopulation();
        int hostile = info.getHostilePopulation();
        int max = info.getMaxPopulation();

        this.drawPolicyIcons(canvas, tile, false);
        this.drawResistanceLabel(canvas, tile, borderAlpha, this.resistanceTextPaint);

        Bitmap progressBg = this.loadBitmap("pve/progress_bar_holder.png");
        if (progressBg != null) {
            // The bar holder is centred on the sprite, with its top 10 pixels above the sprite's
            // bottom.
            float baseX = (float) ((tile.getWidth() - progressBg.getWidth()) / 2);
            float baseY = -10.0f + (tile.getY() + tile.getHeight());

            canvas.drawBitmap(progressBg, tile.getX() + baseX, baseY, this.bitmapPaint);

            float left = tile.getX() + baseX;
            float right = left + (float) progressBg.getWidth();
            float bottom = baseY + (float) progressBg.getHeight();
            RectF holderBounds = new RectF(left, baseY, right, bottom);
            RectF chunkBounds = new RectF();

            float totalPop = (float) (loyal + unLoyal + hostile);

            this.computeProgressSegment(chunkBounds, holderBounds, (float) max, 0.0f, (float) totalPop);
            this.setProgressColor(borderAlpha, R.color.progressBarLoyal);
            canvas.drawRoundRect(chunkBounds, 2.0f, 2.0f, this.progressPaint);

            this.computeProgressSegment(chunkBounds, holderBounds, (float) max, (float) loyal, totalPop);
            this.setProgressColor(borderAlpha, R.color.progressBarUnLoyal);
            canvas.drawRoundRect(chunkBounds, 2.0f, 2.0f, this.progressPaint);

            this.computeProgressSegment(chunkBounds, holderBounds, (float) max, (float) (unLoyal + loyal), totalPop);
            this.setProgressColor(borderAlpha, R.color.progressBarHostile);
            canvas.drawRoundRect(chunkBounds, 2.0f, 2.0f, this.progressPaint);

            Bitmap iconHolder;
            // Objects with a red glow get the riot version of the bar's end icon.
            if (tile.getInfo() != null && tile.getInfo().getHasRedGlow()) {
                iconHolder = this.loadBitmap("pve/progress_bar_icon_riot.png");
            } else {
                iconHolder = this.loadBitmap("pve/progress_bar_icon.png");
            }

            if (iconHolder != null) {
                // The end icon is centred on the bar's left edge and raised so that 80 percent of
                // its height sits above the bar's bottom.
                float iconX = holderBounds.left - (float) (iconHolder.getWidth() / 2);
                float iconY = holderBounds.bottom - (float) iconHolder.getHeight() * 0.8f;

                canvas.drawBitmap(iconHolder, iconX, iconY, this.bitmapPaint);
            }
        }
    }

    /**
     * Lays out one 49 pixel icon per active action slot, 6 pixels apart, in a row centred under
     * the sprite; flag true drops the row 20 pixels below the sprite, false 18. For example, three
     * slots on a 200 wide sprite need 3*49 + 2*6 = 159 pixels, so the icons sit at 20.5, 75.5 and
     * 130.5. A slot value without an image draws nothing but still takes its place in the row.
     */
    private void drawPolicyIcons(Canvas canvas, OutpostMapTile tile, boolean flag) {
        List slots = tile.getSlots();
        if (slots == null) {
            return;
        }
        int slotCount = slots.size();
        if (slotCount == 0) {
            return;
        }
        float paddingX = (tile.getWidth() - ((slotCount * 49.0f) + (6.0f * (slotCount - 1)))) / 2.0f;
        float offsetY = flag ? 20.0f : 18.0f;
        for (int idx = 0; idx < slotCount; idx++) {
            int slotValue = ((Integer) slots.get(idx)).intValue();
            Bitmap icon = getPolicyIcon(slotValue);
            if (icon != null) {
                canvas.drawBitmap(icon, (int) (tile.getX() + paddingX + (idx * 55.0f)), (int) ((tile.getY() + tile.getHeight()) + offsetY), this.bitmapPaint);
            }
        }
    }

    /**
     * Maps a slot value to its policy image. Only 3, 6, 7, 10, 12 and 13 have one; any other value
     * returns null.
     */
    private Bitmap getPolicyIcon(int slotValue) {
        Bitmap bitmap = null;
        String assetPath = null;
        switch (slotValue) {
            case 3:
                assetPath = "pve_policies/propaganda.png";
                break;
            case 6:
                assetPath = "pve_policies/martial_law.png";
                break;
            case 7:
                assetPath = "pve_policies/infiltrate.png";
                break;
            case 10:
                assetPath = "pve_policies/pillage.png";
                break;
            case 12:
                assetPath = "pve_policies/execute_leaders.png";
                break;
            case 13:
                assetPath = "pve_policies/bribe.png";
                break;
        }
        if (assetPath != null) {
            return loadBitmap(assetPath);
        }
        return bitmap;
    }


    /**
     * Shown only when eventChance is zero or more. The container holds the icon, a 4 pixel gap and
     * the text, with 9 pixels of padding on each side, and is 44 pixels tall (25 content, 7 top,
     * 12 bottom). It is centred on the sprite, with its bottom 2 pixels below the sprite's bottom.
     */
    private void drawResistanceLabel(Canvas canvas, OutpostMapTile tile, int alpha, Paint textPaint) {
        OutpostMapInfo info = tile.getInfo();
        int eventChance = info.getEventChance();
        if (eventChance >= 0) {
            String text = String.format(Locale.US, "%d%%", Integer.valueOf(eventChance));
            Bitmap icon = loadBitmap("pve/resistance_icon.png");
            if (icon != null) {
                int contentHeight = 25;
                int iconGap = 4;
                float paddingX = 9.0f;
                float paddingTop = 7.0f;
                float paddingBottom = 12.0f;

                // Measure text
                textPaint.setColor(getResources().getColor(ViewUtils.getStatusColorRes(eventChance)));
                float textWidth = (int) textPaint.measureText(text);
                float textHeight = textPaint.getTextSize();

                // Calculate container dimensions
                float containerWidth = icon.getWidth() + textWidth + iconGap + paddingX + paddingX;
                float containerHeight = contentHeight + paddingTop + paddingBottom;

                // Draw background container
                int containerX = (int) (tile.getX() + (tile.getWidth() - containerWidth) / 2.0f);
                int containerY = (int) (tile.getY() + tile.getHeight() - containerHeight) + 2;
                progressHolder.setBounds(containerX, containerY, ((int) containerWidth) + containerX, ((int) containerHeight) + containerY);
                progressHolder.setAlpha(alpha);
                progressHolder.draw(canvas);

                // Draw icon
                float iconY = containerY + paddingTop + (contentHeight - icon.getHeight()) / 2;
                canvas.drawBitmap(icon, containerX + paddingX, iconY, this.bitmapPaint);

                // Draw text
                float ascent = textPaint.ascent();
                float descent = textPaint.descent();
                // The paint is centre aligned, so this is the middle of the text span after the
                // icon and gap. With x 0, a 200 wide sprite, a 24 wide icon and 40 wide text, the
                // container runs from 57 to 143 and the icon from 66 to 90, and the centre lands
                // at 22 + 92 = 114, so the text spans 94 to 134.
                float centerX = (textWidth + iconGap) / 2.0f + ((icon.getWidth() + (tile.getWidth() - textWidth)) / 2.0f + tile.getX());
                // Places the baseline so the text's ascent-to-descent box is centred in the 25
                // pixel content band; ascent is negative, so subtracting it lowers the baseline.
                float textY = (textHeight - ascent - descent) / 2.0f + iconY + (contentHeight - textHeight) / 2.0f;
                canvas.drawText(text, centerX, textY, textPaint);
            }
        }
    }

    /**
     * The colour is set before the alpha because setColor also replaces the paint's alpha with the
     * colour's own.
     */
    private void setProgressColor(int alpha, int colorResId) {
        int color = this.getResources().getColor(colorResId);
        this.progressPaint.setColor(color);
        this.progressPaint.setAlpha(alpha);
    }

    /**
     * Fills segment with the part of the holder's inner area from start to total, both taken as
     * fractions of maxPopulation, which must be positive. The inner area is 9 pixels in from each
     * side and 7 from the top, and 19 pixels shorter than the holder. Example: a holder spanning
     * 100 to 220 with max 100, start 20 and total 60 gives inner width 102, left 109 + 20.4 =
     * 129.4 and right 109 + 61.2 = 170.2. A total above max is cut to max, and a negative start is
     * raised to 0.
     */
    private void computeProgressSegment(RectF segment, RectF progressBg, float maxPopulation, float start, float total) {
        float clampedTotal = total > maxPopulation ? maxPopulation : total;
        float clampedStart = start < 0.0f ? 0.0f : start;
        float PADDING_X = 9.0f;
        float PADDING_Y = 7.0f;

        float innerWidth = progressBg.right - progressBg.left - PADDING_X * 2.0f;
        float innerHeight = progressBg.bottom - progressBg.top - 19.0f;

        segment.left = progressBg.left + PADDING_X + innerWidth * clampedStart / maxPopulation;
        segment.right = progressBg.left + PADDING_X + innerWidth * clampedTotal / maxPopulation;
        segment.top = progressBg.top + PADDING_Y;
        segment.bottom = segment.top + innerHeight;
    }

    /**
     * Names are drawn only for type 7, 8 and 2 tiles, tested against the 100 pixel band just below
     * the sprite where the name sits.
     */
    private void drawObjectLabels(Canvas canvas, Rect visibleRect, List<OutpostMapTile> tiles) {
        if (this.tiles == null) return;
        Iterator tileIterator = tiles.iterator();

        while (true) {
            OutpostMapTile tile;
            do {
                int gridY;
                do {
                    if (!tileIterator.hasNext()) {
                        return;
                    }

                    tile = (OutpostMapTile) tileIterator.next();
                    gridY = tile.getType();
                } while (gridY != 7 && gridY != 8 && gridY != 2);
            } while (!visibleRect.intersects((int) tile.getX(), (int) tile.getY() + tile.getHeight(), (int) (tile.getX() + tile.getWidth()), (int) (tile.getY() + tile.getHeight() + 100.0f)));

            this.drawObjectName(canvas, tile, this.nameTextPaint);
        }
    }

    /**
     * Looks up a string resource by the tile's province id, so every named tile needs a province
     * that has such an entry.
     */
    private void drawObjectName(Canvas canvas, OutpostMapTile tile, Paint textPaint) {
        int proId = ProvinceStrings.getProvinceStringId(tile.getProvinceId());
        String name = this.getResources().getString(proId);
        float nameWidth = (int) textPaint.measureText(name);
        float textHeight = textPaint.getTextSize();
        float left = tile.getX() + ((tile.getWidth() - nameWidth) / 2.0f);
        float right = left + nameWidth;
        // The name drops to 71 pixels below the sprite when policy icons fill the row above it,
        // and to 22 otherwise.
        float labelY = (tile.getY() + tile.getHeight()) + (tile.getSlots() != null && !tile.getSlots().isEmpty() ? 71 : 22);
        // The paint is centre aligned, so x is the middle of the measured span. y centres the
        // ascent-to-descent box in a band as tall as the text size, starting at labelY.
        canvas.drawText(name, ((left + right) / 2.0f), ((labelY + (textHeight + labelY) - textPaint.ascent()) - textPaint.descent()) / 2.0f, textPaint);

    }

    /**
     * The test box reaches one sprite height above the tile's top, so banners placed above the
     * sprite are still drawn.
     */
    private void drawObjectBanners(Canvas canvas, Rect visibleRect, List<OutpostMapTile> tiles) {
        if (tiles == null || tiles.isEmpty()) return;
        Iterator tileIterator = tiles.iterator();

        while (true) {
            OutpostMapTile tile;
            do {
                if (!tileIterator.hasNext()) {
                    return;
                }

                tile = (OutpostMapTile) tileIterator.next();
            } while (!visibleRect.intersects((int) tile.getX(), (int) tile.getY() - tile.getHeight(), (int) (tile.getX() + tile.getWidth()), (int) (tile.getY() + tile.getHeight())));

            this.drawObjectBanner(canvas, tile);
        }
    }

    /**
     * name holds the banner asset path, and region and stage hold its left and top, as filled in
     * by buildMapObjects for tiles with a group above zero. Tiles without a banner have a null
     * name and are skipped.
     */
    private void drawObjectBanner(Canvas canvas, OutpostMapTile tile) {
        if (tile.getName() == null) return;
        String bitmapName = tile.getName();
        Bitmap banner = this.loadBitmap(bitmapName);
        if (banner != null) {
            // If the returned bitmap was recycled, it is requested once more before drawing.
            if (banner.isRecycled()) {
                banner = this.loadBitmap(bitmapName);
            }

            canvas.drawBitmap(banner, tile.getRegion(), tile.getStage(), this.bitmapPaint);
        }

    }

    /**
     * Here ownerCount, population, maxPopulation and food are read as the overlay icon's left,
     * top, width and height, as buildMapObjects stored them.
     */
    private void drawOverlayImages(Canvas canvas, Rect visibleRect, List<OutpostMapTile> tiles) {
        if (tiles == null || tiles.isEmpty()) return;
        Iterator tileIterator = tiles.iterator();

        while (true) {
            OutpostMapTile tile;
            do {
                if (!tileIterator.hasNext()) {
                    return;
                }

                tile = (OutpostMapTile) tileIterator.next();
            } while (!visibleRect.intersects(tile.getOwnerCount(), tile.getPopulation(), tile.getOwnerCount() + tile.getMaxPopulation(), tile.getPopulation() + tile.getFood()));

            this.drawOverlayPair(canvas, tile);
        }
    }

    /**
     * Needs both a background and an icon. The background is drawn first, then the icon at the
     * same corner, then the optional badge.
     */
    private void drawOverlayPair(Canvas canvas, OutpostMapTile tile) {
        if (tile.getLabel() == null || tile.getIcon() == null) return;

        String labelBitmapName = tile.getLabel();
        String iconBitmapName = tile.getIcon();
        String titleBitmapName = tile.getTitle();
        int x = tile.getOwnerCount();
        int y = tile.getPopulation();

        this.drawImage(canvas, labelBitmapName, x, y, false);
        this.drawImage(canvas, iconBitmapName, x, y, false);

        if (titleBitmapName != null) {
            this.drawImage(canvas, titleBitmapName, x, y, true);
        }
    }

    /**
     * centered shifts the image up and left by a third of its size; e.g. a 60 by 60 badge at 100,
     * 100 is drawn from 80, 80.
     */
    private void drawImage(Canvas canvas, String bitmapName, int x, int y, boolean centered) {
        if (bitmapName == null) return;

        Bitmap bitmap = this.loadBitmap(bitmapName);
        if (bitmap != null) {
            if (bitmap.isRecycled()) {
                bitmap = this.loadBitmap(bitmapName);
            }

            if (centered) {
                x -= bitmap.getWidth() / 3;
                y -= bitmap.getHeight() / 3;
            }

            canvas.drawBitmap(bitmap, x, y, this.bitmapPaint);
        }

    }

    /**
     * A tile with a red glow first gets a pulsing glow behind the sprite, centred on it and 10
     * pixels lower. The paint's alpha is saved and restored so the pulse does not carry over to
     * later draws. A locked tile is drawn through the press pulse instead of plainly.
     */
    private void drawObjectSprite(Canvas canvas, OutpostMapTile tile) {
        String bitmapName = tile.getImageName();
        Bitmap bitmap = loadBitmap(bitmapName);
        if (bitmap == null) return;
        if (bitmap.isRecycled()) {
            bitmap = loadBitmap(bitmapName);
        }

        if (tile.getInfo() != null && tile.getInfo().getHasRedGlow()) {
            Bitmap glowBitmap = loadBitmap("pve/glow_outpost.png");
            if (glowBitmap == null) return;
            if (glowBitmap.isRecycled()) {
                glowBitmap = loadBitmap("pve/glow_outpost.png");
            }

            int originalAlpha = bitmapPaint.getAlpha();
            int pulseAlpha = pulseAnimation.nextAlpha();

            bitmapPaint.setAlpha(pulseAlpha);

            float baseX = tile.getX() + (float) ((tile.getWidth() - glowBitmap.getWidth()) / 2);
            float baseY = tile.getY() + (float) ((tile.getHeight() - glowBitmap.getHeight()) / 2) + 10.0f;

            canvas.drawBitmap(glowBitmap, baseX, baseY, bitmapPaint);
            bitmapPaint.setAlpha(originalAlpha);
        }

        if (tile.isLocked()) {
            drawPulsingSprite(canvas, bitmap, tile);
        } else {
            canvas.drawBitmap(bitmap, tile.getX(), tile.getY(), bitmapPaint);
        }
    }

    /**
     * Runs a 350 ms press pulse. During the first 175 ms the interpolated value follows progress
     * and alpha gets a 35 bonus; afterwards it follows 1 minus progress with no bonus. Alpha is 80
     * times that value plus the bonus, held to 0..95, and scale is 1 minus 0.035 times it, held to
     * at most 1; e.g. an interpolated 0.5 early on gives alpha 75 and scale 0.9825. The sprite is
     * drawn normally and again through a black MULTIPLY filter that darkens it.
     */
    private void drawPulsingSprite(Canvas canvas, Bitmap spriteBitmap, OutpostMapTile tile) {
        if (clickAnimation == null || !tile.isLocked()) return;

        long duration = SystemClock.elapsedRealtime() - clickAnimation.getStartTime();
        float progress = duration / ((float) 350);
        float alphaBonus;
        float interpolated;
        float scale;

        if (duration >= 175.0f) {
            interpolated = clickAnimation.interpolate(1.0f - progress);
            alphaBonus = 0.0f;
        } else {
            interpolated = clickAnimation.interpolate(progress);
            alphaBonus = 35.0f;
        }

        int alpha = (int) (alphaBonus + 80.0f * interpolated);
        if (alpha < 0) {
            alpha = 0;
        }
        alpha = alpha > 95 ? 95 : alpha;

        int blackColor = Color.argb(alpha, 0, 0, 0);
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(blackColor, PorterDuff.Mode.MULTIPLY);
        this.highlightPaint.setColorFilter(colorFilter);

        float scaleDelta = 1.0f - (0.035f * interpolated);
        scale = scaleDelta > 1.0f ? 1.0f : scaleDelta;

        float bitmapWidth = (float) spriteBitmap.getWidth();
        float scaledWidth = bitmapWidth * scale;
        float scaledHeight = (float) spriteBitmap.getHeight() * scale;

        float offsetX = (scaledWidth - bitmapWidth) / 2.0f;
        float offsetY = (scaledHeight - (float) spriteBitmap.getHeight()) / 2.0f;

        // Coordinates are divided by scale because the canvas is scaled next, and the offset moves
        // the shrunken sprite toward the middle of its normal footprint.
        float drawX = clickAnimation.getX() / scale - offsetX;
        float drawY = clickAnimation.getY() / scale - offsetY;

        // Saving and restoring the canvas keeps the scale from affecting anything drawn after this
        // sprite.
        int saveCount = canvas.save();
        canvas.scale(scale, scale);

        canvas.drawBitmap(spriteBitmap, drawX, drawY, this.bitmapPaint);
        canvas.drawBitmap(spriteBitmap, drawX, drawY, this.highlightPaint);

        canvas.restoreToCount(saveCount);

        // Only after the pulse has run its full length and returned to no tint and full size is
        // the animation dropped and the tile unlocked, so drawObjectSprite goes back to plain
        // drawing.
        if (progress > 1.0f && alpha == 0 && scale == 1.0f) {
            clickAnimation = null;
            tile.setLocked(false);
        }
    }


    /**
     * The first call stamps the start time, so elapsed is 0 and alpha is 255 on that frame. After
     * that, alpha is 255 minus 255 times the interpolated progress, where progress is elapsed time
     * divided by the animation's count. Once progress passes 1, the swap is finished and the map
     * is reloaded during the same call.
     */
    private int getSwapAnimationAlpha() {
        float elapsed = 0.0f;
        if (this.swapAnimation.getStartTime() != 0) {
            elapsed = SystemClock.elapsedRealtime() - this.swapAnimation.getStartTime();
        }
        float progress = elapsed / this.swapAnimation.getCount();
        float fadeOut = this.swapAnimation.interpolate(progress);
        int alpha = (int) (255.0f - (fadeOut * 255.0f));
        if (alpha > 255) {
            alpha = 255;
        }
        if (progress > 1.0f) {
            this.finishSwapAnimation();
        }
        if (this.swapAnimation.getStartTime() == 0) {
            this.swapAnimation.setStartTime(SystemClock.elapsedRealtime());
        }
        return alpha;
    }

    /**
     * Covers the map with 310 by 300 tiles named by one-based row, then column. It draws every
     * index from the visible rectangle's first column and row through the computed last one,
     * limited to columns 0..9 and rows 0..6. Example: a view at 620, 300 sized 1000 by 700 needs
     * ceil(3.23) = 4 columns and ceil(2.33) = 3 rows from column 2 and row 1. So columns 2..6 and
     * rows 1..4 are drawn, the first being map02_03.webp.
     */
    private void drawMapTiles(Canvas canvas, Rect visibleRect, int mapId) {
        int tileSizeX = 310;
        int tileSizeY = 300;

        int maxCols = 9;
        int maxRows = 6;

        float startX = visibleRect.left;
        float startY = visibleRect.top;
        int tilesX = (int) Math.ceil(visibleRect.width() / (float) tileSizeX);
        int tilesY = (int) Math.ceil(visibleRect.height() / (float) tileSizeY);
        int tileStartX = (int) (startX / tileSizeX);
        int tileStartY = (int) (startY / tileSizeY);
        int tileEndX = Math.min(tilesX + tileStartX, maxCols);
        int tileEndY = Math.min(tilesY + tileStartY, maxRows);

        for (int x = Math.max(0, tileStartX); x <= tileEndX; ++x) {
            for (int y = Math.max(0, tileStartY); y <= tileEndY; ++y) {
                String bitmapPath = String.format(Locale.US, "map/global_map_%s_%d/map%02d_%02d.webp", this.mapSeason, mapId, y + 1, x + 1);
                Bitmap tile = this.loadBitmap(bitmapPath);
                if (tile != null) {
                    canvas.drawBitmap(tile, x * tileSizeX, y * tileSizeY, bitmapPaint);
                }
            }
        }
    }

    /**
     * Each border image is tinted with its province colour using SRC_IN and stretched to five
     * times its size at its stored left and top; e.g. a 40 by 30 image covers 200 by 150 map
     * pixels. setProvinceColorFilter resets the alpha to 200 for each border, and a smaller
     * non-negative alpha passed in lowers it during a swap fade.
     */
    private void drawProvinceBorders(Canvas canvas, int mapId, LinkedList<ProvinceBorder> borders, int alpha) {
        for (ProvinceBorder border : borders) {
            String imagePath = String.format(Locale.US, "map/borders_%d/%s", mapId, border.getImageName());
            Bitmap bitmap = this.loadBitmap(imagePath);

            if (bitmap != null) {
                this.setProvinceColorFilter(border.colorKey);
                if (alpha >= 0 && alpha < this.borderPaint.getAlpha()) {
                    this.borderPaint.setAlpha(alpha);
                }
                Rect srcRect = null;
                Rect dstRect = new Rect(border.getLeft(), border.getTop(), border.getLeft() + bitmap.getWidth() * 5, border.getTop() + bitmap.getHeight() * 5);
                canvas.drawBitmap(bitmap, srcRect, dstRect, this.borderPaint);
            }
        }
    }

    /**
     * Does nothing until the view has a size. x comes from the scroller's initial scroll, and y
     * puts the scroller's centre in the middle of the view; e.g. a centre y of 960 on a 1080 tall
     * view scrolls to 420. The view and scroller are set together so they agree.
     */
    public void centerViewport() {
        int width = this.getWidth();
        int height = this.getHeight();

        if (width != 0 && height != 0) {
            int scrollX = (int) this.scroller.getInitialScrollX();
            int scrollY = (int) (this.scroller.getCenter().y - (height / 2));

            this.scrollTo(scrollX, scrollY);
            this.scroller.setScrollPosition(scrollX, scrollY);
        }
    }

    /**
     * Recomputes the fog overlay for the same initial x and centre y that centerViewport uses,
     * with the current visible rectangle; skipped until the view has a size.
     */
    @Override
    public void refreshRender() {
        int width = this.getWidth();
        int height = this.getHeight();

        if (width != 0 && height != 0) {
            int scrollX = (int) this.scroller.getInitialScrollX();
            PointF center = this.scroller.getCenter();
            Rect visibleRect = this.getVisibleRectangle();

            this.tileRenderer.update(scrollX, (int) center.y, visibleRect);
        }
    }

    /**
     * The tap reaches the listener only when a tile is found under the point and a listener is
     * set.
     */
    @Override
    protected void handleTap(PointF tapPoint) {
        OutpostMapTile tappedTile = this.findTileAt(tapPoint);
        if (tappedTile != null && this.tileTapListener != null) {
            this.tileTapListener.onTileTap(tappedTile);
        }
    }

    public void onZoomChanged(float oldZoom, float newZoom) {
    }

    private Paint createTilePaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        return paint;
    }

    private Paint createBitmapPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        return paint;
    }

    private Paint createBorderPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // 200 is the base border alpha that setProvinceColorFilter restores before every border.
        paint.setAlpha(200);
        return paint;
    }

    /**
     * Dashes of 20 pixels with 30 pixel gaps, 12 wide with round caps and joins; drawOverlays
     * replaces the default colour with each segment's own colour.
     */
    private Paint createMovingLegionPaint() {
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setColor(this.getResources().getColor(R.color.moving_legions_color));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{20.0f, 30.0f}, 0.0f));
        paint.setStrokeWidth(12.0f);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        return paint;
    }

    private Paint createIncomeTextPaint(Typeface typeface) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setARGB(255, 110, 255, 170);
        paint.setTextSize(50.0f);
        paint.setTypeface(typeface);
        return paint;
    }

    private Paint createNameTextPaint(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(24.0f);
        // Centre alignment is what the x positions computed in drawObjectName assume.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);
        paint.setShadowLayer(4.0f, 2.0f, 2.0f, Color.BLACK);
        return paint;
    }

    private Paint createResistanceTextPaint(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(25.0f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(typeface);
        return paint;
    }

    private Paint createProgressPaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /**
     * Unlike refreshRender, this takes the scroll position from the caller.
     */
    public void updateOverlayRegion(int scrollX, int scrollY) {
        Rect visibleRect = this.getVisibleRectangle();
        this.tileRenderer.update(scrollX, scrollY, visibleRect);
    }

    public void clearOverlay() {
        this.tileRenderer.clear();
    }

    /**
     * Each distinct colour string gets one filter, created on first use and then reused. The alpha
     * is reset to 200 because drawProvinceBorders may have lowered it for the previous border.
     */
    private void setProvinceColorFilter(String colorKey) {
        ColorFilter colorFilter = this.colorFilterCache.get(colorKey);
        if (colorFilter == null) {
            int color = ViewUtils.parseColorOrZero(colorKey);
            colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
            this.colorFilterCache.put(colorKey, colorFilter);
        }

        this.borderPaint.setColorFilter(colorFilter);
        this.borderPaint.setAlpha(200);
    }

    /**
     * Clears reward markers before the rebuild so only markers for the new objects remain, and
     * records the season used in background tile paths. pendingResume is raised after the tiles
     * are replaced.
     */
    public void setMapObjects(List<PVEMapObject> mapObjects, SparseArray<String> objectNames, String mapSeason) {
        if (this.rewardMarkers == null) {
            this.rewardMarkers = new ArrayList();
        } else {
            this.rewardMarkers.clear();
        }

        this.mapSeason = mapSeason;
        this.tiles = this.buildMapObjects(mapObjects, objectNames, mapSeason);
        this.pendingResume = true;
    }

    /**
     * Replaces the legion list, or just empties it when legions is null, and sorts it by turns
     * from most to fewest; e.g. legions with 3, 1 and 2 turns end up in the order 3, 2, 1.
     */
    public void setMovingLegions(List<TranzitLegionParam> legions) {
        if (this.movingLegions == null) {
            this.movingLegions = new LinkedList();
        } else {
            this.movingLegions.clear();
        }

        if (legions != null) {
            this.movingLegions.addAll(legions);
            Collections.sort(this.movingLegions, new Comparator<TranzitLegionParam>() {
                @Override
                public int compare(TranzitLegionParam lhs, TranzitLegionParam rhs) {
                    // Subtracting the left turn count from the right one puts larger counts first.
                    return rhs.getTurns().intValue() - lhs.getTurns().intValue();
                }
            });
        }
    }

    /**
     * Builds one tile per map object whose sprite loads; objects without a bitmap are dropped.
     * Tile fields are reused for object data: level holds the group, sizeY the village size.
     * Reward markers are added only on the build right after setDrawIncome(true); the flag is
     * cleared at the end.
     */
    private List<OutpostMapTile> buildMapObjects(List<PVEMapObject> mapObjects, SparseArray<String> objectNames, String mapSeason) {
        List<OutpostMapTile> list = new LinkedList();
        for (PVEMapObject mapObject : mapObjects) {
            OutpostMapTile tile = new OutpostMapTile();
            int x = mapObject.getXCoord();
            tile.setX((float) x);
            int y = mapObject.getYCoord();
            tile.setY((float) y);
            // Type 8 objects, and type 1 objects with status 4, use summer sprites; every other
            // object uses the map's season folder.
            String imageName = String.format("pve_buildings/%s/%s", mapObject.getType() != 8 && (mapObject.getType() != 1 || mapObject.getStatus() != 4) ? mapSeason : "summer", mapObject.getImage());
            tile.setImageName(imageName);
            Bitmap bitmap = this.loadBitmap(imageName);
            // An object whose sprite fails to load gets no tile at all.
            if (bitmap != null) {
                int width = bitmap.getWidth();
                tile.setWidth(width);
                int height = bitmap.getHeight();
                tile.setHeight(height);
                long id = mapObject.getId();
                tile.setItem(id);
                int group = mapObject.getGroup();
                tile.setLevel(group);
                int status = mapObject.getStatus();
                tile.setStatus(status);
                int ty = mapObject.getType();
                tile.setType(ty);
                int pid = mapObject.getProvinceId();
                tile.setProvinceId(pid);
                tile.setSizeY(mapObject.getVillageSize().intValue());
                tile.setInfo(mapObject.getOutpostMapInfo());
                tile.setSlots(mapObject.getActiveActions());
                // The banner path comes from the group as two digits, e.g. group 3 gives
                // pve_banners/banners_03.png. The banner is centred on the sprite's right edge,
                // with its bottom at the sprite's vertical middle.
                if (group > 0) {
                    String bannerPath = String.format(Locale.US, "pve_banners/banners_%02d.png", group);
                    tile.setName(bannerPath);
                    Bitmap banner = this.loadBitmap(bannerPath);
                    if (banner != null) {
                        tile.setRegion(x + width - banner.getWidth() / 2);
                        tile.setStage(height / 2 + y - banner.getHeight());
                    }
                }

                String badgePath = null;
                // Type 7 and 2 objects whose province has a name other than the three riot keys
                // get the sword badge. All others fall back to the fist badge chosen by type and
                // status.
                if ((mapObject.getType() == 7 || mapObject.getType() == 2) && objectNames != null) {
                    String objectName = objectNames.get(mapObject.getProvinceId().intValue());
                    if (objectName != null && !objectName.equals("PVE_SMALL_RIOT") && !objectName.equals("PVE_RIOTS") && !objectName.equals("PVE_COUNTER_ATTACK")) {
                        badgePath = "pve_buildings_icons/sword_flame_badge.png";
                    }
                }

                if (badgePath == null) {
                    badgePath = ViewUtils.getFistBadgePath(ty, status);
                }

                tile.setTitle(badgePath);
                String iconPath = ViewUtils.getPveMapIconPath(ty, status);
                String backgroundPath = ViewUtils.getPveBackgroundPath(ty, status);
                // The overlay is kept only when both an icon and a background path exist for the
                // type and status. The icon is centred horizontally on the sprite and raised above
                // its top by getBannerScale times its height; e.g. type 2 with a 50 pixel icon at
                // y 400 gives top 365.
                if (iconPath != null && backgroundPath != null) {
                    tile.setIcon(iconPath);
                    tile.setLabel(backgroundPath);
                    Bitmap icon = this.loadBitmap(iconPath);
                    if (icon != null) {
                        tile.setOwnerCount(width / 2 + x - icon.getWidth() / 2);
                        tile.setPopulation(y - (int) (this.getBannerScale(ty) * icon.getHeight()));
                        tile.setMaxPopulation(icon.getWidth());
                        tile.setFood(icon.getHeight());
                    }
                }

                // The cache key joins id, group, type, province id and image path with no
                // separators, and the outline points returned for it are stored on the tile.
                String key = String.format(Locale.US, "%d%d%d%d%s", id, group, ty, pid, imageName);
                MapView<Long, OutpostMapTile>.TileOutline tileImage = this.getTileImage(key, x, y, bitmap, width, height);
                tile.setXs(tileImage.xs);
                tile.setYs(tileImage.ys);
                list.add(tile);
                // Reward markers are made only for type 7 tiles, and only while drawIncome is set.
                if (this.drawIncome && ty == 7) {
                    this.addRewardMarkers(tile, mapObject.getOutpostMapInfo());
                }
            }
        }
        this.drawIncome = false;
        return list;
    }

    /**
     * Adds one floating label per tribute item with a positive quantity, starting at the sprite's
     * centre. Each step up is 55 pixels (50 times 1.1), so the third marker sits 110 above the
     * centre. Items with zero or negative quantity take no slot.
     */
    private void addRewardMarkers(OutpostMapTile tile, OutpostMapInfo info) {
        if (info != null && info.getTribute() != null) {
            float baseX = tile.getX() + (float) (tile.getWidth() / 2);
            float baseY = tile.getY() + (float) (tile.getHeight() / 2);
            float offsetY = 50.0f;
            int offsetCounter = 0;
            Iterator rewardIterator = info.getTribute().iterator();

            while (true) {
                DailyRewardItem reward;
                do {
                    if (!rewardIterator.hasNext()) {
                        return;
                    }

                    reward = (DailyRewardItem) rewardIterator.next();
                } while (reward.getQuantity().intValue() <= 0);

                int resourceIcon = ViewUtils.getResourceIcon(reward.getType().intValue());
                // Each further marker is stacked above the previous one
                FloatingLabel income = new FloatingLabel(baseX, baseY - (float) offsetCounter * offsetY * 1.1f, reward.getQuantity(), resourceIcon);
                this.rewardMarkers.add(income);
                ++offsetCounter;
            }
        }
    }

    /**
     * Multiplier of the overlay icon's height used to lift it above the sprite's top: 0.7 for type
     * 2, 0.6 for types 6 to 8, and 0.8 otherwise. Type 9's -0.2 moves the icon down instead; e.g.
     * a 50 pixel icon starts 10 pixels below the sprite's top.
     */
    private float getBannerScale(int type) {
        float scale;
        switch (type) {
            case 2:
                scale = 0.7f;
                break;
            case 6:
            case 7:
            case 8:
                scale = 0.6f;
                break;
            case 3:
            case 4:
            case 5:
            default:
                scale = 0.8f;
                break;
            case 9:
                scale = -0.2f;
        }

        return scale;
    }

    /**
     * Rebuilds the border list in server order from each province's position, image name and
     * colour. drawProvinceBorders draws them in this order, so later provinces overlap earlier
     * ones.
     */
    public void setProvinces(List<PVEMapProvince> provinces) {
        if (this.provinceBorders == null) {
            this.provinceBorders = new LinkedList();
        } else {
            this.provinceBorders.clear();
        }

        Iterator provinceIterator = provinces.iterator();

        while (provinceIterator.hasNext()) {
            PVEMapProvince province = (PVEMapProvince) provinceIterator.next();
            ProvinceBorder border = new ProvinceBorder(province.getStatus(), province.getBorderX(), province.getBorderY(), province.getBorderImage(), province.getBorderColour());
            this.provinceBorders.add(border);
        }
    }

    /**
     * Fills the shared bitmap cache on a new thread with background tiles for one-based rows 2 to
     * 7 and columns 4 to 7 of the given map and season, using the same path pattern as
     * drawMapTiles. It stops early once the cache's size reaches 90 percent of getCacheSize, e.g.
     * at 90 for a limit of 100.
     */
    public static void preloadTiles(final Context context, final int mapId, final int seasonId) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String seasonName = ViewUtils.getSeasonName(seasonId);

                for (int col = 3; col < 7; ++col) {
                    for (int row = 1; row < 7; ++row) {
                        if ((double) ImperiaSeasonsApp.getVillageCache().size() >= (double) ImperiaSeasonsApp.getCacheSize() * 0.9D) {
                            return;
                        }

                        String path = String.format(Locale.US, "map/global_map_%s_%d/map%02d_%02d.webp", seasonName, Integer.valueOf(mapId), Integer.valueOf(row + 1), Integer.valueOf(col + 1));
                        ImageUtil.loadBitmap(context, ImperiaSeasonsApp.getVillageCache(), path);
                    }
                }

            }
        });
        thread.start();
    }

    /**
     * Stores the parent state together with scroll position and zoom, under the keys that
     * restoreViewport reads.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("savedInstanceState", super.onSaveInstanceState());
        state.putInt("savedPositionX", this.scroller.getScrollPositionX());
        state.putInt("savedPositionY", this.scroller.getScrollPositionY());
        state.putFloat("savedZoom", this.zoomer.getZoom());
        return state;
    }

    /**
     * Keeps the whole Bundle for restoreViewport and passes only the nested parent state to super.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            this.savedState = (Bundle) state;
            state = this.savedState.getParcelable("savedInstanceState");
        }

        super.onRestoreInstanceState(state);
    }

    /**
     * Ends the fade: clears the flag so frames draw fully opaque again, loads the new map data,
     * and returns the zoom to the controller's starting zoom.
     */
    private void finishSwapAnimation() {
        this.swapAnimating = false;
        this.reloadMapData();
        this.zoomer.setZoom(this.zoomer.getStartZoom());
    }

    /**
     * Takes the map type, provinces, objects, legions and a season name derived from getMonths
     * from the stored response. Every data set is replaced between stopping and restarting the
     * draw thread.
     */
    private void reloadMapData() {
        this.stopDrawThread();
        this.currentMapId = this.mapResponse.getMapType();
        this.setProvinces(this.mapResponse.getProvinces());
        List<PVEMapObject> objects = this.mapResponse.getObjects();
        SparseArray<String> objectNames = this.objectNames;
        String season = ViewUtils.getSeasonName(this.mapResponse.getMonths().intValue());
        this.setMapObjects(objects, objectNames, season);
        this.setMovingLegions(this.mapResponse.getLegions());
        this.startDrawThread();
    }

    /**
     * Records the tile's position and the current time and locks the tile. drawObjectSprite then
     * runs the press pulse for it until drawPulsingSprite unlocks it.
     */
    public void setClickAnimation(OutpostMapTile tile) {
        this.clickAnimation = new ScrollAnimation(tile.getX(), tile.getY(), SystemClock.elapsedRealtime());
        tile.setLocked(true);
    }

    /**
     * Only a real change resets the scroller and sets zoom to 1, so passing the current size keeps
     * the viewport.
     */
    public void setMapSize(int width, int height) {
        if (width != this.mapWidth || height != this.mapHeight) {
            this.mapWidth = width;
            this.mapHeight = height;
            this.scroller.reset();
            this.onZoom(1.0f);
        }
    }

    public void setShowUI(boolean showUI) {
        this.showUI = showUI;
    }

    /**
     * Must be called before the next setMapObjects for reward markers to appear, since that build
     * clears the flag.
     */
    public void setDrawIncome(boolean drawIncome) {
        this.drawIncome = drawIncome;
    }

    public void setCurrentMapId(int id) {
        this.currentMapId = id;
    }

    /**
     * Position and look of one province border image: left and top are its corner in map
     * coordinates, and colorKey is the colour string parsed for its tint.
     */
    private static class ProvinceBorder {
        private int left;
        private int top;
        private int provinceId;
        private String imageName;
        private String colorKey;


        public ProvinceBorder(int provinceId, int left, int top, String imageName, String colorCode) {
            this.provinceId = provinceId;
            this.colorKey = colorCode;
            this.left = left;
            this.top = top;
            this.imageName = imageName;
        }

        public int getLeft() {
            return this.left;
        }

        public int getTop() {
            return this.top;
        }

        public String getImageName() {
            return this.imageName;
        }
    }
}
