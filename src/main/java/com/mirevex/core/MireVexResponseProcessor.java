package com.mirevex.core;

import com.mirevex.collections.ResponseHandlerCollection;
import com.mirevex.commands.MireVexCommand;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.ResponseFactory;
import com.mirevex.utilities.CByteArray;
import com.mirevex.utilities.CommandQueue;
import com.mirevex.utilities.Logging;
import com.mirevex.utilities.PacketQueue;

/**
 * Parses received data into packets and dispatches the resulting responses to handlers.
 */
public class MireVexResponseProcessor implements IDataHandler
{
	ResponseFactory _responseFactory;
	PropertyFactory _propertyFactory;
	CommandQueue _queue;
	PacketQueue _receiveBuffer;

	ResponseHandlerCollection _handlers;
	/**
	 * Set by a marker packet and cleared after the next non-marker packet, so a marker applies to
	 * exactly one response.
	 */
	boolean _nextPacketAsync;
	
	int _synchronousResponsesReceived;
	int _asynchronousResponsesReceived;
	
	public MireVexResponseProcessor(CommandQueue queue, PacketQueue receiveBuffer, ResponseFactory responseFactory, PropertyFactory propertyFactory)
	{
		_queue = queue;
		_receiveBuffer = receiveBuffer;
		_responseFactory = responseFactory;
		_propertyFactory = propertyFactory;
		_handlers = new ResponseHandlerCollection();
		_nextPacketAsync = false;
	}

	@Override
	public void onDataReceived(short[] bytesReceived, int n)
	{	
		if (n > 0 && bytesReceived != null)
		{
			CByteArray ba = new CByteArray(bytesReceived, n);
			String str = ba.toString();
			Logging.getInstance().trace("Received " + n + " bytes: " + str);
			
			// Add data to receive buffer and process all packets that have arrived
			_receiveBuffer.append(bytesReceived, n);
			
			// Drains every complete packet now in the buffer. A partial packet stays there for the
			// next call.
			while (true)
			{
				MireVexPacket packet = _receiveBuffer.popNextPacket();
				
				// Junk in front of a packet is dropped, and the loop goes on with what follows it.
				if (packet == null && recoverJunk())
					continue;
				
				if (packet == null)
					break;
				
				// Notify any "RX only" handlers
				for (int i = 0; i < _handlers.count(); i++)
				{
					IResponseHandler nextHandler = (IResponseHandler)_handlers.objectAtIndex(i);
					nextHandler.packetReceived(packet);
				}

				// A 4-byte marker packet (header and checksum both 0x70) flags the
				// next packet as an autonomous response from the reader. A packet
				// with header 0xFF is also treated as autonomous.
				String data = packet.toString();
				
				Logging.getInstance().trace("Processed response: " + data);
				
				if (packet.isAsyncPacket())
					_nextPacketAsync = true;
				else
				{
					MireVexResponse response; 
					// Async when the previous packet was a marker or when the header is BUTTON.
					boolean async = _nextPacketAsync || packet.header() == CommandIdentifier.BUTTON;
	
					response = _responseFactory.getResponse(packet, async);
					
					if (async)
					{
						_asynchronousResponsesReceived++;
						_handlers.AsynchronousResponseReceived(response);
						_handlers.NotifyAsynchronousResponse(response);
					}
					else
					{
						_synchronousResponsesReceived++;
						// A synchronous response with no matching queued command is counted but
						// reaches only the RX-only handlers.
						MireVexCommand command = _queue.GetCommand(response);

						if (command != null)
						{
							// Notify command
							command.setResponse(response);
							
							// Notify "RX and TX" handlers
							_handlers.SynchronousResponseReceived(command);
							_handlers.NotifySynchronousResponse(command, _propertyFactory);
							
							// See if this is a command-specific handler
							IResponseHandler cmdHandler = command.handler();
							
							// A command handler that is also registered here is skipped, so it is
							// not notified twice.
							if (cmdHandler != null && ! _handlers.hasObject(cmdHandler))
							{
								cmdHandler.packetReceived(packet);
								cmdHandler.responseReceived(command, response);
								command.notifyResponse(cmdHandler, _propertyFactory);
							}
														
							// The command leaves the queue only after all notifications have run.
							_queue.removeObject(command);
						}
					}
					
					_nextPacketAsync = false;
				}
			}
		}
	}
	
	/**
	 * Drops junk at the head of the receive buffer. Returns true when bytes were removed, so the
	 * packets behind them can be processed at once.
	 */
	boolean recoverJunk()
	{
		PeekResult result = new PeekResult();
		
		// If at this point there is still junk in the response buffer (e.g.
		// 20 bytes are added, the first of which has header of 0xFF, but the "check-sum" (whatever that data
		// means) is not in the buffer (and/or payload size wasn't found). This junk means there is leftover data
		// we don't want when the next packet comes in.
		int count = _receiveBuffer.count();
		// Only the head of the leftover data is checked. With fewer than 4 bytes and a known
		// header nothing is done, so a partial packet can wait for more data.
		boolean empty = count == 0;
		
		boolean recover = false;
		short header = 0;
		short psHigh = 0;
		short psLow = 0;
		
		// Get the command header
		if (! empty && _receiveBuffer.peek(0, result))
		{
			header = (short)result.result;
			if (! _responseFactory.hasResponse(header))
			{
				Logging.getInstance().error("Invalid command header " + header);
				recover = true;
			}
			// We have enough bytes in the buffer to parse this packet, verify!
			else if (count >= MireVexPacket.MIN_PACKET_SIZE)
			{
				// Get the payload size
				if (_receiveBuffer.peek(1, result)) {
					psHigh = (short)result.result;
				} else {
					recover = true;
				}
				
				if (_receiveBuffer.peek(2, result)) {
					psLow = (short)result.result;
				} else {
					recover = true;
				}
				
				if (! recover) {
					int payloadSize = MireVexPacket.makeWord(psHigh, psLow);
					
					// Payload sizes from 0 to 255 pass this check.
					if (payloadSize >= MireVexPacket.MAX_PACKET_SIZE)
					{
						recover = true;
					}
					else
					{
						// We have what should be a full packet in the buffer, check to make sure the checksum works out
						if (count >= payloadSize + MireVexPacket.MIN_PACKET_SIZE)
						{
							short checksum = _receiveBuffer.computeChecksum(0, payloadSize+MireVexPacket.MIN_PACKET_SIZE-1);
							// The checksum byte sits at payloadSize + 3, so a 2-byte payload
							// puts it at index 5.
							if (_receiveBuffer.peek(payloadSize+MireVexPacket.MIN_PACKET_SIZE-1, result)) 
							{
								if ((short)result.result != checksum)
									recover = true;
							}
							else
							{
								recover = true;
							}
						}
					}
				}
			}
		}
		
		return recover && _receiveBuffer.recover() > 0;
	}
	
	public boolean addHandler(IResponseHandler handler)
	{
		return this._handlers.addObject(handler);
	}
	
	public boolean removeHandler(IResponseHandler handler)
	{
		return this._handlers.removeObject(handler);
	}
}
