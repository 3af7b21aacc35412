/*
 * Sends GET_ENTRY_COUNT with no payload and reports the reply through the handler's entry-count
 * callbacks, with a typed GetEntryCountResponse on success.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.GetEntryCountResponse;
import com.mirevex.responses.NackResponse;

public class GetEntryCountCommand extends SimpleCommand {
	public GetEntryCountCommand() {
		super(CommandIdentifier.GET_ENTRY_COUNT);
		name = "Get Entry Count";
	}
	
	/**
	 * Any response other than a NACK or GetEntryCountResponse, null included, yields false and no
	 * callback, so the caller sees it went unreported.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		GetEntryCountResponse ack = null;
		if (response() instanceof GetEntryCountResponse) {
			ack = (GetEntryCountResponse)response();
		}		
		if (nack != null) {
			handler.getEntryCountFailed(this, nack);
			return true;
		} else if (ack != null) {
			handler.getEntryCountResponse(this, ack);
			return true;
		}

		return false;
	}
}
