/*
 * Reads a line-based text file into named sections, each a Properties of key and value strings.
 * load fills the static sections map, and parseLine uses currentSection to carry the latest header
 * from one line to the next. getValue looks values up afterwards, so load must run first; before
 * that, sections is null.
 */
package app.ui.view.widget.core;

import app.crypto.strings.StringDecoder;
import app.crypto.strings.StringDecryptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

public class IniConfig {
    public static HashMap<String, Properties> sections;
    public static Properties currentSection;

    public static void load(File f) throws IOException {
        sections = new HashMap<String, Properties>();

        // The reader uses the platform default charset.
        FileInputStream fis = new FileInputStream(f);
        InputStreamReader isr = new InputStreamReader(fis);
        BufferedReader in = new BufferedReader(isr);

        String line;

        // Lines must be parsed in file order, because each property line goes into the section
        // opened by the most recent header.
        while((line = in.readLine()) != null) {
            parseLine(line);
        }

        fis.close();
    }

    public static void parseLine(String line) {
        line = line.trim();

        // Lines that match neither pattern are skipped. Property lines that come before any header
        // are skipped too, because currentSection is still null.
        if(line.matches(StringDecoder.decode(new byte[]{},13))) {
            // The section name is the header with the first match of a decoded pattern replaced. A
            // header that appears twice replaces the earlier section in the map.
            String sectionName = line.replaceFirst(StringDecoder.decode(new byte[]{},161), StringDecoder.decode(new byte[]{},60));

            // Open section
            currentSection = new Properties();
            sections.put(sectionName, currentSection);

        } else if(line.matches(StringDecryptor.decryptString(new byte[]{},199)) && currentSection != null) {
            // set property
            int separator = line.indexOf('=');

            // The line is split at the first '=', so the value may itself contain '='. Both parts
            // are trimmed, and a repeated key overwrites the earlier value.
            String key   = line.substring(0, separator).trim();
            String value = line.substring(separator + 1).trim();

            currentSection.put(key, value);
        }

    }

    /**
     * Returns null when either the section or the key is absent; otherwise it returns the stored
     * value through String.valueOf.
     */
    public static String getValue(String key, String section) {
        if(!sections.containsKey(section)) {
            return null;
        }

        if(!sections.get(section).containsKey(key)) {
            return null;
        }

        return String.valueOf(sections.get(section).get(key));
    }
}
