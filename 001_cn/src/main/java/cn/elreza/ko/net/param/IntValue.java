/*
 * Mutable serializable int holder, starting at 0, that can be set or increased in place and equals
 * any IntValue with the same value.
 */
package cn.elreza.ko.net.param;

import java.io.Serializable;

public class IntValue implements Serializable {
	private static final long serialVersionUID = 3434190695192007163L;
	private int value = 0;

	public IntValue() {
	}

	public IntValue(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}


	public void add(int value) {
		// Wraps on overflow like any int addition: Integer.MAX_VALUE plus 1 gives
		// Integer.MIN_VALUE.
		this.value += value;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof IntValue) {
			IntValue tmp = (IntValue)o;
			if (tmp.value == this.value) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return value;
	}
}
