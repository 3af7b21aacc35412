package com.mirevex.core;

import com.mirevex.utilities.CByteArray;
import com.mirevex.utilities.HexConverter;

public class RfidTag extends CByteArray {
	
	/**
	 * Set by reverse() and setByteOrder. Code outside this class relies on 0 and 1 as the two
	 * orders.
	 */
	int _byteOrder;
	
	/**
	 * Gets the byte order of the tag id.
	 */
	public int byteOrder() { return _byteOrder; }
	
	/**
	 * If the specified byte order is different than the current byte
	 * order, then the bytes contained in the underlying array will 
	 * be changed according to the new byte order.
	 * @param byteOrder - The new byte order (0 or 1).
	 */
	public void setByteOrder(int byteOrder) {
		// reverse() flips _byteOrder itself, so the value must be restored afterwards. Example:
		// order 0, set to 1: it becomes 1, reverse flips it to 0, then it is reset to 1.
		boolean changed = _byteOrder != byteOrder;
		_byteOrder = byteOrder;
		if (changed) {
			reverse();
		}
		_byteOrder = byteOrder;	// Reset it.
	}
	
	/**
	 * Creates an RfidTag instance from the specified byte array using the specified
	 * settings.
	 * @param data - The data to copy to instantiate the RfidTag instance.
	 * @param startIndex - The zero-based index in data to begin the copy.
	 * @param length - The number of bytes to copy from data.
	 * @param byteOrder - The byte order (0 or 1).
	 * @return RfidTag instance on success, null on failure.
	 */
	public static RfidTag fromByteArray(short[] data, int startIndex, int length, int byteOrder) {
		// Returns null for null or empty data, or when startIndex plus length runs past the end. A
		// length of 0 yields an empty tag.
		RfidTag tag = null;
		if ((data != null) && (data.length != 0) 
				&& (startIndex < data.length) && (startIndex + length <= data.length))
		{
			short[] copy = new short[length];		// Create a separate array so that if the
			System.arraycopy(data, startIndex, copy, 0, length);	// array passed in is reused,
			tag = new RfidTag(copy, byteOrder);	// it won't affect this array.
		}
		return tag;
	}
	
	public static RfidTag fromString(String value, int byteOrder) {
		short[] data = HexConverter.fromHexString(value);
		// Returns null when the hex conversion gives null, so callers must check the result.
		return (data == null) ? null : new RfidTag(data, byteOrder);
	}
	
	public RfidTag(short[] data, int byteOrder) {
		super(data);
		_byteOrder = byteOrder;
	}

	@Override
	public void reverse() {
		// Keeps _byteOrder consistent with the data, so reversing twice restores both.
		super.reverse();
		// Since the data is reversed, the byte order would be opposite
		// of what it currently is.
		_byteOrder = _byteOrder == 0 ? 1 : 0;
	}

	public String toString(int byteOrder) {
		// Reversing zero or one byte changes nothing, so no copy is made.
		if (this.length() <= 1) {
			return toString();
		}
		// Does the desired byte order match the current byteOrder?
		if (_byteOrder == byteOrder) {
			return toString();
		} else {
			// Create a temporary array and reverse the order of the bytes.
			short[] temp = new short[this.length()];
			System.arraycopy(this.data(), 0, temp, 0, this.length());
			CByteArray.reverse(temp);
			return HexConverter.toHexString(temp);
		}
	}
	
	public int tagIdLength() { return this.length(); }
	
}
