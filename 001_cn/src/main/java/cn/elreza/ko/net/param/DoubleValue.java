/*
 * Mutable serializable holder for one double, starting at 0.0; equality and hashing use the
 * doubleToLongBits pattern, so two NaN holders are equal while 0.0 and -0.0 are not.
 */
package cn.elreza.ko.net.param;

import java.io.Serializable;

public class DoubleValue implements Serializable {
	
	private double value = 0.0;

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof DoubleValue) {
			DoubleValue tmp = (DoubleValue)o;
			if (Double.doubleToLongBits(value) == Double.doubleToLongBits(tmp.value)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		long bits = Double.doubleToLongBits(value);
		return (int)(bits ^ (bits >>> 32));
	}
}
