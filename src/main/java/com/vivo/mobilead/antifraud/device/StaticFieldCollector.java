/*
 * Reads the static fields of a class named by a decoded string through reflection, and returns
 * their values as strings keyed by lowercased field name. Only names found in a decoded list
 * string are kept. When isOther is true it also stores one separately read field under its own key
 * and matches against a different list. Any failure returns whatever was gathered so far.
 */
package com.vivo.mobilead.antifraud.device;

import java.lang.reflect.Field;
import java.util.HashMap;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;
import com.vivo.mobilead.antifraud.util.ReflectHelper;
import com.vivo.mobilead.antifraud.util.StringCodec;

public final class StaticFieldCollector {

    /**
     * 反射获取静态字段集合
     */
    public static HashMap<String, String> collectStaticFields(boolean isOther) {
        HashMap<String, String> infos = new HashMap<String, String>();
        try {
            String className = StringCodec.decode(StringDecoder.decode(new byte[]{}, 209));
            Field[] fields = ReflectHelper.getFields(className);
            String str;
            if (isOther) {
                try {
                    Object fieldValue = ReflectHelper.getFieldValue(className, StringCodec.decode(StringDecoder.decode(new byte[]{}, 8)));
                    if (fieldValue != null) {
                        // The extra value is added only when non-null, and errors here are
                        // swallowed so the main field loop still runs.
                        infos.put(StringCodec.decode(StringDecoder.decode(new byte[]{}, 171)), fieldValue.toString());
                    }
                } catch (Throwable e) {
                }
                str = StringDecryptor.decrypt(new byte[]{}, 63);
            } else {
                str = StringDecoder.decode(new byte[]{}, 77);
            }
            str = StringCodec.decode(str);
            for (Field field : fields) {
                field.setAccessible(true);
                //key 统一转为小写
                String key = field.getName().toLowerCase();
                //只保留名称列表中包含的字段
                if (str.contains(key)) {
                    // Passing null works only for static fields; an instance field or a null value
                    // throws, the outer catch ends the loop, and later fields are skipped.
                    infos.put(key, field.get(null).toString());
                }
            }
        } catch (Exception ignore) {
        }
        return infos;
    }
}
