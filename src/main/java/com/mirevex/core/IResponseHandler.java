/*
 * Defines the callbacks through which command outcomes reach the caller. Most device commands have
 * a pair of callbacks. A Response method gets the sent MireVexCommand with its typed reply, and a
 * Failed method gets the same command with a NackResponse. Property getters deliver the property
 * object itself and property setters deliver a SetPropertyResponse. A few general hooks report raw
 * packets, any reply, and the moment a command goes out. The HF and UHF handler interfaces extend
 * this one, so their implementers must supply all of these methods as well.
 */
package com.mirevex.core;

import com.mirevex.commands.MireVexCommand;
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
import com.mirevex.properties.RfidProtocolProperty;
import com.mirevex.properties.RfidTimeoutProperty;
import com.mirevex.properties.TimestampProperty;
import com.mirevex.properties.VersionInfoProperty;
import com.mirevex.responses.GetBluetoothNameResponse;
import com.mirevex.responses.GetEntryCountResponse;
import com.mirevex.responses.GetEntryResponse;
import com.mirevex.responses.GetStatusResponse;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.responses.NackResponse;
import com.mirevex.responses.ReadTagIdResponse;
import com.mirevex.responses.SetPropertyResponse;

/**
 * Every method is abstract with no default body, so an implementation has to provide all of them,
 * even those for commands it never sends; empty bodies are allowed.
 */
public interface IResponseHandler
{
    /**
     * Takes a MireVexPacket instead of a command and a reply, so it has no sent command to pair
     * with; it is the only callback here that is given the packet type.
     */
    void packetReceived(final MireVexPacket packet);

    /**
     * A general hook that takes the base MireVexResponse for any command; the per-command
     * callbacks below get narrower reply types.
     */
    void responseReceived(final MireVexCommand command, final MireVexResponse response);

    /**
     * Called with a command and no reply, so it only reports the sending side of an exchange; any
     * matching reply arrives through the other callbacks.
     */
    void commandSent(final MireVexCommand command);

    void beepFailed(MireVexCommand command, NackResponse response);

    void beepResponse(MireVexCommand command, MireVexResponse response);

    /**
     * Takes no command argument, unlike the other Response callbacks, so an implementation cannot
     * match this reply to a sent command.
     */
    void buttonPressResponse(MireVexResponse response);

    void enableChannelFailed(MireVexCommand command, NackResponse response);

    void enableChannelResponse(MireVexCommand command, MireVexResponse response);

    void heartBeatFailed(MireVexCommand command, NackResponse response);

    void heartBeatResponse(MireVexCommand command, MireVexResponse response);

    void readTagIdFailed(MireVexCommand command, NackResponse response);

    /**
     * The tag-ID read is one of the few non-property commands with its own reply type. Beep,
     * channel, heartbeat, scanning, no-op and the begin, end, clear, load and save commands all
     * report through the base MireVexResponse.
     */
    void readTagIdResponse(MireVexCommand command, ReadTagIdResponse response);

    /**
     * Unlike the other Failed callbacks, this one receives a plain MireVexResponse instead of a
     * NackResponse.
     */
    void setScanningFailed(MireVexCommand command, MireVexResponse response);

    /**
     * Both sides of the scanning call get the base MireVexResponse, so a handler that must tell
     * success from failure here cannot rely on the parameter type and has to go by which method
     * was called.
     */
    void setScanningResponse(MireVexCommand command, MireVexResponse response);

    void getStatusFailed(MireVexCommand command, NackResponse response);

    /**
     * Status, entry count and entry queries each have their own reply class instead of the base
     * MireVexResponse.
     */
    void getStatusResponse(MireVexCommand command, GetStatusResponse response);

    void noOpFailed(MireVexCommand command, NackResponse response);

    void noOpResponse(MireVexCommand command, MireVexResponse response);

    /**
     * Begin and end are separate commands with separate callback pairs, and no parameter ties a
     * begin reply to its end reply.
     */
    void beginCommandsFailed(MireVexCommand command, NackResponse response);

    void beginCommandsResponse(MireVexCommand command, MireVexResponse response);

    void endCommandsFailed(MireVexCommand command, NackResponse response);

    void endCommandsResponse(MireVexCommand command, MireVexResponse response);

    void getEntryCountFailed(MireVexCommand command, NackResponse response);

    /**
     * The count and the entries themselves arrive through separate callbacks, each carrying the
     * command that asked for it.
     */
    void getEntryCountResponse(MireVexCommand command, GetEntryCountResponse response);

    void getEntryFailed(MireVexCommand command, NackResponse response);

    void getEntryResponse(MireVexCommand command, GetEntryResponse response);

    void clearEntriesFailed(MireVexCommand command, NackResponse response);

    void clearEntriesResponse(MireVexCommand command, MireVexResponse response);

    /**
     * Loading and saving properties report only success or a NackResponse; neither callback
     * carries property values, which come through the get callbacks further down.
     */
    void loadPropertiesFailed(MireVexCommand command, NackResponse response);

    void loadPropertiesResponse(MireVexCommand command, MireVexResponse response);

    void savePropertiesFailed(MireVexCommand command, NackResponse response);

    void savePropertiesResponse(MireVexCommand command, MireVexResponse response);

    /**
     * Property setters report through SetPropertyResponse. The Bluetooth name and PIN setters
     * below report through a plain MireVexResponse.
     */
    void setActionButtonEnabledResponse(MireVexCommand command, SetPropertyResponse response);

    /**
     * From here on each pair lists the Response callback before the Failed one, the reverse of the
     * order used for the commands above.
     */
    void setActionButtonEnabledFailed(MireVexCommand command, NackResponse response);

    /**
     * Not a property setter, so it receives MireVexResponse rather than SetPropertyResponse.
     */
    void setBluetoothNameResponse(MireVexCommand command, MireVexResponse response);

    void setBluetoothNameFailed(MireVexCommand command, NackResponse response);

    void setBluetoothPinResponse(MireVexCommand command, MireVexResponse response);

    void setBluetoothPinFailed(MireVexCommand command, NackResponse response);

    void setBluetoothTimeoutResponse(MireVexCommand command, SetPropertyResponse response);

    void setBluetoothTimeoutFailed(MireVexCommand command, NackResponse response);

    void setBuzzerEnabledResponse(MireVexCommand command, SetPropertyResponse response);

    void setBuzzerEnabledFailed(MireVexCommand command, NackResponse response);

    void setConnectToHostResponse(MireVexCommand command, SetPropertyResponse response);

    void setConnectToHostFailed(MireVexCommand command, NackResponse response);

    void setConnectedModeResponse(MireVexCommand command, SetPropertyResponse response);

    void setConnectedModeFailed(MireVexCommand command, NackResponse response);

    void setContinuousScanEnabledResponse(MireVexCommand command, SetPropertyResponse response);

    void setContinuousScanEnabledFailed(MireVexCommand command, NackResponse response);

    void setContinuousScanTimeoutResponse(MireVexCommand command, SetPropertyResponse response);

    void setContinuousScanTimeoutFailed(MireVexCommand command, NackResponse response);

    void setDeviceTimeoutResponse(MireVexCommand command, SetPropertyResponse response);

    void setDeviceTimeoutFailed(MireVexCommand command, NackResponse response);

    void setDisconnectedModeResponse(MireVexCommand command, SetPropertyResponse response);

    void setDisconnectedModeFailed(MireVexCommand command, NackResponse response);

    void setDuplicateEliminationResponse(MireVexCommand command, SetPropertyResponse response);

    void setDuplicateEliminationFailed(MireVexCommand command, NackResponse response);

    void setEnforceTimestampResponse(MireVexCommand command, SetPropertyResponse response);

    void setEnforceTimestampFailed(MireVexCommand command, NackResponse response);

    void setTimestampResponse(MireVexCommand command, SetPropertyResponse response);

    void setTimestampFailed(MireVexCommand command, NackResponse response);

    void setHoldToScanResponse(MireVexCommand command, SetPropertyResponse response);

    void setHoldToScanFailed(MireVexCommand command, NackResponse response);

    void setRfidProtocolResponse(MireVexCommand command, SetPropertyResponse response);

    void setRfidProtocolFailed(MireVexCommand command, NackResponse response);

    void setRfidTimeoutResponse(MireVexCommand command, SetPropertyResponse response);

    void setRfidTimeoutFailed(MireVexCommand command, NackResponse response);

    /**
     * Getters deliver the property object directly instead of a response wrapper, so there is no
     * separate reply class to unwrap for these.
     */
    void getActionButtonEnabledResponse(MireVexCommand command, ActionButtonEnabledProperty property);

    void getActionButtonEnabledFailed(MireVexCommand command, NackResponse response);

    /**
     * The Bluetooth name getter is the exception among getters: it receives a
     * GetBluetoothNameResponse rather than a property class.
     */
    void getBluetoothNameResponse(MireVexCommand command, GetBluetoothNameResponse response);

    void getBluetoothNameFailed(MireVexCommand command, NackResponse response);

    void getBluetoothTimeoutResponse(MireVexCommand command, BluetoothTimeoutProperty property);

    void getBluetoothTimeoutFailed(MireVexCommand command, NackResponse response);

    /**
     * Bootloader version and version info can be read but have no setter in this interface.
     */
    void getBootloaderVersionResponse(MireVexCommand command, BootloaderVersionProperty property);

    void getBootloaderVersionFailed(MireVexCommand command, NackResponse response);

    void getBuzzerEnabledResponse(MireVexCommand command, BuzzerEnabledProperty property);

    void getBuzzerEnabledFailed(MireVexCommand command, NackResponse response);

    void getConnectToHostResponse(MireVexCommand command, ConnectToHostProperty property);

    void getConnectToHostFailed(MireVexCommand command, NackResponse response);

    void getConnectedModeResponse(MireVexCommand command, ConnectedModeProperty property);

    void getConnectedModeFailed(MireVexCommand command, NackResponse response);

    void getContinuousScanEnabledResponse(MireVexCommand command, ContinuousScanEnabledProperty property);

    void getContinuousScanEnabledFailed(MireVexCommand command, NackResponse response);

    void getContinuousScanTimeoutResponse(MireVexCommand command, ContinuousScanTimeoutProperty property);

    void getContinuousScanTimeoutFailed(MireVexCommand command, NackResponse response);

    void getDeviceTimeoutResponse(MireVexCommand command, DeviceTimeoutProperty property);

    void getDeviceTimeoutFailed(MireVexCommand command, NackResponse response);

    void getDisconnectedModeResponse(MireVexCommand command, DisconnectedModeProperty property);

    void getDisconnectedModeFailed(MireVexCommand command, NackResponse response);

    void getDuplicateEliminationResponse(MireVexCommand command, DuplicateEliminationProperty property);

    void getDuplicateEliminationFailed(MireVexCommand command, NackResponse response);

    void getEnforceTimestampResponse(MireVexCommand command, EnforceTimestampProperty property);

    void getEnforceTimestampFailed(MireVexCommand command, NackResponse response);

    /**
     * The hold-to-scan setter and getter are named without the word Enabled, but the getter
     * delivers a HoldToScanEnabledProperty.
     */
    void getHoldToScanResponse(MireVexCommand command, HoldToScanEnabledProperty property);

    void getHoldToScanFailed(MireVexCommand command, NackResponse response);

    void getRfidProtocolResponse(MireVexCommand command, RfidProtocolProperty property);

    void getRfidProtocolFailed(MireVexCommand command, NackResponse response);

    void getRfidTimeoutResponse(MireVexCommand command, RfidTimeoutProperty property);

    void getRfidTimeoutFailed(MireVexCommand command, NackResponse response);

    void getTimestampResponse(MireVexCommand command, TimestampProperty property);

    void getTimestampFailed(MireVexCommand command, NackResponse response);

    void getVersionInfoResponse(MireVexCommand command, VersionInfoProperty property);

    void getVersionInfoFailed(MireVexCommand command, NackResponse response);
}
