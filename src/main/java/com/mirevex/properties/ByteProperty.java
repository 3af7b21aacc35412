package com.mirevex.properties;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.commands.SetPropertyCommand;
import com.mirevex.core.MireVexPacket;

/**
 * @extend	MireVexProperty
 * 
 * 	ByteProperty objects encapsulate a 1-byte protocol property.
 * 
 */
public class ByteProperty extends MireVexProperty
{
	short _val;

	public short value()
	{
		return _val;
	}

	/**
	 * Sets the value of the property.
	 * @param val
	 */
	public void setValue(short val)
	{
		_val = val;
	}

	public ByteProperty()
	{
	}

	public ByteProperty(short property)
	{
		super(property);
	}
	
	/**
	 * Fixed at 7, whatever val is.
	 */
	public int getPacketSize(Object val)
	{
		return 7;
	}

	public boolean initialize(MireVexPacket packet, boolean async)
	{
		boolean	result = false;
		
		// The value sits at payload offset 2, so at least 3 entries are needed. A rejected packet
		// keeps the old value.
		if ( (packet != null) && (packet.header() != CommandIdentifier.NACK) && (packet.payloadSize() >= 3) )
		{
			result = true;
			_val = packet.valueAtIndex(packet.payloadIndex() + 2);
		}
		
		return result;
	}

	public Object getValue()
	{
		return new Integer(_val);
	}

	/**
	 * Builds a command that sets the property to the given value.
	 * @param args
	 */
	public SetPropertyCommand buildSetRequest(Object args)
	{
		// args must be non-null with integer text, or parsing throws NumberFormatException.
		// Narrowing to short wraps, e.g. 65537 becomes 1.
		Integer val = new Integer(Integer.parseInt(args.toString()));
		short byteValue = (short) val.intValue();
		
		SetPropertyCommand command = new SetPropertyCommand(property(), new short[] { byteValue });
		
		return command;
	}
}
