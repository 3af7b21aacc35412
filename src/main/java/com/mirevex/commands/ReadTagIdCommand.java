package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.ReadTagIdResponse;

/**
 * Header GET_TAG_ID with no payload.
 */
public class ReadTagIdCommand extends SimpleCommand {
	public ReadTagIdCommand() {
		super(CommandIdentifier.GET_TAG_ID);
		name = "Read Tag ID";
	}

	/**
	 * Returns false when the response is neither a NACK nor a ReadTagIdResponse. Only those two
	 * types reach the handler.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		ReadTagIdResponse ack = null;
		if (response() instanceof ReadTagIdResponse) {
			ack = (ReadTagIdResponse)response();
		}
		if (nack != null) {
			handler.readTagIdFailed(this, nack);
			return true;
		} else if (ack != null) {
			handler.readTagIdResponse(this, ack);
			return true;
		}
		return false;
	}
}
