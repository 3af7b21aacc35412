/*
 * Maps a command identifier to the class info that builds the reply for it. getResponse looks up
 * the packet's header and has that class info create and initialize the reply. An unregistered
 * header or a null packet gives null. The first registration for an identifier wins, and later
 * ones return false and change nothing.
 */
package com.mirevex.responses;

import com.mirevex.core.MireVexPacket;
import com.mirevex.utilities.CommandIdentifierClassInfo;

import java.util.Hashtable;

public class ResponseFactory
{
	public ResponseFactory()
	{
		_responseMap = new Hashtable();
	}
	
	public boolean addResponseMap(CommandIdentifierClassInfo classInfo)
	{
		boolean res = false;
		
		if (classInfo != null)
		{
			Integer key = new Integer(classInfo.commandIdentifier());
				
			if (!_responseMap.containsKey(key))
			{
				_responseMap.put(key, classInfo);
				res = true;
			}
		}
		
		return res;
	}
	
	public boolean addResponseMap(int commandIdentifier, Class classInfo)
	{
		boolean res = false;
		
		if (classInfo != null)
		{
			Integer key = new Integer(commandIdentifier);
			
			if (!_responseMap.containsKey(key))
			{
				// Wraps the class so that both overloads store the same value type, which
				// getClassInfo then casts back.
				CommandIdentifierClassInfo info = new CommandIdentifierClassInfo(commandIdentifier, classInfo);
				
				_responseMap.put(key, info);
				res = true;
			}
		}
		
		return res;
	}
	
	public CommandIdentifierClassInfo getClassInfo(int commandIdentifier)
	{
		Integer key = new Integer(commandIdentifier);
			
		if (_responseMap.containsKey(key)) return (CommandIdentifierClassInfo)_responseMap.get(key);
		else return null;
	}
	
	public boolean hasResponse(int cmd)
	{
		CommandIdentifierClassInfo classInfo = getClassInfo(cmd);
		return classInfo != null;
	}
	
	public MireVexResponse getResponse(MireVexPacket packet, boolean async)
	{
		MireVexResponse retVal = null;
		
		if (packet != null)
		{
			int cmd = packet.header();
			
			CommandIdentifierClassInfo classInfo = getClassInfo(cmd);
			
			if (classInfo != null)
			{
				retVal = classInfo.getResponse(packet, async);
			}
		}
		
		return retVal;
	}
	
	/**
	 * Raw Hashtable with Integer keys and CommandIdentifierClassInfo values; both add methods keep
	 * that pairing.
	 */
	protected Hashtable _responseMap;
}
