/*
 * Sends GET_ENTRY with the entry index handed to UShortCommand as its payload, and reports the
 * reply through the handler's get-entry callbacks.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.GetEntryResponse;
import com.mirevex.responses.NackResponse;

public class GetEntryCommand extends UShortCommand {
	public GetEntryCommand(int index) {
		super(CommandIdentifier.GET_ENTRY, index);
		name = "Get Entry";
	}
	
	/**
	 * A NACK goes to getEntryFailed and a GetEntryResponse to getEntryResponse; any other
	 * response, null included, returns false.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		GetEntryResponse ack = null;
		if (response() instanceof GetEntryResponse) {
			ack = (GetEntryResponse)response();
		}		
		if (nack != null) {
			handler.getEntryFailed(this, nack);
			return true;
		} else if (ack != null) {
			handler.getEntryResponse(this, ack);
			return true;
		}
		return false;							
	}
}
