package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.NackResponse;

/**
 * Header NO_OP with no payload.
 */
public class NoOpCommand extends SimpleCommand {
	public NoOpCommand() {
		super(CommandIdentifier.NO_OP);
		name = "No Op";
	}

	/**
	 * Any non-NACK response, null included, goes to noOpResponse. Always returns true.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		if (nack != null) {
			handler.noOpFailed(this, nack);
		} else {
			handler.noOpResponse(this, response());
		}
		return true;
	}
}
