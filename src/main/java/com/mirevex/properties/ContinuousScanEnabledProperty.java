/*
 * Represents the Continuous Scan Enabled flag as a BooleanProperty, so a get reply stores one byte
 * read as true when nonzero and a set sends 1 or 0 from a Boolean argument. Synchronous get and
 * set replies go to the continuous-scan callbacks of IResponseHandler, and each notifier reports
 * whether a callback ran.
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
 * ContinuousScanEnabledProperty objects encapsulate a [Continuous Scan Enabled]
 * property from the XM-Transceiver.
 */
public class ContinuousScanEnabledProperty extends BooleanProperty
{
	/**
	 * ctor
	 * 
	 * Returns a ContinuousScanEnabledProperty object.
	 */
	public ContinuousScanEnabledProperty()
	{
		super(PropertyIdentifier.ContinuousScanEnabled);
		
		name = "Continuous Scan Enabled";
	}

	public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
	{
		boolean	result;
		
		NackResponse nack = null;
		if ( response instanceof NackResponse )
		{
			nack = (NackResponse) response;
		}
		
		ContinuousScanEnabledProperty	property = null;
		if ( response instanceof ContinuousScanEnabledProperty )
		{
			property = (ContinuousScanEnabledProperty) response;
		}
		
		// A NACK is delivered to the failure callback before any success check and returns true.
		if ( nack != null )
		{
			handler.getContinuousScanEnabledFailed(command, nack);
			result = true;
		}
		else if ( property == null )
		{
			// A null response or one of another type gets no callback, so false is returned.
			result = false;
		}
		else
		{
			handler.getContinuousScanEnabledResponse(command, property);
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
			handler.setContinuousScanEnabledFailed(command, nack);
			result = true;
		}
		else if ( setResponse == null )
		{
			// The set path likewise returns false unless the reply is a NackResponse or a
			// SetPropertyResponse.
			result = false;
		}
		else
		{
			handler.setContinuousScanEnabledResponse(command, setResponse);
			result = true;
		}
		
		return result;
	}
}
