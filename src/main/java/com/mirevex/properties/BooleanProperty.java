package com.mirevex.properties;

import com.mirevex.commands.SetPropertyCommand;

/**
 * @extends ByteProperty
 * 
 * BooleanProperty objects encapsulate a Boolean property from the XM-
 * Transceiver.
 */
public class BooleanProperty extends ByteProperty
{
	/**
	 * ctor
	 * 
	 * Returns a BooleanProperty object.
	 */
	public BooleanProperty(short property)
	{
		super(property);
	}

	/**
	 * booleanValue
	 * 
	 * Returns the actual boolean value of the property.
	 */
	public boolean booleanValue()
	{
		// Any nonzero byte reads as true, e.g. 2 gives true.
		return value() != 0;
	}

	public Object getValue()
	{
		return new Boolean(booleanValue());
	}

	public SetPropertyCommand buildSetRequest(Object args)
	{
		// args must be a non-null Boolean, or the cast or unboxing throws. True is sent as 1,
		// false as 0.
		Boolean b = (Boolean) args;
		boolean val = b;
		int bit = val ? 1 : 0;

		SetPropertyCommand command = new SetPropertyCommand(property(), new short[] { (short)bit });
		
		return command;
	}
}
