package com.mirevex.core;

import com.mirevex.collections.ObjectCollection;
import com.mirevex.utilities.Logging;
import com.mirevex.utilities.ReadResult;

/**
 * <p>A session represents a connection between an application and an MIREVEX reader.</p>
 * The base class provides the base functionality required for reading from and writing to MIREVEX readers.
 * Interface-specific implementations that extend MireVexSession override key methods
 * to communicate with the device, while the base (this class) notifies data and session handlers.
 */
public abstract class MireVexSession
{
	/**
	 * Inner class that reads data from the session continuously
	 */
	class RX extends Thread
	{
		MireVexSession _session;
		public volatile boolean Running = false;

		public RX(MireVexSession session)
		{
			_session = session;
		}

		/**
		 * Polls read() about every millisecond until Running is cleared. The ReadResult is
		 * discarded, so data reaches handlers only through what read() itself does, such as
		 * calling onDataReceived.
		 */
		@Override
		public void run()
		{
			if (_session != null)
			{
				Logging.getInstance().trace("RX Started");
				
				while (Running)
				{
					_session.read();
					
					try
					{
						Thread.sleep(1);
					}
					catch (InterruptedException e)
					{
						// An interrupt is only printed. The loop keeps going and ends only when
						// Running becomes false.
						e.printStackTrace();
					}
				}
				
				Logging.getInstance().trace("RX Complete");
			}
		}
		
		@Override
		public void start()
		{
			// Set before the thread starts, so the first check in run() sees true.
			Running = true;
			super.start();
		}
	}
	
	ObjectCollection _dataHandlers = new ObjectCollection();
	ObjectCollection _sessionHandlers = new ObjectCollection();
	
	private RX _RX;
	private boolean startRx()
	{
		boolean start = false;
		
		// At most one RX thread per session. Returns false when one is already running.
		if (_RX == null)
		{
			_RX = new RX(this);
			_RX.start();
			start = true;
		}
		
		return start;
	}
	
	private void stopRx()
	{
		if (_RX != null)
		{
			// Does not wait for the thread, which may still be inside read() and exits at its next
			// loop check. Clearing _RX lets startRx create a new thread at once.
			_RX.Running = false;
			_RX = null;
		}
	}
	
	public ObjectCollection dataHandlers()
	{
		return _dataHandlers;
	}
	
	public ObjectCollection sessionHandlers()
	{
		return _sessionHandlers;
	}
	
	/**
	 * Adds an IDataHandler instance to the session. The handler will be notified when data arrives to the session from the MIREVEX device.
	 * @param handler the data handler to be added
	 * @return 'true' if the handler was added; otherwise 'false'
	 */
	public boolean addDataHandler(IDataHandler handler)
	{
		return _dataHandlers.addObject(handler);
	}
	
	/**
	 * @param handlers list of handlers to add
	 * @return the number of new handlers added
	 */
	public int addDataHandlers(ObjectCollection handlers)
	{
		return _dataHandlers.addObjects(handlers);
	}
	
	/**
	 * Removes an IDataHandler instance from the session.  The handler will no longer be
	 * notified when data arrives on the session.
	 * @param handler the data handler to remove
	 * @return 'true' if the handler was removed; otherwise 'false'
	 */
	public boolean removeDataHandler(IDataHandler handler)
	{
		return _dataHandlers.removeObject(handler);
	}
	
	/**
	 * Removes all data handler instances from the session.  The data handler will no longer be
	 * notified when data arrives on the session.
	 * @return number of data handlers removed
	 */
	public int removeAllDataHandlers()
	{
		return _dataHandlers.removeAllObjects();
	}

	/**
	 * Adds a ISessionHandler instance to the session. The handler will be notified when the session state changes.
	 * @param handler the session handler to be added
	 * @return 'true' if the handler was added; otherwise 'false'
	 */
	public boolean addSessionHandler(ISessionHandler handler)
	{
		return _sessionHandlers.addObject(handler);
	}
	
	/**
	 * @param handlers list of handlers to add
	 * @return the number of new handlers added
	 */
	public int addSessionHandlers(ObjectCollection handlers)
	{
		return _sessionHandlers.addObjects(handlers);
	}
	
	/**
	 * Removes an ISessionHandler instance from the session.  The handler will no longer be
	 * notified when the session state changes.
	 * @param handler the session handler to remove
	 * @return 'true' if the handler was removed; otherwise 'false'
	 */
	public boolean removeSessionHandler(ISessionHandler handler)
	{
		return _sessionHandlers.removeObject(handler);
	}
	
	/**
	 * Removes all session handler instances from the session.  The session handler will no longer be
	 * notified when the session state changes.
	 * @return number of session handlers removed
	 */
	public int removeAllSessionHandlers()
	{
		return _sessionHandlers.removeAllObjects();
	}

	//
	// Implemented in classes that extend from MireVexSession
	//
		
	private BluetoothDevice _device;
	
	/**
	 * Returns the device currently active on the session.
	 */
	public BluetoothDevice device()
	{
		return _device;
	}
	
	/**
	 * Returns a list of the devices available to this session.
	 */
	public BluetoothDevice[] getDevices()
	{
		// The base returns null. Subclasses that list devices override this.
		return null;
	}
	
	/**
	 * Sets the device used by the session.
	 */
	public boolean setDevice(BluetoothDevice device)
	{
		// Only stores the reference and always returns true here. The base open(device) does not
		// call it.
		_device = device;
		return true;
	}
		
	/**
	 * Returns 'true' if the session is open; otherwise 'false'
	 */
	public boolean isOpen()
	{
		// The base is never open. Open, close and the search methods all report failure unless a
		// subclass overrides them.
		return false;
	}
	
	/**
	 * Opens a connection with an MIREVEX device.
	 * @param device device object for an MIREVEX reader
	 */
	public boolean open(BluetoothDevice device)
	{
		return false;
	}
	
	/**
	 * Closes an open session
	 */
	public boolean close()
	{
		return false;
	}
	
	/**
	 * Searches for the MIREVEX device on the given interface and opens the session once it has been found.
	 */		
	public boolean startDeviceSearch()
	{
		return false;
	}

	/**
	 * Stops an active search
	 */		
	public boolean stopDeviceSearch()
	{
		return false;
	}

	/**
	 * Returns 'true' if the session is in the process of searching for a device, including the open pending period	
	 */
	public boolean isSearching()
	{
		return false;
	}

	/**
	 * Called when a search completes
	 */
	protected void onSearchComplete()
	{
	}
	
	/**
	 * Called if a search failed	
	 */
	protected void onSearchFailed()
	{
	}
	
	/**
	 * Called if a search was cancelled	
	 */
	protected void onSearchCancelled()
	{
	}
	
	/**
	 * Called when the session is in transition before opening (i.e. the search has found the reader and the connection is being established). This method is called by search implementations once a reader has been found and before connection.
	 */	
	protected void onOpening()
	{
		int count = _sessionHandlers.count();
		
		for (int n = 0; n < count; n++)
		{
			ISessionHandler handler = (ISessionHandler)_sessionHandlers.objectAtIndex(n);
			handler.onSessionOpening(this);
		}
	}

	/**
	 * Called when the session is in transition before closing. Stops the receive thread and notifies session handlers.
	 */
	protected void onClosing()
	{
		// The receive loop is told to end before handlers run, though a read already in progress
		// may still finish.
		stopRx();
		int count = _sessionHandlers.count();
		
		for (int n = 0; n < count; n++)
		{
			ISessionHandler handler = (ISessionHandler)_sessionHandlers.objectAtIndex(n);
			handler.onSessionClosing(this);
		}
	}

	/**
	 * Called when the session has successfully opened	
	 */
	protected void onOpened()
	{
		// RX starts before handlers are notified, so data handlers can be called while
		// onSessionOpened callbacks are still running.
		startRx();
		int count = _sessionHandlers.count();
		
		for (int n = 0; n < count; n++)
		{
			ISessionHandler handler = (ISessionHandler)_sessionHandlers.objectAtIndex(n);
			handler.onSessionOpened(this);
		}
	}

	/**
	 * Called when a session fails to open after finding the MIREVEX reader
	 */
	protected void onOpenFailed()
	{
		int count = _sessionHandlers.count();
		
		for (int n = 0; n < count; n++)
		{
			ISessionHandler handler = (ISessionHandler)_sessionHandlers.objectAtIndex(n);
			handler.onSessionOpenFailed(this);
		}
	}
	
	protected void onCloseFailed()
	{
		int count = _sessionHandlers.count();
		
		for (int n = 0; n < count; n++)
		{
			ISessionHandler handler = (ISessionHandler)_sessionHandlers.objectAtIndex(n);
			handler.onSessionCloseFailed(this);
		}	
	}
	
	/**
	 * Called when the session closes	
	 */
	protected void onClosed()
	{
		// Does nothing if onClosing already stopped RX.
		stopRx();
		int count = _sessionHandlers.count();
		
		for (int n = 0; n < count; n++)
		{
			ISessionHandler handler = (ISessionHandler)_sessionHandlers.objectAtIndex(n);
			handler.onSessionClosed(this);
		}
	}

	/**
	 * Returns the number of bytes ready to be read from the session (i.e. bytes received from the device)
	 */
	protected int bytesAvailable()
	{
		return 0;
	}
	
	/**
	 * Reads available data from the session
	 * @return A ReadResult object is returned that contains the actual number of bytes read
	 * and an array of data read.
	 */
	protected ReadResult read()
	{
		// The base returns null and delivers nothing.
		return null;
	}
	
	/**
	 * Writes bytes to the session
	 * @param bytes array containing bytes to be written
	 * @return actual number of bytes written
	 */
	public int write(short []bytes)
	{
		// The base writes nothing and returns 0.
		return 0;
	}

	/**
	 * Notifies session listeners when data is received from the device
	 */
	protected void onDataReceived(short[] data, int len)
	{
		// Handlers run in collection order, on whichever thread calls this method.
		for (int n = 0; n < _dataHandlers.count(); n++)
		{
			Object next = _dataHandlers.objectAtIndex(n);
			IDataHandler handler = (IDataHandler)next;
			
			handler.onDataReceived(data, len);
		}
	}
}
