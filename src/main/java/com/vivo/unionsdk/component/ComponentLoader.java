/*
 * Reads the host app's own installed package file through a parser class that is loaded and
 * invoked by reflection, and turns the parse result into a ConfigSnapshot. loadComponents finds
 * the app's ApplicationInfo, builds the parser, parses the source path, then reads each list field
 * of the result and hands it to one add helper. The helpers share no state; each only adds to the
 * snapshot it is given. Any reflection, cast or parse failure is logged and yields null rather
 * than a partly filled snapshot.
 */
package com.vivo.unionsdk.component;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.ConfigSnapshot;
import com.vivo.unionsdk.utils.Logger;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import app.crypto.crypto.strings.strings.StringDecoder2;
import app.crypto.crypto.strings.strings.StringDecoder3;

public class ComponentLoader {
    /**
     * Uses getField, so it finds public fields, inherited ones included, unlike findDeclaredField,
     * and throws NoSuchFieldException when none matches.
     */
    private static Field findField(Object obj, String str) throws NoSuchFieldException {
        Field field = obj.getClass().getField(str);
        field.setAccessible(true);
        return field;
    }

    public static ConfigSnapshot loadComponents(Context context) {
        boolean z;
        ApplicationInfo applicationInfo;
        ApplicationInfo applicationInfo2 = null;
        try {
            // With flags 0 no extra data is requested; a NameNotFoundException leaves the info
            // null, and the method then returns null.
            applicationInfo2 = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException unused) {
        }
        if (applicationInfo2 != null) {
            try {
                ConfigSnapshot configSnapshot = new ConfigSnapshot();
                // Before API 21 the parser takes the source path and a different parse signature
                if (Build.VERSION.SDK_INT < 21) {
                    z = true;
                    applicationInfo = applicationInfo2;
                } else {
                    applicationInfo = applicationInfo2;
                    z = false;
                }
                // When z is set the constructor takes the source path string; otherwise null
                // arrays make createInstance use the no-argument constructor.
                Object createInstance = createInstance(StringDecoder3.decode(new byte[]{}, 10), z ? new Class[]{String.class} : null, z ? new Object[]{applicationInfo.sourceDir} : null);
                // The same flag picks the parse method: four parameters (File, path,
                // DisplayMetrics, int) before API 21, two (File, int) from 21 on.
                // getDeclaredMethod matches exact types, so the int must be given as Integer.TYPE.
                Method findMethod = z ? findMethod(createInstance, StringDecoder2.decode(new byte[]{}, 90), File.class, String.class, DisplayMetrics.class, Integer.TYPE) : findMethod(createInstance, StringDecoder3.decode(new byte[]{}, 129), File.class, Integer.TYPE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // Default metrics are only passed to the older four-argument parse.
                displayMetrics.setToDefaults();
                Object invoke = z ? findMethod.invoke(createInstance, new File(applicationInfo.sourceDir), applicationInfo.sourceDir, displayMetrics, 0) : findMethod.invoke(createInstance, new File(applicationInfo.sourceDir), 0);
                // The two list fields handled by addActivities differ only in the flag: FALSE
                // files entries as activities, TRUE as receivers. A missing field throws, and the
                // whole snapshot is dropped.
                addActivities(configSnapshot, findDeclaredField(invoke, StringDecoder3.decode(new byte[]{}, 248)).get(invoke), Boolean.FALSE);
                addActivities(configSnapshot, findDeclaredField(invoke, StringDecoder3.decode(new byte[]{}, 250)).get(invoke), Boolean.TRUE);
                addServices(configSnapshot, findDeclaredField(invoke, StringDecoder2.decode(new byte[]{}, 67)).get(invoke));
                addProviders(configSnapshot, (ArrayList) findDeclaredField(invoke, StringDecoder3.decode(new byte[]{}, 113)).get(invoke));
                addBundle(configSnapshot, (Bundle) findDeclaredField(invoke, StringDecoder3.decode(new byte[]{}, 49)).get(invoke));
                return configSnapshot;
            } catch (Exception e) {
                // Catches every Exception, so callers must treat a null return as no
                // configuration.
                Logger.error(StringDecoder3.decode(new byte[]{}, 27), StringDecoder3.decode(new byte[]{}, 29), e);
            }
        }
        return null;
    }

    /**
     * A null clsArr selects the no-argument declared constructor and a null objArr passes no
     * arguments.
     */
    private static Object createInstance(String str, Class[] clsArr, Object[] objArr) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> cls = Class.forName(str);
        Constructor<?> declaredConstructor = clsArr == null ? cls.getDeclaredConstructor(new Class[0]) : cls.getDeclaredConstructor(clsArr);
        if (objArr == null) {
            return declaredConstructor.newInstance(new Object[0]);
        }
        return declaredConstructor.newInstance(objArr);
    }

    /**
     * Looks only at fields declared on the object's exact runtime class, not inherited ones, and
     * makes them accessible so that private fields can be read.
     */
    private static Field findDeclaredField(Object obj, String str) throws NoSuchFieldException {
        Field declaredField = obj.getClass().getDeclaredField(str);
        if (declaredField == null) {
            declaredField = obj.getClass().getField(str);
        }
        declaredField.setAccessible(true);
        return declaredField;
    }

    private static Method findMethod(Object obj, String str, Class... clsArr) throws NoSuchMethodException {
        Method declaredMethod = obj.getClass().getDeclaredMethod(str, clsArr);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }

    private static void addBundle(ConfigSnapshot configSnapshot, Bundle bundle) {
        if (bundle != null) {
            configSnapshot.addBundle(bundle);
        }
    }

    /**
     * For each entry, the info field is read reflectively and only its class name is kept; a null
     * list adds nothing.
     */
    private static void addServices(ConfigSnapshot configSnapshot, Object obj) throws IllegalAccessException, NoSuchFieldException {
        ArrayList arrayList = (ArrayList) obj;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                configSnapshot.addService(new BaseComponent(((ServiceInfo) findDeclaredField(next, StringDecoder3.decode(new byte[]{}, 176)).get(next)).name));
            }
        }
    }

    /**
     * For each entry, copies the ActivityInfo name and theme and every IntentFilter into a new
     * ActivityComponent, then files it as a receiver when bool is TRUE or as an activity when it
     * is FALSE.
     */
    private static void addActivities(ConfigSnapshot configSnapshot, Object obj, Boolean bool) throws IllegalAccessException, NoSuchFieldException {
        ArrayList arrayList = (ArrayList) obj;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                ActivityInfo activityInfo = (ActivityInfo) findDeclaredField(next, StringDecoder2.decode(new byte[]{}, 148)).get(next);
                ActivityComponent activityComponent = new ActivityComponent(activityInfo.name);
                activityComponent.setTheme(activityInfo.theme);
                // This list is read with findField (public lookup), while the info above uses
                // findDeclaredField; a null list leaves the component with no filters.
                ArrayList arrayList2 = (ArrayList) findField(next, StringDecoder2.decode(new byte[]{}, 173)).get(next);
                if (arrayList2 != null) {
                    Iterator it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        activityComponent.addFilter((IntentFilter) it2.next());
                    }
                }
                if (bool.booleanValue()) {
                    configSnapshot.addReceiver(activityComponent);
                } else {
                    configSnapshot.addActivity(activityComponent);
                }
            }
        }
    }

    /**
     * Each element is cast straight to String and wrapped by name; a non-String element throws
     * ClassCastException, which loadComponents catches.
     */
    private static void addProviders(ConfigSnapshot configSnapshot, ArrayList arrayList) {
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                configSnapshot.addProvider(new BaseComponent((String) it.next()));
            }
        }
    }
}
