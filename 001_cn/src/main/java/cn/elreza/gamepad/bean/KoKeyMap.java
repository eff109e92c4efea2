/*
 * Bundles a TVHandKeyValue with its mapping list under the JSON names fitGamePad and mappingList,
 * which Gson uses when KeyMapUploader serializes it.
 */
package cn.elreza.gamepad.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KoKeyMap {
	@SerializedName( "fitGamePad" )
	public TVHandKeyValue	fitGamePad;
	@SerializedName( "mappingList" )
	public List<MappingList>	mappingList	= new ArrayList<MappingList>();

	
	public KoKeyMap(TVHandKeyValue koMappings) {
		this.fitGamePad = koMappings;
		// Reuses the source's own list object, so Gson writes the list twice: once inside
		// fitGamePad and once at top level. A null koMappings throws NullPointerException.
		this.mappingList = koMappings.getMappingList();
	}	

}
