/*
 * Holds sent commands in order and matches an incoming response to the first command that accepts
 * it.
 */
package com.mirevex.utilities;

import com.mirevex.collections.ObjectCollection;
import com.mirevex.commands.MireVexCommand;
import com.mirevex.responses.MireVexResponse;

public class CommandQueue extends ObjectCollection
{
	private static final long serialVersionUID = 1L;

	public void push(MireVexCommand command)
	{
		addObject(command);
	}
	
	/**
	 * Scans from index 0 and returns, without removing it, the first command whose isValidResponse
	 * accepts the response; a null response, an async response, an empty queue and no match all
	 * give null.
	 */
	public MireVexCommand GetCommand(MireVexResponse response)
	{
		MireVexCommand command = null;
		
		if (response == null)
		{
			return command;
		}
		else if (response.async() == true)
		{
			return command;
		}
		
		int count = count();
		
		if (count == 0)
		{
			return command;
		}
		
		for (int i = 0; i < count; i++)
		{
			command = (MireVexCommand)this.objectAtIndex(i);
			
			if (command.isValidResponse(response))
			{
				return command;
			}
		}
		
		return null;
	}
	
	public int commandCount()
	{
		return count();
	}
}
