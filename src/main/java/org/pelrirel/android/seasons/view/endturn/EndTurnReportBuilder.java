/*
 * Turns an end-of-turn report response into display data: an ordered list of section titles and a
 * map from each title to its rows. Each row is a String array holding an icon or style key, a
 * localized label, a value text and, in some sections, a fourth entry of "positive" or "negative".
 * populateEndTurnReport calls one add method per section in a fixed order. Each method appends its
 * title and rows only when the section it reads is present. All methods are static and keep no
 * state, and the caller's two collections are appended to, never cleared.
 */
package org.pelrirel.android.seasons.view.endturn;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.pelrirel.android.seasons.free.R;
import org.pelrirel.android.seasons.util.LocaleManager;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.api.seasons.model.AllianceTaxReportResponse;
import org.pelrirel.api.seasons.model.DevelopmentReportResponse;
import org.pelrirel.api.seasons.model.EconomyReportResponse;
import org.pelrirel.api.seasons.model.EndTurnReportResponse;
import org.pelrirel.api.seasons.model.FoodAndBeverageReportResponse;
import org.pelrirel.api.seasons.model.FoodAndBeverageTypeResponse;
import org.pelrirel.api.seasons.model.PopulationReportResponse;
import org.pelrirel.api.seasons.model.VillageReportResponse;
import org.pelrirel.api.seasons.model.VillageResourceBarResponse;
import org.pelrirel.api.seasons.model.WeaponsReportResponse;

public class EndTurnReportBuilder {

    /**
     * Selects which income getters addProduction reads; each value yields its own titled section.
     */
    private enum ProductionType { TOTAL, CAPITAL, PROVINCES }

    /**
     * The call order below is the order of titles in categoryList. Titles are localized strings
     * used as map keys, so if two sections resolved to the same text, the later put would replace
     * the earlier rows.
     */
    public static void populateEndTurnReport(
            Context context, EndTurnReportResponse report,
            List<String> categoryList, HashMap<String, List<String[]>> details) {

        // The report is only checked for null here. Each add method still checks the section it
        // reads.
        if(report != null) {
            addConstructions(context, report, categoryList, details);
            addPopulation(context, report, categoryList, details);
            addProduction(context, ProductionType.TOTAL, report, categoryList, details);
            addProduction(context, ProductionType.CAPITAL, report, categoryList, details);
            addProduction(context, ProductionType.PROVINCES, report, categoryList, details);
            addGeneralResources(context, report, categoryList, details);
            addWeapons(context, report, categoryList, details);
            addAllianceTax(context, report, categoryList, details);
            addGoldShortage(context, report, categoryList, details);
        }
    }

    /**
     * Lists only debt-collection changes in one direction each: gold when above zero, and wood,
     * stone and iron only when below zero. For gold 50, wood -20 and stone and iron 0, the section
     * holds a "+50" positive gold row and a "-20" negative wood row. The title is added only if at
     * least one row exists.
     */
    private static void addGoldShortage(Context context,
                                        EndTurnReportResponse report,
                                        List<String> categoryList,
                                        HashMap<String, List<String[]>> details) {
        EconomyReportResponse economyResponse = report.getEconomy();
        if (economyResponse != null) {
            int gold = economyResponse.getDebtCollectionGoldIncome();
            int wood = economyResponse.getDebtCollectionWoodLoss();
            int stone = economyResponse.getDebtCollectionStoneLoss();
            int iron = economyResponse.getDebtCollectionIronLoss();
            // Negative amounts already carry their minus sign from String.valueOf, so only gold
            // gets a prefix.
            String goldI = "+" + String.valueOf(gold);
            String woodI = String.valueOf(wood);
            String stoneI = String.valueOf(stone);
            String ironI = String.valueOf(iron);
            List<String[]> orderDetails = new ArrayList<>();
            if (gold > 0) {
                orderDetails.add(new String[]{"gold", context.getString(R.string.gold_income), goldI, "positive"});
            }
            if (wood < 0) {
                orderDetails.add(new String[]{"wood", context.getString(R.string.wood_production), woodI, "negative"});
            }
            if (stone < 0) {
                orderDetails.add(new String[]{"stone", context.getString(R.string.stone_production), stoneI, "negative"});
            }
            if (iron < 0) {
                orderDetails.add(new String[]{"iron", context.getString(R.string.iron_production), ironI, "negative"});
            }
            if (orderDetails.size() > 0) {
                String category = context.getString(R.string.gold_shortage_cover);
                categoryList.add(category);
                details.put(category, orderDetails);
            }
        }
    }

    /**
     * The title is added as soon as the tax report exists, so taxes that are all zero give a
     * section with an empty row list.
     */
    private static void addAllianceTax(Context context,
                                       EndTurnReportResponse report,
                                       List<String> categoryList,
                                       HashMap<String, List<String[]>> details) {
        EconomyReportResponse economyReport = report.getEconomy();
        if(economyReport != null && economyReport.getAllianceTaxReport() != null) {
            AllianceTaxReportResponse allianceTax = economyReport.getAllianceTaxReport();
            String category = context.getString(R.string.alliance_tax);
            categoryList.add(category);
            List<String[]> orderDetails = new ArrayList<>();
            int wood = allianceTax.getWoodTax();
            int stone = allianceTax.getStoneTax();
            int iron = allianceTax.getIronTax();
            int gold = allianceTax.getGoldTax();
            // A positive tax is shown as a deduction with a leading minus, so wood 15 becomes
            // "-15". A negative value keeps its own sign, and a zero value never gets a row.
            String[] woodDetail = {"wood", formatAllianceTax(context, R.string.wood, allianceTax.getWoodTaxPercent()), (wood > 0 ? "-" : "") + wood, "negative"};
            String[] stoneDetail = {"stone", formatAllianceTax(context, R.string.stone, allianceTax.getStoneTaxPercent()), (stone > 0 ? "-" : "") + stone, "negative"};
            String[] ironDetail = {"iron", formatAllianceTax(context, R.string.iron, allianceTax.getIronTaxPercent()), (iron > 0 ? "-" : "") + iron, "negative"};
            String[] goldDetail = {"gold", formatAllianceTax(context, R.string.gold, allianceTax.getGoldTaxPercent()), (gold > 0 ? "-" : "") + gold, "negative"};
            // Rows are added gold first, then wood, stone and iron, whatever order the arrays were
            // built in.
            if (gold != 0) {
                orderDetails.add(goldDetail);
            }
            if (wood != 0) {
                orderDetails.add(woodDetail);
            }
            if (stone != 0) {
                orderDetails.add(stoneDetail);
            }
            if (iron != 0) {
                orderDetails.add(ironDetail);
            }
            details.put(category, orderDetails);
        }

    }

    /**
     * Passes the resource's localized name and the tax percent to LocaleManager.format with the
     * alliance_tax_format pattern. The resource argument is a string resource id, not an amount.
     */
    private static String formatAllianceTax(Context context, int resource, int value) {
        return LocaleManager.format(context.getString(R.string.alliance_tax_format),
                context.getString(resource), value);
    }

    /**
     * Rows come out as population, happiness, food supplied, food varieties, then beer. The beer
     * row is built during the food loop but held in beerDetail until the end to keep that order.
     */
    private static void addPopulation(Context context,
                                      EndTurnReportResponse report,
                                      List<String> categoryList,
                                      HashMap<String, List<String[]>> detail) {
        PopulationReportResponse populationData = report.getPopulation();
        if (populationData != null) {
            String category = context.getString(R.string.citizens);
            categoryList.add(category);
            List<String[]> orderDetails = new ArrayList<>();

            String[] populationDetail = populationRow(context, populationData);
            String[] happinessDetail = happinessRow(context, populationData);

            orderDetails.add(populationDetail);
            orderDetails.add(happinessDetail);

            // A report can have population data but no food section; the food rows are then
            // left out.
            FoodAndBeverageReportResponse foodAndBeverageInfo = report.getFoodAndBeverage();
            // Stays zero when the only type is beer or the list is empty, which gives a "0 (p%)"
            // food row.
            int foodForBuildings = 0;
            String[] beerDetail = null;

            if (foodAndBeverageInfo != null && foodAndBeverageInfo.getTypes() != null) {
                // Kind 1 fills the beer row; if it occurs more than once, the last entry wins.
                // Every other kind adds its consumed amount to one shared total, so vegetables 10
                // and grain 5 give 15.
                for (FoodAndBeverageTypeResponse food : foodAndBeverageInfo.getTypes()) {
                    if (food.getKind() == 1) { // beer
                        beerDetail = beerRow(context, food.getConsumed(), foodAndBeverageInfo.getBeerSupplied());
                    } else {
                        foodForBuildings += food.getConsumed();
                    }
                }
                // This row only appears when the types list is present. The varieties row below is
                // added whenever the food section exists.
                orderDetails.add(foodRow(context, foodForBuildings, foodAndBeverageInfo.getFoodSupplied()));
            }

            if (foodAndBeverageInfo != null) {
                orderDetails.add(new String[]{"food_types", context.getString(R.string.food_varieties), String.valueOf(foodAndBeverageInfo.getConsumedFoodTypes())});
            }

            if (beerDetail != null) {
                orderDetails.add(beerDetail);
            }

            detail.put(category, orderDetails);
        }
    }

    /**
     * Zero gets the positive style but no plus sign: 3 gives "+3" positive, 0 gives "0" positive
     * and -5 gives "-5" negative.
     */
    private static String[] populationRow(Context context, PopulationReportResponse populationData) {
        int populationI = populationData.getPopulationChange();
        String stylePopulation = populationI >= 0 ? "positive" : "negative";
        String populationText = String.valueOf(populationI);
        populationText = populationI > 0 ? "+" + populationText : populationText;
        return new String[]{"population",
                context.getString(R.string.population)+":",
                populationText,
                stylePopulation};
    }

    /**
     * Applies the same sign and style rules as populationRow to the happiness change.
     */
    private static String[] happinessRow(Context context, PopulationReportResponse populationData) {
        int happinessI = populationData.getHappinessChange();
        String styleHappiness = happinessI >= 0 ? "positive" : "negative";
        String happinessText = String.valueOf(happinessI);
        happinessText = happinessI > 0 ? "+" + happinessText : happinessText;
        return new String[]{
                "happiness",
                context.getString(R.string.happiness),
                happinessText,
                styleHappiness
        };
    }

    /**
     * Only exactly 100 percent is styled positive; beerPercent is an Integer, unboxed for the
     * comparison. Consumed 40 at 80 percent yields "40 (80%)" with the negative style.
     */
    private static String[] beerRow(Context context, int beerI, Integer beerPercent) {
        String styleBeer = beerPercent == 100 ? "positive" : "negative";
        return new String[]{
                "beer",
                context.getString(R.string.beer_supplied),
                beerI + " (" + beerPercent + "%)",
                styleBeer
        };
    }

    /**
     * Uses the same format as beerRow for the summed non-beer consumption, so 15 at 100 percent
     * gives "15 (100%)" with the positive style.
     */
    private static String[] foodRow(Context context, int foodForBuildings, int foodPercent) {
        String styleFood = foodPercent == 100 ?
                "positive" : "negative";
        String foodForBuildingsText = foodForBuildings + " (" + foodPercent + "%)";

        return new String[]{
                "foodforbuildings",
                context.getString(R.string.food_supplied),
                foodForBuildingsText,
                styleFood
        };
    }

    /**
     * Runs once per ProductionType, using that type's income getters. The gold row is always
     * present and is the only row here with a style. Wood, stone and iron rows have three entries
     * and are dropped when negative. Food and leather rows are added only for TOTAL and CAPITAL.
     */
    private static void addProduction(Context context,
                                      ProductionType productionType,
                                      EndTurnReportResponse reportResponse,
                                      List<String> categoryList,
                                      HashMap<String, List<String[]>> details) {
        EconomyReportResponse economyResponse = reportResponse.getEconomy();
        if (economyResponse != null) {
            String category = productionLabel(context, productionType);
            categoryList.add(category);
            List<String[]> orderDetails = new ArrayList<>();

            // Each getter switches on productionType to pick the matching income field for its
            // resource.
            int wood = getWoodProduction(economyResponse, productionType);
            int stone = getStoneProduction(economyResponse, productionType);
            int iron = getIronProduction(economyResponse, productionType);
            int gold = getGoldProduction(economyResponse, productionType);

            String goldStyle = gold >= 0 ? "positive" : "negative";
            String woodI = String.valueOf(wood);
            String stoneI = String.valueOf(stone);
            String ironI = String.valueOf(iron);
            String goldI = String.valueOf(gold);

            // The plus sign is added only above zero; zero shows as "0" and keeps the positive
            // style.
            goldI = gold > 0 ? "+" + goldI : goldI;

            String gold_income = context.getString(R.string.gold_income);
            orderDetails.add(new String[]{"gold", gold_income, goldI, goldStyle});

            woodI = (wood > 0 ? "+" : "") + woodI;
            String[] woodDetail = {"wood", context.getString(R.string.wood_production), woodI};
            if (wood >= 0) {
                orderDetails.add(woodDetail);
            }

            stoneI = (stone > 0 ? "+" : "") + stoneI;
            String[] stoneDetail =
                    {"stone", context.getString(R.string.stone_production), stoneI};
            if (stone >= 0) {
                orderDetails.add(stoneDetail);
            }

            ironI = (iron > 0 ? "+" : "") + ironI;
            String[] ironDetail =
                    {"iron", context.getString(R.string.iron_production), ironI};
            if (iron >= 0) {
                orderDetails.add(ironDetail);
            }

            // TOTAL and CAPITAL both read the same report-wide food types, so their food rows are
            // identical.
            if (productionType != ProductionType.PROVINCES) {
                FoodAndBeverageReportResponse foodAndBeverage = reportResponse.getFoodAndBeverage();
                List<FoodAndBeverageTypeResponse> foodTypes =
                        foodAndBeverage != null ? foodAndBeverage.getTypes() : null;
                if (foodTypes != null) {
                    for (FoodAndBeverageTypeResponse type : foodTypes) {
                        int productions = type.getProduced();
                        // Kinds with no key in foodKeyName are skipped, which also keeps
                        // foodNameRes from being reached with a kind it would reject.
                        if (productions >= 0) {
                            int foodType = type.getKind();
                            String key = foodKeyName(foodType);
                            if (key != null) {
                                orderDetails.add(new String[]{
                                        key,
                                        context.getString(foodNameRes(foodType)),
                                        (productions > 0 ? "+" : "") + productions
                                });
                            }
                        }
                    }
                }

                // Leather gets a row only when above zero, so its value always carries a plus
                // sign.
                int leather = economyResponse.getLeatherIncome();
                if (leather > 0) {
                    orderDetails.add(new String[]{
                            "leather",
                            context.getString(R.string.leather_production),
                            (leather > 0 ? "+" : "") + leather
                    });
                }
            }
            details.put(category, orderDetails);
        }
    }

    /**
     * Maps a food kind to its row key; null means the kind gets no row. It covers the same kinds
     * as foodNameRes.
     */
    private static String foodKeyName(int type) {
        switch (type) {
            case 1:  return "beer";
            case 7:  return "vegetables";
            case 8:  return "grain";
            case 9:  return "fruits";
            case 13: return "meat";
            case 22: return "dairy";
            default: return null;
        }
    }

    /**
     * Throws on any kind outside its cases. In this class it is called only with kinds that
     * foodKeyName accepted.
     */
    private static int foodNameRes(int type) {
        switch (type) {
            case 1:  return R.string.report_ale;
            case 7:  return R.string.report_vegetables;
            case 8:  return R.string.report_grain;
            case 9:  return R.string.report_fruits;
            case 13: return R.string.report_meat;
            case 22: return R.string.report_dairy;
            default:
                throw new RuntimeException("There is no such kind of food: " + type);
        }
    }

    /**
     * This default branch, like those in the four income getters below, cannot be reached with the
     * three current values. A new ProductionType needs a case in each of them, or they throw.
     */
    private static String productionLabel(Context context, ProductionType productionType) {
        switch (productionType) {
            case TOTAL:
                return context.getString(R.string.production_total);
            case CAPITAL:
                return context.getString(R.string.production_capital);
            case PROVINCES:
                return context.getString(R.string.production_provinces);
            default:
                throw new RuntimeException(String.format("There is no such production type: %s",
                        productionType.name()));
        }
    }

    /**
     * Returns wood income for the chosen scope; the stone, iron and gold getters follow the same
     * pattern.
     */
    private static int getWoodProduction(EconomyReportResponse economyResponse,
                                         ProductionType productionType) {
        switch (productionType) {
            case TOTAL:
                return economyResponse.getWoodTotalIncome();
            case CAPITAL:
                return economyResponse.getWoodCapitalIncome();
            case PROVINCES:
                return economyResponse.getWoodProvincesIncome();
            default:
                throw new RuntimeException(String.format("There is no such production type: %s",
                        productionType.name()));
        }
    }

    private static int getStoneProduction(EconomyReportResponse economyResponse,
                                          ProductionType productionType) {
        switch (productionType) {
            case TOTAL:
                return economyResponse.getStoneTotalIncome();
            case CAPITAL:
                return economyResponse.getStoneCapitalIncome();
            case PROVINCES:
                return economyResponse.getStoneProvincesIncome();
            default:
                throw new RuntimeException(String.format("There is no such production type: %s",
                        productionType.name()));
        }
    }

    private static int getIronProduction(EconomyReportResponse economyResponse,
                                         ProductionType productionType) {
        switch (productionType) {
            case TOTAL:
                return economyResponse.getIronTotalIncome();
            case CAPITAL:
                return economyResponse.getIronCapitalIncome();
            case PROVINCES:
                return economyResponse.getIronProvincesIncome();
            default:
                throw new RuntimeException(String.format("There is no such production type: %s",
                        productionType.name()));
        }
    }

    private static int getGoldProduction(EconomyReportResponse economyResponse,
                                         ProductionType productionType) {
        switch (productionType) {
            case TOTAL:
                return economyResponse.getGoldTotalIncome();
            case CAPITAL:
                return economyResponse.getGoldCapitalIncome();
            case PROVINCES:
                return economyResponse.getGoldProvincesIncome();
            default:
                throw new RuntimeException(String.format("There is no such production type: %s",
                        productionType.name()));
        }
    }

    /**
     * Diamonds through iron always get a row, even at zero, while the five food stocks appear only
     * when above zero. These rows have no style entry, and their values are grouped by
     * NumberFormatter.
     */
    private static void addGeneralResources(Context context,
                                            EndTurnReportResponse reportResponse,
                                            List<String> categoryList,
                                            HashMap<String, List<String[]>> details) {
        VillageResourceBarResponse resourceBarResponse = reportResponse.getResourceBarResponse();
        if (resourceBarResponse != null) {
            String category = context.getString(R.string.general_resources_info);
            categoryList.add(category);
            List<String[]> orderDetails = new ArrayList<String[]>();

            addResourceRow(context, orderDetails,"diamond", R.string.diamonds, resourceBarResponse.getDiamonds());
            addResourceRow(context, orderDetails, "happiness", R.string.happiness, resourceBarResponse.getHappiness());
            addResourceRow(context, orderDetails, "population", R.string.townhall_population, resourceBarResponse.getPopulation());
            addResourceRow(context, orderDetails, "gold", R.string.gold_income, resourceBarResponse.getGold());
            addResourceRow(context, orderDetails, "wood", R.string.wood_production, resourceBarResponse.getWood());
            addResourceRow(context, orderDetails, "stone", R.string.stone_production, resourceBarResponse.getStone());
            addResourceRow(context, orderDetails, "iron", R.string.iron_production, resourceBarResponse.getIron());

            int dairy = resourceBarResponse.getDairy();
            if (dairy > 0) addResourceRow(context, orderDetails, "dairy", R.string.report_dairy, dairy);

            int meat = resourceBarResponse.getMeat();
            if (meat > 0) addResourceRow(context, orderDetails, "meat", R.string.report_meat, meat);

            int vegetables = resourceBarResponse.getVegetables();
            if (vegetables > 0) addResourceRow(context, orderDetails, "vegetables", R.string.report_vegetables, vegetables);

            int fruits = resourceBarResponse.getFruit();
            if (fruits > 0) addResourceRow(context, orderDetails, "fruits", R.string.report_fruits, fruits);

            int grain = resourceBarResponse.getGrains();
            if (grain > 0) addResourceRow(context, orderDetails, "grain", R.string.report_grain, grain);

            details.put(category, orderDetails);
        }
    }

    /**
     * Builds a three-entry row; labelRes is a string resource id resolved through context.
     */
    private static void addResourceRow(Context context, List<String[]> orderDetails,
                                       String key, int labelRes, int value) {
        String detail[] = {key, context.getString(labelRes), NumberFormatter.formatGrouped(value)};
        orderDetails.add(detail);
    }

    /**
     * The section is skipped only when every count is zero. Since rows need a count above zero, a
     * report with some negative counts and none positive adds the title with an empty row list.
     */
    private static void addWeapons(Context context,
                                   EndTurnReportResponse report,
                                   List<String> categoryList,
                                   HashMap<String, List<String[]>> details) {
        WeaponsReportResponse weapons = report.getWeaponsReportResponse();
        if (weapons != null) {
            int swords = weapons.getSwordsProduced();
            int bows = weapons.getBowsProduced();
            int spears = weapons.getPikesProduced();
            int lightArmor = weapons.getLightArmorsProduces();
            int heavyArmor = weapons.getHeavyArmorsProduced();
            int shields = weapons.getShieldsProduces();
            int siegeWeapons = weapons.getSiegePartsProduced();

            boolean skip = swords == 0 && bows == 0 && spears == 0
                    && lightArmor == 0 && heavyArmor == 0 && shields == 0 && siegeWeapons == 0;

            if (!skip) {
                String category = context.getString(R.string.weapons_production);
                categoryList.add(category);
                List<String[]> orderDetails = new ArrayList<>();

                if (swords > 0) {
                    // Labels get a trailing colon, and counts get a plus sign because only
                    // positive values reach these rows.
                    String[] swordsDetail = {"sword", context.getString(R.string.swords) + ":", "+" + swords};
                    orderDetails.add(swordsDetail);
                }

                if (bows > 0) {
                    String[] bowsDetail = {"bows", context.getString(R.string.bows) + ":", "+" + bows};
                    orderDetails.add(bowsDetail);
                }

                if (spears > 0) {
                    String[] pikesDetail = {"spear", context.getString(R.string.pikes) + ":", "+" + spears};
                    orderDetails.add(pikesDetail);
                }

                if (lightArmor > 0) {
                    String[] lightArmorDetail = {"leather_armour", context.getString(R.string.light_armor) + ":", "+" + lightArmor};
                    orderDetails.add(lightArmorDetail);
                }

                if (heavyArmor > 0) {
                    String[] heavyArmorDetail = {"heavy_armour", context.getString(R.string.heavy_armor) + ":", "+" + heavyArmor};
                    orderDetails.add(heavyArmorDetail);
                }

                if (shields > 0) {
                    String[] shieldsDetail = {"shield", context.getString(R.string.shields) + ":", "+" + shields};
                    orderDetails.add(shieldsDetail);
                }

                if (siegeWeapons > 0) {
                    String[] siegeWeaponsDetail = {"siege parts", context.getString(R.string.siege_components) + ":", "+" + siegeWeapons};
                    orderDetails.add(siegeWeaponsDetail);
                }

                details.put(category, orderDetails);
            }
        }
    }

    /**
     * Buildings and research share one row list under the constructions title, buildings first.
     * The title is added whenever the village section is non-null with size above zero. If neither
     * helper adds a row, details gets no entry for that title.
     */
    private static void addConstructions(Context context,
                                         EndTurnReportResponse report,
                                         List<String> categoryList,
                                         HashMap<String, List<String[]>> details) {
        if (report != null) {
            List<String[]> orderDetails = new ArrayList<String[]>();
            VillageReportResponse reportDestroys = report.getVillage();

            if (reportDestroys != null && reportDestroys.size() > 0) {
                String category = context.getString(R.string.constructions);
                categoryList.add(category);

                List<DevelopmentReportResponse> workDestroys = reportDestroys.getBuildings();
                addWorkBuildings(context, workDestroys, orderDetails, category, details);

                List<DevelopmentReportResponse> researchProgressDestroys = reportDestroys.getResearches();
                addResearchProgress(context, researchProgressDestroys, orderDetails, category, details);
            }
        }
    }

    private static void addWorkBuildings(Context context, List<DevelopmentReportResponse> workDestroys,
                                         List<String[]> orderDetails, String category,
                                         HashMap<String, List<String[]>> details) {
        if (workDestroys != null) {
            // Walks the buildings from last to first, so rows appear in reverse list order.
            // details.put runs on each pass with the same list object, so the map ends up holding
            // every row.
            for (int i = (workDestroys.size() - 1); i >= 0; i--) {
                int status = workDestroys.get(i).getState();
                // The name is padded with a space on each side to separate it from the label and
                // level in the value text. For state 4 the value ends with that trailing space.
                String buildingName = " " + workDestroys.get(i).getName() + " ";
                String buildingState = String.valueOf(workDestroys.get(i).getLevel());


                // State 4 drops the level from the value and gets the "houses" key with the
                // unlocked label. States below 4 use "work", and states above 4 also get "houses"
                // but with an empty label.
                if (status == 4) {
                    buildingState = "";
                }

                orderDetails.add(new String[]{
                        status < 4 ? "work" : "houses",
                        researchStatus(context, status),
                        buildingName + buildingState
                });
                details.put(category, orderDetails);
            }
        }
    }

    private static void addResearchProgress(Context context, List<DevelopmentReportResponse> researchProgressDestroys,
                                            List<String[]> orderDetails, String category, HashMap<String, List<String[]>> details) {
        // Research rows keep list order, unlike buildings, and come after all building rows in the
        // shared list.
        if (researchProgressDestroys != null) {
            for (DevelopmentReportResponse r : researchProgressDestroys) {
                String reasearchName = " " + r.getName() + " ";
                // The level is read through intValue, so the value text is the padded name
                // followed by the number, e.g. " Name 2".
                String formatedString = reasearchName + r.getLevel().intValue();
                orderDetails.add(new String[]{
                        "progress", "  " + context.getString(R.string.researched), formatedString
                });
                details.put(category, orderDetails);
            }
        }
    }

    /**
     * States 1, 2 and 3 all give the finished label and state 4 the unlocked label; any other
     * state gives an empty string rather than an error.
     */
    private static String researchStatus(Context context, int status) {
        String research = "";
        switch (status) {
            case 1:
                research += context.getString(R.string.finished);
                break;
            case 2:
                research += context.getString(R.string.finished);
                break;
            case 3:
                research += context.getString(R.string.finished);
                break;
            case 4:
                research += context.getString(R.string.unlocked);
                break;
        }
        return research;
    }
}
