/*
 * Arena version of the espionage view. It draws fortifications with the arena image set and, on
 * attack, rebuilds the WeatherBattleResponse stored in the arguments and starts an arena battle
 * through the AttackLauncher.
 */
package org.pelrirel.android.seasons.view.arena;

import android.view.View;

import org.pelrirel.android.seasons.actions.AttackLauncher;
import org.pelrirel.android.seasons.custom.fortification.ArenaImageFactory;
import org.pelrirel.android.seasons.storage.JsonHolder;
import org.pelrirel.android.seasons.view.battle.EspionageView;
import org.pelrirel.api.seasons.model.WeatherBattleResponse;

public class WeatherBattleFragment extends EspionageView {

	@Override
	protected void setupViews(View v) {
		super.setupViews(v);
		fortificationsLayout.setImageFactory(new ArenaImageFactory());
	}

	@Override
	protected void sendAttack(View v) {
		// A missing weather_response closes the screen instead of starting a battle; getArguments
		// must not be null.
		JsonHolder response = (JsonHolder) getArguments().getSerializable("weather_response");
		if (response != null) {
			// The JsonHolder is decoded back into a WeatherBattleResponse before the attack
			// launcher receives it.
			WeatherBattleResponse battleResponse = (WeatherBattleResponse) response.fromJson(WeatherBattleResponse.class);
			pendingEntrySound = true;
			((AttackLauncher) controller).startArenaBattle(battleResponse);
		} else {
			dismissView();
		}
	}

}
