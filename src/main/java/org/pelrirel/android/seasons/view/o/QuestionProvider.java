/*
 * Holds the static help catalogue. getQuestionsByType turns a section number into a list of
 * QuestionItem entries, each built from title, short-text and answer string resources plus a
 * trailing number. getCategoryCode turns such a number into a short code used to pick a building
 * picture, or null when none applies. Each call builds a new list, so a caller can change what it
 * receives without affecting later calls.
 */
package org.pelrirel.android.seasons.view.o;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.free.R;

public class QuestionProvider {

    /**
     * Types 1, 2 and 3 give the general, economy and military lists, and 0 gives an empty list.
     * Any other value matches no case and returns null, which the list adapter shows as no rows.
     */
    static List<QuestionItem> getQuestionsByType(int itemId) {
        List<QuestionItem> list = null;
        switch (itemId) {
            case 0:
                list = createEmptyList();
                break;
            case 1:
                list = createGeneralList();
                break;
            case 2:
                list = createEconomyList();
                break;
            case 3:
                list = createMilitaryList();
                break;
        }
        return list;
    }

    private static List<QuestionItem> createEmptyList() {
        return new ArrayList<>();
    }

    private static List<QuestionItem> createGeneralList() {
        List<QuestionItem> list = new ArrayList<>();

        // Items appear in the order they are added below, which sets the row order and so the
        // position a click reports.
        QuestionItem aboutGameItem = new QuestionItem(R.string.general, R.string.general_short,
                R.string.general_answer, 0);

        QuestionItem turnsItem = new QuestionItem(R.string.turns_question, R.string.turns_short,
                R.string.turns_answer, 1);

        QuestionItem buildAndInventItem = new QuestionItem(R.string.build_and_invent,
                R.string.build_and_invent_short, R.string.build_and_invent_answer, 2);

        // The trailing numbers in this list are 0, 1, 2 and 11, and getCategoryCode has a case
        // only for 2, so only the build-and-invent entry maps to a picture code.
        QuestionItem seasonalEffectItem = new QuestionItem(R.string.seasonal_effects, R.string.seasonal_effects_short,
                R.string.seasonal_effects_answer, 11);

        list.add(aboutGameItem);
        list.add(turnsItem);
        list.add(buildAndInventItem);
        list.add(seasonalEffectItem);
        return list;
    }

    private static List<QuestionItem> createEconomyList() {
        List<QuestionItem> list = new ArrayList<>();

        // Every trailing number from 3 to 10 here has a case in getCategoryCode, and 5 and 7 both
        // map to "TH", so the finance and happiness entries share a picture.
        QuestionItem hiringItem = new QuestionItem(R.string.hiring_workers_question,
                R.string.hiring_workers_short, R.string.hiring_workers_answer, 3);

        QuestionItem resourcesItem = new QuestionItem(R.string.resources, R.string.resources_short,
                R.string.resources_answer, 4);

        QuestionItem financeItem = new QuestionItem(R.string.finances, R.string.finances_short,
                R.string.finances_answer, 5);

        QuestionItem populationItem = new QuestionItem(R.string.population_question, R.string.population_question_short,
                R.string.population_answer, 6);

        QuestionItem happinessItem = new QuestionItem(R.string.happiness_question, R.string.happiness_question_short,
                R.string.happiness_answer, 7);

        QuestionItem foodItem = new QuestionItem(R.string.food_question, R.string.food_question_short,
                R.string.food_answer, 8);

        QuestionItem farmingItem = new QuestionItem(R.string.farming, R.string.farming_short,
                R.string.farming_answer, 9);

        QuestionItem tradeItem = new QuestionItem(R.string.trade, R.string.trade_short,
                R.string.trade_answer, 10);

        list.add(hiringItem);
        list.add(resourcesItem);
        list.add(financeItem);
        list.add(populationItem);
        list.add(happinessItem);
        list.add(foodItem);
        list.add(farmingItem);
        list.add(tradeItem);
        return list;
    }

    private static List<QuestionItem> createMilitaryList() {
        List<QuestionItem> list = new ArrayList<>();

        QuestionItem officersItem = new QuestionItem(R.string.army_question, R.string.army_question_short,
                R.string.army_answer, 13);

        QuestionItem defenseItem = new QuestionItem(R.string.defenses_question, R.string.defenses_question_short,
                R.string.defenses_answer, 14);

        // The battle-duration and battles entries both carry 15, and the rank and tier-up entries
        // both carry 16, so each pair resolves to the same result: "ST" for 15 and null for 16.
        QuestionItem artTypesItem = new QuestionItem(R.string.battle_duration_question, R.string.battle_duration_question_short,
                R.string.battle_duration_answer, 15);

        QuestionItem battleMechanicItem = new QuestionItem(R.string.battles_question, R.string.battles_question_short,
                R.string.battles_answer, 15);
        QuestionItem alliancesItem = new QuestionItem(R.string.alliances_wars_and_raids,
                R.string.alliances_wars_and_raids_short, R.string.alliances_wars_and_raids_answer, 12);
        QuestionItem rankItem = new QuestionItem(R.string.rank_faq_title, R.string.rank_faq_short,
                R.string.rank_faq, 16);

        QuestionItem mtItem = new QuestionItem(R.string.military_tradition_faq_title, R.string.military_tradition_faq_short,
                R.string.military_tradition_faq, 17);

        QuestionItem tierUpItem = new QuestionItem(R.string.tier_up_faq_title, R.string.tier_up_faq_short,
                R.string.tier_up_faq, 16);

        QuestionItem mercItem = new QuestionItem(R.string.mercs_faq_title, R.string.mercs_faq_short,
                R.string.mercs_faq_long, 18);

        QuestionItem acItem = new QuestionItem(R.string.alliance_fortress_faq_title, R.string.alliance_fortress_faq_short,
                R.string.alliance_fortress_faq_long, 19);

        // Of the military numbers, 12, 16 and 17 have no case in getCategoryCode, so the
        // alliances, rank, military-tradition and tier-up entries map to no picture code.
        list.add(officersItem);
        list.add(defenseItem);

        list.add(artTypesItem);
        list.add(battleMechanicItem);
        list.add(alliancesItem);
        list.add(rankItem);
        list.add(mtItem);
        list.add(tierUpItem);
        list.add(mercItem);
        list.add(acItem);
        return list;
    }

    /**
     * Any number without a case, including 0, negatives, 1, 11, 12, 16 and 17, leaves category
     * null. For example, 7 shares its label with 5 and returns "TH", while 11 returns null.
     */
    static String getCategoryCode(int categoryId) {
        String category = null;
        switch (categoryId) {
            case 2:
                category = "BG";
                break;
            case 3:
                category = "GH";
                break;
            case 4:
                category = "IM";
                break;
            case 5:
            case 7:
                category = "TH";
                break;
            case 6:
                category = "NH";
                break;
            case 8:
                category = "GR";
                break;
            case 9:
                category = "GF";
                break;
            case 10:
                category = "TP";
                break;
            case 13:
                category = "IB";
                break;
            case 14:
                category = "CC";
                break;
            case 15:
                category = "ST";
                break;
            case 18:
                category = "MC";
                break;
            case 19:
                category = "ALC";
                break;
        }
        return category;
    }
}
