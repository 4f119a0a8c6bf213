/*
 * Holds one ad-slot configuration as typed public fields mirrored into a string-keyed attribute
 * map, which toString turns into JSON. The field-by-field constructor copies each argument into
 * its field and then puts it into the map under a key produced by StringDecryptor or
 * StringDecoder. The map constructor adopts an existing map and reads the fields back out of it
 * with casts. Both constructors finish by calling updateSkipModels, which derives skipModels from
 * instance, slot and dialogShown and writes it into the same map.
 */
package app.ads.loader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ads.base.agent.AdSlot;
import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

public class StringDecoder2 {

    public String launched;
    public String dialogShown;
    /**
     * Compared with AdSlot.SLOT_TYPE_DEFAULT to pick the base value of skipModels.
     */
    public int slot;
    public String pendingPermissions;
    public String dialogDisplayed;
    /**
     * Not a constructor argument; filled by updateSkipModels or setSkipModels.
     */
    public String skipModels;
    public String whitelistedModels;
    public int splashView;
    public String extra;
    public int firstLaunchTime;
    /**
     * When this is 0, updateSkipModels rebuilds skipModels; any other value leaves skipModels as
     * it was.
     */
    public int instance;
    /**
     * This initial 1 is replaced by both constructors.
     */
    public int enabled = 1;
    /**
     * Values are Strings or boxed Integers, which is what the casts in the map constructor expect.
     */
    public Map<String, Object> attributes = new HashMap<>();

    public StringDecoder2(String launched,
                          int firstLaunchTime,
                          String dialogDisplayed,
                          String pendingPermissions,
                          String whitelistedModels,
                          String dialogShown,
                          int instance,
                          int splashView,
                          int slot,
                          String extra,
                          boolean enabled) {
        this.launched=launched;
        this.firstLaunchTime=firstLaunchTime;
        this.dialogDisplayed=dialogDisplayed;
        this.pendingPermissions=pendingPermissions;
        this.whitelistedModels=whitelistedModels;
        this.dialogShown=dialogShown;
        this.instance=instance;
        this.splashView=splashView;
        this.slot=slot;
        this.extra=extra;
        // The flag is stored inverted: 1 when false, 0 when true
        this.enabled=!enabled?1:0;
        // Each key is computed by a helper call at the moment of the put, so the entries are
        // written in this order.
        attributes.put(StringDecryptor.decryptString(new byte[]{}, 20),this.launched);
        attributes.put(StringDecoder.decode(new byte[]{}, 246),this.firstLaunchTime);
        attributes.put(StringDecryptor.decryptString(new byte[]{}, 85),this.dialogDisplayed);
        attributes.put(StringDecoder.decode(new byte[]{}, 92),this.pendingPermissions);
        attributes.put(StringDecryptor.decryptString(new byte[]{}, 196),this.whitelistedModels);
        attributes.put(StringDecoder.decode(new byte[]{}, 142),this.dialogShown);
        attributes.put(StringDecryptor.decryptString(new byte[]{}, 33),this.instance);
        attributes.put(StringDecoder.decode(new byte[]{}, 139),this.splashView);
        attributes.put(StringDecoder.decode(new byte[]{}, 49),this.slot);
        attributes.put(StringDecoder.decode(new byte[]{}, 199),this.extra);
        attributes.put(StringDecryptor.decryptString(new byte[]{}, 15),this.enabled);
        // Must run last, because it reads instance, slot and dialogShown, which are only assigned
        // above.
        updateSkipModels();
    }

    @Override
    public String toString(){
        // The JSON reflects the map's current entries, including the skipModels entry written by
        // updateSkipModels.
        return new JSONObject(attributes).toString();
    }
    /**
     * Keeps the caller's map by reference, so the put in updateSkipModels also changes that map.
     */
    public StringDecoder2(Map<String, Object> attributes){
        this.attributes=attributes;
        launched=(String)this.attributes.get(StringDecoder.decode(new byte[]{}, 182));
        // Casting to int unboxes an Integer, so a missing entry throws NullPointerException and a
        // non-Integer value throws ClassCastException; the same holds for every int field below.
        firstLaunchTime=(int)this.attributes.get(StringDecryptor.decryptString(new byte[]{}, 20));
        dialogDisplayed=(String)this.attributes.get(StringDecoder.decode(new byte[]{}, 80));
        pendingPermissions=(String)this.attributes.get(StringDecryptor.decryptString(new byte[]{}, 204));
        whitelistedModels=(String)this.attributes.get(StringDecryptor.decryptString(new byte[]{}, 31));
        dialogShown=(String)this.attributes.get(StringDecryptor.decryptString(new byte[]{}, 194));
        instance=(int)this.attributes.get(StringDecoder.decode(new byte[]{}, 62));
        splashView=(int)this.attributes.get(StringDecryptor.decryptString(new byte[]{}, 154));
        slot=(int)this.attributes.get(StringDecryptor.decryptString(new byte[]{}, 255));
        extra=(String)this.attributes.get(StringDecryptor.decryptString(new byte[]{}, 235));
        enabled=(int)this.attributes.get(StringDecryptor.decryptString(new byte[]{}, 183));
        // Runs after all fields are read; the entry it writes replaces any skipModels value
        // already in the map.
        updateSkipModels();
    }
    // Builds the value from the slot and dialogShown when instance is 0, then stores it in the attributes
    public void updateSkipModels(){
        // In a freshly built object skipModels is still null here, so a nonzero instance leads to
        // null being stored below.
        if(instance == 0) {
            // Chooses one of two base strings; every wrapping branch below builds on this base.
            if (slot == AdSlot.SLOT_TYPE_DEFAULT) {
                skipModels = StringDecryptor.decryptString(new byte[]{}, 78);
            } else {
                skipModels = StringDecoder.decode(new byte[]{}, 163);
            }
            // Calls equals on dialogShown, so it must be non-null whenever instance is 0. The
            // first branch whose value equals dialogShown wraps the base in that branch's prefix
            // and suffix. If no branch matches, the base stays as it is: for example, with
            // instance 0, slot equal to the default and no match, skipModels is the first base
            // string.
            if(dialogShown.equals(StringDecryptor.decryptString(new byte[]{}, 218))){
                skipModels = StringDecoder.decode(new byte[]{}, 52)+
                        skipModels +
                        StringDecoder.decode(new byte[]{}, 48);
            }
            else if(dialogShown.equals(StringDecoder.decode(new byte[]{}, 31))){
                skipModels = StringDecryptor.decryptString(new byte[]{}, 201)+
                        skipModels +
                        StringDecryptor.decryptString(new byte[]{}, 168);
            }
            else if(dialogShown.equals(StringDecryptor.decryptString(new byte[]{}, 99))){
                skipModels = StringDecoder.decode(new byte[]{}, 234)+
                        skipModels +
                        StringDecoder.decode(new byte[]{}, 157);
            }
            else  if(dialogShown.equals(StringDecryptor.decryptString(new byte[]{}, 41))){
                skipModels = StringDecoder.decode(new byte[]{}, 91)+
                        skipModels +
                        StringDecryptor.decryptString(new byte[]{}, 178);
            }
            else if(dialogShown.equals(StringDecoder.decode(new byte[]{}, 2))){
                skipModels = StringDecoder.decode(new byte[]{}, 183)+
                        skipModels +
                        StringDecryptor.decryptString(new byte[]{}, 191);
            }
            else if(dialogShown.equals(StringDecoder.decode(new byte[]{}, 239))){
                skipModels = StringDecoder.decode(new byte[]{}, 202)+
                        skipModels +
                        StringDecryptor.decryptString(new byte[]{}, 254);
            }
            else if(dialogShown.equals(StringDecryptor.decryptString(new byte[]{}, 47))){
                skipModels = StringDecoder.decode(new byte[]{}, 226)+
                        skipModels +
                        StringDecoder.decode(new byte[]{}, 190);
            }
            else if(dialogShown.equals(StringDecoder.decode(new byte[]{}, 59))){
                skipModels = StringDecoder.decode(new byte[]{}, 4)+
                        skipModels +
                        StringDecoder.decode(new byte[]{}, 224);
            }
            else if(dialogShown.equals(StringDecoder.decode(new byte[]{}, 206))){
                skipModels = StringDecoder.decode(new byte[]{}, 253)+
                        skipModels +
                        StringDecoder.decode(new byte[]{}, 121);
            }
            else if(dialogShown.equals(StringDecryptor.decryptString(new byte[]{}, 163))){
                skipModels = StringDecoder.decode(new byte[]{}, 173)+
                        skipModels +
                        StringDecryptor.decryptString(new byte[]{}, 84);
            }
            else if(dialogShown.equals(StringDecoder.decode(new byte[]{}, 98))){
                skipModels = StringDecoder.decode(new byte[]{}, 30)+
                        skipModels +
                        StringDecryptor.decryptString(new byte[]{}, 186);
            }
        }
        // Runs whether or not instance is 0, overwriting any earlier entry for this key.
        attributes.put(StringDecryptor.decryptString(new byte[]{}, 110),skipModels);
    }

    public String getWhitelistedModels() {
        return whitelistedModels;
    }

    public String getDialogShown() {
        return dialogShown;
    }

    public String getLaunched() {
        return launched;
    }

    public String getPendingPermissions() {
        return pendingPermissions;
    }

    public int getInstance() {
        return instance;
    }

    public String getDialogDisplayed() {
        return dialogDisplayed;
    }

    public int getSplashView() {
        return splashView;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Changes only the field; the map, and therefore toString, keeps the last value written by
     * updateSkipModels.
     */
    public void setSkipModels(String skipModels) {
        this.skipModels = skipModels;
    }

    /**
     * Returns the stored int rather than a boolean. After the field-by-field constructor it is 1
     * or 0. After the map constructor it is whatever Integer the map held.
     */
    public int isEnabled() {
        return enabled;
    }

    /**
     * An int copied from the constructor argument or read from the map.
     */
    public int getFirstLaunchTime() {
        return firstLaunchTime;
    }

}
