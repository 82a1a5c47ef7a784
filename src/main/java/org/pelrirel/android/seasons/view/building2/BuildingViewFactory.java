/*
 * Maps a building type code to the API request that loads that building and to the fully qualified
 * name of the fragment class that displays it. Both methods switch over the same set of codes, so
 * a code added to one has to be added to the other; an unrecognised code makes either method throw
 * IllegalStateException. Each request is built for the account id from AccountSession, and most
 * also take the building key. Codes that share a view class also share a loader.
 */
package org.pelrirel.android.seasons.view.building2;

import com.google.api.client.json.GenericJson;

import org.pelrirel.android.seasons.alliances.AllianceTabsFragment;
import org.pelrirel.android.seasons.util.AccountSession;
import org.pelrirel.android.seasons.view.buildersguild.BuildersGuildView;
import org.pelrirel.android.seasons.view.buildersguild.GuildHallView;
import org.pelrirel.android.seasons.view.buildings.IndustryBuildingView;
import org.pelrirel.android.seasons.view.buildings.ResearchBuildingView;
import org.pelrirel.android.seasons.view.buildings.HuntersLodgeView;
import org.pelrirel.android.seasons.view.buildings2.ArmorsmithView;
import org.pelrirel.android.seasons.view.buildings2.ArmoryView;
import org.pelrirel.android.seasons.view.buildings2.FortificationBuildingFragment;
import org.pelrirel.android.seasons.view.buildings2.MilitaryBuildingFragment;
import org.pelrirel.android.seasons.view.buildings2.ScoutsOutpostView;
import org.pelrirel.android.seasons.view.buildings2.WeaponsmithView;
import org.pelrirel.android.seasons.view.buildings3.ClinicView;
import org.pelrirel.android.seasons.view.buildings3.NeighbourhoodView;
import org.pelrirel.android.seasons.view.buildings3.SchoolView;
import org.pelrirel.android.seasons.view.buildings3.VaultView;
import org.pelrirel.android.seasons.view.buildersguild.TownSquareView;
import org.pelrirel.android.seasons.view.buildings.TradingPostView;
import org.pelrirel.android.seasons.view.formation.CommandCenterFragment;
import org.pelrirel.android.seasons.view.mercenary.MercenaryCampView2;
import org.pelrirel.android.seasons.view.production.BreweryFragment;
import org.pelrirel.android.seasons.view.production.CattleFarmView;
import org.pelrirel.android.seasons.view.production.FarmFragment;
import org.pelrirel.android.seasons.view.production.GranaryView;
import org.pelrirel.android.seasons.view.production.GranaryView2;
import org.pelrirel.android.seasons.view.temple.TempleFragment;
import org.pelrirel.android.seasons.view.townhall.TownHallTabsFragment;
import org.pelrirel.api.seasons.SeasonsApi;
import org.pelrirel.api.seasons.SeasonsRequest;

public final class BuildingViewFactory {
    /**
     * The three mine codes share loadMine, the three farm codes share loadFarm, the twelve
     * military codes share militaryBuilding, and the seven fortification codes share
     * loadFortification; each of these is keyed by the building key. RD, MC, ALC and GH ignore
     * buildingKey and load by account alone. The method only builds the request; nothing here
     * executes it.
     */
    public static SeasonsRequest<? extends GenericJson> createPresenter(SeasonsApi api,
                                                                String buildingId,
                                                                String buildingKey) throws java.io.IOException {
        // Read once per call; every request built below takes this account id as its first
        // argument.
        String accountId = AccountSession.getAccountId();
        SeasonsRequest<? extends GenericJson> presenter;
        switch (buildingId) {
            case "TH":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getAdministration()
                        .townHallRequest(accountId, buildingKey);
                break;
            case "IM":
            case "SQ":
            case "LC":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getIndustry()
                        .loadMine(accountId, buildingKey);
                break;
            case "RD":
                // The resource depot loader takes no building key, unlike the granary loader
                // below.
                presenter = api.getResidential().loadResourceDepot(accountId);
                break;
            case "GR": {
                presenter = api.getAgriculture()
                        .loadGranary(accountId, buildingKey);
                break;
            }
            case "BR":
                presenter = api.getAgriculture().loadBrewery(accountId, buildingKey);
                break;
            case "VG":
            case "OR":
            case "GF":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getAgriculture()
                        .loadFarm(accountId, buildingKey);
                break;
            case "NH":
                presenter = api.getResidential().loadNeighbourhood(accountId, buildingKey);
                break;
            case "CL":
                presenter = api.getResidential().loadClinic(accountId, buildingKey);
                break;
            case "SC":
                presenter = api.getResidential().loadSchool(accountId, buildingKey);
                break;
            // BS and MA are listed separately but build the same research-building request, and
            // they resolve to the same view class as well.
            case "BS":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getIndustry()
                        .loadResearchBuilding(accountId, buildingKey);
                break;
            case "MA":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getIndustry()
                        .loadResearchBuilding(accountId, buildingKey);
                break;
            case "TS":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getAdministration()
                        .townSquareRequest(accountId, buildingKey);
                break;
            case "TP":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getAdministration()
                        .tradingPostRequest(accountId, buildingKey);
                break;
            case "ST":
            case "IB":
            case "SW":
            case "AR":
            case "ST2T":
            case "IB2T":
            case "SW2T":
            case "AR2T":
            case "ST3T":
            case "IB3T":
            case "SW3T":
            case "AR3T":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getMilitary()
                        .militaryBuilding(accountId, buildingKey);
                break;
            case "CC":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getMilitary()
                        .commandCenter(accountId, buildingKey);
                break;
            case "TWRW":
            case "TWRE":
            case "TWRN":
            case "TWRS":
            case "WL":
            case "GAT":
            case "MOA":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getFortification()
                        .loadFortification(accountId, buildingKey);
                break;
            case "VA":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getResidential()
                        .loadVault(accountId, buildingKey);
                break;
            case "HL":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getHunting()
                        .loadHuntersLodge(accountId, buildingKey);
                break;
            case "WM":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getWeapons()
                        .newLoadWeaponsmith(accountId, buildingKey);
                break;
            case "AM":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getWeapons()
                        .newLoadArmorsmith(accountId, buildingKey);
                break;
            case "AY":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getWeapons()
                        .newLoadArmory(accountId, buildingKey);
                break;
            case "CF":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getAnimalFarm()
                        .loadAnimalFarm(accountId, buildingKey);
                break;
            case "SO":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getMilitary()
                        .scoutsOutpost(accountId, buildingKey);
                break;
            case "TPL":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getAdministration()
                        .templeRequest(accountId, buildingKey);
                break;
            case "MC":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getMilitary()
                        .openMercenaryCamp(accountId);
                break;
            // ALC has a loader and a view here but no entry in BuildingUtils.getBuildingName, so
            // its display name from that helper is an empty string.
            case "ALC":
                presenter = api.getAlliance().loadMyAlliance(accountId);
                break;
            case "GH":
                presenter = api.getAdministration().loadGuildHall(accountId);
                break;
            case "BG":
                presenter = (SeasonsRequest<? extends GenericJson>) api.getAdministration()
                        .buildersGuildRequest(accountId, buildingKey);
                break;
            default:
                throw new IllegalStateException("Unknown building type: " + buildingId);
        }
        return presenter;
    }

    /**
     * Returns the canonical name of the chosen fragment class rather than the Class object.
     * Example: "ST2T" and "AR3T" both resolve to MilitaryBuildingFragment, so the tier cannot be
     * read from the class name. RD opens GranaryView2, while GR opens GranaryView.
     */
    public static String getViewClassName(String type) {
        Class<?> viewClass;
        switch (type) {
            case "TH":
                viewClass = TownHallTabsFragment.class;
                break;
            case "IM":
            case "SQ":
            case "LC":
                viewClass = IndustryBuildingView.class;
                break;
            case "GR":
                viewClass = GranaryView.class;
                break;
            case "RD":
                viewClass = GranaryView2.class;
                break;
            case "BR":
                viewClass = BreweryFragment.class;
                break;
            case "VG":
            case "OR":
            case "GF":
                viewClass = FarmFragment.class;
                break;
            case "NH":
                viewClass = NeighbourhoodView.class;
                break;
            case "CL":
                viewClass = ClinicView.class;
                break;
            case "SC":
                viewClass = SchoolView.class;
                break;
            case "BS":
            case "MA":
                viewClass = ResearchBuildingView.class;
                break;
            case "TS":
                viewClass = TownSquareView.class;
                break;
            case "TP":
                viewClass = TradingPostView.class;
                break;
            case "ST":
            case "IB":
            case "SW":
            case "AR":
            case "ST2T":
            case "IB2T":
            case "SW2T":
            case "AR2T":
            case "ST3T":
            case "IB3T":
            case "SW3T":
            case "AR3T":
                viewClass = MilitaryBuildingFragment.class;
                break;
            case "CC":
                viewClass = CommandCenterFragment.class;
                break;
            case "TWRW":
            case "TWRE":
            case "TWRN":
            case "TWRS":
            case "WL":
            case "GAT":
            case "MOA":
                viewClass = FortificationBuildingFragment.class;
                break;
            case "VA":
                viewClass = VaultView.class;
                break;
            case "HL":
                viewClass = HuntersLodgeView.class;
                break;
            case "WM":
                viewClass = WeaponsmithView.class;
                break;
            case "AM":
                viewClass = ArmorsmithView.class;
                break;
            case "AY":
                viewClass = ArmoryView.class;
                break;
            case "CF":
                viewClass = CattleFarmView.class;
                break;
            case "SO":
                viewClass = ScoutsOutpostView.class;
                break;
            case "TPL":
                viewClass = TempleFragment.class;
                break;
            case "MC":
                viewClass = MercenaryCampView2.class;
                break;
            case "ALC":
                viewClass = AllianceTabsFragment.class;
                break;
            case "GH":
                viewClass = GuildHallView.class;
                break;
            case "BG":
                viewClass = BuildersGuildView.class;
                break;
            default:
                throw new IllegalStateException("Unknown building type: " + type);
        }
        return viewClass.getCanonicalName();
    }
}
