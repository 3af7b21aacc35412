package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.NackResponse;

/**
 * Header LOAD_PROPERTIES with no payload: the reader restores its stored properties.
 */
public class LoadPropertiesCommand extends SimpleCommand {
	public LoadPropertiesCommand() {
		super(CommandIdentifier.LOAD_PROPERTIES);
		name = "Load Properties";
	}

	/**
	 * Any non-NACK response, null included, goes to loadPropertiesResponse. Always returns true.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		if (nack != null) {
			handler.loadPropertiesFailed(this, nack);
		} else {
			handler.loadPropertiesResponse(this, response());
		}
		return true;
	}
}
