package com.mirevex.properties;

import com.mirevex.commands.SetPropertyCommand;
import com.mirevex.responses.MireVexResponse;
import com.mirevex.utilities.CommandIdentifierClassInfo;
import com.mirevex.utilities.GetPropertyClassInfo;
import com.mirevex.utilities.Logging;

/**
 * Maps property ids to response classes through the supplied GetPropertyClassInfo and builds set
 * commands from them.
 */
public class PropertyFactory
{
    public GetPropertyClassInfo supportedProperties() { return _supportedProperties; }
    
    GetPropertyClassInfo _supportedProperties;
    
    public PropertyFactory(GetPropertyClassInfo supportedProperties)
    {
        _supportedProperties = supportedProperties;
    }
    
    public boolean addResponseMap(short propertyInfo, Class classInfo)
    {
        return _supportedProperties.addResponseMap(propertyInfo, classInfo);
    }
    
    // builds a SetPropertyCommand with the passed in set value
    // Note: The passed in object will cast to the proper value type.
    public SetPropertyCommand buildSetRequest(short property, Object args)
    {
        // Returns null when the id is unsupported or when the property class builds no command.
        // Only the first case is logged here.
        SetPropertyCommand command = null;
        
        MireVexResponse response = allocResponseByProperty(property);
        MireVexProperty p = null;
        if (response instanceof MireVexProperty) p = (MireVexProperty)response;
            
        if (p != null)
        {
            command = p.buildSetRequest(args);
            // The name is set only on a non-null command, for example "Set Timestamp Property".
            if (command != null)
                command.name = "Set "+p.name+" Property";
        }
        else
          Logging.getInstance().error("PropertyGenerator buildSetRequest failed. Could not allocate response for property " + property);
        
        return command;
    }
    
    // allocates a response object of the proper type given the property type. 
    public MireVexResponse allocResponseByProperty(short property)
    {
        CommandIdentifierClassInfo classInfo = _supportedProperties.getClassInfo(property);
        MireVexResponse response = null;
                
        // An unknown id is logged and gives null.
        if (classInfo == null)
            Logging.getInstance().error("PropertyGenerator allocResponseByProperty failed. Property " + property + " not supported");
        else
        {
            // create the correct class
            Object instance = classInfo.createInstance();
            // A registered class that is not an MireVexResponse makes this cast throw
            // ClassCastException.
            response = (MireVexResponse) instance;            
        }
        
        return response;
    }
}
