/*
 * Loads a JSON file from the app's assets, replaces its placeholders with a PlaceholderTranslator
 * and parses the text into a GenericJson subtype. The result is passed to the subclass's
 * createResult. A caller sets the translator, then calls execute with the asset name and the model
 * class. execute stores both in fields and queues a RequestTask on the executor. fetchResponse,
 * the AsyncRequest hook, reads, translates and parses in that order, and the two inherited execute
 * variants throw, so execute(String, Class) is the entry point.
 */
package org.pelrirel.android.seasons.navigation;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.google.api.client.json.GenericJson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.pelrirel.android.seasons.request.AsyncRequest;
import org.pelrirel.android.seasons.request.RequestHost;
import org.pelrirel.android.seasons.request.RequestResult;
import org.pelrirel.android.seasons.request.ViewRequest;

public abstract class JsonAssetLoader<M extends GenericJson> extends AsyncRequest<M> {

	private AssetManager assets;
	/**
	 * Set by execute and read later by readAsset and parse, so execute must assign them before the
	 * queued task runs.
	 */
	private String fileName;
	private Class<M> type;
	/**
	 * Must be set through setTranslator before the request runs, because fetchResponse calls it
	 * without a null check.
	 */
	private PlaceholderTranslator translator;

	public JsonAssetLoader(Context context, RequestHost.Callbacks callbacks) {
		super(callbacks);
		assets = context.getAssets();
	}

	@Override
	protected final RequestResult<M> fetchResponse(Bundle bundle) {
		// The bundle is ignored; the asset name comes from the field that execute set.
		String json = readAsset();
		return createResult(parse(translator.translate(json)));
	}

	protected abstract RequestResult<M> createResult(M getResponse);

	/**
	 * Returns null when Gson throws an IOException, and createResult then receives that null.
	 */
	private M parse(String json) {
		com.google.api.client.json.JsonFactory parser = com.google.api.client.json.gson.GsonFactory.getDefaultInstance();
		M response = null;
		try {
			response = parser.fromString(json, type);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return response;
	}

	private String readAsset() {
		StringBuilder builder = new StringBuilder();
		BufferedReader reader = null;
		try {
			// The reader has no explicit charset, so the platform default is used; lines are
			// appended without separators, so the parser sees the file as a single line.
			reader = new BufferedReader(new InputStreamReader(assets.open(fileName)));
			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// On a missing asset or a read error, whatever was read so far is returned, which may be
		// an empty string.
		return builder.toString();
	}

	public void execute(String fileName, Class<M> type) {
		this.fileName = fileName;
		this.type = type;

		// The task gets a null bundle, which fetchResponse never reads.
		RequestTask requestTask = new RequestTask(null);
		executor.execute(requestTask);
	}

	@Override
	@Deprecated
	public void executeWithBundle(Bundle bundle, boolean isAsync) {
		throw new RuntimeException("Use execute(String fileName, Class<M> type)");
	}

	@Override
	@Deprecated
	public void executeWithAction(ViewRequest viewRequest, boolean isAsync) {
		throw new RuntimeException("Use execute(String fileName, Class<M> type)");
	}

	public void setTranslator(PlaceholderTranslator translator) {
		this.translator = translator;
	}
}
