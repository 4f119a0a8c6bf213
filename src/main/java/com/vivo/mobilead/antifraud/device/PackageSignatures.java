/*
 * Gathers integrity facts about the running app from the static context in AppContextHolder: the
 * APK path, a hash of the first certificate parsed straight from the APK's signing block, the
 * signer hashes reported by the package manager, the debuggable flag, the target SDK and the
 * version name. getSignatureInfo fills one map with the file-based facts and then calls
 * addSigningInfo to add the package-manager view, so a single map carries both. Most getters
 * return an empty or zero value when the context is absent instead of throwing. Map keys and
 * messages come from StringResolver when the class loads.
 */
package com.vivo.mobilead.antifraud.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.context.AppContextHolder;
import com.vivo.mobilead.antifraud.device.signing.ApkSignatureVerifier;
import com.vivo.mobilead.antifraud.util.ReflectHelper;
import com.vivo.mobilead.antifraud.util.StringResolver;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stringcodec.runtime.cipher.decode.impl.StringCipher;
import app.crypto.strings.StringDecoder;

public final class PackageSignatures {

    /**
     * Keys are resolved once, when the class loads. Every failure is written under errorKey, so a
     * later error overwrites an earlier one in the same map.
     */
    private static final String errorKey = StringResolver.resolve(StringCipher.decode(new byte[]{}, 11));
    private static final String signatureKey = StringResolver.resolve(StringDecoder.decode(new byte[]{}, 83));
    private static final String pathKey = StringResolver.resolve(StringDecoder.decode(new byte[]{}, 57));
    private static final String signaturesKey =
            StringResolver.resolve(StringCipher.decode(new byte[]{}, 174));

    /**
     * Collects the APK path, the hash of its first signing certificate and the
     * signing info into a map; failures are stored under the error key.
     */
    public static Map<String, Object> getSignatureInfo() {

        // Which keys end up present depends on which steps succeed, so callers cannot assume
        // signatureKey is there.
        Map<String, Object> extras = new HashMap<>();

        Context context = AppContextHolder.context;
        // Without a context nothing can be read, so the map holds only an error and addSigningInfo
        // is skipped.
        if (context == null) {
            extras.put(
                    errorKey,
                    StringResolver.resolve(StringDecoder.decode(new byte[]{}, 192)));
            return extras;
        }
        // sourceDir is the path of the installed APK, which is opened and parsed below.
        String sourcePath = context.getApplicationInfo().sourceDir;

        if (TextUtils.isEmpty(sourcePath)) {
            extras.put(
                    errorKey, StringResolver.resolve(StringCipher.decode(new byte[]{}, 120)));
        } else {
            extras.put(pathKey, sourcePath);
            // This prefix check only records an error and does not stop the parsing below, so one
            // map can hold both an error and a signature hash.
            if (!sourcePath.startsWith(
                    StringResolver.resolve(StringCipher.decode(new byte[]{}, 76)) + getSystemProperty())) {
                extras.put(
                        errorKey,
                        StringResolver.resolve(StringCipher.decode(new byte[]{}, 92)) + getSystemProperty()
                                + StringCipher.decode(new byte[]{}, 88));
            }

            RandomAccessFile raf = null;
            try {
                // findSigningBlock locates the signing block in the open file, and verify returns
                // the certificate chains, one array per signer.
                raf = new RandomAccessFile(sourcePath, StringDecoder.decode(new byte[]{}, 225));
                X509Certificate[][] chains = ApkSignatureVerifier.verify(
                        raf, ApkSignatureVerifier.findSigningBlock(raf)).certificates;
                // Only the first certificate of the first chain is used. An empty result throws an
                // index exception, which is caught below and stored as the error message.
                // Android's Signature hashCode is computed from the encoded bytes, so the same
                // certificate gives the same int as the Signature objects in addSigningInfo.
                Signature sig = new Signature(chains[0][0].getEncoded());
                extras.put(signatureKey, sig.hashCode());
            } catch (Throwable e) {
                // Catching Throwable covers parse errors and runtime faults alike. A null message
                // is stored as null.
                extras.put(errorKey, e.getMessage());
            } finally {
                // Closing in finally releases the file handle whether parsing worked or not. A
                // failed close is ignored because the result is already in the map.
                if (raf != null) {
                    try {
                        raf.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // Runs after both the empty-path branch and the parsed-path branch.
        addSigningInfo(extras);

        return extras;
    }

    private static void addSigningInfo(Map<String, Object> extras) {
        Context ctx = AppContextHolder.context;
        if (ctx == null) {
            return;
        }
        try {
            // SigningInfo and GET_SIGNING_CERTIFICATES need API 28, so on older devices
            // signaturesKey is never added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(
                        ctx.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = packageInfo.signingInfo;

                // Each current signer is stored as its hashCode, matching the form of the value
                // under signatureKey. A single-signer APK gives a one-element list.
                Signature[] signatures = signingInfo.getApkContentsSigners();
                List<Integer> signStrings = new ArrayList<>();
                for (Signature sign : signatures) {
                    signStrings.add(sign.hashCode());
                }
                extras.put(signaturesKey, signStrings);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the file-parsing branch of getSignatureInfo for any given path, with its own
     * resolved messages and without the package-manager step.
     */
    private static void addFileSignature(Map<String, Object> extras, String path) {
        if (TextUtils.isEmpty(path)) {
            extras.put(errorKey, StringResolver.resolve(StringCipher.decode(new byte[]{}, 160)));
            return;
        }
        extras.put(pathKey, path);

        boolean isFromSystem = path.startsWith(
                StringResolver.resolve(StringCipher.decode(new byte[]{}, 248)) + getSystemProperty());
        if (!isFromSystem) {
            extras.put(
                    errorKey, StringResolver.resolve(StringDecoder.decode(new byte[]{}, 190)) + getSystemProperty()
                            + StringDecoder.decode(new byte[]{}, 12));
        }

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(path, StringDecoder.decode(new byte[]{}, 134));
            X509Certificate[][] chains = ApkSignatureVerifier.verify(
                    raf, ApkSignatureVerifier.findSigningBlock(raf)).certificates;
            Signature sig = new Signature(chains[0][0].getEncoded());
            extras.put(signatureKey, sig.hashCode());
        } catch (Throwable e) {
            extras.put(errorKey, e.getMessage());
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Returns 1 if FLAG_DEBUGGABLE is set in the application flags, otherwise 0. It requires
     * AppContextHolder.context to be set, because it reads the context without a null check.
     */
    public static int isDebuggable() {
        if ((AppContextHolder.context.getApplicationInfo().flags &
                ApplicationInfo.FLAG_DEBUGGABLE) > 0) {
            return 1;
        }
        return 0;
    }

    public static String getAppVersionName() {
        Context ctx = AppContextHolder.context;
        if (ctx == null) {
            return "";
        }
        try {
            PackageManager pm = ctx.getPackageManager();
            // The name passed in is whatever getSystemProperty returns. If that is empty or
            // unknown, getPackageInfo throws, the exception is swallowed, and the result is "".
            PackageInfo pi = pm.getPackageInfo(getSystemProperty(), 0);
            String versionName = pi.versionName;
            if (versionName != null) {
                return versionName;
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Invokes a method on the context by a resolved name and casts the result to String. Any
     * failure, including a result that is not a String, leaves the empty string.
     */
    public static String getSystemProperty() {
        Context ctx = AppContextHolder.context;
        if (ctx == null) {
            return "";
        }
        String packageName = "";
        try {
            Object result = ReflectHelper.invoke(ctx,
                    StringResolver.resolve(StringDecoder.decode(new byte[]{}, 47)));
            packageName = (String) result;
        } catch (Exception e) { }
        return packageName;
    }

    /**
     * Returns 0 when there is no context, and the manifest's target SDK otherwise.
     */
    public static int getTargetSdkVersion() {
        Context ctx = AppContextHolder.context;
        if (ctx == null) {
            return 0;
        }
        return ctx.getApplicationInfo().targetSdkVersion;
    }

    /**
     * Reflectively reads bytes from the given object and parses them as an X.509 certificate.
     * Returns the subject distinguished name, or "" for null input or any failure.
     */
    public static String getCertificateSubject(Object certificate) {
        if (certificate == null) {
            return "";
        }
        try {
            byte[] bytes = (byte[]) ReflectHelper.invoke(certificate,
                    StringResolver.resolve(StringCipher.decode(new byte[]{}, 186)));
            CertificateFactory certificateFactory = CertificateFactory.getInstance(
                    StringCipher.decode(new byte[]{}, 78));
            InputStream in = new ByteArrayInputStream(bytes);
            X509Certificate cert = (X509Certificate) certificateFactory.generateCertificate(in);
            return cert.getSubjectDN().toString();
        } catch (Exception ex) {
            return "";
        }
    }

    // Digests the bytes obtained from the given object via reflection and renders them as hex.
    private static String bytesToHex(Object sigHashCode) {
        if (sigHashCode == null) {
            return "";
        }
        try {
            StringBuilder builder = new StringBuilder();
            // These calls run in a fixed order on one object built by the static factory: a call
            // with no arguments, then a call given the bytes taken from the argument, then a call
            // whose byte array is rendered below.
            Object certificate = ReflectHelper.invoke(
                    sigHashCode, StringResolver.resolve(StringCipher.decode(new byte[]{}, 182)));

            Object certificateFactory = ReflectHelper.invokeStatic(
                    StringResolver.resolve(StringCipher.decode(new byte[]{}, 112)),
                    StringResolver.resolve(StringCipher.decode(new byte[]{}, 193)),
                    new Class[] { String.class },
                    new String[] { StringResolver.resolve(StringCipher.decode(new byte[]{}, 171)) });
            ReflectHelper.invoke(certificateFactory,
                    StringResolver.resolve(StringCipher.decode(new byte[]{}, 36)));

            ReflectHelper.invokeWithArgs(
                    certificateFactory,
                    StringResolver.resolve(StringDecoder.decode(new byte[]{}, 230)),
                    new Class[] { byte[].class },
                    new Object[] { certificate });

            byte[] data = (byte[]) ReflectHelper.invoke(
                    certificateFactory, StringResolver.resolve(StringCipher.decode(new byte[]{}, 132)));

            for (byte aData : data) {
                // Masking with 0xFF maps a signed byte into 0..255, so -1 becomes 255 and renders
                // as "ff" rather than "ffffffff".
                int digit = aData & 0xFF;
                // A value below 16 has a one-character hex form, for example 10 gives "a", so a
                // resolved prefix is added first to keep each byte the same width.
                if (Integer.toHexString(digit).length() == 1) {
                    builder.append(StringCipher.decode(new byte[]{}, 219));
                }
                builder.append(Integer.toHexString(digit));
            }
            return builder.toString();
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * Returns the first signature object for this app's package. Returns null when there is no
     * context or no signatures.
     */
    public static Object getFirstSignature() {
        Context ctx = AppContextHolder.context;
        if (ctx == null) {
            return null;
        }
        Object[] pkgSignatures = getPackageSignatures(
                ctx.getPackageName());
        if (pkgSignatures != null && pkgSignatures.length > 0) {
            return pkgSignatures[0];
        }
        return null;
    }

    private static Object[] getPackageSignatures(String pkgName) {
        Context ctx = AppContextHolder.context;
        if (ctx == null) {
            return null;
        }
        try {
            // Calls a method on the PackageManager, found by a resolved name, with the package
            // name and GET_SIGNATURES. It then reads a field, also found by a resolved name, from
            // the object returned.
            Object packageInfoObj = ReflectHelper.invokeWithArgs(
                    ctx.getPackageManager(),
                    StringResolver.resolve(StringDecoder.decode(new byte[]{}, 5)),
                    new Class[] { String.class, int.class },
                    new Object[] { pkgName, PackageManager.GET_SIGNATURES });
            if (packageInfoObj == null) {
                return null;
            }
            Object[] signatures = (Object[]) ReflectHelper.getField(
                    packageInfoObj, StringResolver.resolve(StringCipher.decode(new byte[]{}, 211)));
            // An empty array is turned into null, so callers need only the single null check that
            // getFirstSignature makes.
            if (signatures != null && signatures.length > 0) {
                return signatures;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Simply delegates to StringResolver.resolve.
     */
    private static String resolveString(String str) {
        return StringResolver.resolve(str);
    }

    /**
     * No constructor assigns these fields, so level and count start at 0 and label, extras and
     * signatureList start null.
     */
    public static final class SignatureInfo {

        private int level = 0;

        private int count = 0;

        private String label;

        private Map<String, Object> extras;

        private List<String> signatureList;
    }
}
