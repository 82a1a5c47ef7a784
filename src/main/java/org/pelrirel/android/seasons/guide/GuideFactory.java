/*
 * Maps the integer quest type held by QuestQueue to a new GuideStep for GuideManager to drive.
 * Several types share one step class, most of them BuildingStep2. Any type outside the listed
 * cases yields null, and GuideManager then resets the whole guide state. Each call builds a new
 * object, so no step state carries over between calls.
 */
package org.pelrirel.android.seasons.guide;

import org.pelrirel.android.seasons.tutorial.steps.BattleStep;
import org.pelrirel.android.seasons.tutorial.steps.BuildingListStep;
import org.pelrirel.android.seasons.tutorial.steps.BuildingStep2;
import org.pelrirel.android.seasons.tutorial.steps.FormationStep;
import org.pelrirel.android.seasons.tutorial.steps.GuideStep;
import org.pelrirel.android.seasons.tutorial.steps.MilitaryStep;
import org.pelrirel.android.seasons.tutorial.steps.PaymentStep;
import org.pelrirel.android.seasons.tutorial.steps.ResearchStep;
import org.pelrirel.android.seasons.tutorial.steps.TradePostStep;
import org.pelrirel.android.seasons.tutorial.steps.VillageStep;
import org.pelrirel.android.seasons.tutorial.steps.VipStep;

class GuideFactory {

    /**
     * GuideManager calls this when it holds no live step. For example, type 12 and type 6 both
     * produce a new BuildingStep2, while type 0 falls to the default and returns null.
     */
    static GuideStep createGuide(int type) {
        GuideStep guide;
        switch (type) {
            case -1: {
                guide = new FormationStep();
                break;
            }
            case 1: {
                guide = new VillageStep();
                break;
            }
            // Grouped cases share one step class; the separate BuildingStep2 cases further down
            // give the same result as these.
            case 7:
            case 12: {
                guide = new BuildingStep2();
                break;
            }
            case 15:
            case 19:
            case 9: {
                guide = new ResearchStep();
                break;
            }
            case 11: {
                guide = new BattleStep();
                break;
            }
            case 10: {
                guide = new TradePostStep();
                break;
            }
            case 17: {
                guide = new VipStep();
                break;
            }
            case 20: {
                guide = new MilitaryStep();
                break;
            }
            case 5: {
                guide = new BuildingListStep();
                break;
            }
            case 18: {
                guide = new BuildingStep2();
                break;
            }
            case 14: {
                guide = new BuildingStep2();
                break;
            }
            case 13: {
                guide = new BuildingStep2();
                break;
            }
            case 8: {
                guide = new BuildingStep2();
                break;
            }
            case 2: {
                guide = new BuildingStep2();
                break;
            }
            case 3: {
                guide = new BuildingStep2();
                break;
            }
            case 4: {
                guide = new BuildingStep2();
                break;
            }
            case 6: {
                guide = new BuildingStep2();
                break;
            }
            case 16:{
                guide = new PaymentStep();
                break;
            }
            // Null here makes GuideManager.updateGuide call GuideManager.reset, which also empties
            // QuestQueue.
            default: {
                guide = null;
                break;
            }
        }
        return guide;
    }
}
