package com.mirevex.core;

import com.mirevex.commands.GetTagInfoCommand;
import com.mirevex.commands.MireVexCommand;
import com.mirevex.commands.ReadBlockCommand;
import com.mirevex.commands.ReadBlocksCommand;
import com.mirevex.commands.WriteBlockCommand;
import com.mirevex.commands.WriteBlocksCommand;
import com.mirevex.properties.BlockCountProperty;
import com.mirevex.properties.BlockDataProperty;
import com.mirevex.properties.BlockIndexProperty;
import com.mirevex.responses.GetTagInfoResponse;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.ReadBlockResponse;
import com.mirevex.responses.ReadBlocksResponse;
import com.mirevex.responses.SetPropertyResponse;
import com.mirevex.responses.WriteBlockResponse;
import com.mirevex.responses.WriteBlocksResponse;
import com.mirevex.utilities.CByteArray;

/**
 * <h3>MireVexHfApi</h3>
 * <p>
 * Implements the MireVex High Frequency command API.
 * </p>
 * 
 */
public class MireVexHfApi extends MireVexCoreApi implements IHfResponseHandler
{
	/**
	 * Registers HF reply and property types on top of the core API. The ids used here must match
	 * the ones used by the request methods below.
	 */
	public MireVexHfApi(MireVexSession session)
	{
		// Each response class is taken from a throwaway instance, so every class registered here
		// needs a public no-argument constructor.
		super(session);

		// Add CI_GET_TAG_INFO
		this.addSupportedCommand(CommandIdentifier.GET_TAG_INFO,
				GetTagInfoResponse.class);

		// Add read block response
		this.addSupportedCommand(CommandIdentifier.READ_BLOCK,
				ReadBlockResponse.class);

		// Add read blocks response
		this.addSupportedCommand(CommandIdentifier.READ_BLOCKS,
				ReadBlocksResponse.class);

		// Add write block response
		this.addSupportedCommand(CommandIdentifier.WRITE_BLOCK,
				WriteBlockResponse.class);

		// Add write blocks response
		this.addSupportedCommand(CommandIdentifier.WRITE_BLOCKS,
				WriteBlocksResponse.class);

		// Add MireVex response for locking block
		this.addSupportedCommand(CommandIdentifier.LOCK_BLOCK,
				MireVexResponse.class);

		// Add HF Properties (block index, block data, block count)
		this.addSupportedProperty(PropertyIdentifier.BlockIndex,
				BlockIndexProperty.class);

		// Property ids: BlockIndex, BlockData and BlockCount. The getters and setters below
		// repeat these ids, so change them together.
		this.addSupportedProperty(PropertyIdentifier.BlockData, BlockDataProperty.class);

		this.addSupportedProperty(PropertyIdentifier.BlockCount,
				BlockCountProperty.class);
	}

	/**
	 * Get information for the specified tag.
	 * 
	 * @param tag
	 *            Tag structure
	 */
	public SendStatus getTagInfo(RfidTag tag)
	{
		// Passes this as the handler. Its HF callbacks are empty, so nothing reacts to the reply
		// unless a subclass overrides them.
		return this.getTagInfo(tag, this);
	}

	/**
	 * Get information for the specified tag.
	 * 
	 * @param tag
	 *            Tag structure
	 * @param handler
	 *            HF response handler
	 */
	public SendStatus getTagInfo(RfidTag tag, IResponseHandler handler)
	{
		// Takes any IResponseHandler, unlike the other HF requests, which require an
		// IHfResponseHandler.
		SendStatus ss;

		// A null tag, or one with no id bytes, fails locally: a SendStatus with false is returned
		// and nothing is sent.
		if (tag == null || tag.tagIdLength() <= 0)
		{
			ss = new SendStatus(CommandIdentifier.GET_TAG_INFO, false);
			ss.setMessage("CI_GET_TAG_INFO failed. No tag specified");
		} else
		{
			// The id is read least significant byte first for the command. The caller's byte order
			// is saved so it can be put back.
			int byteOrder = tag.byteOrder();
			tag.setByteOrder(Endianness.Lsb);

			short[] tagData = tag.data();

			// Build command
			GetTagInfoCommand gtiCmd = new GetTagInfoCommand(tagData);

			// Restored right after data() is read, so the tag leaves this call with the order it
			// came in.
			tag.setByteOrder(byteOrder);

			// Send command
			ss = this.sendCommand(gtiCmd, handler);
		}

		return ss;
	}

	/**
	 * Reads the specified block index data using the specified tag and returns
	 * the block data received in a ReadBlockResponse object.
	 * 
	 * @param tag
	 *            Tag structure.
	 * @param blockIndex
	 *            Block index to read.
	 */
	public SendStatus readBlock(RfidTag tag, short blockIndex)
	{
		return this.readBlock(tag, blockIndex, this);
	}

	/**
	 * Reads the specified block index data using the specified tag and returns
	 * the block data.
	 * 
	 * @param tag
	 *            Tag structure.
	 * @param blockIndex
	 *            Block index to read.
	 * @param handler
	 *            HF response handler
	 * @return SendStatus
	 */
	public SendStatus readBlock(RfidTag tag, short blockIndex,
			IHfResponseHandler handler)
	{
		SendStatus ss;

		// Same tag check as getTagInfo. blockIndex is not checked here and goes to the command as
		// given.
		if (tag == null || tag.tagIdLength() <= 0)
		{
			ss = new SendStatus(CommandIdentifier.READ_BLOCK, false);
			ss.setMessage("CI_READ_BLOCK failed. No tag specified");
		} else
		{
			// Switches to Lsb only while the id is read, then restores the caller's order.
			int byteOrder = tag.byteOrder();
			tag.setByteOrder(Endianness.Lsb);

			short[] tagData = tag.data();

			// Build command
			ReadBlockCommand rbCmd = new ReadBlockCommand(tagData, blockIndex);
			tag.setByteOrder(byteOrder);

			// Send command
			ss = this.sendCommand(rbCmd, handler);
		}

		return ss;
	}

	/**
	 * Reads the specified block data using the specified tag and returns the
	 * block data received in a ReadBlocksResponse object.
	 * 
	 * @param tag
	 *            Tag structure.
	 * @param blockIndex
	 *            The starting block index to read.
	 * @param blockCount
	 *            Number of blocks to read.
	 * @return SendStatus
	 */
	public SendStatus readBlocks(RfidTag tag, short blockIndex, short blockCount)
	{
		return this.readBlocks(tag, blockIndex, blockCount, this);
	}

	/**
	 * Reads the specified block data using the specified tag and returns the
	 * block data.
	 * 
	 * @param tag
	 *            Tag structure.
	 * @param blockIndex
	 *            The starting block index to read.
	 * @param blockCount
	 *            Number of blocks to read.
	 * @param handler
	 *            HF response handler
	 * @return SendStatus
	 */
	public SendStatus readBlocks(RfidTag tag, short blockIndex,
			short blockCount, IHfResponseHandler handler)
	{
		SendStatus ss;

		// blockCount is not checked, so a zero or negative count reaches the command unchanged.
		if (tag == null || tag.tagIdLength() <= 0)
		{
			ss = new SendStatus(CommandIdentifier.READ_BLOCKS, false);
			ss.setMessage("CI_READ_BLOCKS failed. No tag specified");
		} else
		{
			int byteOrder = tag.byteOrder();
			tag.setByteOrder(Endianness.Lsb);

			short[] tagData = tag.data();

			// Build command
			ReadBlocksCommand rbCmd = new ReadBlocksCommand(tagData,
					blockIndex, blockCount);

			tag.setByteOrder(byteOrder);

			// Send command
			ss = this.sendCommand(rbCmd, handler);
		}

		return ss;
	}

	/**
	 * Writes the specified block index data using the specified tag and returns
	 * the status of the operation.
	 * 
	 * @param tag
	 *            Tag structure.
	 * @param blockIndex
	 *            Block index to write to.
	 * @param block
	 *            Byte array containing block data.
	 * @return SendStatus
	 */
	public SendStatus writeBlock(RfidTag tag, short blockIndex, CByteArray block)
	{
		return this.writeBlock(tag, blockIndex, block, this);
	}

	/**
	 * Writes the specified block index data using the specified tag and returns
	 * the status of the operation.
	 * 
	 * @param tag
	 *            Tag structure.
	 * @param blockIndex
	 *            Block index to write to.
	 * @param block
	 *            Byte array containing block data.
	 * @param handler
	 *            HF response handler
	 * @return SendStatus
	 */
	public SendStatus writeBlock(RfidTag tag, short blockIndex,
			CByteArray block, IHfResponseHandler handler)
	{
		SendStatus ss;

		// Rejects a missing tag first, then missing or empty block data. The first check that
		// fails sets the message.
		if (tag == null || tag.tagIdLength() <= 0)
		{
			ss = new SendStatus(CommandIdentifier.WRITE_BLOCK, false);
			ss.setMessage("CI_WRITE_BLOCK failed. No tag specified");
		} else if (block == null || block.length() <= 0)
		{
			ss = new SendStatus(CommandIdentifier.WRITE_BLOCK, false);
			ss.setMessage("CI_WRITE_BLOCK failed. No block data specified");
		} else
		{
			// Only the tag's byte order is switched. Block data is sent in the order the
			// CByteArray holds it.
			int byteOrder = tag.byteOrder();
			tag.setByteOrder(Endianness.Lsb);

			short[] tagData = tag.data();
			short[] data = block.data();

			// Build command
			WriteBlockCommand wbCmd = new WriteBlockCommand(tagData,
					blockIndex, data);

			tag.setByteOrder(byteOrder);

			// Send command
			ss = this.sendCommand(wbCmd, handler);
		}

		return ss;
	}

	/**
	 * Writes the specified block index data using the specified tag and returns
	 * the status of the operation.
	 * 
	 * @param tag
	 *            RFID tag structure.
	 * @param blockIndex
	 *            The starting block index to write to.
	 * @param blockCount
	 *            Number of blocks to write.
	 * @param blocks
	 *            Byte array containing block data.
	 * @return SendStatus
	 */
	public SendStatus writeBlocks(RfidTag tag, short blockIndex,
			short blockCount, CByteArray blocks)
	{
		return this.writeBlocks(tag, blockIndex, blockCount, blocks, this);
	}

	/**
	 * Writes the specified block index data using the specified tag and returns
	 * the status of the operation.
	 * 
	 * @param tag
	 *            RFID tag structure.
	 * @param blockIndex
	 *            The starting block index to write to.
	 * @param blockCount
	 *            Number of blocks to write.
	 * @param blocks
	 *            Byte array containing block data.
	 * @param handler
	 *            HF response handler
	 * @return SendStatus
	 */
	public SendStatus writeBlocks(RfidTag tag, short blockIndex,
			short blockCount, CByteArray blocks, IHfResponseHandler handler)
	{
		SendStatus ss;

		// Same two checks as writeBlock. blockIndex and blockCount pass through unchanged.
		if (tag == null || tag.tagIdLength() <= 0)
		{
			ss = new SendStatus(CommandIdentifier.WRITE_BLOCKS, false);
			ss.setMessage("CI_WRITE_BLOCKS failed. No tag specified");

		} else if (blocks == null || blocks.length() <= 0)
		{

			ss = new SendStatus(CommandIdentifier.WRITE_BLOCKS, false);
			ss.setMessage("CI_WRITE_BLOCKS failed. No block data specified");

		} else
		{

			// Save, switch to Lsb, read the id, restore: keep this order so data() sees Lsb and
			// the caller does not.
			int byteOrder = tag.byteOrder();
			tag.setByteOrder(Endianness.Lsb);

			short[] tagData = tag.data();
			short[] data = blocks.data();

			// Build command
			WriteBlocksCommand wbsCmd = new WriteBlocksCommand(tagData,
					blockIndex, blockCount, data);

			tag.setByteOrder(byteOrder);

			// Send command
			ss = this.sendCommand(wbsCmd, handler);
		}

		return ss;
	}

	/**
	 * Requests the block index property value.
	 * 
	 * @return SendStatus
	 */
	public SendStatus getBlockIndex()
	{
		return this.getBlockIndex(this);
	}

	/**
	 * Requests the block index property value.
	 * 
	 * @param handler
	 *            HF response handler
	 * @return SendStatus
	 */
	public SendStatus getBlockIndex(IHfResponseHandler handler)
	{
		// Property BlockIndex must match the BlockIndexProperty registration in the constructor.
		return this.getProperty(PropertyIdentifier.BlockIndex, handler);
	}

	/**
	 * Requests the block count property value.
	 * 
	 * @return SendStatus
	 */
	public SendStatus getBlockCount()
	{
		return this.getBlockCount(this);
	}

	/**
	 * Requests the block count property value.
	 * 
	 * @param handler
	 *            HF response handler
	 * @return SendStatus
	 */
	public SendStatus getBlockCount(IHfResponseHandler handler)
	{
		// BlockCount is paired with BlockCountProperty in the constructor.
		return this.getProperty(PropertyIdentifier.BlockCount, handler);
	}

	/**
	 * Requests the block data property value.
	 * 
	 * @return SendStatus
	 */
	public SendStatus getBlockData()
	{
		return this.getBlockData(this);
	}

	/**
	 * Requests the block data property value.
	 * 
	 * @param handler
	 *            HF response handler
	 * @return SendStatus
	 */
	public SendStatus getBlockData(IHfResponseHandler handler)
	{
		// BlockData is paired with BlockDataProperty.
		return this.getProperty(PropertyIdentifier.BlockData, handler);
	}

	/**
	 * Sets the block index property to the provided value.
	 * 
	 * @param blockIndex
	 *            Block index value.
	 * @return SendStatus
	 */
	public SendStatus setBlockIndex(short blockIndex)
	{
		return this.setBlockIndex(blockIndex, this);
	}

	/**
	 * Sets the block index property to the provided value.
	 * 
	 * @param blockIndex
	 *            Block index value.
	 * @param handler
	 *            HF response handler
	 * @return SendStatus
	 */
	public SendStatus setBlockIndex(short blockIndex, IHfResponseHandler handler)
	{
		// The short is widened to an Integer with its sign kept, so (short) -1 is sent as -1, not
		// 65535.
		return this.setProperty(PropertyIdentifier.BlockIndex,
				new Integer(blockIndex), handler);
	}

	/**
	 * Sets the block count property to the provided value.
	 * 
	 * @param blockCount
	 *            Block count value.
	 * @return SendStatus
	 */
	public SendStatus setBlockCount(short blockCount)
	{
		return this.setBlockCount(blockCount, this);
	}

	/**
	 * Sets the block count property to the provided value.
	 * 
	 * @param blockCount
	 *            Block count value.
	 * @param handler
	 *            HF response handler
	 * @return SendStatus
	 */
	public SendStatus setBlockCount(short blockCount,
			IHfResponseHandler handler)
	{
		// Same widening as setBlockIndex. A count above 32767 cannot be passed as a short.
		return this.setProperty(PropertyIdentifier.BlockCount, new Integer(
				blockCount), handler);
	}

	/**
	 * Sets the block data property.
	 * 
	 * @param blockData
	 *            Block data to assign to the block data property.
	 * 
	 * @return SendStatus
	 */
	public SendStatus setBlockData(CByteArray blockData)
	{
		return this.setBlockData(blockData, this);
	}

	/**
	 * Sets the block data property.
	 * 
	 * @param blockData
	 *            Block data to assign to the block data property.
	 * @param handler
	 *            HF response handler
	 * @return SendStatus
	 */
	public SendStatus setBlockData(CByteArray blockData,
			IHfResponseHandler handler)
	{
		SendStatus status;

		// Only block data is checked here; the index and count setters send any value.
		if (blockData == null || blockData.length() <= 0)
		{

			// Reported under SET_PROPERTY, since the request would have gone out as a property
			// set.
			status = new SendStatus(CommandIdentifier.SET_PROPERTY, false);
			status.setMessage("SetBlockDataAsync failed. No block data specified");

		} else
		{
			// Passes the CByteArray itself, not its data() array.
			status = this.setProperty(PropertyIdentifier.BlockData, blockData, handler);
		}

		return status;
	}

	/**
	 * Empty defaults used when no handler is given. Override them in a subclass to receive HF
	 * results and failures.
	 */
	public void getTagInfoResponse(MireVexCommand command,
			GetTagInfoResponse response)
	{

	}

	public void getTagInfoFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void readBlockResponse(MireVexCommand command,
			ReadBlockResponse response)
	{

	}

	public void readBlockFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void readBlocksResponse(MireVexCommand command,
			ReadBlocksResponse response)
	{

	}

	public void readBlocksFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void writeBlockResponse(MireVexCommand command,
			WriteBlockResponse response)
	{

	}

	public void writeBlockFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void writeBlocksResponse(MireVexCommand command,
			WriteBlocksResponse response)
	{

	}

	public void writeBlocksFailed(MireVexCommand command, NackResponse response)
	{

	}

	// HF Properties
	public void getBlockIndexResponse(MireVexCommand command,
			BlockIndexProperty response)
	{

	}

	public void getBlockIndexFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void getBlockCountResponse(MireVexCommand command,
			BlockCountProperty response)
	{

	}

	public void getBlockCountFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void getBlockDataResponse(MireVexCommand command,
			BlockDataProperty response)
	{

	}

	public void getBlockDataFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void setBlockIndexResponse(MireVexCommand command,
			SetPropertyResponse response)
	{

	}

	public void setBlockIndexFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void setBlockCountResponse(MireVexCommand command,
			SetPropertyResponse response)
	{

	}

	public void setBlockCountFailed(MireVexCommand command, NackResponse response)
	{

	}

	public void setBlockDataResponse(MireVexCommand command,
			SetPropertyResponse response)
	{

	}

	public void setBlockDataFailed(MireVexCommand command, NackResponse response)
	{

	}
}
