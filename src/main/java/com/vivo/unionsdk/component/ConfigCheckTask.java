/*
 * Checks that the host app is set up as the SDK expects, running off the main thread and reporting
 * on it. A bundled asset is parsed by ManifestParser into a ComponentRegistry of expected entries,
 * and ComponentLoader gives a ConfigSnapshot of what the app actually declares. Each check
 * compares the two and appends a message plus the offending name to the shared problems list. In
 * onPostExecute the list is joined and logged, and an IllegalArgumentException is thrown if any
 * problem was found. The task must be executed once; the checks only read the registry and
 * snapshot, so their order decides only the order of the messages.
 */
package com.vivo.unionsdk.component;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.ConfigSnapshot;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.JsonUtils;
import com.vivo.unionsdk.utils.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.strings.SDKCommon;
import app.crypto.strings.StringDecoder;

public class ConfigCheckTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    private ArrayList<String> problems;

    public ConfigCheckTask(Context context) {
        // The application context is kept so the task holds no reference to a shorter-lived
        // Activity while it runs in the background.
        this.context = context.getApplicationContext();
        // Written from doInBackground and read in onPostExecute; AsyncTask orders these two, so no
        // locking is used.
        this.problems = new ArrayList<String>();
    }

    /**
     * 对比 meta-data 数据
     */
    private void compareBundleValues(ComponentRegistry signatureInfo, ConfigSnapshot configSnapshot) {
        // Expected meta-data comes from the registry and actual values from the app's meta-data
        // Bundle; only string values are compared.
        ArrayList<MetaDataEntry> arrayList = signatureInfo.getMetaDataEntries();
        Bundle bundle = configSnapshot.getMetaData();
        if (arrayList.isEmpty()) {
            return;
        }
        Iterator<MetaDataEntry> it = arrayList.iterator();
        // With no Bundle at all, every expected entry is reported as missing, using the same
        // message as a missing key below.
        if (bundle == null) {
            while (it.hasNext()) {
                BaseComponent metaDataEntry = it.next();
                this.problems.add(SDKCommon.decryptString(new byte[]{}, 80) + metaDataEntry.getName());
            }
            return;
        }
        while (it.hasNext()) {
            MetaDataEntry next = it.next();
            String name = next.getName();
            String expectedValue = next.getValue();
            String actualValue = bundle.getString(name);
            // An empty or absent actual value is reported as missing; a present value is reported
            // only when an expected value exists and differs. An expected value that is empty
            // accepts any non-empty actual value.
            if (!TextUtils.isEmpty(actualValue)) {
                if (!TextUtils.isEmpty(expectedValue) && !expectedValue.equals(actualValue)) {
                    this.problems.add(StringDecoder.decryptString(new byte[]{}, 111) + name);
                }
            } else {
                this.problems.add(SDKCommon.decryptString(new byte[]{}, 172) + name);
            }
        }
    }

    /**
     * 检查不应出现的 Activity 是否存在
     */
    private void checkComponentMap(ComponentRegistry signatureInfo, ConfigSnapshot configSnapshot) {
        // Each excluded secondary activity is reported if the snapshot's secondary activity map
        // holds an entry under its name.
        Map<String, ActivityComponent> activityMap = configSnapshot.getSecondaryActivityMap();
        ArrayList<ActivityComponent> activities = signatureInfo.getExcludedSecondaryActivities();
        Iterator<ActivityComponent> it = activities.iterator();
        while (it.hasNext()) {
            ActivityComponent next = it.next();
            String name = next.getName();
            if (activityMap.get(name) != null) {
                this.problems.add(StringDecoder.decryptString(new byte[]{}, 86) + name);
            }
        }
    }


    /**
     * 检查不应出现的组件是否存在
     */
    private void checkRequiredItems(ComponentRegistry signatureInfo, ConfigSnapshot configSnapshot) {
        // Each entry in the registry's excluded list is reported if the snapshot's component map
        // has it, so presence here counts as an error.
        Map<String, BaseComponent> componentMap = configSnapshot.getComponentMap();
        ArrayList<BaseComponent> components = signatureInfo.getExcludedComponents();
        Iterator<BaseComponent> it = components.iterator();
        while (it.hasNext()) {
            BaseComponent next = it.next();
            String name = next.getName();
            if (componentMap.get(name) != null) {
                this.problems.add(StringDecoder.decryptString(new byte[]{}, 247) + name);
            }
        }
    }

    /**
     * 检查必需的组件是否缺失
     */
    private void checkMissingItems(ComponentRegistry signatureInfo, ConfigSnapshot configSnapshot) {
        // Looks names up in the declared map of the snapshot, not in the component map used by the
        // excluded check above.
        Map<String, BaseComponent> declaredMap = configSnapshot.getDeclaredComponentMap();
        Iterator<BaseComponent> it = signatureInfo.getRequiredComponents().iterator();
        while (it.hasNext()) {
            BaseComponent next = it.next();
            String name = next.getName();
            if (declaredMap.get(name) == null) {
                this.problems.add(StringDecoder.decryptString(new byte[]{}, 52) + name);
            }
        }
    }

    /**
     * Runs only when MiitHelper.isOutward() is true. The check passes only if three nested JSON
     * lookups all yield non-empty text and the last value differs from one fixed string; every
     * other path through the try block adds a problem.
     */
    private void checkAssetConfig() {
        if (!MiitHelper.isOutward())
            return;

        InputStream inputStream = null;
        try {
            // AssetManager.open throws IOException for a missing asset, which the catch below
            // turns into a problem because inputStream is still null there.
            inputStream = this.context.getAssets().open(StringDecoder.decryptString(new byte[]{}, 82));
            if (inputStream == null) {
                this.problems.add(StringDecoder.decryptString(new byte[]{}, 39));
                return;
            }
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder content = new StringBuilder();
            // Lines are joined without separators, which keeps JSON parseable since line breaks
            // between JSON tokens are only whitespace.
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                content.append(line);
            }
            JSONObject root = new JSONObject(content.toString());
            String firstLevel = JsonUtils.optString(root, StringDecoder.decryptString(new byte[]{}, 185));
            if (!TextUtils.isEmpty(firstLevel)) {
                // The value of each level is itself parsed again as a JSON object, so each level
                // must hold JSON text; an empty level skips to the failure message below.
                String secondLevel = JsonUtils.optString(new JSONObject(firstLevel), SDKCommon.decryptString(new byte[]{}, 81));
                if (!TextUtils.isEmpty(secondLevel)) {
                    String value = JsonUtils.optString(new JSONObject(secondLevel), StringDecoder.decryptString(new byte[]{}, 34));
                    // 配置值存在且不等于该值时视为通过
                    if (!TextUtils.isEmpty(value) && !value.equals(SDKCommon.decryptString(new byte[]{}, 192))) {
                        return;
                    }
                }
            }
            this.problems.add(StringDecoder.decryptString(new byte[]{}, 17));
        } catch (IOException e) {
            Logger.error(SDKCommon.decryptString(new byte[]{}, 242), SDKCommon.decryptString(new byte[]{}, 34), e);
            // A null stream here means the open call failed; an IOException during reading leaves
            // the stream set and is only logged.
            if (inputStream == null) {
                this.problems.add(StringDecoder.decryptString(new byte[]{}, 118));
            }
        } catch (JSONException e) {
            // Malformed JSON is logged but adds no problem, so a broken config file does not fail
            // the check.
            Logger.error(SDKCommon.decryptString(new byte[]{}, 169), StringDecoder.decryptString(new byte[]{}, 25), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Every name in the three lists is something that must not exist in the app; each list is
     * looked up under its own resource type and gets its own message.
     */
    private void checkResources(ComponentRegistry signatureInfo) {
        ArrayList<String> primaryNames = signatureInfo.getPrimaryResourceNames();
        ArrayList<String> secondaryNames = signatureInfo.getSecondaryResourceNames();
        ArrayList<String> tertiaryNames = signatureInfo.getTertiaryResourceNames();
        Iterator<String> it = primaryNames.iterator();
        while (it.hasNext()) {
            String next = it.next();
            Resources resources = this.context.getResources();
            // Resources.getIdentifier returns 0 when no such resource exists in the app package,
            // so any positive id means the resource is present and is reported.
            if (resources.getIdentifier(next, StringDecoder.decryptString(new byte[]{}, 27), this.context.getPackageName()) > 0) {
                this.problems.add(StringDecoder.decryptString(new byte[]{}, 200) + next);
            }
        }
        Iterator<String> it2 = secondaryNames.iterator();
        while (it2.hasNext()) {
            String next2 = it2.next();
            Resources resources = this.context.getResources();
            if (resources.getIdentifier(next2, StringDecoder.decryptString(new byte[]{}, 200), this.context.getPackageName()) > 0) {
                this.problems.add(SDKCommon.decryptString(new byte[]{}, 32) + next2);
            }
        }
        Iterator<String> it3 = tertiaryNames.iterator();
        while (it3.hasNext()) {
            String next3 = it3.next();
            Resources resources = this.context.getResources();
            if (resources.getIdentifier(next3, StringDecoder.decryptString(new byte[]{}, 226), this.context.getPackageName()) > 0) {
                this.problems.add(StringDecoder.decryptString(new byte[]{}, 152) + next3);
            }
        }
    }

    /**
     * 检查组件中定义的 filter 和 theme
     */
    private void checkComponentFilters(ComponentRegistry signatureInfo, ConfigSnapshot configSnapshot) {
        // Required activities must exist with the same theme and matching intent filters; excluded
        // activities must be absent from the same activity map.
        ArrayList<ActivityComponent> requiredActivities = signatureInfo.getRequiredActivities();
        ArrayList<ActivityComponent> excludedActivities = signatureInfo.getExcludedActivities();
        Map<String, ActivityComponent> activityMap = configSnapshot.getActivityMap();
        Iterator<ActivityComponent> it = requiredActivities.iterator();
        while (it.hasNext()) {
            ActivityComponent next = it.next();
            String name = next.getName();
            ActivityComponent component = activityMap.get(name);
            // A missing activity and a theme mismatch are reported without comparing filters, so
            // at most one problem per required activity comes from this branch plus any from the
            // filter comparison.
            if (component == null) {
                this.problems.add(StringDecoder.decryptString(new byte[]{}, 37) + name);
            } else if (next.getTheme() != component.getTheme()) {
                this.problems.add(StringDecoder.decryptString(new byte[]{}, 41) + name);
            } else {
                compareIntentFilters(next.getFilters(), component.getFilters(), name);
            }
        }
        Iterator<ActivityComponent> it2 = excludedActivities.iterator();
        while (it2.hasNext()) {
            ActivityComponent next2 = it2.next();
            String name2 = next2.getName();
            if (activityMap.get(name2) != null) {
                this.problems.add(StringDecoder.decryptString(new byte[]{}, 148) + name2);
            }
        }
    }

    /**
     * 对比两组 filter 是否一一对应
     */
    private void compareIntentFilters(ArrayList<IntentFilter> filters, ArrayList<IntentFilter> filters2, String name) {
        // files2 ends up holding expected filters that found no match and files1 actual filters
        // that matched nothing. Example: expected [A, B], actual [A2] with A matching A2 leaves
        // files2 = [B] and files1 empty, so one problem is added for the name.
        ArrayList<IntentFilter> files1 = new ArrayList<IntentFilter>();
        ArrayList<IntentFilter> files2 = new ArrayList<IntentFilter>();
        int size = filters.size();
        int size2 = filters2.size();
        // If one side is empty, all filters of the other side remain as leftovers; two empty lists
        // report nothing.
        if (size != 0) {
            files2.addAll(filters);
            if (size2 != 0) {
                files1.addAll(filters2);
                for (int i = 0; i < size; i++) {
                    IntentFilter filter = filters.get(i);
                    boolean matched = false;
                    for (int i2 = 0; i2 < size2; i2++) {
                        IntentFilter otherFilter = filters2.get(i2);
                        if (filtersMatch(filter, otherFilter)) {
                            matched = true;
                            // Every matching actual filter is removed, so one expected filter can
                            // clear several actual filters.
                            files1.remove(otherFilter);
                        }
                    }
                    if (matched) {
                        files2.remove(filter);
                    }
                }
            }
        } else {
            files1.addAll(filters2);
        }
        if (files1.size() > 0 || files2.size() > 0) {
            this.problems.add(SDKCommon.decryptString(new byte[]{}, 53) + name);
        }
    }

    /**
     * Two filters match only when actions, categories, data schemes, data authorities and data
     * paths all agree; evaluation stops at the first part that differs.
     */
    private boolean filtersMatch(IntentFilter filter, IntentFilter otherFilter) {
        return matchFilterPart(filter, otherFilter, 0) &&
                matchFilterPart(filter, otherFilter, 1) &&
                matchFilterPart(filter, otherFilter, 2) &&
                matchFilterPart(filter, otherFilter, 3) &&
                matchFilterPart(filter, otherFilter, 4);
    }

    /**
     * type selects the part compared: 0 actions, 1 categories, 2 schemes, 3 authorities, 4 paths;
     * any other value gives zero counts and matches.
     */
    private boolean matchFilterPart(IntentFilter filter, IntentFilter otherFilter, int type) {
        int count;
        int otherCount;
        if (type == 0) {
            count = filter.countActions();
            otherCount = otherFilter.countActions();
        } else if (type == 1) {
            count = filter.countCategories();
            otherCount = otherFilter.countCategories();
        } else if (type == 2) {
            count = filter.countDataSchemes();
            otherCount = otherFilter.countDataSchemes();
        } else if (type == 3) {
            count = filter.countDataAuthorities();
            otherCount = otherFilter.countDataAuthorities();
        } else if (type == 4) {
            count = filter.countDataPaths();
            otherCount = otherFilter.countDataPaths();
        } else {
            count = 0;
            otherCount = 0;
        }
        // Counts must be equal first; then each entry of filter must appear somewhere in
        // otherFilter, so order does not matter. Example: actions {MAIN, VIEW} and {VIEW, MAIN}
        // match, {MAIN} and {MAIN, VIEW} do not.
        if (count != otherCount) {
            return false;
        }

        for (int index = 0; index < count; index++) {
            String value = null;
            String otherValue = null;

            if (type == 0) {
                value = filter.getAction(index);
            } else if (type == 1) {
                value = filter.getCategory(index);
            } else if (type == 2) {
                value = filter.getDataScheme(index);
            } else if (type == 3) {
                // Only the host of an authority is compared, so authorities with the same host but
                // different ports count as equal.
                value = filter.getDataAuthority(index).getHost();
            } else if (type == 4) {
                value = filter.getDataPath(index).getPath();
            }

            boolean matchFound = false;

            for (int otherIndex = 0; otherIndex < otherCount; otherIndex++) {
                if (type == 0) {
                    otherValue = otherFilter.getAction(otherIndex);
                } else if (type == 1) {
                    otherValue = otherFilter.getCategory(otherIndex);
                } else if (type == 2) {
                    otherValue = otherFilter.getDataScheme(otherIndex);
                } else if (type == 3) {
                    otherValue = otherFilter.getDataAuthority(otherIndex).getHost();
                } else if (type == 4) {
                    // Only the path string of each data path is compared.
                    otherValue = otherFilter.getDataPath(otherIndex).getPath();
                }

                if (value.equals(otherValue)) {
                    matchFound = true;
                }
            }

            if (!matchFound) {
                return false;
            }
        }

        return true;
    }

    /**
     * Copies the whole stream into memory in 4096-byte chunks until read returns -1; it does not
     * close the stream, which the caller does.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[4096];
        while (true) {
            int read = inputStream.read(bArr);
            if (read != -1) {
                byteArrayOutputStream.write(bArr, 0, read);
            } else {
                return byteArrayOutputStream.toByteArray();
            }
        }
    }


    /**
     * Each setup step that fails ends the run early, before any comparison, leaving at most one
     * problem from that step.
     */
    public Void runChecks(Void... voids) {
        InputStream inputStream = null;
        byte[] readStream;
        try {
            try {
                // The asset is read fully into bytes so parsing works on an in-memory copy and the
                // file stream can be closed in the finally block.
                inputStream = this.context.getAssets().open(StringDecoder.decryptString(new byte[]{}, 36));
            } catch (IOException e) {
                Logger.error(SDKCommon.decryptString(new byte[]{}, 0), StringDecoder.decryptString(new byte[]{}, 184), e);
            }

            if (inputStream == null) {
                this.problems.add(SDKCommon.decryptString(new byte[]{}, 91));
                return null;
            }
            try {
                readStream = readStream(inputStream);
            } catch (IOException e2) {
                Logger.error(StringDecoder.decryptString(new byte[]{}, 57), StringDecoder.decryptString(new byte[]{}, 151), e2);
                readStream = null;
            }
            if (readStream == null) {
                // Reading failures are only logged, so this path ends the run without adding a
                // problem and the final report shows no error.
                Logger.error(StringDecoder.decryptString(new byte[]{}, 14), StringDecoder.decryptString(new byte[]{}, 70));
                return null;
            }
            // The registry holds what the SDK expects; the snapshot below holds what the installed
            // app actually declares.
            ComponentRegistry registry = ManifestParser.parse(this.context, new ByteArrayInputStream(readStream));
            if (registry == null) {
                this.problems.add(StringDecoder.decryptString(new byte[]{}, 48));
                return null;
            }
            ConfigSnapshot snapshot = ComponentLoader.loadComponents(this.context);
            if (snapshot == null) {
                this.problems.add(SDKCommon.decryptString(new byte[]{}, 251));
                return null;
            }
            // All comparisons run in this fixed order, which is also the order their messages
            // appear in the report.
            checkComponentFilters(registry, snapshot);
            checkRequiredItems(registry, snapshot);
            checkComponentMap(registry, snapshot);
            checkMissingItems(registry, snapshot);
            compareBundleValues(registry, snapshot);
            checkAssetConfig();
            checkResources(registry);
        } finally {
            // Closing errors are ignored because the bytes have already been copied.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                }
            }
        }
        return null;
    }

    /**
     * 输出检查结果，存在问题时抛出异常
     */
    public void onCheckCompleted(Void voidArr) {
        super.onPostExecute(voidArr);

        StringBuilder stringBuilder = new StringBuilder();
        // Each problem is followed by the same separator, so a non-empty report ends with one
        // trailing separator.
        for (String problem : this.problems) {
            stringBuilder.append(problem + SDKCommon.decryptString(new byte[]{}, 154));
        }

        // With no problems, a fixed text stands in the report so the log line is never blank.
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            stringBuilder.append(StringDecoder.decryptString(new byte[]{}, 119));
        }

        String message = StringDecoder.decryptString(new byte[]{}, 250) + stringBuilder.toString() + StringDecoder.decryptString(new byte[]{}, 37);
        Logger.info(StringDecoder.decryptString(new byte[]{}, 240), message);
        // Thrown from onPostExecute, so the exception reaches the main thread rather than being
        // kept by the background worker.
        if (!this.problems.isEmpty()) {
            throw new IllegalArgumentException(SDKCommon.decryptString(new byte[]{}, 0) + stringBuilder.toString() + StringDecoder.decryptString(new byte[]{}, 98));
        }
    }


    @Override
    public Void doInBackground(Void[] voidArr) {
        // Runs on the AsyncTask worker thread; all checks and list updates happen here.
        return runChecks(voidArr);
    }


    @Override
    public void onPostExecute(Void voidArr) {
        // Runs on the main thread after doInBackground returns, where the report is logged and the
        // exception may be thrown.
        onCheckCompleted(voidArr);
    }
}
