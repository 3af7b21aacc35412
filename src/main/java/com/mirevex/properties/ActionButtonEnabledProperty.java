/*
 * Represents the Action Button Enabled flag as a BooleanProperty, so its stored byte reads as true
 * when nonzero, and forwards synchronous get and set replies to the matching IResponseHandler
 * callbacks. Each notifier checks for a NackResponse first, then for the expected success type,
 * and returns whether a callback ran.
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
 * ActionButtonEnabledProperty objects encapsulate an [Action Button Enabled] property
 * from the XM-Transceiver.
 */
public class ActionButtonEnabledProperty extends BooleanProperty
{
	/**
	 * ctor
	 * 
	 * Returns a ActionButtonEnabledProperty object.
	 */
	public ActionButtonEnabledProperty()
	{
		super(PropertyIdentifier.ActionButtonEnabled);
		
		// Label for display only; the command built by BooleanProperty.buildSetRequest uses
		// property(), not this name.
		name = "Action Button Enabled";
	}

	public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
	{
		boolean	result;
		
		NackResponse nack = null;
		if ( response instanceof NackResponse )
		{
			nack = (NackResponse) response;
		}
		
		ActionButtonEnabledProperty property = null;
		if ( response instanceof ActionButtonEnabledProperty )
		{
			property = (ActionButtonEnabledProperty) response;
		}
		
		// A NACK goes to the failure callback and still counts as handled, so true is returned.
		if ( nack != null )
		{
			handler.getActionButtonEnabledFailed(command, nack);
			result = true;
		}
		else if ( property == null )
		{
			// Any other response type, null included, reaches no callback and yields false.
			result = false;
		}
		else
		{
			handler.getActionButtonEnabledResponse(command, property);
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
			handler.setActionButtonEnabledFailed(command, nack);
			result = true;
		}
		else if ( setResponse == null )
		{
			// Set replies follow the same rule: only a NackResponse or a SetPropertyResponse is
			// delivered, anything else returns false.
			result = false;
		}
		else
		{
			handler.setActionButtonEnabledResponse(command, setResponse);
			result = true;
		}
		
		return result;
	}
}
