/*
 * Mutable serializable holder for one float, starting at 0.0f, compared and hashed by its
 * floatToIntBits pattern, so NaN equals NaN but 0.0f and -0.0f differ.
 */
package cn.elreza.ko.net.param;

import java.io.Serializable;

public class FloatValue implements Serializable {
	private float value = 0.0f;

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof FloatValue) {
			FloatValue tmp = (FloatValue)o;
			if (Float.floatToIntBits(value) == Float.floatToIntBits(tmp.value)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Float.floatToIntBits(value);
	}
}
