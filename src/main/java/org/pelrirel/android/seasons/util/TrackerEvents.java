/*
 * Builds analytics payloads for gameplay actions and sends them through a TrackerService. Sending
 * is gated by isTrackingEnabled, which returns the app's debug-build flag. Turn month, year and
 * total turns live in static fields that callers set through the setters. Most payloads copy those
 * fields together with the account id from AccountSession, so they must be set before tracking, or
 * events carry 0 and a null id. Helpers turn reward codes into names, count legion unit types and
 * split a diamond cost into virtual and real parts. Some methods take an activity and fetch its
 * tracker service; others receive the service directly.
 */
package org.pelrirel.android.seasons.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrirel.android.sdk.tracker.TrackerService;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.storage.ValueStore;
import org.pelrirel.android.seasons.turn.events.EndTurnTrackerEvent;
import org.pelrirel.api.seasons.model.BattleLegionResponse;
import org.pelrirel.api.seasons.model.EndTurnTrackerResponse;
import org.pelrirel.api.seasons.model.LeaderboardRewardItems;
import org.pelrirel.api.seasons.model.PVEMapProvince;
import org.pelrirel.api.seasons.model.PVEMapResponse;
import org.pelrirel.api.seasons.model.RegistrationTrackInfo;
import org.pelrirel.api.seasons.model.ReportLegion;

public class TrackerEvents {

    /**
     * Static state shared by every tracking call. Each field reads 0 until its setter runs.
     */
    private static int turnMonth;
    private static int turnYear;
    private static int totalTurns;

    public static int getTurnMonth() {
        return turnMonth;
    }

    public static void setTurnMonth(int month) {
        TrackerEvents.turnMonth = month;
    }

    /**
     * Private, so the year is only read while building payloads in this class.
     */
    private static int getTurnYear() {
        return TrackerEvents.turnYear;
    }

    public static void setTurnYear(int turnYear) {
        TrackerEvents.turnYear = turnYear;
    }

    public static int getTotalTurns() {
        return TrackerEvents.totalTurns;
    }

    public static void setTotalTurns(int totalTurns) {
        TrackerEvents.totalTurns = totalTurns;
    }

    /**
     * Every path that sends an event passes through this check, so builds where the flag is false
     * send nothing.
     */
    private static boolean isTrackingEnabled() {
        return ImperiaSeasonsApp.isDebugBuild();
    }

    /**
     * Reward codes understood by getRewardName. Codes with no constant, such as 11, 14, 23 or 28,
     * fall to n/a.
     */
    private static final int GOLD = 3;
    private final static int WOOD = 4;
    private final static int STONE = 5;
    private final static int IRON = 6;
    private final static int FOOD = 7;
    private final static int FOOD_1 = 8;
    private final static int FOOD_2 = 9;
    private final static int HAPPINESS = 10;
    private final static int POPULATION = 12;
    private final static int FOOD_3 = 13;
    private final static int SWORD = 15;
    private final static int PIKE = 16;
    private final static int BOW = 17;
    private final static int SHIELD = 18;
    private final static int LIGHT_ARMOUR = 19;
    private final static int HEAVY_ARMOUR = 20;
    private final static int SIEGE_PART = 21;
    private final static int FOOD_5 = 22;
    private final static int FOOD_8 = 25;
    private final static int MILITARY_TRADITION = 26;
    private final static int MILITARY_RANK = 27;
    private final static int FOOD_BOOST_50 = 30;
    private final static int FOOD_BOOST_100 = 31;
    private final static int FINISH_BUILDING = 200;
    private final static int RESEARCH = 201;
    private final static int ALL = 202;
    /**
     * TURNS is 0, so reward code 0 means turns. The empty reward is marked by -1 instead.
     */
    private final static int TURNS = 0;

    /**
     * All six food codes (7, 8, 9, 13, 22, 25) yield the same name, food. Any code not listed
     * yields n/a.
     */
    private static String getRewardName(int reward) {
        String rewardName;
        switch (reward) {
            case TURNS:
                rewardName = "reward_turns";
                break;
            case GOLD:
                rewardName = "gold";
                break;
            case WOOD:
                rewardName = "wood";
                break;
            case STONE:
                rewardName = "stone";
                break;
            case IRON:
                rewardName = "iron";
                break;
            case FOOD:
                rewardName = "food";
                break;
            case FOOD_1:
                rewardName = "food";
                break;
            case FOOD_2:
                rewardName = "food";
                break;
            case HAPPINESS:
                rewardName = "happiness";
                break;
            case POPULATION:
                rewardName = "population";
                break;
            case FOOD_3:
                rewardName = "food";
                break;
            case SWORD:
                rewardName = "sword";
                break;
            case PIKE:
                rewardName = "pike";
                break;
            case BOW:
                rewardName = "bow";
                break;
            case SHIELD:
                rewardName = "shield";
                break;
            case LIGHT_ARMOUR:
                rewardName = "light_armour";
                break;
            case HEAVY_ARMOUR:
                rewardName = "heavy_armour";
                break;
            case SIEGE_PART:
                rewardName = "siege_part";
                break;
            case FOOD_5:
                rewardName = "food";
                break;
            case FOOD_8:
                rewardName = "food";
                break;
            case MILITARY_TRADITION:
                rewardName = "military_tradition";
                break;
            case MILITARY_RANK:
                rewardName = "military_rank";
                break;
            case FOOD_BOOST_50:
                rewardName = "food_boost_50";
                break;
            case FOOD_BOOST_100:
                rewardName = "food_boost_100";
                break;
            case FINISH_BUILDING:
                rewardName = "finish_building";
                break;
            case RESEARCH:
                rewardName = "research";
                break;
            case ALL:
                rewardName = "all";
                break;
            case -1:
                rewardName = "empty";
                break;
            default:
                rewardName = "n/a";
        }
        return rewardName;
    }

    /**
     * Only codes 1, 3 and 4 have their own names. Any other code, including 2, gets the generic
     * other-casket name.
     */
    public static String getTempleCasketName(int casketType) {
        String name;
        switch (casketType) {
            case 1:
                name = "TEMPLE_NORMAL_CASKET";
                break;
            case 3:
                name = "TEMPLE_EXTRA_CASKET";
                break;
            case 4:
                name = "TEMPLE_EXTRA_PLUS_CASKET";
                break;
            default:
                name = "TEMPLE_OTHER_CASKET";
        }
        return name;
    }

    /**
     * Returns null for a null response, and trackEndTurn relies on that null to skip sending.
     */
    private static EndTurnTrackerEvent buildEndTurnData(EndTurnTrackerResponse response, String locale) {
        EndTurnTrackerEvent data = null;
        if (response != null) {
            data = new EndTurnTrackerEvent();
            data.setDiamonds(response.getDiamonds());
            data.setFood(response.getFood());
            data.setGold(response.getGold());
            data.setHappiness(response.getHappiness());
            data.setIron(response.getIron());
            data.setTurnMonth(response.getMonth());
            data.setPopulation(response.getPopulation());
            data.setStone(response.getStone());
            data.setWood(response.getWood());
            data.setTotalTurns(response.getTurns());
            data.setTurnYear(response.getYear());
            data.setBuildingInProgressLevel(response.getBuildingInProgressLevel());
            data.setBuildingInProgress(response.getBuildingsInProgressId());
            // The account id comes from AccountSession, not from the response.
            data.setAccountId(AccountSession.getAccountId());
            data.setBattleCount(response.getBattlesCount());
            // Comparing with Boolean.TRUE makes a null vip flag count as false instead of throwing
            // on unboxing.
            data.setVip(Boolean.TRUE.equals(response.getIsVip()));
            data.setLocale(locale);
        }
        return data;
    }

    /**
     * activity must be non-null whenever tracking is on. The reward code is sent as its name, so 3
     * is sent as gold.
     */
    public static void trackTempleReward(DispatcherActivity activity, int reward, int value) {
        if (isTrackingEnabled()) {
            TrackerService trackerService = activity.getTrackerService();
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("accountId", AccountSession.getAccountId());
            eventData.put("reward", getRewardName(reward));
            eventData.put("value", value);
            trackerService.trackEvent("templeReward", eventData);
        }
    }

    /**
     * This payload carries total turns, but not the turn month or year.
     */
    public static void trackTutorialStep(DispatcherActivity activity, int tutorialStepId) {
        if (isTrackingEnabled()) {
            TrackerService trackerService = activity.getTrackerService();
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("accountId", AccountSession.getAccountId());
            eventData.put("tutorial_step_id", tutorialStepId);
            eventData.put("totalTurns", getTotalTurns());
            trackerService.trackEvent("startedPveTutorialStep", eventData);
        }
    }

    public static void trackPveProgress(DispatcherActivity activity, PVEMapResponse response) {
        // Unlike the other activity-based methods, this one checks both activity and response for
        // null.
        if (isTrackingEnabled() && response != null && activity != null) {
            // once every 24 hours
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            // Wall-clock epoch millis. If the device clock moves back, the difference becomes
            // negative and nothing is sent.
            long nowMillis = Calendar.getInstance().getTimeInMillis();
            // The 0 default makes the first call on a device always send, since now minus 0 is far
            // more than a day.
            long lastTrackedTimeMillis = preferences.getLong("pve_progress_track_date", 0);
            // 24*60*60*1000 is 86,400,000, which fits in an int before it widens for the long
            // comparison. The test is strictly greater, so exactly one day later does not yet
            // send.
            if (nowMillis - lastTrackedTimeMillis > 24 * 60 * 60 * 1000) {
                SharedPreferences.Editor editor = preferences.edit();
                // The timestamp is saved before the event is built or sent, so the next 24-hour
                // window starts even if sending fails.
                editor.putLong("pve_progress_track_date", nowMillis);
                editor.apply();

                int loyal = 0;
                int unLoyal = 0;
                int military = 0;

                List<PVEMapProvince> provinces = response.getProvinces();
                if (provinces != null && !provinces.isEmpty()) {
                    for (PVEMapProvince province : provinces) {
                        // Statuses 3, 6, 7, 8 and 9 count as military, 4 as loyal and 5 as
                        // unloyal; any other status counts toward none. Example: statuses 4, 4, 5,
                        // 7, 1 give loyal 2, unloyal 1, military 1.
                        switch (province.getStatus()) {
                            case 3:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                military++;
                                break;
                            case 4:
                                loyal++;
                                break;
                            case 5:
                                unLoyal++;
                                break;
                            default:
                        }
                    }
                }

                TrackerService trackerService = activity.getTrackerService();
                Map<String, Object> eventData = new HashMap<>();
                eventData.put("accountId", AccountSession.getAccountId());
                eventData.put("map_type", response.getMapType());
                eventData.put("map_cycle_count", response.getCycleCount());
                eventData.put("loyal_provinces", loyal);
                eventData.put("unloyal_provinces", unLoyal);
                eventData.put("military_provinces", military);
                eventData.put("totalTurns", getTotalTurns());
                trackerService.trackEvent("pveProgress", eventData);
            }
        }
    }

    public static void trackPveMapChange(DispatcherActivity activity, PVEMapResponse response) {
        // Only response is checked for null, so activity must be non-null.
        if (isTrackingEnabled() && response != null) {
            TrackerService trackerService = activity.getTrackerService();
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("accountId", AccountSession.getAccountId());
            eventData.put("map_cycle_count", response.getCycleCount());
            // fully_developed carries the response's force-to-next-map flag.
            eventData.put("fully_developed", response.getForceToNextMap());
            eventData.put("totalTurns", getTotalTurns());
            trackerService.trackEvent("pveMapChange", eventData);
        }
    }

    /**
     * All diamond counts are sent exactly as the caller passes them; nothing is computed here.
     */
    public static void trackReceivedDiamonds(DispatcherActivity activity, String source, int realDiamonds, int virtualDiamonds, int realDiamondsAvailable, int virtualDiamondsAvailable) {
        if (isTrackingEnabled()) {
            TrackerService trackerService = activity.getTrackerService();
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("accountId", AccountSession.getAccountId());
            eventData.put("source", source);
            eventData.put("realDiamonds", realDiamonds);
            eventData.put("virtualDiamonds", virtualDiamonds);
            eventData.put("realDiamondsAvailable", realDiamondsAvailable);
            eventData.put("virtualDiamondsAvailable", virtualDiamondsAvailable);
            trackerService.trackEvent("receivedDiamonds", eventData);
        }
    }

    /**
     * Virtual diamonds are spent first, and real ones cover the rest. realDiamondsAvailable is
     * reduced by the whole virtual balance as well as the real spend, so it is treated as a total
     * that includes the virtual diamonds. Example: cost 30, virtual 20, total 100 gives virtual
     * 20, real 10, real left 100-20-10=70, virtual left 0. With cost 10, the same inputs give
     * virtual 10, real 0, real left 80, virtual left 10.
     */
    public static void trackDiamondPurchase(TrackerService trackerService, int totalCost, int virtualDiamondsAvailable, int realDiamondsAvailable, String spentOn, String spentType) {
        if (isTrackingEnabled()) {
            int virtualDiamonds = totalCost;
            int realDiamonds = 0;
            // When the virtual balance equals the cost, the whole cost is paid with virtual
            // diamonds and real stays 0.
            if (virtualDiamondsAvailable < totalCost) {
                virtualDiamonds = virtualDiamondsAvailable;
                realDiamonds = totalCost - virtualDiamondsAvailable;
            }
            realDiamondsAvailable = realDiamondsAvailable - virtualDiamondsAvailable - realDiamonds;
            virtualDiamondsAvailable = virtualDiamondsAvailable - virtualDiamonds;
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("accountId", AccountSession.getAccountId());
            eventData.put("turnMonth", getTurnMonth());
            eventData.put("turnYear", getTurnYear());
            eventData.put("totalTurns", getTotalTurns());
            // The real portion is sent under the key diamonds, and the virtual portion under
            // virtualDiamonds.
            eventData.put("diamonds", realDiamonds);
            eventData.put("virtualDiamonds", virtualDiamonds);
            eventData.put("bought", spentOn);
            eventData.put("boughtType", spentType);
            eventData.put("realDiamondsAvailable", realDiamondsAvailable);
            eventData.put("virtualDiamondsAvailable", virtualDiamondsAvailable);
            trackerService.trackEvent("paidWithDiamonds", eventData);
        }
    }

    public static void trackResearch(TrackerService trackerService, String researchType, int level) {
        if (isTrackingEnabled()) {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("accountId", AccountSession.getAccountId());
            eventData.put("turnMonth", getTurnMonth());
            eventData.put("turnYear", getTurnYear());
            eventData.put("totalTurns", getTotalTurns());
            eventData.put("level", level);
            eventData.put("researchType", researchType);
            trackerService.trackEvent("researches", eventData);
        }
    }

    public static void trackBuilding(TrackerService trackerService, String buildingType, int level) {
        if (isTrackingEnabled()) {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("accountId", AccountSession.getAccountId());
            eventData.put("turnMonth", getTurnMonth());
            eventData.put("turnYear", getTurnYear());
            eventData.put("totalTurns", getTotalTurns());
            eventData.put("level", level);
            eventData.put("buildingType", buildingType);
            trackerService.trackEvent("constructBuilding", eventData);
        }
    }

    /**
     * legiones must be non-null. The unit counts go into the map first, then the shared fields.
     */
    public static void trackBattleStart(TrackerService trackerService, List<BattleLegionResponse> legiones, String battleKey, boolean duel, boolean assault, boolean arena, boolean isAuto) {
        if (isTrackingEnabled()) {
            Map<String, Object> eventData = new HashMap<>();
            countBattleLegions(legiones, eventData);
            eventData.put("accountId", AccountSession.getAccountId());
            eventData.put("turnMonth", getTurnMonth());
            eventData.put("turnYear", getTurnYear());
            eventData.put("totalTurns", getTotalTurns());
            eventData.put("battleKey", battleKey);
            eventData.put("isAuto", isAuto);
            String battleType;
            // The order of checks sets precedence: assault beats duel, duel beats arena, and no
            // flag set means PVP. Example: duel and arena both true gives PVM.
            if (assault) {
                battleType = "WAR";
            } else if (duel) {
                battleType = "PVM";
            } else if (arena) {
                battleType = "ARENA";
            } else {
                battleType = "PVP";
            }
            eventData.put("battle_type", battleType);
            trackerService.trackEvent("battleStart", eventData);
        }
    }

    /**
     * Only defeated legions are counted, through countReportLegions. battleRound is sent as
     * battleDuration and turnsCount as battleDurationTurns.
     */
    public static void trackBattleEnd(TrackerService trackerService, List<ReportLegion> legiones, String battleKey, boolean isWon, int goldPoints, int woodPoints, int stonePoints, int ironPoints, int turnsCount, int battleRound, boolean forceAfterRetreat) {
        if (isTrackingEnabled()) {
            Map<String, Object> eventData = new HashMap<>();
            countReportLegions(legiones, eventData);
            eventData.put("accountId", AccountSession.getAccountId());
            eventData.put("turnMonth", getTurnMonth());
            eventData.put("turnYear", getTurnYear());
            eventData.put("totalTurns", getTotalTurns());
            eventData.put("battleKey", battleKey);
            eventData.put("isBattleWon", isWon);
            eventData.put("battleDuration", battleRound);
            eventData.put("battleDurationTurns", turnsCount);
            eventData.put("gold", goldPoints);
            eventData.put("iron", ironPoints);
            eventData.put("stone", stonePoints);
            eventData.put("wood", woodPoints);
            eventData.put("retreatBattle", forceAfterRetreat);
            trackerService.trackEvent("battleEnd", eventData);
        }
    }

    public static void trackAllianceWarDeclared(TrackerService trackerService) {
        if (isTrackingEnabled()) {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("accountId", AccountSession.getAccountId());
            eventData.put("turnMonth", getTurnMonth());
            eventData.put("turnYear", getTurnYear());
            eventData.put("totalTurns", getTotalTurns());
            trackerService.trackEvent("allince_war_declared", eventData);
        }
    }

    /**
     * Counts the eight unit-type codes and always puts all eight keys, including zeros; other
     * codes are ignored. A null unit type throws in the String switch. Example: CT, CT, HC, XX
     * gives CT 2, HC 1 and 0 for the other six.
     */
    private static void countBattleLegions(List<BattleLegionResponse> legiones, Map<String, Object> eventData) {
        int CTCount = 0;
        int BACount = 0;
        int HCCount = 0;
        int LCCount = 0;
        int CMCount = 0;
        int BMCount = 0;
        int PMCount = 0;
        int SMCount = 0;
        for (BattleLegionResponse legion : legiones) {
            switch (legion.getUnitType()) {
                case "CT":
                    CTCount++;
                    break;
                case "BA":
                    BACount++;
                    break;
                case "HC":
                    HCCount++;
                    break;
                case "LC":
                    LCCount++;
                    break;
                case "CM":
                    CMCount++;
                    break;
                case "BM":
                    BMCount++;
                    break;
                case "PM":
                    PMCount++;
                    break;
                case "SM":
                    SMCount++;
                    break;
                default:
            }
        }
        eventData.put("BA", BACount);
        eventData.put("BM", BMCount);
        eventData.put("CT", CTCount);
        eventData.put("CM", CMCount);
        eventData.put("HC", HCCount);
        eventData.put("LC", LCCount);
        eventData.put("PM", PMCount);
        eventData.put("SM", SMCount);
    }

    /**
     * Works like countBattleLegions, but counts only the legions whose getDefeated is true, so the
     * battle-end payload reports losses per unit type.
     */
    private static void countReportLegions(List<ReportLegion> legiones, Map<String, Object> eventData) {
        int CTCount = 0;
        int BACount = 0;
        int HCCount = 0;
        int LCCount = 0;
        int CMCount = 0;
        int BMCount = 0;
        int PMCount = 0;
        int SMCount = 0;
        for (ReportLegion legion : legiones) {
            if (legion.getDefeated()) {
                switch (legion.getUnitType()) {
                    case "CT":
                        CTCount++;
                        break;
                    case "BA":
                        BACount++;
                        break;
                    case "HC":
                        HCCount++;
                        break;
                    case "LC":
                        LCCount++;
                        break;
                    case "CM":
                        CMCount++;
                        break;
                    case "BM":
                        BMCount++;
                        break;
                    case "PM":
                        PMCount++;
                        break;
                    case "SM":
                        SMCount++;
                        break;
                    default:
                }
            }
        }
        eventData.put("BA", BACount);
        eventData.put("BM", BMCount);
        eventData.put("CT", CTCount);
        eventData.put("CM", CMCount);
        eventData.put("HC", HCCount);
        eventData.put("LC", LCCount);
        eventData.put("PM", PMCount);
        eventData.put("SM", SMCount);
    }

    /**
     * The payload is built before the checks, and the event is sent only when the response gave
     * data, the service is non-null and tracking is on. The fields come from the event's own
     * toMap.
     */
    public static void trackEndTurn(TrackerService trackerService, EndTurnTrackerResponse endTurnTrackerResponse, String locale) {
        EndTurnTrackerEvent endTurnTrackerEvent = buildEndTurnData(endTurnTrackerResponse, locale);
        if (endTurnTrackerEvent != null && trackerService != null && isTrackingEnabled()) {
            trackerService.trackEvent("endTurn", endTurnTrackerEvent.toMap());
        }
    }

    public static void trackRetentionReward(TrackerService trackerService, int rewardType) {
        if (isTrackingEnabled()) {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("accountId", AccountSession.getAccountId());
            eventData.put("turnMonth", getTurnMonth());
            eventData.put("turnYear", getTurnYear());
            eventData.put("totalTurns", getTotalTurns());
            eventData.put("rewardType", rewardType);
            trackerService.trackEvent("retentionReward", eventData);
        }
    }

    public static void trackArmyRestored(TrackerService trackerService, ValueStore valueStore, int cost, int numUnitsWithWeaponsRestored, boolean flagAllSaved) {
        // Any restored unit with weapons switches the purchase type. The all-saved flag picks the
        // display name.
        String purchaseType = numUnitsWithWeaponsRestored > 0 ? "restore_legions_with_weapons" : "restore_legions";
        String purchaseName = flagAllSaved ? "All Army Restored" : "Army Restored";
        // valueStore is read even when tracking is off. getValueNone is passed as the virtual
        // balance, and getValueTwo as the total that trackDiamondPurchase reduces.
        trackDiamondPurchase(trackerService,
                cost,
                valueStore.getValueNone(),
                valueStore.getValueTwo(),
                purchaseName,
                purchaseType);
    }

    public static void trackArenaRestore(TrackerService trackerService, int virtualDiamondsAvailable, int realDiamondsAvailable, int cost) {
        // The argument order differs from trackDiamondPurchase: cost comes last here but first
        // there.
        trackDiamondPurchase(trackerService, cost, virtualDiamondsAvailable, realDiamondsAvailable, "arena", "restore_legions");
    }

    public static void trackRegistration(TrackerService trackerService, RegistrationTrackInfo regAdditionalData) {
        if (isTrackingEnabled()) {
            Map<String, Object> eventData = new HashMap<>();
            // This account id comes from the registration info rather than from AccountSession.
            eventData.put("accountId", regAdditionalData.getAccountId());
            eventData.put("email", regAdditionalData.getEmail());
            eventData.put("abTestId", regAdditionalData.getAbTestId());
            trackerService.trackEvent("regAdditionalData", eventData);
        }
    }

    public static void trackQuestProgress(TrackerService trackerService, int questId) {
        if (isTrackingEnabled()) {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("accountId", AccountSession.getAccountId());
            eventData.put("turnMonth", getTurnMonth());
            eventData.put("turnYear", getTurnYear());
            eventData.put("totalTurns", getTotalTurns());
            eventData.put("questId", questId);
            trackerService.trackEvent("questProgress", eventData);
        }
    }

    public static void trackImperialGifts(TrackerService trackerService, int step, List<LeaderboardRewardItems> items) {
        if (isTrackingEnabled()) {
            // A null list is replaced by an empty one, so the payload always has an items entry.
            if (items == null) {
                items = new ArrayList<>();
            }
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("accountId", AccountSession.getAccountId());
            eventData.put("turnMonth", getTurnMonth());
            eventData.put("turnYear", getTurnYear());
            eventData.put("totalTurns", getTotalTurns());
            eventData.put("step", step);
            eventData.put("items", items);
            trackerService.trackEvent("imperialGifts", eventData);
        }
    }

    public static void trackDailyQuestCollected(TrackerService trackerService, Long collectedAt, String type, Integer tier) {
        if (isTrackingEnabled()) {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("accountId", AccountSession.getAccountId());
            eventData.put("totalTurns", getTotalTurns());
            eventData.put("type", type);
            // type and tier go into the HashMap as given, so null values are kept as null entries.
            eventData.put("tier", tier);
            trackerService.trackEvent("dailyQuestCollected", eventData);
        }
    }
}
