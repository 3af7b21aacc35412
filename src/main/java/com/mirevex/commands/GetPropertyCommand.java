/*
 * Requests one device property by id, names itself after that property when the factory knows it,
 * and decides which incoming responses answer it. A response matches if it is a property with the
 * same id, or a NACK for this command's header that maps to the same id; delivery goes through a
 * property object the factory allocates for the id.
 */
package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.MireVexPacket;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.properties.MireVexProperty;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;

public class GetPropertyCommand extends UShortCommand {
	/**
	 * The factory is used here only to build the display name; an id it cannot allocate gives the
	 * plain name "Get Property".
	 */
	public GetPropertyCommand(short property, PropertyFactory factory) {
		super(CommandIdentifier.GET_PROPERTY, property);
		MireVexProperty p = (MireVexProperty)factory.allocResponseByProperty(property);
		if (p != null) {
			name = "Get " + p.name + " Property";
		} else {
			name = "Get Property";
		}
	}

	/**
	 * Reads the id back from the payload word, so it reflects what was encoded.
	 */
	public short property() {
		return (short)MireVexPacket.makeWord(data(), payloadIndex());
	}

	@Override
	public boolean isValidResponse(MireVexResponse response) {
		boolean result = false;
		if (response != null) {
			int requestedProperty = property();
			MireVexProperty mirevexProperty = null;
			NackResponse nack = null;
			int responseProperty = -1;
			if (response instanceof MireVexProperty)
				mirevexProperty = (MireVexProperty)response;
			else if (response instanceof NackResponse) 
				nack = (NackResponse)response;
			if (mirevexProperty != null) {
				responseProperty = mirevexProperty.property();
			} else if (nack != null) {
				short commandHeader = this.header();
				short failedCommand = nack.failedCommand();
				if (failedCommand != commandHeader)
					return result;
				responseProperty = MireVexProperty.getPropertyIdentifier(nack);
				// A NACK yielding Undefined has no usable property id and is rejected.
				if (responseProperty == PropertyIdentifier.Undefined)
					return result;
			} else {
				return result;
			}
			// if we got a property response, or a nack with the expected error code for this error
			if (responseProperty == requestedProperty)
				result = true;
		}
		return result;
	}

	/**
	 * Returns false when the factory has no property object for the id; otherwise that object
	 * decides which handler callback runs.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		short prop = property();
		MireVexProperty mirevexProperty = (MireVexProperty)factory.allocResponseByProperty(prop);
		if (mirevexProperty == null)
			return false;
		return mirevexProperty.notifySynchronousGetResponse(this, response(), handler);
	}
}
