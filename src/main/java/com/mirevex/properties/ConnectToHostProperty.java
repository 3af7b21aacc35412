/*
 * Represents the Connect To Host flag as a BooleanProperty: a get reply stores one byte read at
 * payloadIndex + 2, exposed as true when nonzero, and a set request sends 1 for true or 0 for
 * false. Synchronous replies go to the connect-to-host callbacks of IResponseHandler, NACK first.
 */
package com.mirevex.properties;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;

/**
 * @extends	BooleanProperty
 * 
 * ConnectToHostProperty objects encapsulate a [Connect To Host] property from
 * the XM-Transceiver.
 */
public class ConnectToHostProperty extends BooleanProperty
{
	/**
	 * ctor
	 * 
	 * Returns a ConnectToHostProperty object.
	 */
	public ConnectToHostProperty()
	{
		super(PropertyIdentifier.ConnectToHost);
		
		name = "Connect to Host";
	}

	public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
	{
		boolean	result;
		
		NackResponse nack = null;
		if ( response instanceof NackResponse )
		{
			nack = (NackResponse) response;
		}
		
		ConnectToHostProperty property = null;
		if ( response instanceof ConnectToHostProperty )
		{
			property = (ConnectToHostProperty) response;
		}
		
		// A NACK goes to the failure callback and counts as handled.
		if ( nack != null )
		{
			handler.getConnectToHostFailed(command, nack);
			result = true;
		}
		else if ( property == null )
		{
			// No callback runs for other response types, and false tells the caller nothing was
			// delivered.
			result = false;
		}
		else
		{
			handler.getConnectToHostResponse(command, property);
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
			handler.setConnectToHostFailed(command, nack);
			result = true;
		}
		else if ( setResponse == null )
		{
			result = false;
		}
		else
		{
			// Success is only reported here; the value that was set is not copied into this
			// object.
			handler.setConnectToHostResponse(command, setResponse);
			result = true;
		}
		
		return result;
	}
}
