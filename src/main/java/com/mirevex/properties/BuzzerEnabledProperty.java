/*
 * Represents the Buzzer Enabled flag. BooleanProperty turns a nonzero stored byte into true and
 * builds set commands carrying 1 or 0 from a Boolean argument. This class adds the name and
 * forwards synchronous get and set replies to the buzzer callbacks of IResponseHandler, returning
 * true whenever a callback runs.
 */
package com.mirevex.properties;

import com.mirevex.commands.MireVexCommand;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;

/**
 * @extends BooleanProperty
 * 
 * BuzzerEnabledProperty objects encapsulate a [Buzzer Enabled] property
 * from the XM-Transceiver.
 */
public class BuzzerEnabledProperty extends BooleanProperty
{
	/**
	 * ctor
	 * 
	 * Returns a BuzzerEnabledProperty object.
	 */
	public BuzzerEnabledProperty()
	{
		super(PropertyIdentifier.BuzzerEnabled);
		
		name = "Buzzer Enabled";
	}

	public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
	{
		boolean	result;
		
		NackResponse nack = null;
		if ( response instanceof NackResponse )
		{
			nack = (NackResponse) response;
		}
		
		BuzzerEnabledProperty property = null;
		if ( response instanceof BuzzerEnabledProperty )
		{
			property = (BuzzerEnabledProperty) response;
		}
		
		// The NACK check comes first; a failed get reaches getBuzzerEnabledFailed and still
		// returns true.
		if ( nack != null )
		{
			handler.getBuzzerEnabledFailed(command, nack);
			result = true;
		}
		else if ( property == null )
		{
			result = false;
		}
		else
		{
			// The response object itself is passed on, so the handler can read the flag through
			// booleanValue.
			handler.getBuzzerEnabledResponse(command, property);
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
			handler.setBuzzerEnabledFailed(command, nack);
			result = true;
		}
		else if ( setResponse == null )
		{
			// Anything other than a NackResponse or a SetPropertyResponse, null included, returns
			// false without a callback.
			result = false;
		}
		else
		{
			handler.setBuzzerEnabledResponse(command, setResponse);
			result = true;
		}
		
		return result;
	}
}
