/*
 * Holds one core API object built over an AndroidSession, starting as the HF API, and lets callers
 * swap it for a UHF API or a new HF API over the same session. Device listing, open, close and
 * session handlers go through the session fetched from the current API, while response handlers go
 * to the API object itself. The last device passed to open is kept for device().
 */
package com.mirevex.android.inputmethod;

import android.content.Context;
import android.os.Handler;

import com.mirevex.android.AndroidSession;
import com.mirevex.core.BluetoothDevice;
import com.mirevex.core.MireVexCoreApi;
import com.mirevex.core.MireVexHfApi;
import com.mirevex.core.MireVexSession;
import com.mirevex.core.MireVexUhfApi;
import com.mirevex.core.IResponseHandler;
import com.mirevex.core.ISessionHandler;

public class MireVexSdk
{
    public MireVexSdk(Context context)
    {
    	_api = new MireVexHfApi(new AndroidSession(context));
    }
    
    public MireVexSdk(Context context, Handler uiHandler)
    {
    	_api = new MireVexHfApi(new AndroidSession(context, uiHandler));
    }
    
    public static class APITypeException extends Exception
    {
    	private static final long serialVersionUID = -1163019227791549633L;
    	
    	public APITypeException()
    	{
    		super("The API type requested is the incorrect type.  It can be either Hf or Uhf but the API " +
    				"instance you requested was the other type.");
    	}
    }
    
    public synchronized MireVexCoreApi getApi()
    {
        return _api;
    }
    
    /**
     * Throws APITypeException after enableUhfMode has swapped the API in, and getUhfApi throws
     * likewise in HF mode; both constructors start in HF.
     */
    public synchronized MireVexHfApi getHfApi() throws APITypeException
    {
        if (!(_api instanceof MireVexHfApi))
        {
        	throw new APITypeException();
        }
        
        return (MireVexHfApi)_api;
    }
    
    public synchronized MireVexUhfApi getUhfApi() throws APITypeException
    {
        if (!(_api instanceof MireVexUhfApi))
        {
        	throw new APITypeException();
        }
        
        return (MireVexUhfApi)_api;
    }
    
    /**
     * The cast relies on every API built here holding the AndroidSession made in a constructor,
     * since the mode switches pass that same session on.
     */
    public AndroidSession androidSession()
    {
    	MireVexSession session = _api.session();
    	return (AndroidSession)session;
    }
    
    public BluetoothDevice[] getPairedDevices()
    {
    	return androidSession().getDevices();
    }
    
    /**
     * _device is stored before open runs, so device() returns it even when open reports false.
     */
    public boolean open(BluetoothDevice device)
    {
    	_device = device;
    	return androidSession().open(device);
    }
    
    public boolean close()
    {
    	return androidSession().close();
    }
    
    public boolean addSessionHandler(ISessionHandler handler)
    {
    	return androidSession().addSessionHandler(handler);
    }
    
    public boolean removeSessionHandler(ISessionHandler handler)
    {
    	return androidSession().removeSessionHandler(handler);
    }

    public void addResponseHandler(IResponseHandler handler)
    {
    	if (_api != null)
    	{
    		_api.addResponseHandler(handler);
    	}
    }
    
    public void removeResponseHandler(IResponseHandler handler)
    {
    	if (_api != null)
    	{
    		_api.removeResponseHandler(handler);
    	}
    }
    
    public BluetoothDevice device()
    {
    	return _device;
    }
    
    public boolean isSessionOpen()
    {
    	return _api != null ? _api.isSessionOpen() : false;
    }
    
    /**
     * Disables the current API before replacing it; the new API gets the same session, but nothing
     * here passes earlier response handlers to it.
     */
    public void enableUhfMode()
    {
    	_api.disable();
    	_api = new MireVexUhfApi(androidSession());
    }

    public void enableHfMode()
    {
    	_api.disable();
    	_api = new MireVexHfApi(androidSession());
    }
    
    /**
     * Example: with no open session, a non-empty address and a paired device whose Address equals
     * it exactly, it opens that device and returns true whatever open returned; an open session, a
     * null or empty address, or no match all give false.
     */
    public boolean connectToDevice(String macAddress)
    {
    	if ((!isSessionOpen()))
    	{
    		BluetoothDevice[] devices = this.getPairedDevices();
        	if ((macAddress != null) && (!macAddress.isEmpty()))
        	{
        		BluetoothDevice dev = null;
        		for (BluetoothDevice d : devices)
        		{
        			if (d.Address.equals(macAddress))
        			{
        				dev = d;
        				break;
        			}
        		}
        		
        		if (dev != null)
        		{
        			this.open(dev);
        			return true;
        		}
        	}
    	}
    	
    	return false;
    }
    
    
    private BluetoothDevice _device;
    
    private MireVexCoreApi _api;
}
