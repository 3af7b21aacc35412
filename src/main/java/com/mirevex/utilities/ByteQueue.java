/*
 * Keeps a growable first-in, first-out buffer of byte values held as shorts, which a subclass
 * reads packets from. append grows the array through ensureCapacity and writes at the tail.
 * removeBytes and pop take values from the head and shift the rest down, while peek and peekRange
 * read without removing. m_count marks how many leading slots hold data, flush only resets it, and
 * the lock object guards the array copies.
 */
package com.mirevex.utilities;

import com.mirevex.core.PeekResult;

public class ByteQueue 
{
	final int DEFAULT_CAPACITY = 1024;
	
	/**
	 * Only indexes below m_count hold queued values; slots past it may keep stale data.
	 */
	protected short[] m_bytes;
	int m_capacity;
	int m_count = 0;
	
	Object m_lockObject = new Object();
	
	public ByteQueue()
	{
		m_bytes = new short[DEFAULT_CAPACITY];
		m_capacity = DEFAULT_CAPACITY;
	}
	
	public ByteQueue(int capacity)
	{
		m_bytes = new short[capacity];
		m_capacity = capacity;
	}
	
	public short computeChecksum(int index, int count)
	{
		return CByteArray.computeChecksum(m_bytes, index, count);
	}
	
	public void flush()
	{
		m_count = 0;
	}

	public int capacity()
	{
		return m_capacity;
	}
	
	public int count()
	{
		return m_count;
	}
	
	/**
	 * Copies up to count values from the head into bytes, which must hold that many, then shifts
	 * the rest down to index 0 through a temporary array. With 10 queued and count 4, indexes 4 to
	 * 9 move to 0 to 5 and m_count becomes 6. Returns the number copied, or 0 when count is not
	 * positive or the queue is empty.
	 */
	public int removeBytes(short[] bytes, int count)
	{
		int read = 0;
		
		if (count > 0 && m_count != 0)
		{
			read = Math.min(m_count, count);
			
			synchronized(m_lockObject)
			{
				System.arraycopy(m_bytes, 0, bytes, 0, read);
				
				int bytesRemaining = m_count - read;
				
				if (bytesRemaining == 0)
				{
					m_count = 0;
				}
				else
				{
					short[] temp = new short[bytesRemaining];
					System.arraycopy(m_bytes, read, temp, 0, bytesRemaining);
					System.arraycopy(temp, 0, m_bytes, 0, bytesRemaining);
					
					m_count -= read;
				}
			}
		}
		
		return read;
	}
	
	/**
	 * Discards up to count values from the head by removing them into a throwaway array, and
	 * returns how many went.
	 */
	public int pop(int count)
	{
		int read = 0;
		
		if (count == 0)
		{
			read = 0;
		}
		else
		{
			short[] data = new short[count];
			read = removeBytes(data, count);
		}
		
		return read;
	}
	
	public void append(short[] bytes, int len)
	{
		if (bytes == null || bytes.length == 0)
		{
			return;
		}
		
		ensureCapacity(m_count + bytes.length);
		
		int toCopy = Math.min(len, bytes.length);
		
		synchronized(m_lockObject)
		{
			System.arraycopy(bytes, 0, m_bytes, m_count, toCopy);
		}
		
		m_count = m_count + toCopy;
	}
	
	public boolean peek(int index, PeekResult res)
	{
		boolean result = false;
		res.successful = false;
		
		if (index < count())
		{
			res.result = m_bytes[index];
			res.successful = true;
			result = true;
		}
		
		return result;
	}
	
	public int peekRange(CByteArray c, int index, int count)
	{
		short[] data = c.data();
		return peekRange(data, index, count);
	}
	
	/**
	 * Copies from queue position index onward into dest, stopping at the end of the queued data,
	 * and returns how many values were copied; nothing is removed.
	 */
	public int peekRange(short[] dest, int index, int count)
	{
		int numRead = 0;
		PeekResult res = new PeekResult();
		
		for (int i = 0; i < count; ++i)
		{
			res.result = 0;
			res.successful = false;
			
			boolean byteRead = peek(index + i, res);
			if (byteRead == false)
			{
				break;
			}
			
			dest[i] = (short)res.result;
			
			numRead += 1;
		}
		
		return numRead;
	}
	
	/**
	 * Doubles the capacity until it reaches the request, so 1024 needing 3000 grows to 2048 and
	 * then 4096, and copies the queued values into the new array.
	 */
	private void ensureCapacity(int capacity)
	{
		if (m_capacity < capacity)
		{
			int newCapacity = m_capacity;
			
			while (newCapacity < capacity)
			{
				newCapacity = newCapacity * 2;
			}
			
			synchronized(m_lockObject)
			{
				short[] temp = new short[newCapacity];
				System.arraycopy(m_bytes, 0, temp, 0, m_count);
				m_bytes = temp;
				m_capacity = newCapacity;
			}
		}
	}
	
	@Override
	public String toString()
	{
		String s = HexConverter.toHexString(m_bytes, 0, m_count);
		return s;
	}
}
