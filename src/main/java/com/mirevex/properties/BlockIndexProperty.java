/*
 * Represents the Block Index byte property, whose value ByteProperty reads from the payload entry
 * at payloadIndex + 2, and sends synchronous get and set replies to IHfResponseHandler callbacks.
 * Each notifier narrows the response to NackResponse or its success type and the handler to
 * IHfResponseHandler, then calls at most one callback. The return value is true only when a
 * callback ran.
 */
package com.mirevex.properties;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.IHfResponseHandler;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;

/**
 * @extends	ByteProperty
 * 
 * BlockIndexProperty objects encapsulate a [Block Index] property from the
 * XM-Transceiver.
 */
public class BlockIndexProperty extends ByteProperty
{
	/**
	 * ctor
	 * 
	 * Returns a BlockIndexProperty object.
	 */
	public BlockIndexProperty()
	{
		super(PropertyIdentifier.BlockIndex);
		
		name = "Block Index";
	}
	
	public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
	{
		boolean	result = false;
		
		NackResponse nack = null;
		if ( response instanceof NackResponse )
		{
			nack = (NackResponse) response;
		}
		
		BlockIndexProperty property = null;
		if ( response instanceof BlockIndexProperty )
		{
			property = (BlockIndexProperty) response;
		}
		
		IHfResponseHandler hfHandler = null;
		if ( handler instanceof IHfResponseHandler )
		{
			hfHandler = (IHfResponseHandler) handler;
		}
		
		// A handler that is not an IHfResponseHandler gets no call, so even a NACK returns false
		// here.
		if ( hfHandler != null )
		{
			if ( nack != null )
			{
				hfHandler.getBlockIndexFailed(command, nack);
				result = true;
			}
			else if ( property == null )
			{
			}
			else
			{
				// Only a BlockIndexProperty response gets here; other types leave result false
				// through the empty branch.
				hfHandler.getBlockIndexResponse(command, property);
				result = true;
			}
		}
		
		return result;
	}

	public boolean notifySynchronousSetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
	{
		boolean	result = false;
		
		NackResponse nack = null;
		if ( response instanceof NackResponse )
		{
			nack = (NackResponse) response;
		}
		
		SetPropertyResponse	setResponse = null;
		if ( response instanceof SetPropertyResponse )
		{
			setResponse = (SetPropertyResponse) response;
		}
		
		IHfResponseHandler hfHandler = null;
		if ( handler instanceof IHfResponseHandler )
		{
			hfHandler = (IHfResponseHandler) handler;
		}
		
		// Set replies follow the same order: NACK first, then SetPropertyResponse, with nothing
		// delivered to a handler outside IHfResponseHandler.
		if ( hfHandler != null )
		{
			if ( nack != null )
			{
				hfHandler.setBlockIndexFailed(command, nack);
				result = true;
			}
			else if ( setResponse == null )
			{
			}
			else
			{
				hfHandler.setBlockIndexResponse(command, setResponse);
				result = true;
			}
		}
		
		return result;
	}
}
