package org.pelrirel.api.seasons.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * Details for an available avatar or frame
 */
public final class AvatarResponse extends GenericJson {

	/**
	 * image file name
	 */
	@Key
	private String imageName;

	/**
	 * price for the image
	 */
	@Key
	private Integer price;

	public String getImageName() {
		return imageName;
	}

	/**
	 * Price is a nullable Integer. No currency is carried in this model.
	 */
	public Integer getPrice() {
		return price;
	}

	/**
	 * Typed wrapper over the inherited setter.
	 */
	public AvatarResponse putField(String fieldName, Object value) {
		return (AvatarResponse) super.set(fieldName, value);
	}

	public AvatarResponse copy() {
		return (AvatarResponse) super.clone();
	}
}
