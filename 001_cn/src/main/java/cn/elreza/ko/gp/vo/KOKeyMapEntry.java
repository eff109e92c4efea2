/*
 * One mapping from a raw device key code to a ko key code, with optional names read through Gson.
 * Only the two codes are parcelled, so the names are lost across a Parcel.
 */
package cn.elreza.ko.gp.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;

import cn.elreza.ko.log.Logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KOKeyMapEntry implements Parcelable, Serializable {
  private static final Logger logger = Logger.getLogger(KOKeyMapEntry.class);
  @SerializedName("koCode")
  public int koCode;
  @SerializedName("rawCode")
  public int rawCode;
  @SerializedName("koCodeName")
  public String koCodeName;
  @SerializedName("rawCodeName")
  public String rawCodeName;

  public KOKeyMapEntry() {
  }

  public KOKeyMapEntry(int koCode, int rawCode){
    this(koCode,null,rawCode,null);
  }

  public KOKeyMapEntry(int koCode, String koCodeName, int rawCode, String rawCodeName) {
    this.koCode = koCode;
    this.koCodeName = koCodeName;
    this.rawCode = rawCode;
    this.rawCodeName = rawCodeName;
  }

  /**
   * Reads koCode and then rawCode, matching the order writeToParcel uses.
   */
  public KOKeyMapEntry(Parcel in) {
    koCode = in.readInt();
    rawCode = in.readInt();
  }

  public static final KOKeyMapEntryCreator CREATOR = new KOKeyMapEntryCreator();

  public String toMappingString() {
    // Example: rawCode 96 and koCode 23 give "KEYCODE_BUTTON_A[96]->KEYCODE_DPAD_CENTER[23]",
    // while toString gives "96->23".
    return String.format("%1$s[%2$s]->%3$s[%4$s]", KeyEvent.keyCodeToString(rawCode), rawCode, KeyEvent.keyCodeToString(koCode), koCode);
  }

  public int describeContents() {
    return 0;
  }

  @Override
  public String toString() {
    return String.format("%1$s->%2$s", rawCode, koCode);
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(koCode);
    dest.writeInt(rawCode);
  }
}
