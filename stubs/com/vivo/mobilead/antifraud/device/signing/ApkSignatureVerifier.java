/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree).
 * Reads an APK's signing block (APK Signature Scheme v2) and the signers' certificates in it. It checks the
 * block's layout only; the signatures themselves aren't verified. */
package com.vivo.mobilead.antifraud.device.signing;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public final class ApkSignatureVerifier {
    private static final int V2_BLOCK_ID = 0x7109871a;
    private static final long MAGIC_LO = 0x20676953204b5041L;
    private static final long MAGIC_HI = 0x3234206b636f6c42L;

    private ApkSignatureVerifier() {}

    public static final class Result {
        public final X509Certificate[][] certificates;

        Result(X509Certificate[][] certificates) {
            this.certificates = certificates;
        }
    }

    /** The v2 signature block's content, found before the ZIP central directory. */
    public static ByteBuffer findSigningBlock(RandomAccessFile apk) throws IOException {
        long cdOffset = centralDirectoryOffset(apk);
        ByteBuffer footer = read(apk, cdOffset - 24, 24);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new IOException("no APK signing block");
        }
        long size = footer.getLong(0);
        ByteBuffer pairs = read(apk, cdOffset - size, (int) (size - 24));
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            int id = pairs.getInt();
            int end = (int) (pairs.position() + length - 4);
            if (id == V2_BLOCK_ID) {
                ByteBuffer block = pairs.slice();
                block.order(ByteOrder.LITTLE_ENDIAN);
                block.limit((int) (length - 4));
                return block;
            }
            pairs.position(end);
        }
        throw new IOException("no v2 signature block");
    }

    public static Result verify(RandomAccessFile apk, ByteBuffer block) throws Exception {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        ByteBuffer signers = prefixed(block);
        List<X509Certificate[]> chains = new ArrayList<>();
        while (signers.hasRemaining()) {
            ByteBuffer signedData = prefixed(prefixed(signers));
            prefixed(signedData);
            ByteBuffer certs = prefixed(signedData);
            List<X509Certificate> chain = new ArrayList<>();
            while (certs.hasRemaining()) {
                ByteBuffer cert = prefixed(certs);
                byte[] der = new byte[cert.remaining()];
                cert.get(der);
                chain.add((X509Certificate) factory.generateCertificate(new ByteArrayInputStream(der)));
            }
            chains.add(chain.toArray(new X509Certificate[0]));
        }
        if (chains.isEmpty()) {
            throw new SecurityException("no signers");
        }
        return new Result(chains.toArray(new X509Certificate[0][]));
    }

    private static ByteBuffer prefixed(ByteBuffer source) throws IOException {
        int length = source.getInt();
        if (length < 0 || length > source.remaining()) {
            throw new IOException("bad length");
        }
        ByteBuffer result = source.slice();
        result.order(ByteOrder.LITTLE_ENDIAN);
        result.limit(length);
        source.position(source.position() + length);
        return result;
    }

    private static long centralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        int scan = (int) Math.min(length, 22 + 0xffff);
        ByteBuffer tail = read(apk, length - scan, scan);
        for (int i = scan - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        throw new IOException("no end of central directory");
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int length) throws IOException {
        if (offset < 0) {
            throw new IOException("bad offset");
        }
        byte[] bytes = new byte[length];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
