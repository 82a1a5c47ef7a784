package org.pelrirel.android.seasons.navigation;

import android.content.Context;
import android.os.Bundle;

import com.google.a.a.d.b_2;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

import org.pelrirel.android.seasons.request.BaseRequestHandler;
import org.pelrirel.android.seasons.request.RequestResult;

/**
 * Loads tutorial step data from bundled JSON assets under a per-step folder, delivering results
 * through the inherited callbacks.
 */
public abstract class TutorialLoader extends BaseRequestHandler {

	protected Context context;
	protected PlaceholderTranslator translator;

	private int stepId;

	public TutorialLoader(Context context, int stepId) {
		// Holding the application context keeps the loader from pinning an activity while loads
		// run.
		this.context = context.getApplicationContext();
		this.stepId = stepId;
	}

	/**
	 * With stepId 3 and fileName "map" this gives "tutorial/step3/map.json"; Locale.US keeps the
	 * digits ASCII.
	 */
	protected String buildPath(String fileName) {
		return String.format(Locale.US, "tutorial/step%d/%s.json", stepId, fileName);
	}

	protected Bundle buildBuildingParams(String key, String type) {
		Bundle params = new Bundle();
		params.putString("building_key", key);
		params.putString("building_type", type);
		return params;
	}

	/**
	 * Set tutorial data translations. JSON text holds the translations.
	 */
	public void setTranslations(String translations) {
		// A null argument leaves any earlier translator in place instead of clearing it.
		if (translations != null) {
			Map<String, String> translationMap = parseTranslations(translations);
			translator = new PlaceholderTranslator(translationMap);
		}
	}

	protected Map<String, String> parseTranslations(String translations) {
		// The anonymous subclass captures the generic Map<String, String> type so the parser can
		// rebuild it.
		Type type = new com.google.d.c.a<Map<String, String>>() {
		}.b();
		return new com.google.d.f().a(translations, type);
	}

	protected <M extends b_2> void loadData(String fileName, Class<M> clazz) {
		loadWithBundle(fileName, clazz, null);
	}

	protected <M extends b_2> void loadWithBundle(String fileName, Class<M> clazz, final Bundle bundle) {
		// The class simple name serves as the asset file name, and fileName becomes the result
		// key.
		load(fileName, clazz, clazz.getSimpleName(), bundle);
	}

	/**
	 * The first argument is the result key and the third the asset file name; the load call above
	 * swaps their roles.
	 */
	protected <M extends b_2> void load(final String key, Class<M> clazz, String fileName, final Bundle bundle) {
		final JsonAssetLoader<M> loader = new JsonAssetLoader<M>(context, callbacks) {
			@Override
			protected RequestResult createResult(M getResponse) {
				return new RequestResult<M>(key, getResponse, bundle);
			}
		};
		// The translator is passed as it stands and may still be null if setTranslations was never
		// given text.
		loader.setTranslator(translator);
		loader.execute(buildPath(fileName), clazz);
	}
}
