package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.MireVexPacket;
import com.mirevex.properties.MireVexProperty;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;

/**
 * Header SET_PROPERTY. The payload is the property word, high byte first, followed by the value.
 */
public class SetPropertyCommand extends MireVexCommand {
	public SetPropertyCommand(short property, short[] value) {
		super(CommandIdentifier.SET_PROPERTY, 6 + value.length);
		getWord(property, data(), payloadIndex());
		System.arraycopy(value, 0, data(), payloadIndex() + 2, value.length);
		computePayloadSizeAndChecksum();
		name = "Set Property";
	}

	public short property() {
		return (short)MireVexPacket.makeWord(data(), payloadIndex());
	}

	/**
	 * Accepts the SetPropertyResponse for this property, or a NACK of this command that names it.
	 */
	@Override
	public boolean isValidResponse(MireVexResponse response) {
		if (response instanceof SetPropertyResponse) {
			return ((SetPropertyResponse)response).property() == property();
		}
		if (response instanceof NackResponse) {
			NackResponse nack = (NackResponse)response;
			return nack.failedCommand() == header()
					&& MireVexProperty.getPropertyIdentifier(nack) == property();
		}
		return false;
	}

	/**
	 * The property class picks the callback. Ids the factory cannot allocate give false.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		MireVexProperty p = (MireVexProperty)factory.allocResponseByProperty(property());
		if (p == null)
			return false;
		return p.notifySynchronousSetResponse(this, response(), handler);
	}
}
