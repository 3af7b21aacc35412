/*
 * Sends GET_STATUS and reports the reply through the handler's status callbacks, handing over a
 * typed GetStatusResponse on success.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.GetStatusResponse;
import com.mirevex.responses.NackResponse;

/**
 * Header GET_STATUS with no payload.
 */
public class GetStatusCommand extends SimpleCommand {
	public GetStatusCommand() {
		super(CommandIdentifier.GET_STATUS);
		name = "Get Status";
	}
	
	/**
	 * A NACK is tested first and goes to getStatusFailed; a response of any other type, null
	 * included, returns false with no callback.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		GetStatusResponse ack = null;
		if (response() instanceof GetStatusResponse) {
			ack = (GetStatusResponse)response();
		}		
		if (nack != null) {
			handler.getStatusFailed(this, nack);
			return true;
		} else if (ack != null) {
			handler.getStatusResponse(this, ack);
			return true;
		}
		return false;		
	}
	
}
