/*
 * Renders a scrollable, zoomable village map: a 14 by 9 grid of seasonal background tiles,
 * buildings built from server responses with their badges, bars and labels, animated sprites,
 * weather and edge glows. setBuildings turns AccountBuildingResponse items into Building sprites
 * stored in tiles. drawTiles(Canvas) then walks them in layer order on every frame. Taps are
 * converted back to map coordinates and passed to tileTapListener. Weather and cloud objects are
 * created lazily on first draw and dropped when disabled or when zoom changes their size. The
 * static season fields and the tile preload, release and clear helpers are shared by every
 * instance and by the app's village cache.
 */
package org.pelrirel.android.seasons.custom.view.village;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.animation.CattleFarmAnimation;
import org.pelrirel.android.seasons.animation.IronMineAnimation;
import org.pelrirel.android.seasons.animation.Overlay;
import org.pelrirel.android.seasons.animation.ShakingBitmap;
import org.pelrirel.android.seasons.animation.SpriteAnimation;
import org.pelrirel.android.seasons.animation.WaypointSpriteAnimation;
import org.pelrirel.android.seasons.custom.widget.ArrowIndicator;
import org.pelrirel.android.seasons.custom.widget.EdgeGlow;
import org.pelrirel.android.seasons.custom.widget.MapScroller;
import org.pelrirel.android.seasons.custom.widget.MapZoomController;
import org.pelrirel.android.seasons.custom.widget.FogController;
import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.BuildingImages;
import org.pelrirel.android.seasons.util.ImageUtil;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.util.PreferenceUtils;
import org.pelrirel.android.seasons.view.building2.BuildingUtils;
import org.pelrirel.api.seasons.model.AccountBuildingResponse;
import org.pelrirel.api.seasons.model.EndTurnTotalResponse;
import org.pelrirel.api.seasons.model.ResearchProgressResponse;

/**
 * Inherited fields such as tiles, zoomer, scroller, tileRenderer and the glows are created in
 * setUp, which must run before any drawing or touch handling.
 */
public class VillageView extends MapView<String, Building> {

	private static final String OTHER = "village/other/";
	private static final String SUMMER = "village/summer/";
	private static final String WINTER = "village/winter/";
	/**
	 * Tile paths are MAPS_PATH + season + "/mapRR_CC.webp"; they are built in getTileName and in
	 * the static cache helpers, which must agree on this format.
	 */
	private static final String MAPS_PATH = "seasons_village_map/";
	
	private Paint smallTextPaint;
	private Paint lightTextPaint;
	private Paint levelTextPaint;
	private Paint gradientPaint;
	private Paint redTextPaint;
	private Paint greenTextPaint;
	private Paint bitmapPaint;
	private Paint overlayPaint;
	/**
	 * Multiplies by black at alpha 100, darkening flooded buildings in drawBuilding.
	 */
	private PorterDuffColorFilter dimColorFilter;
	private Paint darkTextPaint;
	/**
	 * Bundle kept by onRestoreInstanceState; restoreViewState reads it once the view has a size,
	 * and loadClouds reads it for saved clouds.
	 */
	private Bundle savedState;
	/**
	 * Snowflake bitmaps scaled to the current zoom, keyed by scaled width; onZoom and
	 * setSnow(false) drop the whole cache.
	 */
	private SparseArray<Bitmap> scaledSnowCache;
	
	/**
	 * Resource change markers added by buildSprites through addResourceBadges; they are drawn only
	 * while MapMarker.animationsEnabled is set.
	 */
	private LinkedBlockingQueue<MapMarker> floatingTexts;
	/**
	 * Rebuilt by rebuildConstructionSprites and drawn even when animations are off.
	 */
	private List<SpriteAnimation> constructionSprites;
	private List<SpriteAnimation> extraSprites;
	private List<SpriteAnimation> sprites;
	private List<SpriteAnimation> effectSprites;
	private List<WaypointSpriteAnimation> mapObjects;
	private List<CattleFarmAnimation> smokeEffects;
	/**
	 * Created once on the first drawChest call and reused afterwards.
	 */
	private Overlay chestSprite;
	private ArrowIndicator arrowIndicator;
	/**
	 * Non-null while a tap pulse runs; set by setClickAnimation and cleared by drawBuildingPulse
	 * when the pulse ends.
	 */
	private ScrollAnimation clickPulse;
	/**
	 * Unit slot offsets from a building's top-left corner, in draw order; drawUnitRow uses only
	 * the first getCount() of them.
	 */
	private LinkedList<Point> swordmanPoints;
	private LinkedList<Point> archerPoints;
	private LinkedList<Point> catapultPoints;
	private LinkedList<Point> horsemenPoints;
	private LinkedList<Point> wagonPoints;
	private Overlay landmark;

	/**
	 * Path cache indexed [row][column], sized 9 by 14 in getTileName.
	 */
	private String[][] tileNames;

	private Matrix matrix;
	private Paint rainPaint;
	private LinkedBlockingQueue<RainDrop> rainDrops;
	private Bitmap rainBitmap;
	/**
	 * Wall and moat pieces from created(); the same objects are also placed at the front of tiles.
	 */
	private List<Building> wallBuildings;
	private List<Building> moatBuildings;
	private Paint snowPaint;
	private LinkedBlockingQueue<Snowflake> snowflakes;
	private Bitmap snowflakeBitmap;
	private LinkedBlockingQueue<Cloud> clouds;

	private boolean animationOn, raining, snowing, cloudsEnabled, buildingText,
			templeReward, paused;
	/**
	 * Must be set before buildSprites, because pickBuildingImage picks the GH image by this level.
	 */
	private int townHallLevel;
	/**
	 * Divides every screenToMap result; setUp sets it to 1f.
	 */
	private float scale;

	/**
	 * Static, so all instances share them; currentSeason selects the tile folder, and
	 * pendingSeason holds the previous season after setCurrentSeason.
	 */
	private static String currentSeason, pendingSeason;
	private static boolean seasonChanged;

	public VillageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VillageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VillageView(Context context) {
		super(context);
	}

	@Override
	protected void setUp() {
		getHolder().addCallback(this);
		// RGB_565 stores two bytes per pixel and has no alpha channel.
		getHolder().setFormat(PixelFormat.RGB_565);
		actionDetector = createActionDetector();
		matrix = new Matrix();
		// Map size in map pixels; drawOverlays, drawSnow and drawEdgeIndicators use the same 3991
		// and 2445 as bounds, so change them together.
		mapWidth = 3991;
		mapHeight = 2445;
		scale = 1f;
		scroller = new MapScroller(this);
		float maxZoomValue = getResources().getDimensionPixelSize(
				R.dimen.dp42);
		zoomer = new MapZoomController(this, 2445f, true, -maxZoomValue);
		zoomer.setZoomListener(this);
		tileRenderer = new FogController();
		pendingResume = false;

		Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
				"fonts/minionpro_medium.otf");
		bitmapPaint = createBitmapPaint();
		lightTextPaint = createLightTextPaint(typeface);
		greenTextPaint = createGreenTextPaint(typeface);
		redTextPaint = createRedTextPaint(typeface);
		overlayPaint = createOverlayPaint();
		darkTextPaint = createDarkTextPaint(typeface);
		smallTextPaint = createSmallTextPaint(typeface);
		levelTextPaint = createLevelTextPaint(typeface);
		gradientPaint = createGradientPaint();
		int alpha = 100;
		// Built once and reused for every flooded building instead of creating a filter on each
		// frame.
		dimColorFilter = new PorterDuffColorFilter(Color.argb(alpha, 0, 0, 0),
				PorterDuff.Mode.MULTIPLY);
		tileCache = new HashMap<>(16);
		constructionSprites = new LinkedList<SpriteAnimation>();
		extraSprites = new LinkedList<SpriteAnimation>();
		sprites = new LinkedList<SpriteAnimation>();
		effectSprites = new LinkedList<SpriteAnimation>();
		mapObjects = new LinkedList<WaypointSpriteAnimation>();
		smokeEffects = new LinkedList<CattleFarmAnimation>();
		// Preferences are read only here; later changes arrive through setAnimationOn and
		// setBuildingText.
		animationOn = PreferenceUtils.isAnimationsEnabled(getContext());
		buildingText = PreferenceUtils.isBuildingsTextEnabled(getContext());
		leftGlow = new EdgeGlow(getContext());
		rightGlow = new EdgeGlow(getContext());
		topGlow = new EdgeGlow(getContext());
		bottomGlow = new EdgeGlow(getContext());

		// Each layout is built once here and only read afterwards.
		initSwordmanPoints();
		initArcherPoints();
		initCatapultPoints();
		initHorsemenPoints();
		initWagonPoints();
	}

	/**
	 * Reuses the clouds from the saved Bundle when there are any, otherwise creates 11 (indices 0
	 * to 10). It does nothing while clouds is non-null, so repeated calls keep the same queue.
	 */
	private void loadClouds() {
		if (clouds == null) {
			if (savedState != null
					&& savedState.getSerializable("saved_clouds") != null) {
				clouds = (LinkedBlockingQueue<Cloud>) savedState
						.getSerializable("saved_clouds");
			} else {
				clouds = new LinkedBlockingQueue<Cloud>();
				for (int i = 0; i <= 10; i++) {
					Cloud cloud = new Cloud(getResources(), i);
					clouds.add(cloud);
				}
			}
		}
	}

	/**
	 * Creates 96 flakes placed from the current visible rectangle and zoom; the first 13 (i from 0
	 * to 12) are created as slow ones. snowPaint is made only once.
	 */
	private void loadSnow() {
		if (snowflakes == null) {
			snowflakes = new LinkedBlockingQueue<Snowflake>();
			for (int i = 0; i <= 95; i++) {
				boolean slowSnowflakes = i <= 12;
				Snowflake snowflake = new Snowflake(getResources(),
						getVisibleRectangle(), zoomer.getZoom(),
						slowSnowflakes);
				snowflakes.add(snowflake);
			}
		}
		if (snowPaint == null) {
			snowPaint = createSnowPaint();
		}
	}

	/**
	 * Creates 81 drops inside the current visible rectangle when none exist, and the rain paint
	 * once.
	 */
	private void loadRain() {
		if (rainDrops == null) {
			rainDrops = new LinkedBlockingQueue<RainDrop>();
			for (int i = 0; i <= 80; i++) {
				RainDrop rainDrop = new RainDrop(getResources(),
						getVisibleRectangle());
				rainDrops.add(rainDrop);
			}
		}
		if (rainPaint == null) {
			rainPaint = createRainPaint();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Restoring waits for a real size because centerOnCapital does nothing while width or
		// height is 0.
		restoreViewState();
	}

	private void restoreViewState() {
		if (savedState != null) {
			float savedZoom = savedState.getFloat("savedZoom");
			zoomer.setZoom(savedZoom);
			int nx = savedState.getInt("savedPositionX");
			int ny = savedState.getInt("savedPositionY");
			// scrollTo moves the view, and scroller.setPosition keeps the scroller's own position
			// in step; onSaveInstanceState stores the scroller's getX and getY, so both must
			// match.
			scrollTo(nx, ny);
			scroller.setPosition(nx, ny);
		} else {
			float zoomLevel = zoomer.getZoom();
			zoomer.setZoom(zoomLevel);
			centerOnCapital();
		}
	}

	public void setBuildings(List<AccountBuildingResponse> buildings,
			int cityId, boolean animationOn) {
		// floatingTexts must exist and be empty before buildSprites, which adds markers to it.
		if (floatingTexts == null) {
			floatingTexts = new LinkedBlockingQueue<MapMarker>();
		} else {
			floatingTexts.clear();
		}
		// Computed before buildSprites because pickBuildingImage draws GH buildings at this level.
		townHallLevel = findTownHallLevel(buildings);
		tiles = buildSprites(buildings, cityId);
		// Checked after buildSprites so the flag is on only when markers were made; for example,
		// when no response has a non-zero end-turn total, floating texts stay off.
		MapMarker.animationsEnabled = floatingTexts.size() > 0 && animationOn;
		// drawFloatingTexts fades these shared paints, so their alpha is restored for the new
		// markers.
		greenTextPaint.setAlpha(255);
		redTextPaint.setAlpha(255);
		pendingResume = true;
	}

	/**
	 * Returns the level of the first TH entry, or 1 when the list is null or has no TH.
	 */
	private int findTownHallLevel(List<AccountBuildingResponse> buildings) {
		if (buildings != null) {
			for (AccountBuildingResponse response : buildings) {
				if ("TH".equals(response.getType())) {
					return response.getLevel();
				}
			}
		}
		return 1;
	}

	/**
	 * Builds the tile list. Ordinary buildings are sorted by Building's compareTo, then moat
	 * pieces and wall pieces are inserted at the front, moats first. Every draw pass iterates
	 * tiles in order, so those front entries are painted first, beneath the rest. For example, 2
	 * moat pieces and 4 wall pieces end up at indices 0–1 and 2–5, followed by the sorted
	 * buildings.
	 */
	protected List<Building> buildSprites(
			List<AccountBuildingResponse> buildings, int cityId) {
		List<Building> sprites = new LinkedList<Building>();
		// Recreated on every call; setClickAnimation and drawBuildingPulse read these lists for
		// group effects.
		wallBuildings = new LinkedList<Building>();
		moatBuildings = new LinkedList<Building>();

		if (buildings != null) {
			for (AccountBuildingResponse building : buildings) {
				if (building != null) {
					if (building.getType().equals("WL")) {
						created(building, cityId, wallBuildings,
								"village/summer/wall_left_up_lvl_1.png",
								"wall_left_up", "wall_right_up",
								"wall_left_down", "wall_right_down");
					} else if (building.getType().equals("MOA")) {
						created(building, cityId, moatBuildings,
								"village/summer/moat_left_lvl_1.png",
								"moat_left", "moat_right");
					} else {
						Building sprite = createBuilding(building, cityId);
						if (sprite != null) {
							sprites.add(sprite);
						}
					}
				}
			}
		}
		Collections.sort(sprites);

		int moatSize = moatBuildings.size();
		int size = moatSize + wallBuildings.size();
		for (int i = 0; i < size; i++) {
			if (i < moatSize) {
				sprites.add(i, moatBuildings.get(i));
			} else {
				sprites.add(i, wallBuildings.get(i - moatSize));
			}
		}

		return sprites;
	}

	// Creates one sprite per part (wall corners / moat sides), offset by the part image size.
	private void created(AccountBuildingResponse building, int cityId,
			List<Building> buildings, String defaultImage,
			String... directions) {
		// The default image is loaded only to get the offset size; if it fails to load, no pieces
		// are added.
		Bitmap bitmap = loadBitmap(defaultImage);
		if (bitmap != null) {
			int left = building.getX();
			int top = building.getY();
			int level = building.getLevel();
			int newLeft, newTop;
			// Index 0 stays at (x, y), 1 moves right by the image width, 2 moves down by its
			// height, and 3 moves both ways. Moat passes two names, so it gets a left piece at x
			// and a right piece at x + width.
			for (int i = 0; i < directions.length; i++) {
				newLeft = left;
				newTop = top;
				if (i == 1) {
					newLeft = newLeft + bitmap.getWidth();
				} else if (i == 2) {
					newTop = newTop + bitmap.getHeight();
				} else if (i == 3) {
					newLeft = newLeft + bitmap.getWidth();
					newTop = newTop + bitmap.getHeight();
				}
				// The response is edited temporarily so createBuilding sees this piece's image and
				// position. x and y are put back after each piece, while the image stays set to
				// the last piece's name.
				building.setImage(levelImageName(level, directions[i]));
				building.setX(newLeft);
				building.setY(newTop);
				Building sprite = createBuilding(building, cityId);
				if (sprite != null && buildings != null) {
					buildings.add(sprite);
				}
				building.setX(left);
				building.setY(top);
			}
		}
	}

	/**
	 * Level 15 and above use the _lvl_2 art; for example, level 16 with wall_left_up gives
	 * wall_left_up_lvl_2.png, and level 14 gives _lvl_1.
	 */
	private String levelImageName(int level, String shortImageName) {
		if (level >= 15) {
			return shortImageName + "_lvl_2.png";
		} else {
			return shortImageName + "_lvl_1.png";
		}
	}

	/**
	 * Returns null when the chosen image cannot be loaded. Callers skip such buildings, so they
	 * are neither drawn nor tappable. The tap outline comes from getTileImage, traced from the
	 * bitmap at the response coordinates.
	 */
	private Building createBuilding(AccountBuildingResponse response, int cityId) {
		Building building = new Building();
		boolean isStopped = response.getIsStopped();
		building.setStopped(isStopped);
		boolean isFlooded = response.getIsFlooded();
		int buildingX = response.getX();
		building.setPosX(buildingX);
		int buildingY = response.getY();
		// NH above level 10 is placed 139 higher. createProgressSprite and addConstructionSprite
		// add 139 back for the same case so their overlays keep their place.
		if (response.getType().equals("NH")
				&& response.getLevel() > 10) {
			buildingY -= 139;
		}
		building.setPosY(buildingY);
		String type = response.getType();
		building.setType(type);
		// State 1 marks the building active; the bar and draw code also treats state 2 as showing
		// progress.
		boolean isActive = response.getState() == 1;
		building.setActive(isActive);
		String buildingImage = pickBuildingImage(response, isActive);
		// For city ids 12, 1 and 2, stopped or flooded buildings keep the normal art;
		// applyLevelBadge checks the same three ids.
		boolean checkStopped = (cityId == 12 || cityId == 1 || cityId == 2);

		String path;
		// Barracks codes ignore stopped and flooded art and always use the normal path; their
		// stopped flag is stored as occupied instead.
		if (BuildingImages.isBarracksCode(type)) {
			building.setOccupied(isStopped);
			path = ImageUtil.villagePath(cityId, buildingImage);
		} else {
			// Flooded VG uses the flooded set for id 6, and OR and GF use the dead set for id 6.
			// Other stopped or flooded buildings use the dead set for their own city.
			if ((isStopped || isFlooded) && !checkStopped) {
				if (isFlooded && type.equals("VG")) {
					path = ImageUtil.floodedVillagePath(6, buildingImage);
				} else {
					if (type.equals("OR") || type.equals("GF")) {
						path = ImageUtil.deadVillagePath(6, buildingImage);
					} else {
						path = ImageUtil.deadVillagePath(cityId, buildingImage);
					}
				}
			} else {
				path = ImageUtil.villagePath(cityId, buildingImage);
			}
		}
		building.setImagePath(path);
		Bitmap bitmap = loadBitmap(path);
		if (bitmap == null) {
			return null;
		}
		int bitmapWidth = bitmap.getWidth();
		building.setWidth(bitmapWidth);
		int bitmapHeight = bitmap.getHeight();
		building.setHeight(bitmapHeight);
		// Key for the outline cache; for example, slot 3, building 17, level 5 and image a.png
		// give "3175a.png".
		String format = String.format("%s%s%s%s", response.getSlotId(),
				response.getBuildingId(), response.getLevel(), buildingImage);
		MapView<String, Building>.TileOutline item = getTileImage(format,
				buildingX, buildingY, bitmap, bitmapWidth, bitmapHeight);
		building.setXs(item.xs);
		building.setYs(item.ys);
		building.setLevel(response.getLevel());
		building.setSlotId(response.getSlotId());
		building.setIdentifier(response.getKeyString());
		building.setState(response.getState());
		building.setCanUpgrade(response.getCanUpgrade());
		if (response.getType().equals("NH")
				|| response.getType().equals("WL")
				|| response.getType().equals("MOA")) {
			building.setSpecial(true);
		}

		// Only one wall piece (wall_right_up) and one moat piece (moat_left) carry a progress bar,
		// so each group shows a single bar.
		if (building.getType().equals("WL")) {
			if (building.getImageName().contains("wall_right_up")) {
				applyProgressBar(response, building, isActive);
			}
		} else if (building.getType().equals("MOA")) {
			if (building.getImageName().contains("moat_left")) {
				applyProgressBar(response, building, isActive);
			}
		} else {
			applyProgressBar(response, building, isActive);
		}

		applyLevelBadge(response, building, cityId);
		addResourceBadges(response, building);
		applyLevelValue(response, building);
		applyRank(response, building);
		applyStatus(response, building);
		applyTradePost(response, building);

		// Research bars are built only for BS, MA and CC, and only when the response has active
		// research.
		if (response.getType().equals("BS")
				|| response.getType().equals("MA")
				|| response.getType().equals("CC")) {
			ResearchProgressResponse activeResearch = response
					.getActiveResearch();
			if (activeResearch != null) {
				applyResearchBar(activeResearch, building);
			}
		}
		// Each IM replaces landmark, so only the last IM in the list keeps an animation.
		if (response.getType().equals("IM")) {
			landmark = new IronMineAnimation(response.getX(), response.getY());
		}
		if (building.getType().equals("CF")) {
			Integer count = response.getNumberOfCows();
			// A null cow count is stored as 0.
			building.setCowCount((count != null ? count : 0));
		}
		building.setCanRetire(response.getCanRetire());
		building.setCanPromote(response.getCanPromote());
		applyLocalizedName(building, response);

		return building;
	}

	/**
	 * Uses the server name when there is no localized name. A localized name longer than 6
	 * characters that contains a space is split at the first space into name and sub-name. For
	 * example, "Stone Quarry Yard" becomes "Stone" and "Quarry Yard", and "Big Hut" (7 characters)
	 * becomes "Big" and "Hut". A short name like "Mill" stays whole with a null sub-name.
	 */
	private void applyLocalizedName(Building building,
			AccountBuildingResponse response) {
		String type = building.getType();
		String localizedName = BuildingUtils.getBuildingName(getContext(), type);
		if (localizedName == null || localizedName.isEmpty()) {
			building.setName(response.getName());
		} else {
			String subtitle = null;
			if (localizedName.length() > 6 && localizedName.contains(" ")) {
				int indexOf = localizedName.indexOf(' ');
				subtitle = localizedName.substring(indexOf + 1);
				localizedName = localizedName.substring(0, indexOf);
			}
			building.setName(localizedName);
			building.setSubName(subtitle);
		}
	}

	/**
	 * Active buildings show a clear slot before any work is done and a construction image after
	 * that, 2x2 for VA and AY and 3x3 otherwise. Inactive buildings take their image from
	 * BuildingImages, using townHallLevel instead of their own level for GH. They fall back to the
	 * response's own image when that lookup returns null.
	 */
	private String pickBuildingImage(AccountBuildingResponse response,
			boolean isActive) {
		String image;
		if (isActive) {
			String type = response.getType();
			if (response.getWorkDone() == 0) {
				image = "clear_slot_3x3.png";
				if (type.equals("VA") || type.equals("AY")) {
					image = "clear_slot_2x2.png";
				}
			} else {
				image = "construction_3x3.png";
				if (type.equals("VA") || type.equals("AY")) {
					image = "construction_2x2.png";
				}
			}
		} else {
			int level = response.getLevel();
			String type = response.getType();
			image = BuildingImages.getBuildingImagePath(type, ("GH"
					.equals(type) ? townHallLevel : level));
			if (image == null) {
				image = response.getImage();
			}
		}
		return image;
	}

	private void applyStatus(AccountBuildingResponse response,
			Building building) {
		building.setStatusVisible(response.getIsStatusVisible());
	}

	/**
	 * Only military types get rank data. A rank of 0 or less sets no image; for example, rank 20
	 * gives rank_20.png with a -7 offset. Tradition is stored for every military type, ranked or
	 * not.
	 */
	private void applyRank(AccountBuildingResponse response, Building sprite) {
		if (isMilitaryBuilding(response.getType())) {
			int rank = response.getLegionRank();
			if (rank > 0) {
				sprite.setRankOffset(getVerticalOffset(rank));
				sprite.setRankImage(String.format(Locale.US,
						"village/other/rank_%d.png", rank));
			}
			sprite.setMilitaryTradition(response.getMillitaryTradition());
		}
	}

	/**
	 * Ranks 19, 24 and 29 shift the rank image by -3, and 20, 25 and 30 by -7; every other rank is
	 * not shifted.
	 */
	protected int getVerticalOffset(int rank) {
		int output = 0;
		switch (rank) {
		case 19:
		case 24:
		case 29:
			output = -3;
			break;
		case 20:
		case 25:
		case 30:
			output = -7;
			break;
		}
		return output;
	}

	/**
	 * Clears the single end-turn total on the response, then adds one marker per list entry. The
	 * index grows for every entry, including zero quantities that add no marker, so a skipped
	 * entry leaves its slot empty in the stack.
	 */
	private void addResourceBadges(AccountBuildingResponse response,
			Building building) {
		List<EndTurnTotalResponse> badges = response.getEndTurnTotalList();
		if (badges != null) {
			response.setEndTurnTotal((Integer) null);
			int count = 0;
			for (EndTurnTotalResponse badge : badges) {
				addResourceFloat(building, count++, badge);
			}
		}
	}

	/**
	 * Markers start at the building centre, and each index lifts the next marker by one icon
	 * height. For example, with 32 px icons the entry at index 2 starts 64 px above centre.
	 * Negative values are flagged so drawFloatingTexts uses the red paint.
	 */
	private void addResourceFloat(Building building, int count,
			EndTurnTotalResponse badge) {
		int value = badge.getQuantity();
		if (value != 0) {
			boolean negative = value < 0;
			Bitmap icon = getResourceIcon(badge.getType());
			float mapX = building.getX() + building.getWidth() / 2;
			float mapY = building.getY() + building.getHeight() / 2;
			MapMarker marker = new MapMarker(getContext(), mapX, mapY
					- icon.getHeight() * count, String.valueOf(value),
					negative, icon);
			floatingTexts.add(marker);
		}
	}

	/**
	 * Maps a resource type number to an icon. Types 32 and 36 share one icon, and any type not
	 * listed gets the gold icon. The bitmap is loaded on every call.
	 */
	private Bitmap getResourceIcon(int type) {
		Bitmap bitmap;
		switch (type) {
		case 12: // pop
			bitmap = ImageUtil.loadRawBitmap(getResources(),
					R.drawable.population, false);
			break;
		case 4:
			bitmap = ImageUtil.loadRawBitmap(getResources(), R.drawable.wood,
					false);
			break;
		case 5:
			bitmap = ImageUtil.loadRawBitmap(getResources(), R.drawable.stone,
					false);
			break;
		case 6:
			bitmap = ImageUtil.loadRawBitmap(getResources(), R.drawable.iron,
					false);
			break;
		case 7:
			bitmap = ImageUtil.loadRawBitmap(getResources(),
					R.drawable.vegetables, false);
			break;
		case 13: // meat
			bitmap = ImageUtil.loadRawBitmap(getResources(), R.drawable.meat,
					false);
			break;
		case 14: // leather
			bitmap = ImageUtil
					.loadRawBitmap(getResources(), R.drawable.leather, false);
			break;
		case 1: // beer
			bitmap = ImageUtil.loadRawBitmap(getResources(), R.drawable.beer,
					false);
			break;
		case 9:
			bitmap = ImageUtil.loadRawBitmap(getResources(), R.drawable.fruits,
					false);
			break;
		case 15:
			bitmap = ImageUtil.loadRawBitmap(getResources(),
					R.drawable.icon_sword, false);
			break;
		case 8:
			bitmap = ImageUtil.loadRawBitmap(getResources(), R.drawable.grain,
					false);
			break;
		case 36:
		case 32:
			bitmap = ImageUtil.loadRawBitmap(getResources(),
					R.drawable.soldier_blue, false);
			break;
		case 22:
			bitmap = ImageUtil
					.loadRawBitmap(getResources(), R.drawable.dairy, false);
			break;
		case 20:
			bitmap = ImageUtil.loadRawBitmap(getResources(), R.drawable.defence,
					false);
			break;
		default:
			bitmap = ImageUtil.loadRawBitmap(getResources(), R.drawable.gold,
					false);
			break;
		}
		return bitmap;
	}

	private void applyLevelBadge(AccountBuildingResponse response,
			Building sprite, int cityId) {
		try {
			if (sprite != null && response != null) {
				boolean isMine = response.getType().equals("GF")
						|| response.getType().equals("OR")
						|| response.getType().equals("VG");
				// Because && binds tighter than ||, this reads as: not a GF, OR or VG type, or a
				// city other than 12, 1 and 2 whose building is neither stopped nor flooded.
				boolean showBadge = !isMine
						|| (cityId != 12 && cityId != 1 && cityId != 2)
						&& !response.getIsStopped() && !response.getIsFlooded();

				// When showBadge holds, CF gets a badge at any filling degree. GF, OR, VG, BG, IM,
				// SQ, LC and HL get one only when the filling degree is 0 or more.
				if (showBadge
						&& (response.getFillingDegree() >= 0
								&& (isMine
										|| response.getType().equals("BG")
										|| response.getType().equals("IM")
										|| response.getType().equals("SQ")
										|| response.getType().equals("LC")
										|| response.getType().equals("HL"))
								|| response.getType().equals("CF"))) {
					sprite.setLevelVisible(true);

					// Filling is clamped to 0..5; for example, 7 with a boost becomes
					// level_5_boost.png and marks the sprite as max level.
					int filling = response.getFillingDegree();
					if (filling > 5) {
						filling = 5;
					}
					if (filling < 0) {
						filling = 0;
					}

					String suffix = "" + filling;
					if (response.getIsBoosted()) {
						suffix += "_boost";
					}
					String levelImage = String.format(Locale.US,
							"village/other/level_%s.png", suffix);
					sprite.setLevelImage(levelImage);

					float levelX, levelY;
					Bitmap levelBitmap = loadBitmap(levelImage);
					// Upgradeable buildings put the badge at the bottom edge, 35 px left of
					// centre. Other buildings raise it by a further fifth of the badge height, and
					// CF is moved 30 px right.
					if (response.getCanUpgrade()) {
						levelX = sprite.getX() + sprite.getWidth() / 2
								- levelBitmap.getWidth() / 2 - 35;
						levelY = sprite.getY() + sprite.getHeight()
								- levelBitmap.getHeight();
					} else {
						levelX = sprite.getX() + sprite.getWidth() / 2
								- levelBitmap.getWidth() / 2;
						levelY = sprite.getY() + sprite.getHeight()
								- levelBitmap.getHeight() * 1.2f;
						if (sprite.getType().equals("CF")) {
							levelX += 30;
						}
					}
					sprite.setMaxLevel(filling == 5);
					sprite.setLevelX(levelX);
					sprite.setLevelY(levelY);
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Military buildings with a positive filling degree store it as the unit count that
	 * drawUnitRow draws; for example, 7 draws the first 7 points of that type's layout.
	 */
	private void applyLevelValue(AccountBuildingResponse response,
			Building building) {
		boolean isUnit = isMilitaryBuilding(response.getType());
		if (response.getFillingDegree() > 0 && isUnit) {
			building.setCount(response.getFillingDegree());
		}
	}

	/**
	 * True for the twelve AR, IB, SW and ST codes, plain or with a 2T or 3T suffix.
	 */
	protected boolean isMilitaryBuilding(String type) {
		switch (type) {
		case "AR":
		case "IB":
		case "SW":
		case "ST":
		case "ST2T":
		case "SW2T":
		case "IB2T":
		case "AR2T":
		case "ST3T":
		case "SW3T":
		case "IB3T":
		case "AR3T":
			return true;
		default:
			return false;
		}
	}

	/**
	 * TP stores its filling degree, whatever its value, as the wagon count; drawTradingWagons
	 * draws only when the count is above 0.
	 */
	private void applyTradePost(AccountBuildingResponse response,
			Building building) {
		if (response.getType().equals("TP")) {
			building.setCount(response.getFillingDegree());
		}
	}

	/**
	 * Bars appear for active buildings and for state 2. The number shown is the work turns, and
	 * the image step comes from work done over work required.
	 */
	private void applyProgressBar(AccountBuildingResponse response,
			Building building, boolean isActive) {
		if (isActive || response.getState() == 2) {
			String imagePath = getProgressImage(
					"village/other/progress_bar_%d.9.png",
					response.getWorkDone(), response.getWorkRequired());
			ProgressBar sprite = createProgressSprite(building, imagePath, 0,
					response.getWorkTurns());
			if (sprite != null) {
				building.setProgressBar(sprite);
			}
		}
	}

	/**
	 * Only the building whose type matches the research building type gets a bar. The bar moves 40
	 * px down when the building also shows a construction bar, and its number is the remaining
	 * work.
	 */
	private void applyResearchBar(ResearchProgressResponse response,
			Building building) {
		if (response.getResearchBuildingType().equals(building.getType())) {
			building.setResearching(true);
			int workRequired = response.getWorkRequired();
			int workDone = response.getWorkDone();
			int offset = building.isActive()
					|| building.getState() == 2 ? 40 : 0;
			String imagePath = getProgressImage(
					"village/other/research/progress_bar_%d.png", workDone,
					workRequired);
			ProgressBar sprite = createProgressSprite(building, imagePath,
					offset, workRequired - workDone);
			building.setResearchBar(sprite);
		}
	}

	/**
	 * By default the bar is centred horizontally over the building, with its bottom at the
	 * building's top edge plus heightOffset. A missing image falls back to progress_bar_0.9.png.
	 * The text is anchored 22 px right of and 28 px below the bar.
	 */
	private ProgressBar createProgressSprite(Building building,
			String imagePath, int heightOffset, int workTurns) {
		ProgressBar sprite = null;
		if (building != null) {
			if (imagePath == null) {
				imagePath = "village/other/progress_bar_0.9.png";
			}
			Bitmap bitmap = loadBitmap(imagePath);
			if (bitmap == null) {
				bitmap = loadBitmap("village/other/progress_bar_0.9.png");
			}
			float subtitleX = building.getX() + building.getWidth() / 2
					- bitmap.getWidth() / 2;
			float subtitleY = building.getY() - bitmap.getHeight()
					+ heightOffset;

			if (building.getType().equals("WL")) {
				subtitleX = building.getX() - 20;
			} else if (building.getType().equals("MOA")) {
				subtitleX = building.getX() + building.getWidth()
						- bitmap.getWidth() / 3;
				subtitleY = building.getY() + building.getHeight() / 3
						+ bitmap.getWidth();
			} else if (building.getType().equals("NH")) {
				// NH bars sit a quarter of the height down and rise 10 px per level; for example,
				// height 400 at level 3 gives y + 70. The +139 undoes the shift applied in
				// createBuilding.
				subtitleY = building.getY() + (building.getHeight() / 4
						- building.getLevel() * 10);
				if (building.getLevel() > 10) {
					subtitleY += 139;
				}
			}
			float subtitleTextX = subtitleX + 22;
			float subtitleTextY = subtitleY + 28;
			sprite = new ProgressBar();
			sprite.setImagePath(imagePath);
			sprite.setX(subtitleX);
			sprite.setY(subtitleY);
			sprite.setProgress(workTurns);
			sprite.setTextX(subtitleTextX);
			sprite.setTextY(subtitleTextY);
		}
		return sprite;
	}

	/**
	 * Rounds the done share to tenths, so 3 of 7 gives 4.29 and image step 4. Work that has
	 * started but still rounds to 0 shows step 1; for example, 1 of 40 gives 0.25, which rounds to
	 * 0 and becomes 1.
	 */
	private String getProgressImage(String progressTemplate, int workDone,
			int workTotal) {
		int progress = Math.round((float) workDone / workTotal * 10);
		if (workDone != 0 && progress == 0) {
			progress = 1;
		}
		return String.format(Locale.US, progressTemplate, progress);
	}

	/**
	 * Each frame is clipped to the visible map rectangle, and layers are painted back to front:
	 * tiles, back map objects, buildings with badges, progress bars, sprites, front map objects,
	 * optional names, snow, rain, clouds, then edge glows. Reordering these calls changes what
	 * covers what.
	 */
	@Override
	protected void drawTiles(Canvas canvas) {
		// Nothing is drawn in the layout editor preview.
		if (!isInEditMode()) {
			Rect visibleRectangle = getVisibleRectangle();
			canvas.clipRect(visibleRectangle, Region.Op.INTERSECT);
			drawTiles(canvas, visibleRectangle);
			drawBackMapObjectsIfEnabled(canvas, visibleRectangle);
			drawBuildingBases(canvas, visibleRectangle);
			drawBuildingLabels(canvas, visibleRectangle);
			drawSprites(canvas, visibleRectangle);
			drawFrontMapObjectsIfEnabled(canvas, visibleRectangle);

			if (buildingText) {
				drawBuildingTexts(canvas, visibleRectangle);
			}

			if (snowing) {
				drawSnow(canvas, visibleRectangle);
			}
			if (raining) {
				drawRain(canvas, visibleRectangle);
			}
			if (cloudsEnabled) {
				drawOverlays(canvas);
			}
			drawEdgeIndicators(canvas, visibleRectangle);

			// tilesLoaded is passed to getFrameBitmap during this frame and cleared afterwards, so
			// sprites see it true for at most one frame after it is set.
			if (tilesLoaded) {
				tilesLoaded = false;
			}
		}
	}

	/**
	 * Runs a 350 ms press effect. In the first half, alpha is 35 plus 80 times the interpolated
	 * progress; in the second half it is 80 times the interpolation of 1 - progress, clamped to
	 * 0..95. The same interpolation shrinks the bitmap by 3.5% per unit (1.0 gives scale 0.965)
	 * and darkens it with a multiply filter.
	 */
	private void drawBuildingPulse(Canvas canvas, Bitmap bitmap, Building sprite) {
		if (clickPulse != null && sprite.isPulsing()) {
			int alpha = 95;
			float time = SystemClock.elapsedRealtime()
					- clickPulse.getStartTime();
			float duration = 350;
			float progress = time / duration;
			float jemp;

			if (time >= duration / 2) {
				jemp = clickPulse.interpolate(1 - progress);
				alpha = (int) (0 + jemp * 80);
			} else {
				jemp = clickPulse.interpolate(progress);
				alpha = (int) (35 + jemp * 80);
			}
			if (alpha < 0) {
				alpha = 0;
			}
			if (alpha > 95) {
				alpha = 95;
			}

			int shadow = alpha;
			// Flooded buildings use 100 minus the alpha, so at alpha 95 the shade is 5.
			if (sprite.isFlooded()) {
				shadow = 100 - shadow;
			}
			overlayPaint.setColorFilter(new PorterDuffColorFilter(Color.argb(
					shadow, 0, 0, 0), PorterDuff.Mode.MULTIPLY));

			float scale = 1f - 0.035f * jemp;
			if (scale > 1) {
				scale = 1;
			}

			// clickPulse holds the tapped piece's position, so each wall or moat piece switches to
			// its own position here.
			if (sprite.getType().equals("WL")
					|| sprite.getType().equals("MOA")) {
				clickPulse.setX(sprite.getX());
				clickPulse.setY(sprite.getY());
			}

			// Coordinates are divided by scale because the canvas is scaled before drawing. They
			// are shifted by half the size change so the smaller bitmap stays near its normal
			// place.
			float sx = clickPulse.getX() / scale
					- (bitmap.getWidth() * scale - bitmap.getWidth()) / 2;
			float sy = clickPulse.getY() / scale
					- (bitmap.getHeight() * scale - bitmap.getHeight()) / 2;

			// Wall pieces get an extra push of 1/5.35 of the gap between their position and the
			// draw point, signed by corner. Moat pieces get 1/5 of it horizontally, so the pieces
			// of a group do not all shrink toward one point.
			if (sprite.getType().equals("WL")) {
				float m = 5.35f;
				float ddx = (sprite.getX() - sx) / m;
				float ddy = (sprite.getY() - sy) / m;
				if (sprite.getImageName().contains("wall_left_up")) {
					sx -= ddx;
					sy -= ddy;
				} else if (sprite.getImageName().contains("wall_right_up")) {
					sx += ddx;
					sy -= ddy;
				} else if (sprite.getImageName().contains("wall_left_down")) {
					sx -= ddx;
					sy += ddy;
				} else if (sprite.getImageName().contains("wall_right_down")) {
					sx += ddx;
					sy += ddy;
				}
			} else if (sprite.getType().equals("MOA")) {
				float m = 5;
				float ddx = (sprite.getX() - sx) / m;
				if (sprite.getImageName().contains("moat_left")) {
					sx -= ddx;
				} else if (sprite.getImageName().contains("moat_right")) {
					sx += ddx;
				}
			}

			int saveCount = canvas.save();
			canvas.scale(scale, scale);
			canvas.drawBitmap(bitmap, sx, sy, bitmapPaint);
			canvas.drawBitmap(bitmap, sx, sy, overlayPaint);
			canvas.restoreToCount(saveCount);

			// The pulse ends only once time is past 350 ms, alpha is 0 and scale is back to 1.
			// Then the icons on the tapped group and on the sprite are hidden and clickPulse is
			// cleared, which stops the effect for every building.
			if (progress > 1 && alpha == 0 && scale == 1) {
				if (sprite.getType().equals("WL")) {
					for (Building building : wallBuildings) {
						building.setIconVisible(false);
					}
				}
				if (sprite.getType().equals("MOA")) {
					for (Building building : moatBuildings) {
						building.setIconVisible(false);
					}
				}
				clickPulse = null;

				sprite.setIconVisible(false);
			}
		}
	}

	/**
	 * Draws construction and research bars for buildings whose bounds overlap the view; the bar
	 * positions were fixed when the sprites were built.
	 */
	private void drawBuildingLabels(Canvas canvas, Rect visibleRectangle) {
		if (tiles != null) {
			for (Building item : tiles) {
				boolean contains = visibleRectangle.intersects(
						(int) item.getX(), (int) item.getY(),
						(int) (item.getX() + item.getWidth()),
						(int) (item.getY() + item.getHeight()));
				boolean showProgress = item.isActive()
						|| item.getState() == 2;
				if (showProgress && contains) {
					drawProgressBar(canvas, item.getProgressBar());
				}
				if (item.isResearching() && contains) {
					drawProgressBar(canvas, item.getResearchBar());
				}
			}
		}
	}

	private void drawProgressBar(Canvas canvas, ProgressBar sprite) {
		if (sprite != null) {
			String filePath = sprite.getImagePath();
			// A missing path or a failed load falls back to the empty bar image, so the turn
			// number is still drawn.
			if (filePath == null) {
				filePath = "village/other/progress_bar_0.9.png";
			}
			Bitmap bitmap = loadBitmap(filePath);
			if (bitmap == null) {
				bitmap = loadBitmap("village/other/progress_bar_0.9.png");
			}
			canvas.drawBitmap(bitmap, sprite.getX(), sprite.getY(), bitmapPaint);
			drawLevelText(canvas, sprite.getValue(), sprite.getTextX(),
					sprite.getTextY());
		}
	}

	/**
	 * Values below 0 or above 99 are shown as the infinity sign; for example, 100 turns is drawn
	 * as that sign.
	 */
	private void drawLevelText(Canvas canvas, int level, float x, float y) {
		String text = String.valueOf(level);
		if (level < 0 || level > 99) {
			text = "\u221E";
		}
		canvas.drawText(text, x, y, darkTextPaint);
	}

	/**
	 * Draws the mirrored waypoint sprites after the buildings. The view rectangle is widened 50 px
	 * left and 40 px up so a sprite whose top-left is just outside still draws. Off-screen sprites
	 * are still asked for a frame, with the flag false, so every sprite gets a call on each pass.
	 */
	public void drawFrontMapObjects(Canvas canvas, Rect visibleRect) {
		visibleRect = new Rect(visibleRect.left - 50, visibleRect.top - 40,
				visibleRect.right, visibleRect.bottom);
		for (WaypointSpriteAnimation sprite : mapObjects) {
			if (sprite.isMirrored()) {
				if (visibleRect.contains((int) sprite.getPosX(),
						(int) sprite.getPosY())) {
					Bitmap bitmap = sprite.getFrameBitmap(tilesLoaded,
							getContext(), true);
					if (bitmap != null) {
						canvas.drawBitmap(bitmap, sprite.getPosX(),
								sprite.getPosY(), bitmapPaint);
					}
				} else {
					sprite.getFrameBitmap(tilesLoaded, getContext(), false);
				}
			}
		}
	}

	/**
	 * Same rules as drawFrontMapObjects for the non-mirrored sprites, but called before building
	 * bases so they end up behind the buildings.
	 */
	public void drawBackMapObjects(Canvas canvas, Rect visibleRect) {
		visibleRect = new Rect(visibleRect.left - 50, visibleRect.top - 40,
				visibleRect.right, visibleRect.bottom);
		for (WaypointSpriteAnimation sprite : mapObjects) {
			if (!sprite.isMirrored()) {
				if (visibleRect.contains((int) sprite.getPosX(),
						(int) sprite.getPosY())) {
					Bitmap bitmap = sprite.getFrameBitmap(tilesLoaded,
							getContext(), true);
					if (bitmap != null) {
						canvas.drawBitmap(bitmap, sprite.getPosX(),
								sprite.getPosY(), bitmapPaint);
					}
				} else {
					sprite.getFrameBitmap(tilesLoaded, getContext(), false);
				}
			}
		}
	}

	/**
	 * Moves each cloud by its speed times the time in tenths of a second since its last frame; for
	 * example, speed 2 and 500 ms move it 10 px. While paused, dt is 0. startTime is then reset,
	 * so the next frame measures only its own gap. A cloud whose centre has passed x 3991 is
	 * reset.
	 */
	private void drawOverlays(Canvas canvas) {
		if (clouds == null) {
			loadClouds();
		}

		for (Cloud cloud : clouds) {
			float multiplier = 100f;
			float dt = 0;
			if (!paused) {
				dt = (SystemClock.elapsedRealtime() - cloud.getStartTime())
						/ multiplier;
			}

			float x = cloud.getX() + cloud.getSpeed() * dt;
			cloud.setX(x);
			float cx = cloud.getX();
			float cy = cloud.getY();

			Bitmap bitmap = loadBitmap(cloud.getImageName());
			matrix.preTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
			// setTranslate replaces the whole matrix, centring the bitmap on (cx, cy); the canvas
			// scale about the same point then sizes it.
			matrix.setTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
			matrix.postTranslate(cx, cy);
			int save = canvas.save();
			canvas.scale(cloud.getScale(), cloud.getScale(), cx, cy);
			// bitmapPaint is shared, so antialiasing is switched on only for this draw and turned
			// off again.
			bitmapPaint.setAntiAlias(true);
			canvas.drawBitmap(bitmap, matrix, bitmapPaint);
			bitmapPaint.setAntiAlias(false);

			canvas.restoreToCount(save);

			cloud.setStartTime(SystemClock.elapsedRealtime());
			if (cx > 3991) {
				cloud.reset(getResources());
			}
		}
	}

	/**
	 * Each active glow is drawn by rotating the canvas so that its edge becomes the top, then
	 * translating by the visible edge or the map size (3991 wide, 2445 high). The side glows get
	 * width and height swapped in setSize.
	 */
	private void drawEdgeIndicators(Canvas canvas, Rect visibleRectangle) {
		float zoom = zoomer.getZoom();

		if (!leftGlow.isFinished()) {
			final int restoreCount = canvas.save();
			canvas.rotate(270);
			canvas.translate(-visibleRectangle.bottom, 0);
			final int height = getVisibleRectangle().height();
			final int width = getVisibleRectangle().width();
			leftGlow.setSize(height, width);
			leftGlow.draw(canvas, zoom, false);
			canvas.restoreToCount(restoreCount);
		}
		if (!rightGlow.isFinished()) {
			final int restoreCount = canvas.save();
			canvas.rotate(90);
			canvas.translate(visibleRectangle.top, -3991);
			final int height = getVisibleRectangle().height();
			final int width = getVisibleRectangle().width();
			rightGlow.setSize(height, width);
			rightGlow.draw(canvas, zoom, false);
			canvas.restoreToCount(restoreCount);
		}
		if (!topGlow.isFinished()) {
			final int restoreCount = canvas.save();
			canvas.rotate(0);
			canvas.translate(visibleRectangle.left, 0);
			final int width = getVisibleRectangle().width();
			final int height = getVisibleRectangle().height();
			topGlow.setSize(width, height);
			topGlow.draw(canvas, zoom, false);
			canvas.restoreToCount(restoreCount);
		}
		if (!bottomGlow.isFinished()) {
			final int restoreCount = canvas.save();
			canvas.rotate(180);
			canvas.translate(-visibleRectangle.right, -2445);
			final int width = getVisibleRectangle().width();
			final int height = getVisibleRectangle().height();
			bottomGlow.setSize(width, height);
			bottomGlow.draw(canvas, zoom, false);
			canvas.restoreToCount(restoreCount);
		}
	}

	/**
	 * Map objects are drawn only while animations are on.
	 */
	public void drawFrontMapObjectsIfEnabled(Canvas canvas, Rect visibleRect) {
		if (animationOn) {
			drawFrontMapObjects(canvas, visibleRect);
		}
	}

	public void drawBackMapObjectsIfEnabled(Canvas canvas, Rect visibleRect) {
		if (animationOn) {
			drawBackMapObjects(canvas, visibleRect);
		}
	}

	/**
	 * Construction sprites draw even with animations off. Extra, regular and effect sprites, the
	 * landmark and the smoke need animationOn. Floating texts follow MapMarker.animationsEnabled
	 * instead.
	 */
	public void drawSprites(Canvas canvas, Rect visibleRect) {
		drawSpriteList(canvas, visibleRect, constructionSprites);
		if (animationOn) {
			drawSpriteList(canvas, visibleRect, extraSprites);
			drawSpriteList(canvas, visibleRect, sprites);
			drawSpriteList(canvas, visibleRect, effectSprites);
			notifyDrawCompleted(canvas);
		}
		if (MapMarker.animationsEnabled) {
			drawFloatingTexts(canvas);
		}
	}

	private void notifyDrawCompleted(Canvas canvas) {
		if (landmark != null) {
			landmark.draw(getContext(), canvas, bitmapPaint);
		}
		for (CattleFarmAnimation smokeEffect : smokeEffects) {
			smokeEffect.draw(getContext(), canvas, bitmapPaint);
		}
	}

	/**
	 * Each marker rises 200 px and fades from alpha 255 as it interpolates. The duration is 1000 *
	 * 1000 / 160 = 6250 ms, so at 3125 ms progress is 0.5. A marker's clock starts on the first
	 * frame it is drawn. When any marker passes progress 1, the static flag turns all markers off
	 * and the shared red and green paints get full alpha back.
	 */
	private void drawFloatingTexts(Canvas canvas) {
		for (MapMarker textData : floatingTexts) {
			Paint paint = textData.isNegative() ? redTextPaint : greenTextPaint;
			float dt = 0;
			if (textData.getStartTime() != 0) {
				dt = SystemClock.elapsedRealtime() - textData.getStartTime();
			}
			float startY = textData.getStartY();
			float speed = 160f;
			float duration = 1000 * 1000 / speed;

			float progress = dt / duration;
			float jemp = textData.interpolate(progress);
			float y = startY - jemp * 200;
			int alpha = (int) (255 - jemp * 255);
			paint.setAlpha(alpha);

			float x = textData.getStartX();
			String label = NumberFormatter.formatGrouped(textData.getLabel());
			// Text starts 5 px right of the icon; the icon is drawn 30 px above the text baseline
			// with the same fading paint.
			canvas.drawText(label, (int) textData.getStartX()
					+ (textData.getBitmap().getWidth() + 5), y, paint);
			canvas.drawBitmap(textData.getBitmap(), x, y - 30, paint);
			if (progress > 1) {
				MapMarker.animationsEnabled = false;
				greenTextPaint.setAlpha(255);
				redTextPaint.setAlpha(255);
			}
			if (textData.getStartTime() == 0) {
				textData.setStartTime(SystemClock.elapsedRealtime());
			}
		}
	}

	/**
	 * Uses the same widened rectangle as the map-object passes and skips bitmaps that are null or
	 * already recycled.
	 */
	public void drawSpriteList(Canvas canvas, Rect visibleRect,
			List<SpriteAnimation> sprites) {
		visibleRect = new Rect(visibleRect.left - 50, visibleRect.top - 40,
				visibleRect.right, visibleRect.bottom);
		for (SpriteAnimation sprite : sprites) {
			if (visibleRect.contains((int) sprite.getPosX(),
					(int) sprite.getPosY())) {
				Bitmap bitmap = sprite.getFrameBitmap(tilesLoaded,
						getContext(), true);
				if (bitmap != null && !bitmap.isRecycled()) {
					canvas.drawBitmap(bitmap, sprite.getPosX(),
							sprite.getPosY(), bitmapPaint);
				}
			}
		}
	}

	/**
	 * Rebuilt from tiles: one smoke animation for each inactive CF with a positive animal count,
	 * placed 10 px left of and 2 px above its corner. In winter the list stays empty.
	 */
	public void updateSmokeEffects() {
		smokeEffects.clear();
		if (tiles != null && !"winter".equals(currentSeason)) {
			for (Building building : tiles) {
				if (building.getType().equals("CF")) {
					if (!building.isActive()) {
						int count = building.getAnimalCount();
						if (count > 0) {
							smokeEffects.add(new CattleFarmAnimation(
									(int) building.getX() - 10,
									(int) building.getY() - 2, count));
						}
					}
				}
			}
		}
	}

	/**
	 * Only one piece per wall (wall_right_up) and per moat (moat_left) gets a sprite. The divider
	 * sets how far across the width it sits: a sixth for walls, the full width for moats and the
	 * middle for other buildings.
	 */
	public void rebuildConstructionSprites() {
		constructionSprites.clear();
		if (tiles != null) {
			for (Building item : tiles) {
				if (item.getType().equals("WL")) {
					if (item.getImageName().contains("wall_right_up")) {
						addConstructionSprite(item, 6);
					}
				} else if (item.getType().equals("MOA")) {
					if (item.getImageName().contains("moat_left")) {
						addConstructionSprite(item, 1);
					}
				} else {
					addConstructionSprite(item, 2);
				}
			}
		}
	}

	/**
	 * Buildings in state 0 are skipped, and only those reporting isConstructing are added. The
	 * 41.5 px shift moves the sprite left of the anchor; for example, width 300 and divider 2 put
	 * it at x + 108.5. Moats sit 80 px above the bottom and 40 px right. NH follows the
	 * quarter-height rule of its progress bar at 5 px per level, with +139 above level 10.
	 */
	private void addConstructionSprite(Building building, int divider) {
		if (building.getState() != 0) {
			float x = building.getX();
			float y = building.getY();
			float sx = x + building.getWidth() / divider;
			if (building.getType().equals("MOA")) {
				y += building.getHeight() - 80;
				sx += 40;
			} else if (building.getType().equals("NH")) {
				y += building.getHeight() / 4 - building.getLevel() * 5;
				if (building.getLevel() > 10) {
					y += 139;
				}
			}
			SpriteAnimation sprite = new SpriteAnimation(
					"animations/construction.png", sx - 41.5f, y, false, false);
			if (building.isConstructing()) {
				constructionSprites.add(sprite);
			}
		}
	}

	/**
	 * Darkens the frame with black at alpha 45 before drawing flakes. Movement uses the same
	 * timing as clouds but is divided by zoom capped at 2.5, so at zoom 4 flakes move as they
	 * would at 2.5.
	 */
	private void drawSnow(Canvas canvas, Rect visibleRectangle) {
		int snowColor = 45;
		canvas.drawARGB(snowColor, 0, 0, 0);

		if (snowflakes == null) {
			loadSnow();
		}
		if (snowflakeBitmap == null) {
			snowflakeBitmap = loadBitmap("snowflake.png");
		}
		if (scaledSnowCache == null) {
			scaledSnowCache = new SparseArray<Bitmap>(20);
		}

		float multiplier = 100f;
		float zoom = Math.min(2.5f, zoomer.getZoom());
		Bitmap snowflake;

		for (Snowflake sf : snowflakes) {
			float dt = 0;
			if (!paused) {
				dt = (SystemClock.elapsedRealtime() - sf.getStartTime())
						/ multiplier;
			}

			float x = sf.getX() + sf.getSpeedX() * dt / zoom;
			sf.setX(x);
			float y = sf.getY() + sf.getSpeedY() * dt / zoom;
			sf.setY(y);

			if (visibleRectangle.contains((int) sf.getX(), (int) sf.getY())
					&& sf.getY() > 0) {
				// Scaled bitmaps are cached by scaled width, so flakes with the same scaled width
				// share one bitmap.
				int sw = (int) (sf.getWidth() / zoomer.getZoom());
				int sh = (int) (sf.getHeight() / zoomer.getZoom());
				snowflake = scaledSnowCache.get(sw);
				if (snowflake == null) {
					snowflake = Bitmap.createScaledBitmap(snowflakeBitmap, sw,
							sh, false);
					scaledSnowCache.put(sw, snowflake);
				}

				float rot = sf.getRotation();
				// Rotation grows with this frame's dt from the flake's base rotation.
				float r = dt * sf.getRotationSpeed() + rot;

				// The matrix rotates the bitmap about its centre, then moves that centre to the
				// flake position plus half the size.
				matrix.setTranslate(-sw / 2, -sh / 2);
				matrix.postRotate(r, 0, 0);
				float cx = sf.getX();
				float cy = sf.getY();
				matrix.postTranslate(cx + sw / 2, cy + sh / 2);
				canvas.drawBitmap(snowflake, matrix, snowPaint);
			}
			sf.setStartTime(SystemClock.elapsedRealtime());
			// Flakes reset when they leave the map or, if reset is enabled, leave the view
			// extended 1000/zoom upward; at zoom 2 that is 500 px above the top.
			Rect range = new Rect(visibleRectangle.left,
					(int) (visibleRectangle.top - 1000f / getZoom()),
					visibleRectangle.right, visibleRectangle.bottom);

			if ((sf.getX() < 0 || sf.getY() > 2445 || sf.getX() > 3991)
					|| (sf.isResetEnabled() && !range.contains((int) sf.getX(),
							(int) sf.getY()))) {
				sf.reset(getVisibleRectangle(), false, zoomer.getZoom());
			}
		}
	}

	/**
	 * Uses the same dimming as snow. The drop bitmap is scaled from dimension resources by 1/zoom
	 * and rebuilt after onZoom clears it.
	 */
	private void drawRain(Canvas canvas, Rect visibleRectangle) {
		int alpha = 45;
		canvas.drawARGB(alpha, 0, 0, 0);

		if (rainDrops == null) {
			loadRain();
		}
		if (rainBitmap == null) {
			int w = (int) (getResources()
					.getDimensionPixelSize(R.dimen.rainW) / zoomer.getZoom());
			int h = (int) (getResources()
					.getDimensionPixelSize(R.dimen.rainH) / zoomer.getZoom());
			rainBitmap = Bitmap.createScaledBitmap(loadBitmap("rain_drop.png"),
					w, h, false);
		}

		float multiplier = 100f;

		for (RainDrop rainDrop : rainDrops) {
			float dt = 0;
			if (!paused) {
				dt = (SystemClock.elapsedRealtime() - rainDrop.getStartTime())
						/ multiplier;
			}
			float x = rainDrop.getX() + rainDrop.getSpeedX() * dt;
			rainDrop.setX(x);
			float cy = rainDrop.getY();
			float y = cy + rainDrop.getSpeedY() * dt;
			rainDrop.setY(y);

			matrix.preTranslate(-rainBitmap.getWidth(),
					-rainBitmap.getHeight() * 1.5f);
			matrix.setTranslate(-rainBitmap.getWidth() * 2,
					-rainBitmap.getHeight() * 3);
			matrix.postRotate(7);

			// Drops are placed relative to the view: x is measured leftward from the right edge
			// and y downward from the top, both divided by zoom, so a growing x moves a drop left.
			float cx = visibleRectangle.right - rainDrop.getX()
					/ zoomer.getZoom();
			cy = visibleRectangle.top + rainDrop.getY() / zoomer.getZoom();
			matrix.postTranslate(cx, cy);
			canvas.drawBitmap(rainBitmap, matrix, rainPaint);

			rainDrop.setStartTime(SystemClock.elapsedRealtime());

			// A drop resets once it is more than 50 px past the left edge or more than 500 px
			// below the bottom.
			if (cx < visibleRectangle.left - 50 || cy > visibleRectangle.bottom + 500) {
				rainDrop.reset(getVisibleRectangle(), false);
			}
		}
	}

	// Background map is a grid of 300px tiles, 14 columns by 9 rows.
	private void drawTiles(Canvas canvas, Rect bounds) {
		float viewportLeft = bounds.left;
		float viewportTop = bounds.top;
		// verticalTiles counts columns and horizontalTiles counts rows. For example, a view 1000
		// wide from left 650 starts at column 2 and ends at min(4 + 2, 13) = 6, one extra column
		// to cover partial tiles.
		int verticalTiles = (int) Math.ceil(bounds.width() / 300f);
		int horizontalTiles = (int) Math.ceil(bounds.height() / 300f);
		int firstVisibleTileX = (int) (viewportLeft / 300f);
		int firstVisibleTileY = (int) (viewportTop / 300f);
		Bitmap bitmap;
		int lastVisibleVerticalTileIndex = Math.min(verticalTiles
				+ firstVisibleTileX, 13);
		int lastVisibleHorizontalTileIndex = Math.min(horizontalTiles
				+ firstVisibleTileY, 8);
		// Clamped at 0 for negative scroll, just as the last indices are clamped to 13 and 8 to
		// stay in the grid.
		firstVisibleTileX = Math.max(0, firstVisibleTileX);
		firstVisibleTileY = Math.max(0, firstVisibleTileY);

		for (int x = firstVisibleTileX; x <= lastVisibleVerticalTileIndex; x++) {
			for (int y = firstVisibleTileY; y <= lastVisibleHorizontalTileIndex; y++) {
				bitmap = loadBitmap(getTileName(x, y));
				if (bitmap != null) {
					canvas.drawBitmap(bitmap, x * 300f, y * 300f,
							bitmapPaint);
				}
			}
		}
	}

	/**
	 * Builds and caches the asset path for each cell; seasonChanged drops the whole cache once
	 * after setCurrentSeason. Names are 1-based row then column; for example, x 2 and y 0 in
	 * summer give seasons_village_map/summer/map01_03.webp.
	 */
	private String getTileName(int x, int y) {
		if (tileNames == null || seasonChanged) {
			seasonChanged = false;
			tileNames = new String[9][14];
		}
		if (tileNames[y][x] == null) {
			String image = String.format(Locale.US, "map%02d_%02d.webp",
					y + 1, x + 1);
			String path = MAPS_PATH + currentSeason + "/" + image;
			tileNames[y][x] = path;
		}
		return tileNames[y][x];
	}

	/**
	 * Buildings are drawn in tiles order, which puts moats and walls first.
	 */
	private void drawBuildingBases(Canvas canvas, Rect bounds) {
		if (tiles != null) {
			for (Building building : tiles) {
				if (bounds.intersects((int) building.getX(),
						(int) building.getY(),
						(int) (building.getX() + building.getWidth()),
						(int) (building.getY() + building.getHeight()))) {
					drawBuildingSpecial(canvas, building);
				}
			}
		}
	}

	private void drawBuildingTexts(Canvas canvas, Rect bounds) {
		if (tiles != null) {
			for (Building item : tiles) {
				if (bounds.intersects((int) item.getX(), (int) item.getY(),
						(int) (item.getX() + item.getWidth()),
						(int) (item.getY() + item.getHeight()))) {
					drawBuildingLevel(canvas, item);
				}
			}
		}
	}

	/**
	 * Slots get no name. The label paint colour follows the season. Walls label only their
	 * wall_right_down piece and moats only moat_left, each with its own divider and vertical
	 * offset.
	 */
	private void drawBuildingLevel(Canvas canvas, Building building) {
		if (!building.getType().equals("slot")) {
			String path;
			if (isWinter()) {
				levelTextPaint.setColor(getColor(R.color.TextBuildingsWinter));
				path = WINTER + "building_level_shield.png";
			} else {
				levelTextPaint.setColor(getColor(R.color.TextBuildingsSummer));
				path = SUMMER + "building_level_shield.png";
			}
			if (building.getType().equals("WL")) {
				if (building.getImageName().contains("wall_right_down")) {
					drawLevelText(canvas, building, levelTextPaint, path, 4,
							100);
				}
			} else if (building.getType().equals("MOA")) {
				if (building.getImageName().contains("moat_left")) {
					drawLevelText(canvas, building, levelTextPaint, path, 3,
							160);
				}
			} else {
				drawLevelText(canvas, building, levelTextPaint, path, 2, 60);
			}
		}
	}

	private int getColor(int resId) {
		return ContextCompat.getColor(getContext(), resId);
	}

	private boolean isWinter() {
		return "winter".equals(currentSeason);
	}

	/**
	 * Width is estimated at 6 px per character of the longer line; for example, "Trading" and
	 * "Post" give 42 px, and the background spans 67 px on each side of newX. A visible icon
	 * pushes the label 25 px down; otherwise getLabelOffset may lift it.
	 */
	private void drawLevelText(Canvas canvas, Building building,
			Paint textPaint, String levelHolder, float divider, float subtitleDp) {
		boolean iconVisible = building.isIconVisible();
		String caption = building.getNameLine1();
		String subtitle = building.getNameLine2();
		if (caption != null) {
			int length = caption.length();
			if (subtitle != null) {
				length = Math.max(caption.length(), subtitle.length());
			}

			Bitmap bitmap = loadBitmap(levelHolder);
			float x2 = building.getX() + building.getWidth() / divider;
			float y2 = building.getY() + building.getHeight() - subtitleDp;
			float textWidth = 6f * length;
			float halfWidth = textWidth + 25;
			int offSet = iconVisible ? -25 : getLabelOffset(building);
			float newX = x2 - 1 + bitmap.getWidth() / 2 - halfWidth;
			float newY = bitmap.getHeight() / 2 + (9 + y2) - offSet;
			if (subtitle != null) {
				drawLabelBackground(canvas, newX, newY, 40, textWidth);
				canvas.drawText(caption, newX, newY, textPaint);
				// The second line sits 20 px below the first, and the background is drawn taller
				// (40 instead of 20).
				canvas.drawText(subtitle, newX, newY + 40 / 2, textPaint);
			} else {
				drawLabelBackground(canvas, newX, newY, 20, textWidth);
				canvas.drawText(caption, newX, newY, textPaint);
			}
		}
	}

	/**
	 * Only ALC moves its label: 390 px up at level 1, 230 at level 2 and 80 above that.
	 */
	private int getLabelOffset(Building building) {
		int offset = 0;
		String type = building.getType();
		int level = building.getLevel();
		if (type.equals("ALC")) {
			if (level == 1) {
				offset = 390;
			} else if (level == 2) {
				offset = 230;
			} else {
				offset = 80;
			}
		}
		return offset;
	}

	/**
	 * The gradient runs from transparent at the left end to the season colour at changedX, and
	 * MIRROR repeats it, so the band fades out on both sides. The rectangle runs from 25 px above
	 * the baseline to yAdd - 10 below it.
	 */
	private void drawLabelBackground(Canvas canvas, float changedX,
			float newY, float yAdd, float textWidth) {
		float xAdd = textWidth + 25;
		int color;
		if (isWinter()) {
			color = getColor(R.color.TextHolderWinter);
		} else {
			color = getColor(R.color.TextHolderSummer);
		}
		LinearGradient shader = new LinearGradient(changedX - xAdd, newY,
				changedX, newY, 0x00000000, color, Shader.TileMode.MIRROR);
		gradientPaint.setShader(shader);
		canvas.drawRect(changedX - xAdd, newY - 25, changedX + xAdd,
				newY + (yAdd - 10), gradientPaint);
	}

	/**
	 * Layer order for one building: image or pulse, max-level shield, tap icon, then type-specific
	 * decorations on top.
	 */
	private void drawBuildingSpecial(Canvas canvas, Building sprite) {
		drawBuilding(canvas, sprite, bitmapPaint);
		drawBuildingLevelBadge(canvas, sprite, lightTextPaint);
		drawBuildingIcon(canvas, sprite);
		drawBuildingSprite(canvas, sprite);
	}

	/**
	 * Each military family draws units, a tradition badge, a subtitle image and an arrow at its
	 * own fixed offsets; TP draws wagons and TPL the chest.
	 */
	private void drawBuildingSprite(Canvas canvas, Building sprite) {
		switch (sprite.getType()) {
		case "TP":
			drawTradingWagons(sprite, canvas);
			break;
		case "TPL":
			drawChest(sprite, canvas);
			break;
		case "AR":
		case "AR2T":
		case "AR3T":
			drawUnitsIfAny("village/other/archer_small.png", archerPoints,
					sprite, canvas);
			drawMilitaryBadge(sprite, canvas, 256, 49);
			drawBuildingSubtitle(sprite, canvas, 267, 100);
			drawArrow(sprite, canvas, 246, 70);
			break;
		case "IB":
		case "IB2T":
		case "IB3T":
			drawUnitsIfAny("village/other/swordman_small.png", swordmanPoints,
					sprite, canvas);
			drawMilitaryBadge(sprite, canvas, 232, 10);
			drawBuildingSubtitle(sprite, canvas, 243, 62);
			drawArrow(sprite, canvas, 223, 32);
			break;
		case "SW":
		case "SW2T":
		case "SW3T":
			drawUnitsIfAny("village/other/catapult_small.png", catapultPoints,
					sprite, canvas);
			drawMilitaryBadge(sprite, canvas, 231, 22);
			drawBuildingSubtitle(sprite, canvas, 242, 74);
			drawArrow(sprite, canvas, 221, 44);
			break;
		case "ST":
		case "ST2T":
		case "ST3T":
			drawUnitsIfAny("village/other/horsemen_small.png", horsemenPoints,
					sprite, canvas);
			drawMilitaryBadge(sprite, canvas, 245, 29);
			drawBuildingSubtitle(sprite, canvas, 256, 80);
			drawArrow(sprite, canvas, 235, 51);
			break;
		}
	}

	private void drawBuildingIcon(Canvas canvas, Building sprite) {
		if (sprite.isIconVisible()) {
			Bitmap bitmap = loadBitmap(sprite.getIconPath());
			float x = sprite.getIconX();
			float y = sprite.getIconY();
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, x, y, bitmapPaint);
			}
		}
	}

	/**
	 * Drawn only for special or selected buildings, and skipped when the computed point has x or y
	 * equal to 0. One ArrowIndicator is reused for every arrow and moved to each building in turn.
	 */
	private void drawArrow(Building building, Canvas canvas, int dx, int dy) {
		if (building.isSpecial() || building.isSelected()) {
			float x = building.getX() + dx;
			float y = building.getY() + dy;
			if (x != 0 && y != 0) {
				Bitmap bitmap = ImageUtil.loadRawBitmap(getResources(),
						R.drawable.arrow_up_20x30, false);
				if (arrowIndicator == null) {
					arrowIndicator = new ArrowIndicator();
				}
				arrowIndicator.setX(x);
				arrowIndicator.setY(y);
				Rect overlapRect = new Rect((int) building.getX(), (int) building.getY(), (int) building.getX() + building.getWidth(), (int) building.getY() + building.getHeight());
				arrowIndicator.draw(bitmap, canvas, overlapRect);
			}
		}
	}

	/**
	 * Needs setHasTempleReward(true). The chest is created on the first draw, so later calls reuse
	 * that first bitmap and position.
	 */
	private void drawChest(Building building, Canvas canvas) {
		if (templeReward) {
			Bitmap bitmap = loadBitmap(OTHER + "chest_small.png");
			float chestX = building.getX() + 140f;
			float chestY = building.getY() + 135f;
			if (chestSprite == null) {
				chestSprite = new ShakingBitmap(bitmap, chestX, chestY);
			}
			chestSprite.draw(getContext(), canvas, bitmapPaint);
		}
	}

	private void drawUnitsIfAny(String path,
			LinkedList<Point> points, Building building, Canvas canvas) {
		if (building.getCount() > 0) {
			drawUnitRow(path, points, building, canvas);
		}
	}

	private void drawTradingWagons(Building building, Canvas canvas) {
		if (building.getCount() > 0) {
			String image = isWinter() ? OTHER + "trading_post_wagon_winter.png"
					: OTHER + "trading_post_wagon.png";
			drawUnitRow(image, wagonPoints, building, canvas);
		}
	}

	/**
	 * Draws min(count, number of points) bitmaps; for example, count 25 on the 20-point archer
	 * layout draws all 20.
	 */
	private void drawUnitRow(String path, LinkedList<Point> points,
			Building building, Canvas canvas) {
		int count = 0;
		Bitmap bitmap = loadBitmap(path);
		for (Point point : points) {
			float x = building.getX() + point.x;
			float y = building.getY() + point.y;
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, x, y, bitmapPaint);
			}
			count++;
			if (count >= building.getCount()) {
				break;
			}
		}
	}

	/**
	 * The subtitle is an image path, placed at the family offset plus the building's own subtitle
	 * offset.
	 */
	private void drawBuildingSubtitle(Building building, Canvas canvas, int dx,
			int dy) {
		String subtitle = building.getSubtitle();
		if (subtitle != null) {
			float x = building.getX() + dx;
			float y = building.getY() + dy + building.getSubtitleOffset();
			Bitmap bitmap = loadBitmap(subtitle);
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, x, y, lightTextPaint);
			}
		}
	}

	/**
	 * Shown only for buildings that are not active; the tradition number is drawn 23 px right of
	 * and 19 px below the badge corner.
	 */
	private void drawMilitaryBadge(Building building, Canvas canvas, int dx,
			int dy) {
		if (!building.isActive()) {
			int tradition = building.getTradition();
			Bitmap bitmap = loadBitmap(OTHER + "millitary_traditions.png");
			float x = building.getX() + dx;
			float y = building.getY() + dy;
			canvas.drawBitmap(bitmap, x, y, smallTextPaint);
			canvas.drawText("" + tradition, x + 23, y + 19, smallTextPaint);
		}
	}

	/**
	 * Builds 20 points in 4 rows of 5, each step moving down and right. Traced: (117,73),
	 * (140,84), (164,96), (188,108), (212,120). The row jump of -145, -46 plus a step then starts
	 * row two at (91,86).
	 */
	private void initSwordmanPoints() {
		swordmanPoints = new LinkedList<Point>();
		Point point;
		int x = 117;
		int y = 73;
		for (int i = 1; i < 21; i++) {
			point = new Point(x, y);
			swordmanPoints.add(point);
			if (i % 5 == 0) {
				x = x - 145;
				y = y - 46;
			}
			if (i == 1 || i == 6 || i == 11 || i == 16) {
				x += 23;
				y += 11;
			} else {
				x += 24;
				y += 12;
			}
		}
	}

	/**
	 * Builds 20 points in 4 rows of 5, with steps of 23 or 24 across and 11 or 12 down by column.
	 * After every fifth point, x drops 145 and y 43 before the next step.
	 */
	private void initArcherPoints() {
		archerPoints = new LinkedList<Point>();
		Point point;
		int x = 134;
		int y = 115;
		for (int i = 1; i < 21; i++) {
			point = new Point(x, y);
			archerPoints.add(point);
			if (i % 5 == 0) {
				x = x - 145;
				y = y - 43;
			}
			if (i == 4 || i == 9 || i == 14 || i == 19) {
				x += 24;
				y += 12;
			} else if (i == 2 || i == 7 || i == 12 || i == 17) {
				x += 23;
				y += 12;
			} else {
				x += 23;
				y += 11;
			}
		}
	}

	/**
	 * Builds 6 points in 3 rows of 2: (147,93), (190,115), then (114,109), (157,131), then
	 * (81,125), (124,147).
	 */
	private void initCatapultPoints() {
		catapultPoints = new LinkedList<Point>();
		Point point;
		int x = 147;
		int y = 93;
		for (int i = 1; i < 7; i++) {
			point = new Point(x, y);
			catapultPoints.add(point);
			if (i % 2 == 0) {
				x = x - 119;
				y = y - 28;
			}
			x += 43;
			y += 22;
		}
	}

	/**
	 * Builds 12 points in 3 rows of 4, stepping 26 across and 13 down. (125,103) to (203,142) form
	 * row one, and row two starts at (88,121).
	 */
	private void initHorsemenPoints() {
		horsemenPoints = new LinkedList<Point>();
		Point point;
		int x = 125;
		int y = 103;
		for (int i = 1; i < 13; i++) {
			point = new Point(x, y);
			horsemenPoints.add(point);
			if (i % 4 == 0) {
				x = x - 141;
				y = y - 34;
			}
			x += 26;
			y += 13;
		}
	}

	/**
	 * Builds 10 points in 2 rows of 5 from (90,35), stepping 20 across and 10 down. After the
	 * fifth point the next row restarts at (57,76).
	 */
	private void initWagonPoints() {
		wagonPoints = new LinkedList<Point>();
		Point point;
		int x = 90;
		int y = 35;
		for (int i = 1; i <= 10; i++) {
			point = new Point(x, y);
			wagonPoints.add(point);
			x += 20;
			y += 10;
			if (i % 5 == 0) {
				x = 57;
				y = 76;
			}
		}
	}

	/**
	 * The colour filter on this paint is replaced on each use, with the dim filter for flooded
	 * buildings or a fresh filter during a pulse.
	 */
	private Paint createOverlayPaint() {
		Paint paint;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		return paint;
	}

	/**
	 * Shared by most bitmap draws; drawOverlays toggles its antialiasing for each cloud.
	 */
	private Paint createBitmapPaint() {
		Paint paint;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		return paint;
	}

	private Paint createLightTextPaint(Typeface typeface) {
		Paint paint;
		paint = new Paint();
		paint.setColor(getColor(R.color.TextColorLight));
		paint.setTextSize(24);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(typeface);
		return paint;
	}

	private Paint createDarkTextPaint(Typeface typeface) {
		Paint paint = new Paint();
		paint.setColor(getColor(R.color.TextColorDark));
		paint.setTextSize(24);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(typeface);
		return paint;
	}

	/**
	 * Alpha 120 makes the rain drops partly transparent; the snow paint below uses 190.
	 */
	private Paint createRainPaint() {
		Paint paint;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(false);
		paint.setAlpha(120);
		return paint;
	}

	private Paint createSnowPaint() {
		Paint paint;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(false);
		paint.setAlpha(190);
		return paint;
	}

	private Paint createSmallTextPaint(Typeface typeface) {
		Paint paint;
		paint = new Paint();
		paint.setColor(getColor(R.color.TextColorDark));
		paint.setTextSize(16);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(typeface);
		return paint;
	}

	/**
	 * The red and green paints have their alpha changed by drawFloatingTexts and reset by
	 * setBuildings.
	 */
	private Paint createRedTextPaint(Typeface typeface) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setARGB(255, 250, 0, 0);
		paint.setTextSize(40);
		paint.setTypeface(typeface);
		return paint;
	}

	private Paint createGreenTextPaint(Typeface typeface) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setARGB(255, 110, 255, 170);
		paint.setTextSize(40);
		paint.setTypeface(typeface);
		return paint;
	}

	/**
	 * No colour is set here; drawBuildingLevel sets it from the season before each label.
	 */
	private Paint createLevelTextPaint(Typeface typeface) {
		Paint levelTextPaint;
		levelTextPaint = new Paint();
		levelTextPaint.setTextSize(24);
		levelTextPaint.setTextAlign(Paint.Align.CENTER);
		levelTextPaint.setTypeface(typeface);
		return levelTextPaint;
	}

	/**
	 * drawLabelBackground gives this paint a new shader for every label.
	 */
	private Paint createGradientPaint() {
		Paint gradientPaint;
		gradientPaint = new Paint();
		return gradientPaint;
	}

	/**
	 * A building whose bitmap fails to load is skipped, and loadBitmap is asked again when the
	 * cached bitmap has been recycled. Pulsing buildings are drawn only through drawBuildingPulse.
	 * Flooded ones get a second pass darkened by dimColorFilter.
	 */
	private void drawBuilding(Canvas canvas, Building sprite, Paint bitmapPaint) {
		String fileName = sprite.getImageName();
		Bitmap bitmap = loadBitmap(fileName);

		if (bitmap != null) {
			if (bitmap.isRecycled()) {
				bitmap = loadBitmap(fileName);
			}
		} else {
			return;
		}
		if (sprite.isPulsing()) {
			drawBuildingPulse(canvas, bitmap, sprite);
		} else {
			float x = sprite.getX();
			float y = sprite.getY();
			canvas.drawBitmap(bitmap, x, y, bitmapPaint);
			if (sprite.isFlooded()) {
				overlayPaint.setColorFilter(dimColorFilter);
				canvas.drawBitmap(bitmap, x, y, overlayPaint);
			}
		}
	}

	/**
	 * Draws a level shield only for non-slot buildings at max level (a clamped filling degree of
	 * 5). Walls and moats follow the same single-piece rule as the name labels.
	 */
	private void drawBuildingLevelBadge(Canvas canvas, Building sprite,
			Paint levelTextPaint) {
		boolean neutral = !sprite.getType().equals("slot");
		String levelTextPath;

		if (neutral && sprite.isMaxLevel()) {
			if (isWinter()) {
				levelTextPath = "village/winter/building_level_shield.png";
			} else {
				levelTextPath = "village/summer/building_level_shield.png";
			}
			if (sprite.getType().equals("WL")) {
				if (sprite.getImageName().contains("wall_right_down")) {
					drawLevelShield(canvas, sprite, levelTextPaint,
							levelTextPath, 4, 100);
				}
			} else if (sprite.getType().equals("MOA")) {
				if (sprite.getImageName().contains("moat_left")) {
					drawLevelShield(canvas, sprite, levelTextPaint,
							levelTextPath, 3, 160);
				}
			} else {
				drawLevelShield(canvas, sprite, levelTextPaint, levelTextPath,
						2, 60);
			}
		}
	}

	/**
	 * The level number is centred on the shield by the centre-aligned paint and placed 9 px below
	 * its middle.
	 */
	private void drawLevelShield(Canvas canvas, Building sprite,
			Paint levelTextPaint, String levelTextPath, float divider, float yAdd) {
		Bitmap bitmap = loadBitmap(levelTextPath);
		float x = sprite.getX() + sprite.getWidth() / divider;
		float y = sprite.getY() + sprite.getHeight() - yAdd;
		canvas.drawBitmap(bitmap, x, y, levelTextPaint);
		int level = sprite.getLevel();
		float levelX = x - 1 + bitmap.getWidth() / 2;
		float levelY = y + 9 + bitmap.getHeight() / 2;
		canvas.drawText(String.valueOf(level), levelX, levelY, levelTextPaint);
	}

	/**
	 * onTileTap fires only when a building is found at the point and a listener is set.
	 */
	@Override
	protected void handleTap(PointF mapCoordinate) {
		Building item = findTileAt(mapCoordinate);
		if (item != null) {
			if (tileTapListener != null) {
				tileTapListener.onTileTap(item);
			}
		}
	}

	@Override
	protected PointF screenToMap(float x, float y) {
		PointF pointF = super.screenToMap(x, y);
		pointF.x = pointF.x / scale;
		pointF.y = pointF.y / scale;
		return pointF;
	}

	/**
	 * A press not handled by isTapHandled reports onTileDown for the building under it.
	 */
	@Override
	public void onMapClick(float x, float y) {
		PointF mapCoordinate = screenToMap(x, y);
		if (!isTapHandled(mapCoordinate)) {
			Building item = findTileAt(mapCoordinate);
			if (item != null) {
				if (tileTapListener != null) {
					tileTapListener.onTileDown(item);
				}
			}
		}
	}

	/**
	 * A move shorter than 10 px counts as a click on the building under the finger. Like the
	 * other handlers, this one checks that tileTapListener is non-null.
	 */
	@Override
	protected void onTouchMove(MotionEvent event, float x, float y) {
		// Distance between the event and the given point; for example, a move of 6 and 8 is
		// exactly 10 and does not count as a click.
		double dist = Math.sqrt(Math.pow(event.getX() - x, 2)
				+ Math.pow(event.getY() - y, 2));
		if (dist < 10) {
			Building item = findTileAt(screenToMap(event.getX(), event.getY()));
			if (item != null && tileTapListener != null) {
				tileTapListener.onTileUp(item);
			}
		}
	}

	public void setHasTempleReward(boolean hasTempleReward) {
		templeReward = hasTempleReward;
	}

	/**
	 * Centres the view on scroller.getCenter(); for example, centre (2000,1200) on a 1080 by 720
	 * view scrolls to (1460,840). Nothing happens before layout.
	 */
	public void centerOnCapital() {
		int width = getWidth();
		int height = getHeight();
		if (width != 0 && height != 0) {
			PointF pointF = scroller.getCenter();
			int x = (int) (pointF.x - width / 2);
			int y = (int) (pointF.y - height / 2);
			scrollTo(x, y);
			scroller.setPosition(x, y);
		}
	}

	/**
	 * Passes the opened map point and the current view to the fog controller.
	 */
	public void revealFogArea(int openX, int openY) {
		Rect visibleRectangle = getVisibleRectangle();
		tileRenderer.update(openX, openY, visibleRectangle);
	}

	public void updateFog() {
		tileRenderer.clear();
	}

	public float getZoom() {
		return zoomer.getZoom();
	}

	/**
	 * Saves the scroller position, the zoom and the clouds (when created) alongside the parent
	 * state, under the keys restoreViewState and loadClouds read.
	 */
	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		bundle.putParcelable("savedInstanceState", super.onSaveInstanceState());
		bundle.putInt("savedPositionX", scroller.getX());
		bundle.putInt("savedPositionY", scroller.getY());
		bundle.putFloat("savedZoom", zoomer.getZoom());
		if (clouds != null) {
			bundle.putSerializable("saved_clouds", clouds);
		}
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			final Bundle bundle = (Bundle) state;
			savedState = bundle;
			// The parent receives its own nested state, not the wrapping Bundle.
			state = bundle.getParcelable("savedInstanceState");
		}
		super.onRestoreInstanceState(state);
	}

	/**
	 * Keeps the view centred across a zoom. The centre shift in map units is multiplied by the new
	 * zoom and smoothly scrolled over 250 ms; for example, a centre moving from 2000 to 1900 at
	 * new zoom 1.5 scrolls 150. Rain and snow bitmaps are dropped because they are sized by zoom.
	 */
	@Override
	public void onZoom(float scaleFactor) {
		// Any running scroll is stopped so the centre is measured at rest.
		scroller.stop();
		Rect visibleRectangle = getVisibleRectangle();
		int oldCenterX = visibleRectangle.centerX();
		int oldCenterY = visibleRectangle.centerY();
		float oldMatrix = zoomer.getZoom();
		float newObjectMatrix = oldMatrix * scaleFactor;
		zoomer.setZoom(newObjectMatrix);
		visibleRectangle = getVisibleRectangle();
		int newCenterX = visibleRectangle.centerX();
		int newCenterY = visibleRectangle.centerY();
		float newMatrix2 = zoomer.getZoom();
		int rectifiedDX = (int) ((oldCenterX - newCenterX) * newMatrix2);
		int rectifiedDY = (int) ((oldCenterY - newCenterY) * newMatrix2);
		int duration = 250;
		scroller.smoothScrollBy(rectifiedDX, rectifiedDY, duration, 50);
		rainBitmap = null;
		scaledSnowCache = null;
	}

	/**
	 * Ignored during multitouch or another active gesture; the last argument scales with zoom, 174
	 * at zoom 1.
	 */
	@Override
	public void onScroll(float distanceX, float distanceY) {
		if (!multiTouch && !actionDetector.isGestureActive()) {
			int duration = 250;
			scroller.scrollBy(distanceX, distanceY, duration,
					(int) (174 * zoomer.getZoom()));
		}
	}

	/**
	 * Velocities are damped to 90% and 80% and clamped to ±6000 and ±5000. When both exceed 4000
	 * in the same direction, y is capped at 4000 and x keeps the ratio. For example, 8000 and 7000
	 * become 7200 and 5600, then 6000 and 5000, then 4800 and 4000. Signs are flipped for the
	 * scroller.
	 */
	@Override
	public void onFling(float velocityX, float velocityY) {
		float vX = velocityX * 0.90f;
		if (vX < -6000) {
			vX = -6000;
		} else if (vX > 6000) {
			vX = 6000;
		}
		float vY = velocityY * 0.80f;
		if (vY < -5000) {
			vY = -5000;
		} else if (vY > 5000) {
			vY = 5000;
		}
		float ratio = vX / vY;
		if (vX < -4000 && vY < -4000) {
			vX = ratio * -4000;
			vY = -4000;
		} else if (vX > 4000 && vY > 4000) {
			vX = ratio * 4000;
			vY = 4000;
		}
		scroller.flingBy(-vX, -vY, (int) (174 * zoomer.getZoom()));
		ViewCompat.postInvalidateOnAnimation(this);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Snowflakes left outside the view by the scroll are reset before the parent handles the
		// change.
		refreshSnowVisibility();
		super.onScrollChanged(l, t, oldl, oldt);
	}

	private void refreshSnowVisibility() {
		if (snowflakes != null) {
			for (Snowflake sf : snowflakes) {
				// The test point is lifted by 100/zoom, so a flake just above the top edge is
				// kept.
				if (sf.isResetEnabled()
						&& !getVisibleRectangle().contains((int) sf.getX(),
								(int) (sf.getY() - 100f / getZoom()))) {
					sf.reset(getVisibleRectangle(), false, zoomer.getZoom());
				}
			}
		}
	}

	/**
	 * Objects already present by equals are not added again; clearDecorations removes only these
	 * extra sprites, not the map objects.
	 */
	public void addAnimation(SpriteAnimation object) {
		if (!extraSprites.contains(object)) {
			extraSprites.add(object);
		}
	}

	public void clearDecorations() {
		extraSprites.clear();
	}

	public void addAnimation(WaypointSpriteAnimation waypointAnimation) {
		if (!mapObjects.contains(waypointAnimation)) {
			mapObjects.add(waypointAnimation);
		}
	}

	/**
	 * Disabling drops the drops and the bitmap; enabling again lets drawRain rebuild them on the
	 * next frame.
	 */
	public void setRain(boolean enabled) {
		raining = enabled;
		if (!enabled) {
			rainDrops = null;
			rainBitmap = null;
		}
	}

	/**
	 * Disabling drops the flakes and every snow bitmap; drawSnow rebuilds them when snow returns.
	 */
	public void setSnow(boolean enabled) {
		snowing = enabled;
		if (!enabled) {
			snowflakes = null;
			snowflakeBitmap = null;
			scaledSnowCache = null;
		}
	}

	public void setClouds(boolean enabled) {
		cloudsEnabled = enabled;
		if (!enabled) {
			clouds = null;
		}
	}

	public void setBuildingText(boolean enabled) {
		buildingText = enabled;
	}

	public void setAnimationOn(boolean enabled) {
		animationOn = enabled;
	}

	/**
	 * Starts the pulse at the sprite's position and shows its icon. A wall or moat shows the icons
	 * of every piece in its group, and drawBuildingPulse hides them when the pulse ends.
	 */
	public void setClickAnimation(Building sprite) {
		clickPulse = new ScrollAnimation(sprite.getX(), sprite.getY(),
				SystemClock.elapsedRealtime());

		if (sprite.getType().equals("WL") && wallBuildings != null) {
			for (Building b : wallBuildings) {
				b.setIconVisible(true);
			}
		}
		if (sprite.getType().equals("MOA")) {
			for (Building b : moatBuildings) {
				b.setIconVisible(true);
			}
		}
		sprite.setIconVisible(true);
	}

	/**
	 * On resume every weather item's clock restarts, so time spent paused is not added as one
	 * large step.
	 */
	public void setPaused(boolean enabled) {
		if (!enabled) {
			if (snowflakes != null) {
				for (Snowflake flake : snowflakes) {
					flake.setStartTime(SystemClock.elapsedRealtime());
				}
			}
			if (clouds != null) {
				for (Cloud cloud : clouds) {
					cloud.setStartTime(SystemClock.elapsedRealtime());
				}
			}
			if (rainDrops != null) {
				for (RainDrop rainDrop : rainDrops) {
					rainDrop.setStartTime(SystemClock.elapsedRealtime());
				}
			}
		}
		paused = enabled;
	}

	/**
	 * Loads the current season's 126 tiles into the village cache on a new thread, only when
	 * pendingSeason is set and differs from the current season. It stops once the cache holds 65%
	 * of its size. Names match getTileName, with j the 1-based row and i the column.
	 */
	public static void preloadMaps(final Context context) {
		if (context != null && pendingSeason != null
				&& !pendingSeason.equals(currentSeason)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					String template = MAPS_PATH + "%s/map%02d_%02d.webp";
					String format;
					for (int i = 1; i <= 14; i++) {
						for (int j = 1; j <= 9; j++) {
							if (ImperiaSeasonsApp.getVillageCache()
									.size() >= ImperiaSeasonsApp
									.getCacheSize() * 0.65) {
								return;
							}
							format = String.format(Locale.US, template,
									currentSeason, j, i);
							ImageUtil.loadBitmap(context,
									ImperiaSeasonsApp.getVillageCache(), format);
						}
					}
				}
			}).start();
		}
	}

	/**
	 * Removes the previous season's tiles, which setCurrentSeason keeps in pendingSeason, from the
	 * village cache.
	 */
	public static void releaseMaps() {
		if (pendingSeason != null && !pendingSeason.equals(currentSeason)) {
			String template = MAPS_PATH + "%s/map%02d_%02d.webp";
			String format;
			for (int i = 1; i <= 14; i++) {
				for (int j = 1; j <= 9; j++) {
					format = String.format(Locale.US, template, pendingSeason,
							j, i);
					ImperiaSeasonsApp.getVillageCache().remove(format);
				}
			}
		}
	}

	/**
	 * Removes current-season tiles, row by row within each column, until the cache holds less than
	 * 40% of its size.
	 */
	public static void clearMapCache() {
		String format;
		String template = MAPS_PATH + "%s/map%02d_%02d.webp";
		for (int i = 1; i <= 14; i++) {
			for (int j = 1; j <= 9; j++) {
				if (ImperiaSeasonsApp.getVillageCache().size() < ImperiaSeasonsApp
						.getCacheSize() * 0.4) {
					return;
				}
				format = String.format(Locale.US, template, currentSeason, j, i);
				ImperiaSeasonsApp.getVillageCache().remove(format);
			}
		}
	}

	public static String getCurrentSeason() {
		return currentSeason;
	}

	/**
	 * Moves the old season into pendingSeason and flags the tile names for rebuilding. December to
	 * February is winter, March to May spring and September to November fall; every other value,
	 * June to August included, is summer.
	 */
	public static void setCurrentSeason(int monthOfYear) {
		pendingSeason = currentSeason;
		seasonChanged = true;

		switch (monthOfYear) {
		case 12:
		case 1:
		case 2:
			currentSeason = "winter";
			break;
		case 3:
		case 4:
		case 5:
			currentSeason = "spring";
			break;
		case 9:
		case 10:
		case 11:
			currentSeason = "fall";
			break;
		default:
			currentSeason = "summer";
			break;
		}
	}
}
