/*
 * Base for loaders of one tutorial step's screens. It maps a screen file name to the asset path
 * tutorial/step<stepId>/<name>.json and starts one JsonAssetLoader for each screen.
 * setTranslations fills a translation map from a JSON object of string pairs. Each openScreen call
 * copies that map through addCommonParams into a fresh PlaceholderTranslator, and subclasses can
 * override addCommonParams to add entries for each load.
 */
package org.pelrirel.android.seasons.navigation;

import android.content.Context;
import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;

public abstract class TutorialLoader extends BaseRequestHandler {

	protected Context context;
	protected PlaceholderTranslator translator;

	private int stepId;
	private Map<String, String> translationMap = new HashMap<String, String>();

	public TutorialLoader(Context context, int stepId) {
		// Keeps the application context, so the loader does not hold on to the calling activity.
		this.context = context.getApplicationContext();
		this.stepId = stepId;
	}

	protected String buildKey(String fileName) {
		// For example, stepId 3 and "PveMapData" give "tutorial/step3/PveMapData.json"; Locale.US
		// keeps the step digits ASCII.
		return String.format(Locale.US, "tutorial/step%d/%s.json", stepId, fileName);
	}

	protected Bundle buildArgs(String key, String type) {
		Bundle params = new Bundle();
		params.putString("building_key", key);
		params.putString("building_type", type);
		return params;
	}

	/**
	 * Set tutorial data translations. JSON text holds the translations.
	 */
	public void setTranslations(String translations) {
		// A null argument leaves the previous map and translator in place.
		if (translations != null) {
			translationMap = parseTranslations(translations);
			translator = new PlaceholderTranslator(translationMap);
		}
	}

	/**
	 * The placeholders of one load: the tutorial's translations; subclasses add their own.
	 */
	protected Map<String, String> addCommonParams(String key) {
		// Returns a copy, so entries a subclass adds for one load do not leak into the shared map.
		return new HashMap<String, String>(translationMap);
	}

	protected Map<String, String> parseTranslations(String translations) {
		// Expects a JSON object whose values are all strings, such as {"hero":"Knight"}.
		Type type = new com.google.gson.reflect.TypeToken<Map<String, String>>() {
		}.getType();
		return new com.google.gson.Gson().fromJson(translations, type);
	}

	protected <M extends GenericJson> void openScreen(String fileName, Class<M> clazz) {
		openScreen(fileName, clazz, null);
	}

	protected <M extends GenericJson> void openScreen(String fileName, Class<M> clazz, final Bundle bundle) {
		// The argument named fileName in the overloads above becomes the key here, and the model
		// class's simple name becomes the file name, so openScreen("intro", PveData.class) loads
		// step<N>/PveData.json under key "intro".
		openScreen(fileName, clazz, clazz.getSimpleName(), bundle);
	}

	protected <M extends GenericJson> void openScreen(final String key, Class<M> clazz, String fileName, final Bundle bundle) {
		// This anonymous subclass wraps the parsed model with the caller's key and bundle in a
		// RequestResult.
		final JsonAssetLoader<M> loader = new JsonAssetLoader<M>(context, callbacks) {
			@Override
			protected RequestResult createResult(M getResponse) {
				return new RequestResult<M>(key, getResponse, bundle);
			}
		};
		// Each load gets its own translator, so no load ends in a null one.
		loader.setTranslator(new PlaceholderTranslator(addCommonParams(key)));
		// The asset path is built from fileName, not from key.
		loader.execute(buildKey(fileName), clazz);
	}
}
