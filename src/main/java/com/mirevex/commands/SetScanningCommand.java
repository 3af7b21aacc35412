package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.NackResponse;

/**
 * Header SET_SCANNING, payload 1 to scan and 0 to stop.
 */
public class SetScanningCommand extends BooleanCommand {
	public SetScanningCommand(boolean enable) {
		super(CommandIdentifier.SET_SCANNING, enable);
		name = "Set Scanning";
	}

	/**
	 * Any non-NACK response, null included, goes to setScanningResponse. Always returns true.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		if (nack != null) {
			handler.setScanningFailed(this, nack);
		} else {
			handler.setScanningResponse(this, response());
		}
		return true;
	}
}
