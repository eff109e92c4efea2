/*
 * Mutable serializable holder for one long, starting at 0, equal to any LongValue with the same
 * value.
 */
package cn.elreza.ko.net.param;

import java.io.Serializable;

public class LongValue implements Serializable {
	private static final long serialVersionUID = 2564086749032828325L;
	private long value = 0;

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof LongValue) {
			LongValue tmp = (LongValue)o;
			if (tmp.value == this.value) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// XORs the high 32 bits into the low 32 before truncating, so 1L << 32 hashes to 1.
		return (int)(value ^ (value >>> 32));
	}
}
