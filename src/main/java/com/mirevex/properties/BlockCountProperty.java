/*
 * Represents the Block Count byte property and delivers synchronous get and set replies only to
 * handlers that implement IHfResponseHandler. ByteProperty.initialize reads its value from the
 * payload entry at payloadIndex + 2. Each notifier sorts the response into NACK or expected type,
 * then calls the failure or success callback; the result stays false unless a callback runs.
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
 * BlockCountProperty objects encapsulate a [Block Count] property from the
 * XM-Transceiver.
 */
public class BlockCountProperty extends ByteProperty
{
	/**
	 * ctor
	 * 
	 * Returns a BlockCountProperty object.
	 */
	public BlockCountProperty()
	{
		super(PropertyIdentifier.BlockCount);
		
		name = "Block Count";
	}

	public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
	{
		boolean	result = false;
		
		NackResponse nack = null;
		if ( response instanceof NackResponse )
		{
			nack = (NackResponse) response;
		}
		
		BlockCountProperty property = null;
		if ( response instanceof BlockCountProperty )
		{
			property = (BlockCountProperty) response;
		}
		
		IHfResponseHandler hfHandler = null;
		if ( handler instanceof IHfResponseHandler )
		{
			hfHandler = (IHfResponseHandler) handler;
		}
		
		// A handler that is not an IHfResponseHandler receives nothing, even for a NACK, and false
		// is returned, since the block callbacks are only called through IHfResponseHandler.
		if ( hfHandler != null )
		{
			if ( nack != null )
			{
				hfHandler.getBlockCountFailed(command, nack);
				result = true;
			}
			else if ( property == null )
			{
			}
			else
			{
				// Reached only for a BlockCountProperty response; an unrecognised response falls
				// into the empty branch above with result still false.
				hfHandler.getBlockCountResponse(command, property);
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
		
		// Same gate as the get path: without IHfResponseHandler the set reply is dropped and false
		// is returned.
		if ( hfHandler != null )
		{
			if ( nack != null )
			{
				hfHandler.setBlockCountFailed(command, nack);
				result = true;
			}
			else if ( setResponse == null )
			{
			}
			else
			{
				hfHandler.setBlockCountResponse(command, setResponse);
				result = true;
			}
		}
		
		return result;
	}
}
