/*
 * Holds a list of TVHandKeyValue records and a map of extra named properties. Both start empty,
 * and the getters return the stored objects themselves, so anything a caller adds to them changes
 * this instance.
 */
package cn.elreza.gamepad.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamePadMappings {

	private List<TVHandKeyValue>			TVHandKeyValue					= new ArrayList<TVHandKeyValue>();
	private Map<String, Object>				additionalProperties	= new HashMap<String, Object>();

	/**
	 * 
	 * @return
	 * The additionalProperties
	 */
	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	/**
	 * 
	 * @return
	 * The TVHandKeyValue
	 */
	public List<TVHandKeyValue> getTVHandKeyValue() {
		return TVHandKeyValue;
	}

	public void setAdditionalProperty( String name, Object value ) {
		// HashMap.put overwrites, so setting a name that is already present replaces its earlier
		// value.
		additionalProperties.put( name, value );
	}

	/**
	 * 
	 * @param TVHandKeyValue
	 * The TVHandKeyValue
	 */
	public void setTVHandKeyValue( List<TVHandKeyValue> TVHandKeyValue ) {
		// Stores the given reference as is, null included, without copying the entries.
		this.TVHandKeyValue = TVHandKeyValue;
	}

}
