package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IHfResponseHandler;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.ReadBlockResponse;
import com.mirevex.responses.NackResponse;

/**
 * Header READ_BLOCK. Payload is the ID length, the ID bytes, then the block index.
 */
public class ReadBlockCommand extends MireVexCommand {
	public ReadBlockCommand(short[] tagId, short blockIndex) {
		super(CommandIdentifier.READ_BLOCK, tagId.length + 6);
		setData(createReadBlockPacket(tagId, (short)tagId.length, blockIndex));
		name = "Read Block";
	}

	/**
	 * Only IHfResponseHandler implementations are notified. Returns false for other handlers, or
	 * for a response that is neither a NACK nor a ReadBlockResponse.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		boolean handled = false;
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		ReadBlockResponse ack = null;
		if (response() instanceof ReadBlockResponse) {
			ack = (ReadBlockResponse)response();
		}
		IHfResponseHandler hfHandler = null;
		if (handler instanceof IHfResponseHandler) {
			hfHandler = (IHfResponseHandler)handler;
		}
		if (hfHandler != null) {
			if (nack != null) {
				hfHandler.readBlockFailed(this, nack);
				handled = true;
			} else if (ack != null) {
				hfHandler.readBlockResponse(this, ack);
				handled = true;
			}
		}
		return handled;
	}
}
