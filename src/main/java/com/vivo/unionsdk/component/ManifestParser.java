/*
 * Builds a ComponentRegistry from an XML component description read with a pull parser, resolving
 * placeholders against the host app's package name and resources. parse walks start tags in
 * document order and keeps the most recently opened component and intent filter in locals, so
 * filter, action, category and data tags apply to whatever came before them. Depending on the tag
 * and a flag attribute tested with AppInfo2.isBlank, each element is added to one of the
 * registry's entry, service or activity lists or value lists. parse consumes and closes the stream
 * it is given.
 */
package com.vivo.unionsdk.component;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.AppInfo2;
import com.vivo.unionsdk.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

import app.crypto.strings.StringDecoder2;
import app.crypto.strings.StringDecoder3;

public class ManifestParser {
    /**
     * Returns null only for a null stream; otherwise returns the registry, which after a parse
     * failure holds just the items added before the failing tag.
     */
    public static ComponentRegistry parse(Context context, InputStream xmlStream) {
        if (xmlStream == null) {
            return null;
        }

        ComponentRegistry registry = new ComponentRegistry();
        BaseComponent component = null;
        IntentFilter intentFilter = null;

        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(xmlStream, StringDecoder3.dbHelper(new byte[] {}, 237));
            // Event type 1 is XmlPullParser.END_DOCUMENT and 2 is START_TAG; end tags and text
            // fall to the default branch, so closing an element never clears the current component
            // or filter.
            for (int eventType = xmlParser.getEventType(); eventType != 1; eventType = xmlParser.next()) {
                String tagName = xmlParser.getName();
                switch (eventType) {
                    case 2:
                        if (StringDecoder2.timer(new byte[] {}, 100).equals(tagName)) {
                            String activityName = xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 83));
                            if (!TextUtils.isEmpty(activityName)) {
                                // Every occurrence of a placeholder token in the name becomes the
                                // app's package name; an empty or null name skips this and is
                                // passed on unchanged.
                                activityName = activityName.replace(StringDecoder2.timer(new byte[] {}, 23), context.getPackageName());
                            }

                            ActivityComponent activityComponent = new ActivityComponent(activityName);
                            component = activityComponent;

                            String checkedValue = xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 65));

                            // A non-blank flag registers the activity as a service and skips theme
                            // lookup; a blank flag registers it as an entry and resolves its
                            // theme.
                            if (!AppInfo2.isBlank(checkedValue, true)) {
                                registry.addService(activityComponent);
                            } else {
                                registry.addEntry(activityComponent);
                                String resourcePath = xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 134));
                                String resourceName = null;
                                int resourceId = 0;
                                // Resolve the resource id from the last segment of the reference
                                if (!TextUtils.isEmpty(resourcePath)) {
                                    // Keeps the text after the last separator; if the separator is
                                    // absent, lastIndexOf gives -1, so the start index is 0 and
                                    // the whole value is used.
                                    resourceName = resourcePath.substring(resourcePath.lastIndexOf(StringDecoder2.timer(new byte[] {}, 188)) + 1, resourcePath.length());
                                    if (!TextUtils.isEmpty(resourceName)) {
                                        // getIdentifier returns 0 for an unknown name, so a
                                        // missing path, an empty last segment or an unresolved
                                        // name all reach setTheme with 0.
                                        resourceId = context.getResources().getIdentifier(resourceName, StringDecoder3.dbHelper(new byte[] {}, 217), StringDecoder3.dbHelper(new byte[] {}, 176));
                                    }
                                }
                                activityComponent.setTheme(resourceId);
                            }
                        } else if (StringDecoder3.dbHelper(new byte[] {}, 32).equals(tagName)) {
                            // Unlike the first branch, this name gets no package-name
                            // substitution.
                            String activityName = xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 84));

                            ActivityComponent activityComponent = new ActivityComponent(activityName);
                            component = activityComponent;

                            String checkedValue = xmlParser.getAttributeValue(null, StringDecoder2.timer(new byte[] {}, 27));

                            // The component stays current even when it is not registered, so
                            // following filter tags still attach to it.
                            if (!AppInfo2.isBlank(checkedValue, true)) {
                                registry.addActivity(activityComponent);
                            }
                        } else if (StringDecoder3.dbHelper(new byte[] {}, 221).equals(tagName)) {
                            String componentName = xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 101));
                            // Becomes current even when not added; since it is a plain
                            // BaseComponent, a following filter tag is not attached to it.
                            component = new BaseComponent(componentName);

                            String checkedValue = xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 51));

                            if (!AppInfo2.isBlank(checkedValue, true)) {
                                registry.addEntry(component);
                            }
                        } else if (StringDecoder2.timer(new byte[] {}, 252).equals(tagName)) {
                            intentFilter = new IntentFilter();
                            // Only an ActivityComponent receives the filter; after any other
                            // component, the following tags fill a filter that nothing references.
                            if (component instanceof ActivityComponent) {
                                ((ActivityComponent) component).addFilter(intentFilter);
                            }
                        } else if (StringDecoder2.timer(new byte[] {}, 63).equals(tagName)) {
                            String action = xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 93));
                            // Action, category and data tags need an earlier filter tag; with
                            // none, intentFilter is null, the call throws, and the catch below
                            // ends parsing.
                            intentFilter.addAction(action);
                        } else if (StringDecoder3.dbHelper(new byte[] {}, 190).equals(tagName)) {
                            String category = xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 172));
                            intentFilter.addCategory(category);
                        } else if (StringDecoder3.dbHelper(new byte[] {}, 87).equals(tagName)) {
                            String scheme = xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 138));
                            if (!TextUtils.isEmpty(scheme)) {
                                String sign = StringDecoder3.dbHelper(new byte[] {}, 59);

                                // The scheme gets the same placeholder-to-package-name
                                // substitution as activity names.
                                intentFilter.addDataScheme(scheme.replace(sign, context.getPackageName()));
                            }

                            String authority = xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 231));

                            if (!TextUtils.isEmpty(authority)) {
                                // A null port makes the authority match on host alone.
                                intentFilter.addDataAuthority(authority, null);
                            }

                            String path = xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 99));
                            if (!TextUtils.isEmpty(path)) {
                                // Type 0 is PatternMatcher.PATTERN_LITERAL, so the path must match
                                // exactly.
                                intentFilter.addDataPath(path, 0);
                            }
                        } else if (StringDecoder2.timer(new byte[] {}, 182).equals(tagName)) {
                            String componentName = xmlParser.getAttributeValue(null, StringDecoder2.timer(new byte[] {}, 8));
                            BaseComponent bc = new BaseComponent(componentName);
                            // Registered as a service with no flag check, and becomes the current
                            // component.
                            registry.addService(bc);
                            component = bc;
                        } else if (StringDecoder2.timer(new byte[] {}, 140).equals(tagName)) {
                            String attr = xmlParser.getAttributeValue(null, StringDecoder2.timer(new byte[] {}, 251));
                            String value = xmlParser.getAttributeValue(null, StringDecoder2.timer(new byte[] {}, 68));
                            // For one specific attribute name, the value in the XML is ignored and
                            // a fixed value is stored instead.
                            if (StringDecoder3.dbHelper(new byte[] {}, 115).equals(attr)) {
                                value = StringDecoder2.timer(new byte[] {}, 121);
                            }
                            MetaDataEntry metaDataEntry = new MetaDataEntry(attr, value);
                            registry.addEntry(metaDataEntry);
                            // Replacing the current component means a later filter tag is not
                            // attached to the preceding activity.
                            component = metaDataEntry;
                        } else if (StringDecoder2.timer(new byte[] {}, 229).equals(tagName)) {
                            String checkedValue = xmlParser.getAttributeValue(null, StringDecoder2.timer(new byte[] {}, 73));

                            if (!AppInfo2.isBlank(checkedValue, true)) {
                                // The value tags add only a string to the registry and leave the
                                // current component unchanged.
                                registry.addEntryValue(xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 249)));
                            }
                        } else if (StringDecoder2.timer(new byte[] {}, 5).equals(tagName)) {
                            String checkedValue = xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 220));

                            if (!AppInfo2.isBlank(checkedValue, true)) {
                                registry.addServiceValue(xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 134)));
                            }
                        } else if (StringDecoder3.dbHelper(new byte[] {}, 31).equals(tagName)) {
                            String checkedValue = xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 27));

                            if (!AppInfo2.isBlank(checkedValue, true)) {
                                registry.addActivityValue(xmlParser.getAttributeValue(null, StringDecoder3.dbHelper(new byte[] {}, 199)));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Catches parser, I/O and runtime errors alike, including the null-filter case, so one
            // bad tag stops the whole parse rather than reaching the caller.
            Logger.error(StringDecoder3.dbHelper(new byte[] {}, 76), StringDecoder3.dbHelper(new byte[] {}, 130), e);
        } finally {
            if (xmlStream != null) {
                try {
                    // The caller's stream is closed here on every path after the null check; a
                    // failure to close is ignored.
                    xmlStream.close();
                } catch (IOException ignore) {
                }
            }
        }

        // Also reached after a caught exception, returning the partly filled registry.
        return registry;
    }
}
