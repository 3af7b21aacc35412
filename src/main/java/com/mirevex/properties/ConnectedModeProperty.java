/*
 * Represents the Connected Mode byte property, exposing the stored byte as mode and boxing it as
 * an Integer for getValue. ByteProperty supplies parsing and set-command building, so a set
 * argument is any object whose string form parses as an int, then cast to short. Get and set
 * replies go to IResponseHandler callbacks, NACK first.
 */
package com.mirevex.properties;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;

/**
 * @extends	ByteProperty
 * 
 * ConnectedModeProperty objects encapsulate a [Connected Mode] property of the
 * XM-Transceiver.
 */
public class ConnectedModeProperty extends ByteProperty
{
	/**
	 * ctor
	 * 
	 * Returns a ConnectedModeProperty object.
	 */
	public ConnectedModeProperty()
	{
		super(PropertyIdentifier.ConnectedMode);
		
		name = "Connected Mode";
	}

	/**
	 * mode
	 * 
	 * Returns a short whose value indicates the connected mode of the
	 * XM-Transceiver.
	 */
	public short mode()
	{
		// Same value as value(); no mapping from numbers to mode names is done here.
		return value();
	}

	public Object getValue()
	{
		// Matches the inherited getValue; e.g. a stored 2 returns Integer 2.
		return new Integer(mode());
	}
	
	public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
	{
		boolean result;

		NackResponse nack = null;
		if ( response instanceof NackResponse )
		{
			nack = (NackResponse) response;
		}
		
		ConnectedModeProperty property = null;
		if ( response instanceof ConnectedModeProperty )
		{
			property = (ConnectedModeProperty) response;
		}
		
		// Returns true after either callback and false when the response is neither a NackResponse
		// nor a ConnectedModeProperty.
		if ( nack != null )
		{
			handler.getConnectedModeFailed(command, nack);
			result = true;
		}
		else if ( property == null )
		{
			result = false;
		}
		else
		{
			handler.getConnectedModeResponse(command, property);
			result = true;
		}
		
		return result;
	}
	
	public boolean notifySynchronousSetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
	{
		boolean	result;
		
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
		
		if ( nack != null )
		{
			handler.setConnectedModeFailed(command, nack);
			result = true;
		}
		else if ( setResponse == null )
		{
			result = false;
		}
		else
		{
			// A SetPropertyResponse means the write was accepted; mode() on this object is not
			// updated by it.
			handler.setConnectedModeResponse(command, setResponse);
			result = true;
		}
		
		return result;
	}
}
