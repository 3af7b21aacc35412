package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.NackResponse;

/**
 * Header SAVE_PROPERTIES with no payload: the reader stores its current properties.
 */
public class SavePropertiesCommand extends SimpleCommand {
	public SavePropertiesCommand() {
		super(CommandIdentifier.SAVE_PROPERTIES);
		name = "Save Properties";
	}

	/**
	 * Any non-NACK response, null included, goes to savePropertiesResponse. Always returns true.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		if (nack != null) {
			handler.savePropertiesFailed(this, nack);
		} else {
			handler.savePropertiesResponse(this, response());
		}
		return true;
	}
}
