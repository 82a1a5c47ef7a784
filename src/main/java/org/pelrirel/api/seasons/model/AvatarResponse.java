package org.pelrirel.api.seasons.model;

import com.google.a.a.d.b_2;
import com.google.a.a.f.m;
import com.google.a.a.f.o;

/**
 * Details for an available avatar or frame
 */
public final class AvatarResponse extends b_2 {

	/**
	 * image file name
	 */
	@o
	private String imageName;

	/**
	 * price for the image
	 */
	@o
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

	@Override
	public b_2 b() {
		return copy();
	}

	@Override
	public b_2 b(String fieldName, Object value) {
		return putField(fieldName, value);
	}

	@Override
	public m c() {
		return copy();
	}

	@Override
	public m c(String fieldName, Object value) {
		return putField(fieldName, value);
	}

	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * Typed wrapper over the inherited setter.
	 */
	public AvatarResponse putField(String fieldName, Object value) {
		return (AvatarResponse) super.b(fieldName, value);
	}

	public AvatarResponse copy() {
		return (AvatarResponse) super.b();
	}
}
