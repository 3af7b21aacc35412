package com.mirevex.properties;

import com.mirevex.core.CommandIdentifier;
import com.mirevex.commands.MireVexCommand;
import com.mirevex.commands.SetPropertyCommand;
import com.mirevex.core.MireVexPacket;
import com.mirevex.core.IHfResponseHandler;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.PropertyIdentifier;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.SetPropertyResponse;
import com.mirevex.utilities.CByteArray;

/**
 * @extends	MireVexProperty
 * 
 * BlockDataProperty objects encapsulate a [Block Data] property from the
 * XM-Transceiver.
 */
public class BlockDataProperty extends MireVexProperty
{
	/**
	 * Null until initialize or setBlockData succeeds. A rejected packet in initialize leaves the
	 * previous block in place.
	 */
	CByteArray _blockData;

	/**
	 * blockData
	 * 
	 * Returns a CByteArray pointer to the data block stored in the Tag Memory
	 * Designated by the Block Index ([Block Index] property).
	 */
	public CByteArray blockData()
	{
		return _blockData;
	}

	/**
	 * setBlockData
	 * 
	 * Sets the block data.
	 */
	public void setBlockData(CByteArray data)
	{
		_blockData = data;
	}

	/**
	 * ctor
	 * 
	 * Returns a BlockDataProperty object.
	 */
	public BlockDataProperty()
	{
		super(PropertyIdentifier.BlockData);
		
		name = "Block Data";
	}
	
	/**
	 * Accepts a packet whose header is not NACK and whose payload exceeds 2 entries. The block is
	 * the payload after its first two entries, e.g. payloadSize 10 copies 8 entries starting at
	 * payloadIndex + 2.
	 */
	public boolean initialize(MireVexPacket packet, boolean async)
	{
		boolean	result = false;
		
		if ( (packet != null) && (packet.header() != CommandIdentifier.NACK) && (packet.payloadSize() > 2) )
		{
			result = true;
			int dataLength = packet.payloadSize() - 2;
			if ( dataLength > 0 )
			{
				_blockData = new CByteArray(dataLength);
				_blockData.setData(packet.data(), packet.payloadIndex() + 2, dataLength);
			}
		}
		
		return result;
	}

	/**
	 * A short[] or a CByteArray yields its length plus 6, e.g. 4 entries give 10. Any other value,
	 * including null, yields 6.
	 */
	public int getPacketSize(Object val)
	{
		int len = 0;
		
		CByteArray byteArray = null;
		if ( val instanceof CByteArray )
		{
			byteArray = (CByteArray) val;
		}
		short[] data = null;
		if ( val instanceof short[] )
		{
			data = (short[]) val;
		}

		if ( byteArray != null )
		{
			len = byteArray.length();
		}
		else if ( data != null )
		{
			len = data.length;
		}
		
		return len + 6;
	}

	public Object getValue()
	{
		return _blockData;
	}

	/**
	 * MireVexCommand objects can be used to set the block data of the XMTransceiver.
	 * Set the Block Index ([Block Index] property) property to the proper location
	 * before calling this method.
	 */
	public SetPropertyCommand buildSetRequest(Object args)
	{
		SetPropertyCommand command = null;

		CByteArray array = null;
		if ( args instanceof CByteArray )
		{
			array = (CByteArray) args;
		}
		short[] data = null;
		if ( args instanceof short[] )
		{
			data = (short[]) args;
		}

		// Accept either a CByteArray or a short[] as the set value.
		if ( data == null && array != null )
		{
			data = array.data();
		}
		
		// An argument of neither type, including null, yields a null command, so callers must
		// check the result.
		if ( data != null )
		{
			command = new SetPropertyCommand(property(), data);
		}
		
		return command;
	}

	/**
	 * Get and set replies reach only an IHfResponseHandler. Any other handler gets false back,
	 * even for a NACK.
	 */
	public boolean notifySynchronousGetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
	{
		boolean	result = false;
		
		NackResponse nack = null;
		if ( response instanceof NackResponse )
		{
			nack = (NackResponse) response;
		}
		
		BlockDataProperty property = null;
		if ( response instanceof BlockDataProperty )
		{
			property = (BlockDataProperty) response;
		}
		
		IHfResponseHandler hfHandler = null;
		if ( handler instanceof IHfResponseHandler )
		{
			hfHandler = (IHfResponseHandler) handler;
		}
		
		if ( hfHandler != null )
		{
			if ( nack != null )
			{
				hfHandler.getBlockDataFailed(command, nack);
				result = true;
			}
			else if ( property == null )
			{
			}
			else
			{
				hfHandler.getBlockDataResponse(command, property);
				result = true;
			}
		}
		
		return result;
	}

	/**
	 * A NACK takes precedence over a SetPropertyResponse check, matching the get path.
	 */
	public boolean notifySynchronousSetResponse(MireVexCommand command, MireVexResponse response, IResponseHandler handler)
	{
		boolean	result = false;
		
		NackResponse nack = null;
		if ( response instanceof NackResponse )
		{
			nack = (NackResponse) response;
		}
		
		SetPropertyResponse	setResponse = null;
		if ( response instanceof SetPropertyResponse )
		{
			setResponse = (SetPropertyResponse) response;
		}
		
		IHfResponseHandler hfHandler = null;
		if ( handler instanceof IHfResponseHandler )
		{
			hfHandler = (IHfResponseHandler) handler;
		}
		
		if ( hfHandler != null )
		{
			if ( nack != null )
			{
				hfHandler.setBlockDataFailed(command, nack);
				result = true;
			}
			else if ( setResponse == null )
			{
			}
			else
			{
				hfHandler.setBlockDataResponse(command, setResponse);
				result = true;
			}
		}
		
		return result;
	}
}
