/*
 * Pairs a numeric command identifier with a response class and builds response objects from that
 * class by reflection, initialising each one with the received packet and the async flag.
 */
package com.mirevex.utilities;

import com.mirevex.core.MireVexPacket;
import com.mirevex.responses.MireVexResponse;

public class CommandIdentifierClassInfo 
{
	int _commandIdentifier;
	
	public int commandIdentifier()
	{
		return _commandIdentifier;
	}
	
	public void setCommandIdentifier(int cmd)
	{
		_commandIdentifier = cmd;
	}
	
	Class _classInfo;
	
	public Class classInfo()
	{
		return _classInfo;
	}
	
	public void setClassInfo(Class classInfo)
	{
		_classInfo = classInfo;
	}
	
	public MireVexResponse getResponse(MireVexPacket packet, boolean async)
	{
		// The class needs a public no-argument constructor and must be an MireVexResponse.
		// Otherwise the cast throws, or createInstance returns null and initialize throws.
		MireVexResponse response = (MireVexResponse)this.createInstance();
		response.initialize(packet, async);
		response.setAsync(async);
		return response;
	}
	
	public CommandIdentifierClassInfo(int commandIdentifier, Class classInfo)
	{
		this.setCommandIdentifier(commandIdentifier);
		this.setClassInfo(classInfo);
	}
	
	/**
	 * Calls the class's no-argument constructor; for a null class it returns null, and on a
	 * reflection failure it prints the stack trace and returns null.
	 */
	public Object createInstance()
	{
		if (_classInfo == null)
		{
			return null;
		}
		
		try
		{
			return _classInfo.newInstance();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Hashes on the command identifier alone.
	 */
	@Override
	public int hashCode()
	{
		return _commandIdentifier;
	}
}
