/*
 * Serves as the response mapping for the get-property command and dispatches one level further on
 * a property identifier. getResponse reads that identifier as a word from the first two payload
 * bytes, looks it up in the table filled by addResponseMap and delegates to the entry it finds.
 */
package com.mirevex.utilities;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.MireVexPacket;
import com.mirevex.responses.MireVexResponse;

import java.util.Hashtable;

public class GetPropertyClassInfo extends CommandIdentifierClassInfo
{
	Hashtable _propertyMap;
	
	public GetPropertyClassInfo()
	{
		// 9 is the get-property command identifier
		super(9, null);
		
		_propertyMap = new Hashtable();
	}
	
	public CommandIdentifierClassInfo getClassInfo(int propertyIdentifier)
	{
		Integer key = new Integer(propertyIdentifier);
		return (CommandIdentifierClassInfo)_propertyMap.get(key);
	}
	
	/**
	 * Keys the entry by its own command identifier; the first entry for a key wins, and later ones
	 * for the same key return false.
	 */
	public boolean addResponseMap(CommandIdentifierClassInfo classInfo)
	{
		boolean added = false;
		
		if (classInfo != null)
		{
			Integer key = new Integer(classInfo.commandIdentifier());
			boolean exacted = _propertyMap.containsKey(key);
			
			if (exacted == false)
			{
				_propertyMap.put(key, classInfo);
				added = true;
			}
		}
		
		return added;
	}	

	/**
	 * Follows the same first-wins rule but wraps the class in a new entry keyed by the given
	 * property identifier; a null class adds nothing.
	 */
	public boolean addResponseMap(int propertyIdentifier, Class classInfo)
	{
		boolean added = false;
		
		if (classInfo != null)
		{
			Integer key = new Integer(propertyIdentifier);
			boolean exacted = _propertyMap.containsKey(key);
			
			if (exacted == false)
			{
				_propertyMap.put(key, new CommandIdentifierClassInfo(propertyIdentifier, classInfo));
				added = true;
			}
		}
		
		return added;
	}
	
	/**
	 * Returns null unless the packet is a get-property packet with at least two payload bytes and
	 * its property identifier is registered.
	 */
	@Override
	public MireVexResponse getResponse(MireVexPacket packet, boolean async)
	{
		MireVexResponse response = null;
		
		if (packet != null && 
				packet.command() == CommandIdentifier.GET_PROPERTY &&
				packet.payloadSize() >= 2)
		{
			int v = MireVexPacket.makeWord(packet.data(), packet.payloadIndex());
			CommandIdentifierClassInfo classInfo = getClassInfo(v);
			if (classInfo != null)
			{
				response = classInfo.getResponse(packet, async);
			}
		}
		
		return response;
	}
}
