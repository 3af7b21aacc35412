/*
 * Converts between arrays of byte values held as shorts and hex text. Each value becomes two
 * lowercase hex digits through padLeft, either run together or joined by colons. fromHexString
 * reverses this after stripping colons and spaces.
 */
package com.mirevex.utilities;

public class HexConverter 
{
	public static String toHexString(short[] data)
	{
		if (data == null)
		{
			return "";
		}
		
		return toHexString(data, 0, data.length);
	}
	
	/**
	 * Prefixes zeros up to length n, so "a" with n 2 gives "0a". A null s gives n zeros, while an
	 * n of zero or less, or a string already that long, comes back unchanged.
	 */
	public static String padLeft(String s, int n) 
	{
		int len = 0;
		
		if (n > 0)
		{
			if (s != null)
			{
				len = s.length();
			}
			
			if (len < n)
			{
				int toPad = n - len;
				
				StringBuffer sb = new StringBuffer();
				
				for (int i = 0; i < toPad; i++)
				{
					sb.append("0");
				}
				
				if (len > 0)
				{
					sb.append(s);
				}
			
				String padded = sb.toString();
			
				s = padded;
			}
		}
		
	    return s;
	}
	
	public static String toHexString(int i)
	{
		String hex = Integer.toHexString(i);
		hex = HexConverter.padLeft(hex, 2);
		return hex;
	}
	
	/**
	 * Returns an empty string for a null or empty array, a negative start, a count below 1 or a
	 * range past the end. Otherwise it concatenates each value's two-digit form with no separator.
	 */
	public static String toHexString(short[] data, int start, int count)
	{
		String hex;
		
		if (data == null || data.length == 0)
		{
			hex = "";
		}
		else if (start < 0 || count < 1)
		{
			hex = "";
		}
		else if (data.length < start + count)
		{
			hex = "";
		}
		else
		{
			StringBuffer sb = new StringBuffer();
			
			hex = HexConverter.toHexString(data[start]);
			sb.append(hex);
			
			if (count > 1)
			{
				for (int i = start + 1; i < start + count; i++)
				{
					hex = HexConverter.toHexString(data[i]);
					sb.append(hex);
				}
			}
			
			hex = sb.toString();
		}
		
		return hex;
	}
	
	/**
	 * Joins each value's two-digit form with colons, so 10 and 31 give "0a:1f".
	 */
	public static String toHexAddress(short[] data)
	{
		String hex;
		
		if (data == null || data.length == 0)
		{
			return "";
		}
		
		StringBuffer sb = new StringBuffer();
		
		hex = HexConverter.toHexString(data[0]);
		sb.append(hex);
		
		if (data.length > 0)
		{
			for (int i = 1; i < data.length; i++)
			{
				sb.append(":");
				hex = HexConverter.toHexString(data[i]);
				sb.append(hex);
			}
		}
		
		hex = sb.toString();
		
		return hex;
	}
	
	public static String remove(String s, char toRemove)
	{
		if (s == null)
		{
			return s;
		}

		int len = s.length();
		
		if (len == 0)
		{
			return s;
		}
		
		int index = s.indexOf(toRemove);
		
		if (index < 0 || index >= len)
		{
			return s;
		}
		
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < len; i++)
		{
			char c = s.charAt(i);
			
			if (c != toRemove)
			{
				sb.append(c);
			}
		}
		
		s = sb.toString();
		
		return s;
	}
	
	/**
	 * Returns null for null or empty text, or for an odd digit count after stripping; "0a:1f"
	 * becomes "0a1f" and then 10 and 31. Integer.valueOf throws NumberFormatException on a pair
	 * that is not hex.
	 */
	public static short[] fromHexString(String hex)
	{
		short[] data = null;
		
		if (hex != null && hex.length() != 0)
		{
			hex = hex.trim();
			hex = HexConverter.remove(hex, ':');
			hex = HexConverter.remove(hex, ' ');
			
			if (hex.length() % 2 == 0)
			{
				data = new short[hex.length() / 2];
				
				for (int i = 0; i < hex.length(); i = i + 2)
				{
					String substring = hex.substring(i, i + 2);
					Integer val = Integer.valueOf(substring, 16);
					data[i / 2] = val.shortValue();
				}
			}
		}
		
		return data;
	}
}
