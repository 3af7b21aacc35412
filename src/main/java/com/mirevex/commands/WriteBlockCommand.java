package com.mirevex.commands;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.core.IHfResponseHandler;
import com.mirevex.core.IResponseHandler;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.WriteBlockResponse;
import com.mirevex.responses.NackResponse;

/**
 * Header WRITE_BLOCK. Payload is the ID length, the ID bytes, the block index, then the block data.
 */
public class WriteBlockCommand extends MireVexCommand {
	public WriteBlockCommand(short[] tagId, short blockIndex, short[] blockData) {
		super(CommandIdentifier.WRITE_BLOCK, tagId.length + 6 + blockData.length);
		setData(createWriteBlockPacket(tagId, (short)tagId.length, blockIndex, blockData, (short)blockData.length));
		name = "Write Block";
	}

	/**
	 * Only IHfResponseHandler implementations are notified. Returns false for other handlers, or
	 * for a response that is neither a NACK nor a WriteBlockResponse.
	 */
	@Override
	public boolean notifyResponse(IResponseHandler handler, PropertyFactory factory) {
		boolean handled = false;
		NackResponse nack = null;
		if (response() instanceof NackResponse) {
			nack = (NackResponse)response();
		}
		WriteBlockResponse ack = null;
		if (response() instanceof WriteBlockResponse) {
			ack = (WriteBlockResponse)response();
		}
		IHfResponseHandler hfHandler = null;
		if (handler instanceof IHfResponseHandler) {
			hfHandler = (IHfResponseHandler)handler;
		}
		if (hfHandler != null) {
			if (nack != null) {
				hfHandler.writeBlockFailed(this, nack);
				handled = true;
			} else if (ack != null) {
				hfHandler.writeBlockResponse(this, ack);
				handled = true;
			}
		}
		return handled;
	}
}
