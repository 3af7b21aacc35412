/*
 * Wraps an array of byte values held as shorts, with copy-in setters, in-place reversal, hex
 * rendering and an XOR checksum. Every setData overload funnels into the index-and-count version.
 * That version copies the caller's array rather than keeping it, and leaves the current contents
 * untouched when the request is empty or out of range.
 */
package com.mirevex.utilities;

import com.mirevex.core.MireVexPacket;

public class CByteArray 
{
	short[] _data;
	int _length;
	
	/**
	 * A size of zero or less leaves the array null and the length 0.
	 */
	public CByteArray(int size)
	{
		if (size > 0)
		{
			_data = new short[size];
			_length = size;
		}
	}
	
	public CByteArray(short[] data)
	{
		setData(data);
	}
	
	public CByteArray(short[] data, int len)
	{
		setData(data, 0, len);
	}
	
	public CByteArray(String hex)
	{
		short[] data = HexConverter.fromHexString(hex);
		setData(data);
	}
	
	public int length()
	{
		return _length;
	}
	
	public int setData(short[] data)
	{
		return setData(data, 0, data == null ? 0 : data.length);
	}
	
	/**
	 * Returns the number of values copied; it returns 0 for a null or empty source, a zero count
	 * or a range past the source end, and the old data then stays in place.
	 */
	public int setData(short[] data, int index, int count)
	{
		if (data == null || data.length == 0)
		{
			count = 0;
		}
		else if (count == 0)
		{
			count = 0;
		}
		else if (index + count > data.length)
		{
			count = 0;
		}
		else
		{
			_data = new short[count];
			_length = count;
			System.arraycopy(data, index, _data, 0, count);
		}
		
		return count;
	}
	
	public int setData(CByteArray copy)
	{
		return setData(copy.data(), 0, copy.length());
	}
	
	@Override
	public String toString()
	{
		String s = HexConverter.toHexString(_data);
		return s;
	}
	
	/**
	 * Reverses a copy, so the stored order is unchanged; returns null when no data is set.
	 */
	public String toStringReversed()
	{
		String s = null;
		
		if (_data != null)
		{
			short[] tmp = new short[_data.length];
			System.arraycopy(_data, 0, tmp, 0, _data.length);
			reverse(tmp);
			
			s = HexConverter.toHexString(tmp);
		}
		
		return s;
	}
	
	public static CByteArray createFromAsciiString(String ascii)
	{
		short[] data = MireVexPacket.toAscii(ascii);
		return new CByteArray(data);
	}
	
	public short valueAtIndex(int index)
	{		
		return _data[index];
	}
	
	public void setValueAtIndex(short val, int index)
	{
		_data[index] = val;
	}
	
	public short[] data()
	{
		return _data;
	}
		
	public static void reverse(int[] array) 
	{
		if (array != null && array.length > 1)
		{
			int len = array.length;
			for (int i = 0; i < len / 2; i++)
			{
				int a = array[i];
				int b = array[len - i - 1];
				array[i] = b;
				array[len - i - 1] = a;
			}
		}
	}
	
	public static void reverse(short[] array) 
	{
		if (array != null && array.length > 1)
		{
			int len = array.length;
			for (int i = 0; i < len / 2; i++)
			{
				short a = array[i];
				short b = array[len - i - 1];
				array[i] = b;
				array[len - i - 1] = a;
			}
		}
	}
	
	public void reverse()
	{
		if (_data != null)
		{
			reverse(_data);
		}
	}
	
	public short computeChecksum(int index, int count)
	{
		return computeChecksum(data(), index, count);
	}
	
	/**
	 * XORs every value in the range together starting from 0, so 1, 2, 3 gives 1^2=3 and then
	 * 3^3=0.
	 */
	public static short computeChecksum(short[] data, int index, int count)
	{
		short checksum = 0;
				
		for (int i = index; i < index + count; i++)
		{
			short temp = (short)(data[i] ^ checksum);
			checksum = temp;
		}
				
		return checksum;
	}
}
