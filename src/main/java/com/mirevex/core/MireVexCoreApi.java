package com.mirevex.core;

import com.mirevex.collections.ObjectCollection;
import com.mirevex.collections.ResponseHandlerCollection;
import com.mirevex.commands.BeepCommand;
import com.mirevex.commands.BeginCommands;
import com.mirevex.commands.ClearEntriesCommand;
import com.mirevex.commands.EndCommands;
import com.mirevex.commands.FactoryResetCommand;
import com.mirevex.commands.GetBluetoothNameCommand;
import com.mirevex.commands.GetEntryCommand;
import com.mirevex.commands.GetEntryCountCommand;
import com.mirevex.commands.GetPropertyCommand;
import com.mirevex.commands.GetStatusCommand;
import com.mirevex.commands.MireVexCommand;
import com.mirevex.commands.LoadPropertiesCommand;
import com.mirevex.commands.NoOpCommand;
import com.mirevex.commands.PowerDownCommand;
import com.mirevex.commands.ReadTagIdCommand;
import com.mirevex.commands.SavePropertiesCommand;
import com.mirevex.commands.SetBluetoothNameCommand;
import com.mirevex.commands.SetBluetoothPinCommand;
import com.mirevex.commands.SetPropertyCommand;
import com.mirevex.commands.SetScanningCommand;
import com.mirevex.commands.TurnOffBluetoothCommand;
import com.mirevex.commands.TurnOnBluetoothCommand;
import com.mirevex.properties.ActionButtonEnabledProperty;
import com.mirevex.properties.BluetoothTimeoutProperty;
import com.mirevex.properties.BootloaderVersionProperty;
import com.mirevex.properties.BuzzerEnabledProperty;
import com.mirevex.properties.ConnectToHostProperty;
import com.mirevex.properties.ConnectedModeProperty;
import com.mirevex.properties.ContinuousScanEnabledProperty;
import com.mirevex.properties.ContinuousScanTimeoutProperty;
import com.mirevex.properties.DeviceTimeoutProperty;
import com.mirevex.properties.DisconnectedModeProperty;
import com.mirevex.properties.DuplicateEliminationProperty;
import com.mirevex.properties.EnforceTimestampProperty;
import com.mirevex.properties.HoldToScanEnabledProperty;
import com.mirevex.properties.PropertyFactory;
import com.mirevex.properties.RfidProtocolProperty;
import com.mirevex.properties.RfidTimeoutProperty;
import com.mirevex.properties.TimestampProperty;
import com.mirevex.properties.VersionInfoProperty;
import com.mirevex.responses.ButtonPressResponse;
import com.mirevex.responses.GetBluetoothNameResponse;
import com.mirevex.responses.GetEntryCountResponse;
import com.mirevex.responses.GetEntryResponse;
import com.mirevex.responses.GetStatusResponse;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.ReadTagIdResponse;
import com.mirevex.responses.ResponseFactory;
import com.mirevex.responses.SetPropertyResponse;
import com.mirevex.responses.SimpleResponse;
import com.mirevex.utilities.CommandQueue;
import com.mirevex.utilities.GetPropertyClassInfo;
import com.mirevex.utilities.HexConverter;
import com.mirevex.utilities.MireVexTimestamp;
import com.mirevex.utilities.ILogger;
import com.mirevex.utilities.Logging;
import com.mirevex.utilities.PacketQueue;

/** Implements the MireVex Software Development Kit to communicate with the MireVex scanner.
 */
public class MireVexCoreApi extends ResponseHandler {

	/**
	 * These are the data handlers saved by disable() for enable() to restore.
	 */
	ObjectCollection _dataHandlers = new ObjectCollection();
	/**
	 * This is true while this core's processor is registered with the session. It changes only in
	 * enable() and disable().
	 */
	boolean _enabled = false;
	/**
	 * This counts only commands whose full packet was written.
	 */
	int _commandsSent = 0;
	MireVexSession _session;
	ResponseHandlerCollection _responseHandlers;
	ResponseFactory _responseFactory;
	GetPropertyClassInfo _supportedProperties;
	PropertyFactory _propertyFactory;
	/**
	 * This holds every command sendCommand attempted, shared with the response processor.
	 */
	CommandQueue _commandQueue;
	PacketQueue _receiveBuffer;
	MireVexResponseProcessor _processor;
	
	/** Instantiates an MireVex SDK Base class with the specified MireVexSession. 
	 * @param session The MireVex session.
	 */
	public MireVexCoreApi(MireVexSession session) {
		_enabled = false;
		_session = session;	
		_responseHandlers = new ResponseHandlerCollection();
		_responseFactory = new ResponseFactory();

		// SUPPORTED PROPERTIES
		_supportedProperties = new GetPropertyClassInfo();
		// The property map is attached to the response factory before any property is added. The
		// addSupportedProperty calls below add to this same _supportedProperties object.
		_responseFactory.addResponseMap(_supportedProperties);

		// SUPPORTED COMMANDS AND RESPONSES
		addSupportedCommand(CommandIdentifier.NACK, NackResponse.class);	

		addSupportedCommand(CommandIdentifier.SET_PROPERTY, SetPropertyResponse.class);	

		addSupportedCommand(CommandIdentifier.GET_STATUS, GetStatusResponse.class);	

		addSupportedCommand(CommandIdentifier.GET_BT_NAME, GetBluetoothNameResponse.class);

		addSupportedCommand(CommandIdentifier.GET_ENTRY_COUNT, GetEntryCountResponse.class);

		addSupportedCommand(CommandIdentifier.GET_ENTRY, GetEntryResponse.class);

		addSupportedCommand(CommandIdentifier.GET_TAG_ID, ReadTagIdResponse.class);

		// ALL BASIC COMMANDS JUST RETURN STATUS AND COMMAND RESPONSES
		addSupportedCommand(CommandIdentifier.NO_OP, SimpleResponse.class);
		
		addSupportedCommand(CommandIdentifier.BEEP, SimpleResponse.class);

		addSupportedCommand(CommandIdentifier.SAVE_PROPERTIES, SimpleResponse.class);
		
		addSupportedCommand(CommandIdentifier.LOAD_PROPERTIES, SimpleResponse.class);
		
		addSupportedCommand(CommandIdentifier.SET_SCANNING, SimpleResponse.class);
		
		addSupportedCommand(CommandIdentifier.SET_BT_PIN, SimpleResponse.class);
		
		addSupportedCommand(CommandIdentifier.SET_BT_NAME, SimpleResponse.class);
		
		addSupportedCommand(CommandIdentifier.CLEAR_ENTRIES, SimpleResponse.class);
		
		addSupportedCommand(CommandIdentifier.ASYNC_PACKET, SimpleResponse.class);
		
		addSupportedCommand(CommandIdentifier.FACTORY_RESET, SimpleResponse.class);
		
		addSupportedCommand(CommandIdentifier.BEGIN_COMMANDS, SimpleResponse.class);
		
		addSupportedCommand(CommandIdentifier.END_COMMANDS, SimpleResponse.class);
		
		addSupportedCommand(CommandIdentifier.POWER_DOWN, SimpleResponse.class);
		
		addSupportedCommand(CommandIdentifier.TURN_OFF_BT, SimpleResponse.class);
		
		addSupportedCommand(CommandIdentifier.TURN_ON_BT, SimpleResponse.class);
		
		addSupportedCommand(CommandIdentifier.HEARTBEAT, SimpleResponse.class);
		
		addSupportedCommand(CommandIdentifier.ENABLE_CHANNEL, SimpleResponse.class);

		addSupportedCommand(CommandIdentifier.BUTTON, ButtonPressResponse.class);

		addSupportedCommand(CommandIdentifier.BOOTLOADER_ACTIVE, MireVexResponse.class);

		addSupportedCommand(CommandIdentifier.BOOTLOADER_MODE, MireVexResponse.class);

		// ADDING PROPERTIES TO THE PROPERTY FACTORY
		addSupportedProperty(PropertyIdentifier.DeviceTimeout, DeviceTimeoutProperty.class);
		// These property ids must match the short ids the setters and getters pass. For example,
		// RfidTimeout here is the id used by setRfidTimeout and getRfidTimeout.
		addSupportedProperty(PropertyIdentifier.RfidTimeout, RfidTimeoutProperty.class);
		addSupportedProperty(PropertyIdentifier.BluetoothTimeout, BluetoothTimeoutProperty.class);
		addSupportedProperty(PropertyIdentifier.ContinuousScanTimeout, ContinuousScanTimeoutProperty.class);
		addSupportedProperty(PropertyIdentifier.RfidProtocol, RfidProtocolProperty.class);
		addSupportedProperty(PropertyIdentifier.ConnectedMode, ConnectedModeProperty.class);
		addSupportedProperty(PropertyIdentifier.DisconnectedMode, DisconnectedModeProperty.class);
		addSupportedProperty(PropertyIdentifier.DuplicateElimination, DuplicateEliminationProperty.class);
		addSupportedProperty(PropertyIdentifier.HoldToScan, HoldToScanEnabledProperty.class);
		addSupportedProperty(PropertyIdentifier.ContinuousScanEnabled, ContinuousScanEnabledProperty.class);
		addSupportedProperty(PropertyIdentifier.RequireTimestamp, EnforceTimestampProperty.class);
		addSupportedProperty(PropertyIdentifier.BuzzerEnabled, BuzzerEnabledProperty.class);
		addSupportedProperty(PropertyIdentifier.ConnectToHost, ConnectToHostProperty.class);
		addSupportedProperty(PropertyIdentifier.ActionButtonEnabled, ActionButtonEnabledProperty.class);
		addSupportedProperty(PropertyIdentifier.BootloaderVersion, BootloaderVersionProperty.class);
		addSupportedProperty(PropertyIdentifier.VersionInfo, VersionInfoProperty.class);
		addSupportedProperty(PropertyIdentifier.Timestamp, TimestampProperty.class);

		// INITIALIZING THE PROPERTY FACTORY WITH THE KNOWN PROPERTIES
		 _propertyFactory = new PropertyFactory(_supportedProperties);

		_commandQueue = new CommandQueue();

		// THE PACKET PROCESSOR CONVERTS PACKETS INTO COMMANDS AND NOTIFIES RESPONSE HANDLERS ABOUT EACH NEW COMMAND
		_receiveBuffer = new PacketQueue(_responseFactory);
		// This must exist before addResponseHandler(this) and enable() below, since both call into
		// _processor. It shares the command queue that sendCommand fills and the response factory
		// that the registrations above populate.
		_processor = new MireVexResponseProcessor(_commandQueue, _receiveBuffer, _responseFactory, _propertyFactory);

		// SETTING UP THE TRANSMIT CHAIN
		addResponseHandler(this);

		// SETTING UP THE RECEIVE CHAIN
		enable(); // ENABLING THE SDK BASE
	}

	/** Change the MireVex SDK Base logging.
	 * @param log The new log to use.
	 */
	public static void setLog(ILogger log) {
		// This is static and changes the shared Logging instance, so it affects every
		// MireVexCoreApi, not only one.
		Logging.getInstance().setLog(log);
	}

	/** Add a new supported command.
	 * @param commandIdentifier The command identifier.
	 * @param classInfo The response class that implements this command.
	 * @return The result of adding the command to the response factory.
	 */
	protected boolean addSupportedCommand(int commandIdentifier, java.lang.Class<?> classInfo) {
		// Subclasses can call this to map further identifiers to response classes. The constructor
		// ignores the returned result.
		return _responseFactory.addResponseMap(commandIdentifier,classInfo);
	}

	/** Add a new supported property.
	 * @param property The property identifier.
	 * @param classInfo The GetProperty response class that implements this property.
	 * @return The result of adding the property to the supported properties.
	 */
	protected boolean addSupportedProperty(int property, java.lang.Class<?> classInfo) {
		// Subclasses can call this to map further property ids. Add them before property requests
		// that need them are sent.
		return _supportedProperties.addResponseMap(property,classInfo);
	}

	/** OVERRIDABLE - Sets a property asynchronously remotely.
	 * @param property The property.
	 * @param args The properties options.
	 * @param handler The response handler.
	 * @return The status
	 */
	protected SendStatus setProperty(short property, Object args, IResponseHandler handler) {
		// Building the request is left to the property factory. Sending goes through sendCommand,
		// so it gets the same null checks and queueing.
		SetPropertyCommand cmd = _propertyFactory.buildSetRequest(property, args);
		return sendCommand(cmd, handler);
	}
	

	/** Indicates that a command was just sent.
	 * @param command The command that was sent.
	 */
	private void onCommandSent(MireVexCommand command) {
		// A null command notifies no one.
		if (command == null) return;

		_responseHandlers.commandSent(command);
		IResponseHandler handler = command.handler();
		if(handler!=null) {
			// Handlers registered through addResponseHandler were already told by
			// _responseHandlers.commandSent. Skipping them here means a handler that is both
			// registered and passed with the command gets commandSent only once.
			if(!hasResponseHandler(handler)) {
				handler.commandSent(command);
			}
		}
	}

	/** OVERRIDABLE - Sends a command asynchronously.
	 * @param command The command to send
	 * @param handler The handler.
	 * @return The status.
	 */
	protected SendStatus sendCommand(MireVexCommand command, IResponseHandler handler) {
		SendStatus status;
		String message;

		// TEST FOR BAD ARGUMENTS
		if(command==null) {
			// Without a command there is no identifier to report, so the status uses 0. Nothing is
			// written, queued or counted on any of these argument failures.
			status = new SendStatus((short)0,false);
			message = "sendCommandAsync failed. Command not specified";
			status.setMessage(message);
		} else if(handler==null) {
			status = new SendStatus(command.command(), false);
			message = "sendCommandAsync failed. Handler not specified";
			status.setMessage(message);
		} else if(_session==null) {
			status = new SendStatus(command.command(), false);
			message = "sendCommandAsync failed. No session";
			status.setMessage(message);
		}
		// SEND THE COMMAND
		else {
			command.setHandler(handler);
			// The handler must be set before onCommandSent, because onCommandSent reads
			// command.handler(). Handlers hear about the command before the bytes are written, so
			// they get commandSent even when the write then fails.
			this.onCommandSent(command);
			short[] bytes = command.data();
			int result = _session.write(bytes);
			// Success needs the whole packet to go out. Any other write result, short or failed,
			// reports false. For example, a command of length 6 whose write returns 4 is a failed
			// send.
			boolean success = (result==command.length());
			status = new SendStatus(command.command(), success);
			String commandStr = HexConverter.toHexString(command.command());
			String dataCanonical = command.toString();
			if (success) {
				// This counts only complete writes. Failed sends are still logged and queued.
				_commandsSent++;
				message =  "Sent " + commandStr +" command (" + dataCanonical + ")";
			} else {
				message =  "Send " + commandStr+" command failed! (" + dataCanonical + ")";	
			}
			Logging.getInstance().trace(message);
			status.setMessage(message);
			status.setCommandSent(command);
			// The command is queued whether or not the write succeeded. This is the same queue
			// handed to the response processor in the constructor.
			_commandQueue.push(command);
		}
		return status;
	}

	/** Gets a property asynchronously from the remote device.
	 * @param property The property to retrieve.
	 * @param handler The response handler to process the response containing the property.
	 * @return The status.
	 */
	protected SendStatus getProperty(short property, IResponseHandler handler) {
		// The command is given the property factory along with the id.
		GetPropertyCommand cmd = new GetPropertyCommand(property,_propertyFactory);
		return sendCommand(cmd,handler);
	}

	/** Returns true if the MireVexSdkBase is enabled, false if not.
     * 
     * @return Returns True, if the MireVexSdkBase is enabled, false if not.
     */
    public boolean enabled() {
    	return _enabled;
    }

	/** Disables the MireVexSdkBase from receiving queued responses from the transport session.
     * 
     * Removes all data handlers from the transport session.
     */
    public boolean disable() {
    	// When already disabled this changes nothing and returns false.
    	boolean result = false;
    	if(!_enabled) {
    		Logging.getInstance().warn("disable failed. already disabled");
		} else {
			if(_dataHandlers!=null) {
				// Captures the session's current data handlers before removeAllDataHandlers clears
				// them, so the next enable() can add them back after the processor.
				_dataHandlers = new ObjectCollection();
				_dataHandlers.addObjects(_session.dataHandlers());
			}
			_session.removeAllDataHandlers();
    		// Cleared only after the session handlers are removed, so enabled() stays true while
    		// handlers are still attached.
    		_enabled = false;
    		Logging.getInstance().trace("MireVexSdkBase disabled");
    		result = true;
    	}
    	return result;
    }

	/** Registers the MireVexSdkBase to receive queued responses from the transport session.
     * 
     * Calls disable, then adds the response processor and the stored data handlers to
     * the transport session.
     */
    public boolean enable() {
    	// Nothing sets this to false, so enable always returns true.
    	boolean result = true;

    	// Being enabled already is only a warning. The method still re-registers the handlers and
    	// reports success.
    	if(_enabled) {
			Logging.getInstance().warn("enable failed. already enabled");
		}

    	// disable() runs first so that, when already enabled, every session data handler including
    	// the processor is removed before the processor is added again. When not enabled, as
    	// during construction, it only logs a warning and returns false.
    	disable();

    	_session.addDataHandler(_processor);
    	// Adds back the handlers captured by the last disable(), after the processor, so the
    	// processor stays ahead of them in the session.
    	_session.addDataHandlers(_dataHandlers);
    	_enabled = true;
    	Logging.getInstance().trace("MireVexSdkBase enabled");

    	return result;
    }

	/** Returns the current MireVexSession. Note that this may be a null reference if no session is currently assigned to 
     * the MireVexSdkBase.
     */
    public MireVexSession session() {
    	return _session;
    }

    /** Adds a new response handler that will receive notification about all responses from the MireVex Scanner.
     * 
     * @param handler The response handler to add.
     */
    public void addResponseHandler(IResponseHandler handler) {
    	// Both lists must change together. _responseHandlers drives the commandSent notifications
    	// and the duplicate check in onCommandSent, and the processor is what notifies handlers of
    	// each response.
    	_responseHandlers.addObject(handler);
    	_processor.addHandler(handler);
    }

    /** Removes a previously added response handler that was once added to the MireVexSdkBase.
     * 
     * @param handler The handler to remove.
     */
    public void removeResponseHandler(IResponseHandler handler) {
    	// This removes the handler from both lists, mirroring addResponseHandler. Removing this
    	// core stops the notifications that the no-handler overloads rely on.
    	_responseHandlers.removeObject(handler);
    	_processor.removeHandler(handler);
    }

	/** Indicates if a specific response handler is present.
	 * @param handler The response handler to look for.
	 * @return Returns true if the response handler is present, otherwise false.
	 */
    public boolean hasResponseHandler(IResponseHandler handler) {
    	// This only checks the handlers added through addResponseHandler, not per-command
    	// handlers.
    	return _responseHandlers.hasObject(handler);
    }

	/** Indicates if the session is currently open.
	 * @return True, if the session is open, otherwise false.
	 */
	public boolean isSessionOpen() {
		return _session.isOpen();
	}

	/** Sends a no op command asynchronously.
	 * @return The status.
	 */
	public SendStatus noOp() {
		// The no-handler overloads pass this core, which extends ResponseHandler, as the handler.
		// Responses then go to this object's own handler methods.
		return noOp(this);
	}

	/** Sends a no op command asynchronously.
	 * @param handler The response handler.
	 * @return The status.
	 */
	public SendStatus noOp(IResponseHandler handler) {
		NoOpCommand cmd = new NoOpCommand();
		return sendCommand(cmd,handler);
	}

	/** Send begin commands command asynchronously.
	 * @return The status.
	 */
	public SendStatus beginCommands() {
		return beginCommands(this);
	}

	/** Send begin commands command asynchronously.
	 * @param handler The response handler.
	 * @return The status.
	 */
	public SendStatus beginCommands(IResponseHandler handler) {
		BeginCommands cmd = new BeginCommands();
		return sendCommand(cmd, handler);
	}

	/** Send end commands command asynchronously.
	 * @param success The flag passed with the end commands command.
	 * @return The status
	 */
	public SendStatus endCommands(boolean success) {
		return endCommands(success, this);
	}

	/** Send end commands command asynchronously.
	 * @param success The flag passed with the end commands command.
	 * @param handler The response handler.
	 * @return The status
	 */
	public SendStatus endCommands(boolean success, IResponseHandler handler) {
		EndCommands cmd = new EndCommands(success);
		return sendCommand(cmd, handler);
	}

	/** Send beep command asynchronously.
	 * @param bt The beep type.
	 * @return The status.
	 */
	public SendStatus beep(short bt) {
		return beep(bt, this);
	}

	/** Send beep command asynchronously.
	 * @param bt The beep type.
	 * @param handler The response handler.
	 * @return The status.
	 */
	public SendStatus beep(short bt, IResponseHandler handler) {
		BeepCommand cmd = new BeepCommand(bt);
		return sendCommand(cmd, handler);
	}

	/** Send clear entries command asynchronously.
	 * @return The status
	 */
	public SendStatus clearEntries() {
		return clearEntries(this);
	}

	/** Send clear entries command asynchronously.
	 * @param handler The response handler.
	 * @return The status
	 */
	public SendStatus clearEntries(IResponseHandler handler) {
		ClearEntriesCommand cmd = new ClearEntriesCommand();
		return sendCommand(cmd, handler);
	}

	/** Send factory reset command asynchronously.
	 * @return The status
	 */
	public SendStatus factoryReset() {
		// There is no overload taking a handler, so the result is always reported to this core.
		FactoryResetCommand cmd = new FactoryResetCommand();
		return sendCommand(cmd,this);
	}

	/** Send power down command asynchronously.
	 * @return The status
	 */
	public SendStatus powerDown() {
		// There is no overload taking a handler, so the result is always reported to this core.
		PowerDownCommand cmd = new PowerDownCommand();
		return sendCommand(cmd,this);
	}

	/** Send save properties command asynchronously.
	 * @return The status.
	 */
	public SendStatus saveProperties() {
		return saveProperties(this);
	}

	/** Send save properties command asynchronously.
	 * @param handler The response handler.
	 * @return The status.
	 */
	public SendStatus saveProperties(IResponseHandler handler) {
		SavePropertiesCommand cmd = new SavePropertiesCommand();
		return sendCommand(cmd, handler);
	}

	/** Send load properties command asynchronously.
	 * @return The status
	 */
	public SendStatus loadProperties() {
		return loadProperties(this);
	}

	/** Send load properties command asynchronously.
	 * @param handler The response handler.
	 * @return The status
	 */
	public SendStatus loadProperties(IResponseHandler handler) {
		LoadPropertiesCommand cmd = new LoadPropertiesCommand();
		return sendCommand(cmd, handler);
	}

	/** Send turn off Bluetooth command asynchronously.
	 * @return The status
	 */
	public SendStatus turnOffBluetooth() {
		return turnOffBluetooth(this);
	}

	/** Send turn off Bluetooth command asynchronously.
	 * @param handler The response handler.
	 * @return The status
	 */
	public SendStatus turnOffBluetooth(IResponseHandler handler) {
		TurnOffBluetoothCommand cmd = new TurnOffBluetoothCommand();
		return sendCommand(cmd, handler);
	}

	/** Send turn on Bluetooth command asynchronously.
	 * @return The status
	 */
	public SendStatus turnOnBluetooth() {
		return turnOnBluetooth(this);
	}

	/** Send turn on Bluetooth command asynchronously.
	 * @param handler The response handler.
	 * @return The status
	 */
	public SendStatus turnOnBluetooth(IResponseHandler handler) {
		TurnOnBluetoothCommand cmd = new TurnOnBluetoothCommand();
		return sendCommand(cmd, handler);
	}

	/** Send set scanning command asynchronously.
	 * @param enable Indicates if the scanner should scan or not.
	 * @return The status
	 */
	public SendStatus setScanning(boolean enable) {
		return setScanning(enable, this);
	}

	/** Send set scanning command asynchronously.
	 * @param enable Indicates if the scanner should scan or not.
	 * @param handler The response handler.
	 * @return the status.
	 */
	public SendStatus setScanning(boolean enable, IResponseHandler handler) {
		SetScanningCommand cmd = new SetScanningCommand(enable);
		return sendCommand(cmd, handler);
	}

	/** Send get entry command asynchronously.
	 * @param index The entry index to retrieve.
	 * @return The status
	 */
	public SendStatus getEntry(int index) {
		return getEntry(index, this);
	}

	/** Send get entry command asynchronously.
	 * @param index The entry index to retrieve.
	 * @param handler The response handler.
	 * @return The status
	 */
	public SendStatus getEntry(int index, IResponseHandler handler) {
		SendStatus status;
		// Only negative indexes are rejected without sending, so index 0 is sent. The failure
		// status carries GET_ENTRY, the identifier mapped to GetEntryResponse.
		if(index < 0) {
			status = new SendStatus(CommandIdentifier.GET_ENTRY, false);
			String message = "CI_GET_ENTRY failed. Index must be greater than zero";
			status.setMessage(message);
		}
		else {
			GetEntryCommand cmd = new GetEntryCommand(index);
			status = sendCommand(cmd, handler);
		}
		return status;
	}

	/** Send get entry count command asynchronously.
	 * @return The status.
	 */
	public SendStatus getEntryCount() {
		return getEntryCount(this);
	}

	/** Send get entry count command asynchronously.
	 * @param handler The response handler.
	 * @return The status.
	 */
	public SendStatus getEntryCount(IResponseHandler handler) {
		GetEntryCountCommand cmd = new GetEntryCountCommand();
		return sendCommand(cmd, handler);
	}

	/** Send get Bluetooth name command asynchronously.
	 * @return The status
	 */
	public SendStatus getBluetoothName() {
		return getBluetoothName(this);
	}

	/** Send get Bluetooth name command asynchronously.
	 * @param handler The response handler.
	 * @return The status.
	 */
	public SendStatus getBluetoothName(IResponseHandler handler) {
		GetBluetoothNameCommand cmd = new GetBluetoothNameCommand();
		return sendCommand(cmd, handler);
	}

	/** Send get status command asynchronously.
	 * @return The status
	 */
	public SendStatus getStatus() {
		return getStatus(this);
	}

	/** Send get status command asynchronously.
	 * @param handler The response handler.
	 * @return The status
	 */
	public SendStatus getStatus(IResponseHandler handler) {
		GetStatusCommand cmd = new GetStatusCommand();
		return sendCommand(cmd, handler);
	}

	/** Send read Tag ID command asynchronously.
	 * @return The status
	 */
	public SendStatus readTagId() {
		return readTagId(this);
	}

	/** Send read Tag ID command asynchronously.
	 * @param handler The response handler.
	 * @return The status
	 */
	public SendStatus readTagId(IResponseHandler handler) {
		ReadTagIdCommand cmd = new ReadTagIdCommand();
		return sendCommand(cmd, handler);
	}

	/** Sends the Bluetooth name asynchronously.
	 * @param btName The Bluetooth name to send.
	 * @return The status
	 */
	public SendStatus setBluetoothName(String btName) {
		return setBluetoothName(btName, this);
	}

	/** Sends the Bluetooth name asynchronously.
	 * @param btName The Bluetooth name to send.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setBluetoothName(String btName, IResponseHandler handler) {
		SendStatus status;
		// Null and empty names both fail before any command is built. The status carries SET_BT_NAME, an
		// identifier mapped to SimpleResponse.
		if(btName==null || btName.length()<=0) {
			status = new SendStatus(CommandIdentifier.SET_BT_NAME, false);
			String message = "storeNameAsync failed. No Bluetooth name specifed";
			status.setMessage(message);
		} else {
			SetBluetoothNameCommand cmd = new SetBluetoothNameCommand(btName);
			status = sendCommand(cmd,handler);
		}
		return status;
	}

	/** Sends the pin asynchronously.
	 * @param pin The pin to send.
	 * @return The status
	 */
	public SendStatus setBluetoothPin(String pin) {
		return setBluetoothPin(pin, this);
	}

	/** Sends the Bluetooth pin asynchronously.
	 * @param pin The Bluetooth pin to send.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setBluetoothPin(String pin, IResponseHandler handler) {
		SendStatus status;
		// Null and empty PINs both fail before any command is built. The status carries SET_BT_PIN, an
		// identifier mapped to SimpleResponse.
		if(pin==null || pin.length()<=0) {
			status = new SendStatus(CommandIdentifier.SET_BT_PIN, false);
			String message = "storePinAsync failed. No PIN specifed";
			status.setMessage(message);
		} else {
			SetBluetoothPinCommand cmd = new SetBluetoothPinCommand(pin);
			status = sendCommand(cmd,handler);
		}
		return status;
	}

	/** Sets the timestamp asynchronously.
	 * @param timestamp The timestamp to send.
	 * @return The status
	 */
	public SendStatus setTimestamp(MireVexTimestamp timestamp) {
		return setTimestamp(timestamp, this);
	}

	/** Sets the timestamp asynchronously.
	 * @param timestamp The timestamp to send.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setTimestamp(MireVexTimestamp timestamp, IResponseHandler handler) {
		SendStatus status;
		// The status carries SET_PROPERTY, the identifier mapped to SetPropertyResponse, because a timestamp
		// is set through setProperty.
		if(timestamp==null) {
			status = new SendStatus(CommandIdentifier.SET_PROPERTY, false);
			String message = "SetTimestampAsync failed. No timestamp specifed";
			status.setMessage(message);
		} else {
			// Property Timestamp is registered to TimestampProperty. The MireVexTimestamp itself is passed
			// as the argument.
			status = setProperty(PropertyIdentifier.Timestamp, timestamp, handler);
		}
		return status;
	}

	/** Sets the duplicate elimination setting asynchronously.
	 * @param dupElim The duplicate elimination setting to send.
	 * @return The status
	 */
	public SendStatus setDuplicateElimination(int dupElim) {
		return setDuplicateElimination(dupElim, this);
	}

	/** Sets the duplicate elimination setting asynchronously.
	 * @param dupElim The duplicate elimination setting to send.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setDuplicateElimination(int dupElim, IResponseHandler handler) {
		// The int is boxed directly, with no narrowing. Property DuplicateElimination is registered to
		// DuplicateEliminationProperty.
		return setProperty(PropertyIdentifier.DuplicateElimination, dupElim, handler);
	}

	/** Sets the scanner timeout asynchronously.
	 * @param timeout The scanner timeout to send.
	 * @return The status
	 */
	public SendStatus setRfidTimeout(short timeout) {
		return setRfidTimeout(timeout, this);
	}

	/** Sets the scanner timeout asynchronously.
	 * @param timeout The scanner timeout to send.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setRfidTimeout(short timeout, IResponseHandler handler) {
		// The short is widened to int before boxing, so the property factory receives an Integer
		// rather than a Short. Widening keeps the sign: (short)-1 arrives as -1, not 65535.
		return setProperty(PropertyIdentifier.RfidTimeout, (int) timeout, handler);
	}

	/** Sets the bluetooth timeout asynchronously.
	 * @param timeout The timeout to send.
	 * @return The status
	 */
	public SendStatus setBluetoothTimeout(short timeout) {
		return setBluetoothTimeout(timeout, this);
	}

	/** Sets the bluetooth timeout asynchronously.
	 * @param timeout The timeout to send.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setBluetoothTimeout(short timeout, IResponseHandler handler) {
		// This uses the same sign-keeping widening as setRfidTimeout. Property BluetoothTimeout is registered to
		// BluetoothTimeoutProperty.
		return setProperty(PropertyIdentifier.BluetoothTimeout, (int) timeout, handler);
	}

	/** Sets the continuous scan timeout asynchronously.
	 * @param timeout The timeout to send.
	 * @return The status
	 */
	public SendStatus setContinuousScanTimeout(short timeout) {
		return setContinuousScanTimeout(timeout, this);
	}

	/** Sets the continuous scan timeout asynchronously.
	 * @param timeout The timeout to send.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setContinuousScanTimeout(short timeout, IResponseHandler handler) {
		// This uses the same widening as setRfidTimeout. Property ContinuousScanTimeout is registered to
		// ContinuousScanTimeoutProperty.
		return setProperty(PropertyIdentifier.ContinuousScanTimeout, (int) timeout, handler);
	}

	/** Sets the device timeout asynchronously.
	 * @param timeout The timeout to send.
	 * @return The status
	 */
	public SendStatus setDeviceTimeout(short timeout) {
		return setDeviceTimeout(timeout, this);
	}

	/** Sets the device timeout asynchronously.
	 * @param timeout The timeout to send.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setDeviceTimeout(short timeout, IResponseHandler handler) {
		// This uses the same widening as setRfidTimeout. Property DeviceTimeout is registered to
		// DeviceTimeoutProperty.
		return setProperty(PropertyIdentifier.DeviceTimeout, (int) timeout, handler);
	}

	/** Sets the hold to scan setting asynchronously.
	 * @param enabled True to enable Hold-To-Scan, False to disable it.
	 * @return The status
	 */
	public SendStatus setHoldToScan(boolean enabled) {
		return setHoldToScan(enabled, this);
	}

	/** Sets the hold to scan setting asynchronously.
	 * @param enabled True to enable Hold-To-Scan, False to disable it.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setHoldToScan(boolean enabled, IResponseHandler handler) {
		// The value is boxed to Boolean for the factory. Property HoldToScan is registered to
		// HoldToScanEnabledProperty.
		return setProperty(PropertyIdentifier.HoldToScan, enabled, handler);
	}

	/** Sets the buzzer enabled setting asynchronously.
	 * @param enabled True to enable buzzer, False to disable it
	 * @return The status
	 */
	public SendStatus setBuzzerEnabled(boolean enabled) {
		return setBuzzerEnabled(enabled, this);
	}

	/** Sets the buzzer enabled setting asynchronously.
	 * @param enabled True to enable buzzer, False to disable it
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setBuzzerEnabled(boolean enabled, IResponseHandler handler) {
		// Property BuzzerEnabled is registered to BuzzerEnabledProperty.
		return setProperty(PropertyIdentifier.BuzzerEnabled, enabled, handler);
	}

	/** Sets the connect to host setting asynchronously.
	 * @param connectToHost True to enable send to host, False to disable it
	 * @return The status
	 */
	public SendStatus setConnectToHost(boolean connectToHost) {
		return setConnectToHost(connectToHost, this);
	}

	/** Sets the connect to host setting asynchronously.
	 * @param connectToHost True to enable send to host, False to disable it
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setConnectToHost(boolean connectToHost, IResponseHandler handler) {
		// Property ConnectToHost is registered to ConnectToHostProperty.
		return setProperty(PropertyIdentifier.ConnectToHost, connectToHost, handler);
	}

	/** Sets the action button enabled setting asynchronously.
	 * @param actionButtonEnabled True to enable action button, False to disable it
	 * @return The status
	 */
	public SendStatus setActionButtonEnabled(boolean actionButtonEnabled) {
		return setActionButtonEnabled(actionButtonEnabled, this);
	}

	/** Sets the action button enabled setting asynchronously.
	 * @param actionButtonEnabled True to enable action button, False to disable it
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setActionButtonEnabled(boolean actionButtonEnabled, IResponseHandler handler) {
		// Property ActionButtonEnabled is registered to ActionButtonEnabledProperty.
		return setProperty(PropertyIdentifier.ActionButtonEnabled, actionButtonEnabled, handler);
	}

	/** Sets the continuous scan enabled setting asynchronously.
	 * @param enabled True to enable Continuous Scan, False to disable it
	 * @return The status
	 */
	public SendStatus setContinuousScanEnabled(boolean enabled) {
		return setContinuousScanEnabled(enabled, this);
	}

	/** Sets the continuous scan enabled setting asynchronously.
	 * @param enabled True to enable Continuous Scan, False to disable it
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setContinuousScanEnabled(boolean enabled, IResponseHandler handler) {
		// Property ContinuousScanEnabled is registered to ContinuousScanEnabledProperty.
		return setProperty(PropertyIdentifier.ContinuousScanEnabled, enabled, handler);
	}

	/** Sends the enforce timestamp setting asynchronously.
	 * @param enforce True to enable enforce timestamp, False to disable it.
	 * @return The status
	 */
	public SendStatus setEnforceTimestamp(boolean enforce) {
		return setEnforceTimestamp(enforce, this);
	}

	/** Sends the enforce timestamp setting asynchronously.
	 * @param enforce True to enable enforce timestamp, False to disable it.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setEnforceTimestamp(boolean enforce, IResponseHandler handler) {
		// Property RequireTimestamp is registered to EnforceTimestampProperty.
		return setProperty(PropertyIdentifier.RequireTimestamp, enforce, handler);
	}

	/** Sets the connected mode asynchronously.
	 * @param mode The connected mode
	 * @return The status
	 */
	public SendStatus setConnectedMode(short mode) {
		return setConnectedMode(mode, this);
	}

	/** Sets the connected mode asynchronously.
	 * @param mode The connected mode
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setConnectedMode(short mode, IResponseHandler handler) {
		// The short mode is widened to int and keeps its sign. Property ConnectedMode is registered to
		// ConnectedModeProperty.
		return setProperty(PropertyIdentifier.ConnectedMode, (int) mode, handler);
	}

	/** Sets the disconnected mode asynchronously.
	 * @param mode The disconnected mode
	 * @return The status
	 */
	public SendStatus setDisconnectedMode(short mode) {
		return setDisconnectedMode(mode, this);
	}

	/** Sets the disconnected mode asynchronously.
	 * @param mode The disconnected mode
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setDisconnectedMode(short mode, IResponseHandler handler) {
		// The short mode is widened to int and keeps its sign. Property DisconnectedMode is registered to
		// DisconnectedModeProperty.
		return setProperty(PropertyIdentifier.DisconnectedMode, (int) mode, handler);
	}

	/** Sets the RFID protocol asynchronously.
	 * @param protocol The RFID protocol to set.
	 * @return The status
	 */
	public SendStatus setRfidProtocol(short protocol) {
		return setRfidProtocol(protocol, this);
	}

	/** Sets the RFID protocol asynchronously.
	 * @param protocol The RFID protocol to set.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus setRfidProtocol(short protocol, IResponseHandler handler) {
		// The short protocol is widened to int and keeps its sign. Property RfidProtocol is registered to
		// RfidProtocolProperty.
		return setProperty(PropertyIdentifier.RfidProtocol, (int) protocol, handler);
	}

	/** Gets the timestamp asynchronously.
	 * @return The status
	 */
	public SendStatus getTimestamp() {
		return getTimestamp(this);
	}

	/** Gets the timestamp asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getTimestamp(IResponseHandler handler) {
		// Getter ids must match the registrations in the constructor. Property Timestamp is
		// TimestampProperty.
		return getProperty(PropertyIdentifier.Timestamp, handler);
	}

	/** Gets the duplicate elimination setting asynchronously.
	 * @return The status
	 */
	public SendStatus getDuplicateElimination() {
		return getDuplicateElimination(this);
	}

	/** Gets the duplicate elimination setting asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getDuplicateElimination(IResponseHandler handler) {
		return getProperty(PropertyIdentifier.DuplicateElimination, handler);
	}

	/** Gets the scanner timeout asynchronously.
	 * @return The status
	 */
	public SendStatus getRfidTimeout() {
		return getRfidTimeout(this);
	}

	/** Gets the scanner timeout asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getRfidTimeout(IResponseHandler handler) {
		return getProperty(PropertyIdentifier.RfidTimeout, handler);
	}

	/** Gets the Bluetooth timeout asynchronously.
	 * @return The status
	 */
	public SendStatus getBluetoothTimeout() {
		return getBluetoothTimeout(this);
	}

	/** Gets the Bluetooth timeout asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getBluetoothTimeout(IResponseHandler handler) {
		return getProperty(PropertyIdentifier.BluetoothTimeout, handler);
	}

	/** Gets the continuous scan timeout asynchronously.
	 * @return The status
	 */
	public SendStatus getContinuousScanTimeout() {
		return getContinuousScanTimeout(this);
	}

	/** Gets the continuous scan timeout asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getContinuousScanTimeout(IResponseHandler handler) {
		return getProperty(PropertyIdentifier.ContinuousScanTimeout, handler);
	}

	/** Gets the device timeout asynchronously.
	 * @return The status
	 */
	public SendStatus getDeviceTimeout() {
		return getDeviceTimeout(this);
	}

	/** Gets the device timeout asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getDeviceTimeout(IResponseHandler handler) {
		return getProperty(PropertyIdentifier.DeviceTimeout, handler);
	}

	/** Gets the hold to scan setting asynchronously.
	 * @return The status
	 */
	public SendStatus getHoldToScan() {
		return getHoldToScan(this);
	}

	/** Gets the hold to scan setting asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getHoldToScan(IResponseHandler handler) {
		return getProperty(PropertyIdentifier.HoldToScan, handler);
	}

	/** Gets the buzzer enabled setting asynchronously.
	 * @return The status
	 */
	public SendStatus getBuzzerEnabled() {
		return getBuzzerEnabled(this);
	}

	/** Gets the buzzer enabled setting asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getBuzzerEnabled(IResponseHandler handler) {
		return getProperty(PropertyIdentifier.BuzzerEnabled, handler);
	}

	/** Gets the continuous scan enabled setting asynchronously.
	 * @return The status
	 */
	public SendStatus getContinuousScanEnabled() {
		return getContinuousScanEnabled(this);
	}

	/** Gets the continuous scan enabled setting asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getContinuousScanEnabled(IResponseHandler handler) {
		return getProperty(PropertyIdentifier.ContinuousScanEnabled, handler);
	}

	/** Gets the connect to host setting asynchronously.
	 * @return The status
	 */
	public SendStatus getConnectToHost() {
		return getConnectToHost(this);
	}

	/** Gets the connect to host setting asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getConnectToHost(IResponseHandler handler) {
		return getProperty(PropertyIdentifier.ConnectToHost, handler);
	}

	/** Gets the action button enabled setting asynchronously.
	 * @return The status
	 */
	public SendStatus getActionButtonEnabled() {
		return getActionButtonEnabled(this);
	}

	/** Gets the action button enabled setting asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getActionButtonEnabled(IResponseHandler handler) {
		return getProperty(PropertyIdentifier.ActionButtonEnabled, handler);
	}

	/** Gets the enforce timestamp setting asynchronously.
	 * @return The status
	 */
	public SendStatus getEnforceTimestamp() {
		return getEnforceTimestamp(this);
	}

	/** Gets the enforce timestamp setting asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getEnforceTimestamp(IResponseHandler handler) {
		return getProperty(PropertyIdentifier.RequireTimestamp, handler);
	}

	/** Gets the connected mode asynchronously.
	 * @return The status
	 */
	public SendStatus getConnectedMode() {
		return getConnectedMode(this);
	}

	/** Gets the connected mode asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getConnectedMode(IResponseHandler handler) {
		return getProperty(PropertyIdentifier.ConnectedMode, handler);
	}

	/** Gets the disconnected mode asynchronously.
	 * @return The status
	 */
	public SendStatus getDisconnectedMode() {
		return getDisconnectedMode(this);
	}

	/** Gets the disconnected mode asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getDisconnectedMode(IResponseHandler handler) {
		return getProperty(PropertyIdentifier.DisconnectedMode, handler);
	}

	/** Gets the RFID protocol asynchronously.
	 * @return The status
	 */
	public SendStatus getRfidProtocol() {
		return getRfidProtocol(this);
	}

	/** Gets the RFID protocol asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getRfidProtocol(IResponseHandler handler) {
		return getProperty(PropertyIdentifier.RfidProtocol, handler);
	}

	/** Gets the bootloader version asynchronously.
	 * @return The status
	 */
	public SendStatus getBootloaderVersion() {
		return getBootloaderVersion(this);
	}

	/** Gets the bootloader version asynchronously.
	 * @param handler The handler.
	 * @return The status
	 */
	public SendStatus getBootloaderVersion(IResponseHandler handler) {
		// Property BootloaderVersion is registered to BootloaderVersionProperty.
		return getProperty(PropertyIdentifier.BootloaderVersion, handler);
	}

	/** Gets the version info asynchronously.
	 * @return The status.
	 */
	public SendStatus getVersionInfo() {
		return getVersionInfo(this);
	}

	/** Gets the version info asynchronously.
	 * @param handler The handler.
	 * @return The status.
	 */
	public SendStatus getVersionInfo(IResponseHandler handler) {
		// Property VersionInfo is registered to VersionInfoProperty.
		return getProperty(PropertyIdentifier.VersionInfo, handler);
	}
}
