/*
 * Stores a date and time as six values at indexes 0 to 5 of the underlying array: the year as an
 * offset from 2000, then month, day, hour, minute and second. A timestamp can be built from raw
 * packet data, from separate fields or from a Date. toDate turns it back into a Date through
 * Calendar.
 */
package com.mirevex.utilities;

import java.util.Calendar;
import java.util.Date;

public class MireVexTimestamp extends CByteArray
{
	public short year()
	{
		return valueAtIndex(0);
	}
	
	public void setYear(short year)
	{
		setValueAtIndex(year, 0);
	}
	
	public short month()
	{
		return valueAtIndex(1);
	}
	
	public void setMonth(short month)
	{
		setValueAtIndex(month, 1);
	}
	
	public short day()
	{
		return valueAtIndex(2);
	}
	
	public void setDay(short day)
	{
		setValueAtIndex(day, 2);
	}
	
	public short hour()
	{
		return valueAtIndex(3);
	}
	
	public void setHour(short hour)
	{
		setValueAtIndex(hour, 3);
	}
	
	public short minute()
	{
		return valueAtIndex(4);
	}
	
	public void setMinute(short minute)
	{
		setValueAtIndex(minute, 4);
	}
	
	public short second()
	{
		return valueAtIndex(5);
	}
	
	public void setSecond(short second)
	{
		setValueAtIndex(second, 5);
	}
	
	/**
	 * Returns null unless at least six values are available from index, so a 10-value array
	 * accepts index 4 but not 5.
	 */
	public static MireVexTimestamp fromByteArray(short[] data, int index)
	{
		if (data == null || data.length == 0)
		{
			return null;
		}
		else if (index > data.length - 6)
		{
			return null;
		}
		else
		{
			return new MireVexTimestamp(data, index);
		}
	}
	
	/**
	 * The array is sized to six first, so the fields still read as zero if setData copies nothing.
	 */
	public MireVexTimestamp(short[] data, int index)
	{
		super(6);
		setData(data, index, 6);
	}	
	
	public MireVexTimestamp(short year, short month, short day, 
			short hour, short minute, short second)
	{
		super(6);
		setYear(year);
		setMonth(month);
		setDay(day);
		setHour(hour);
		setMinute(minute);
		setSecond(second);
	}
	
	public MireVexTimestamp(Date dt)
	{
		super(6);
		
		Calendar c = Calendar.getInstance();
		
		Date previous = c.getTime();
		long start = System.currentTimeMillis();
		
		c.setTime(dt);
		
		this.setYear((short)(c.get(Calendar.YEAR) - 2000));
		// Calendar counts months from zero; the value is stored that way and toDate reads it back
		// the same way.
		this.setMonth((short)c.get(Calendar.MONTH));
		this.setDay((short)c.get(Calendar.DAY_OF_MONTH));
		this.setHour((short)c.get(Calendar.HOUR_OF_DAY));
		this.setMinute((short)c.get(Calendar.MINUTE));
		this.setSecond((short)c.get(Calendar.SECOND));
		
		long end = System.currentTimeMillis();
		long elapsed = end - start;
		long time = previous.getTime();
		previous.setTime(time + elapsed);
		
		c.setTime(previous);
	}
	
	/**
	 * Starts from the current time and overwrites the six fields, so the milliseconds come from
	 * the current time, and the result is interpreted in the default time zone.
	 */
	public Date toDate()
	{
		Calendar c = Calendar.getInstance();
		
		Date previous = c.getTime();
		long start = System.currentTimeMillis();
		
		c.set(Calendar.YEAR, this.year() + 2000);
		c.set(Calendar.MONTH, this.month());
		c.set(Calendar.DAY_OF_MONTH, this.day());
		c.set(Calendar.HOUR_OF_DAY, this.hour());
		c.set(Calendar.MINUTE, this.minute());
		c.set(Calendar.SECOND, this.second());
		
		Date dt = c.getTime();
		
		long end = System.currentTimeMillis();
		long elapsed = end - start;
		long time = previous.getTime();
		previous.setTime(time + elapsed);
		
		c.setTime(previous);
		
		return dt;
	}
	
	@Override
	public String toString()
	{		
		Date dt = toDate();
		return dt.toString();
	}
}
