/*
 * Maps raw device key codes to ko key codes, read through the Gson names mappingList and
 * fitGamePad, and carried by Parcel or Java serialization. Lookups go through two SparseArray
 * indexes that rebuildIndex builds lazily from entries, one keyed by raw code and one by ko code.
 * hasMappedKeys checks the map against the leading codes of KeyMapManager.KEY_CODES.
 */
package cn.elreza.ko.gp.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import cn.elreza.ko.gp.keymap.KeyMapManager;
import cn.elreza.ko.log.Logger;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KOKeyMap implements Parcelable, Serializable {
  private static final Logger logger = Logger.getLogger(KOKeyMap.class);

  @SerializedName("mappingList")
  public List<KOKeyMapEntry> entries;

  @SerializedName("fitGamePad")
  public DeviceInfo gamePad;

  /**
   * Both indexes are derived from entries and are not serialized. They stay empty until a lookup
   * or hasMappedKeys calls rebuildIndex.
   */
  private transient SparseArray<KOKeyMapEntry> entriesByRawCode = new SparseArray<KOKeyMapEntry>();
  private transient SparseArray<KOKeyMapEntry> entriesByKoCode = new SparseArray<KOKeyMapEntry>();

  public int describeContents() {
    return 0;
  }

  /**
   * Java deserialization does not run these field initializers and leaves the transient indexes
   * null, so they are recreated here before any lookup.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    entriesByRawCode = new SparseArray<KOKeyMapEntry>();
    entriesByKoCode = new SparseArray<KOKeyMapEntry>();
  }


  /**
   * Unmapped codes pass through unchanged. With an entry from raw 188 to ko 96, 188 returns 96 and
   * 189 returns 189.
   */
  public int mapRawToKo(int code) {
    KOKeyMapEntry entry = findByRawCode(code);
    return entry != null ? entry.koCode : code;
  }

  public KOKeyMap() {
  }

  /**
   * Only entries come through the parcel; gamePad is not carried. entries stays null when the
   * array is null or empty, and null elements are dropped.
   */
  public KOKeyMap(Parcel in) {
    Parcelable[] parcelables = in.readParcelableArray(KOKeyMapEntry.class.getClassLoader());

    if (parcelables != null && parcelables.length > 0) {
      entries = new ArrayList<KOKeyMapEntry>();
      for (Parcelable parcelable : parcelables) {
        KOKeyMapEntry keyMapEntry = (KOKeyMapEntry) parcelable;
        if (keyMapEntry != null) {
          entries.add(keyMapEntry);
        }
      }
    }
  }

  public static final KOKeyMapCreator CREATOR = new KOKeyMapCreator();

  /**
   * Does nothing when entries is null, which leaves any existing index as it was.
   */
  public void rebuildIndex() {
    if (entries != null) {
      entriesByKoCode.clear();
      entriesByRawCode.clear();
      for (KOKeyMapEntry entry : entries) {
        // On a duplicate, the first entry wins in each index. Of two entries with ko code 96, the
        // later one is warned about and can only be found by its raw code.
        if (entriesByKoCode.indexOfKey(entry.koCode) >= 0) {
          logger.warn("Duplicate Define koCode = " + entry.koCode);
        } else {
          entriesByKoCode.put(entry.koCode, entry);
        }
        if (entriesByRawCode.indexOfKey(entry.rawCode) >= 0) {
          logger.warn("Duplicate Define rawCode = " + entry.rawCode);
        } else {
          entriesByRawCode.put(entry.rawCode, entry);
        }
      }
    }
  }

  /**
   * An empty index is rebuilt on every call, so with no entries each lookup rescans and returns
   * null.
   */
  public KOKeyMapEntry findByRawCode(int code) {
    if (entriesByRawCode.size() == 0) {
      rebuildIndex();
    }
    return entriesByRawCode.indexOfKey(code) >= 0 ? entriesByRawCode.get(code) : null;
  }

  public boolean hasRequiredKeys() {
    return hasMappedKeys(KeyMapManager.KEY_COUNT);
  }

  public KOKeyMapEntry findByKoCode(int code) {
    if (entriesByKoCode.size() == 0) {
      rebuildIndex();
    }
    return entriesByKoCode.indexOfKey(code) >= 0 ? entriesByKoCode.get(code) : null;
  }

  public boolean hasMappedKeys(int total) {
    // Fails outright when there are fewer entries than total, even if the required codes are
    // covered.
    if (entries != null && entries.size() >= total) {
      rebuildIndex();
      // Checks at most KEY_COUNT codes, and each must map to a raw code above zero. For example, a
      // total of 8 requires the first 8 codes of KEY_CODES.
      for (int i = 0; i < total && i < KeyMapManager.KEY_COUNT ; i++) {
        KOKeyMapEntry entry = findByKoCode(KeyMapManager.KEY_CODES[i]);
        if (entry == null || entry.rawCode <= 0) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    if (gamePad != null) {
      result.append("GamePad: " + gamePad.name);
    }
    result.append("\n KeyMap: \n");
    if (entries != null) {
      for (KOKeyMapEntry entry : entries) {
        if (entry != null) {
          result.append(entry.toMappingString());
          result.append("\n");
        }
      }
    }
    return result.toString();
  }

  /**
   * A null array is written for an empty list, so the reader's check leaves entries null.
   */
  public void writeToParcel(Parcel dest, int flags) {
    if (entries != null && entries.size() > 0) {
      KOKeyMapEntry[] arrays = new KOKeyMapEntry[entries.size()];
      entries.toArray(arrays);
      dest.writeParcelableArray(arrays, flags);
    } else {
      dest.writeParcelableArray((KOKeyMapEntry[]) null, flags);
    }
  }
}
