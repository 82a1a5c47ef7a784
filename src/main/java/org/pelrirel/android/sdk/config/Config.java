package org.pelrirel.android.sdk.config;

import java.util.Map;

/**
 * The remote configuration as the config server sent it; ConfigRequest builds it and the
 * config service saves its URLs and rating counters.
 */
public class Config {

	private String appId;

	private String version;

	private String statsUrl;

	private String promotionUrl;

	private String message;

	private String messageType;

	/**
	 * The map is kept as passed, not copied.
	 */
	private Map<String, Object> customData;

	private int rateStart;

	private int rateInterval;

	/**
	 * Stores every value as given, with no checks.
	 */
	public Config(String appId, String version, String statsUrl,
			String promotionUrl, String message, String messageType,
			Map<String, Object> customData, int rateStart, int rateInterval) {
		this.appId = appId;
		this.version = version;
		this.statsUrl = statsUrl;
		this.promotionUrl = promotionUrl;
		this.message = message;
		this.messageType = messageType;
		this.customData = customData;
		this.rateStart = rateStart;
		this.rateInterval = rateInterval;
	}

	/**
	 * The tracker resolves the saved stats URL against its base URL, so this may be relative.
	 */
	public String getStatsURL() {
		return statsUrl;
	}

	public String getPromotionUrl() {
		return promotionUrl;
	}

	/**
	 * Null when the server sent no message.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * "none", "future" or "required".
	 */
	public String getMessageType() {
		return messageType;
	}

	public int getRateStart() {
		return rateStart;
	}

	public int getRateInterval() {
		return rateInterval;
	}
}
