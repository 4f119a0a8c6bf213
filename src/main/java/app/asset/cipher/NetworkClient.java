/*
 * Makes one SNTP exchange per isReachable call and keeps its results in fields for the getters.
 * isReachable writes the request time into a 48-byte packet, sends it over UDP, reads the server's
 * three timestamps back and derives the clock offset and round trip. The getters return the values
 * from the last exchange that got a reply, or 0 before any.
 */
package app.asset.cipher;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/** An SNTP client (RFC 4330): asks a time server for the time and keeps the answer. */
public class NetworkClient {
    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;
    private static final int ORIGINATE_TIME_OFFSET = 24;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;
    // Seconds from 1900 (NTP's epoch) to 1970
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    private long serverTime;
    private long requestElapsed;
    private long timeOffset;

    /** Asks the host for the time; true when it answered within the timeout. */
    public boolean isReachable(String host, int timeoutMillis) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMillis);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            // First byte: mode 3 (client) in the low three bits and version 3 in bits 3 to 5,
            // giving 3 | 24 = 0x1B.
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            long requestTime = System.currentTimeMillis();
            // elapsedRealtime is monotonic, so the round trip is timed with it rather than with
            // wall-clock time, which may jump.
            long requestTicks = SystemClock.elapsedRealtime();
            // Written into the transmit field; the server echoes it back as the originate
            // timestamp read below.
            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));

            // Reuses the same buffer, so the reply overwrites the request bytes.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // The reply time is the request's wall time plus elapsed ticks, so both ends share one
            // time base.
            long responseTime = requestTime + (responseTicks - requestTicks);

            long originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET);
            long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);
            long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);
            // Local elapsed time minus the time the server held the packet; 120 ms elapsed and 20
            // ms at the server gives 100 ms.
            long roundTrip = (responseTicks - requestTicks) - (transmitTime - receiveTime);
            // Mean of the two one-way differences: originate 1000, receive 1600, transmit 1610 and
            // response 1120 give (600 + 490) / 2 = 545 ms.
            timeOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            serverTime = responseTime + timeOffset;
            requestElapsed = responseTicks;
            // A negative round trip means the timestamps disagree, so the answer counts as
            // unusable, though the fields have already been updated.
            return roundTrip >= 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** The server's time, in milliseconds since 1970, at getRequestElapsed(). */
    public long getServerTime() {
        return serverTime;
    }

    /** SystemClock.elapsedRealtime() when the answer came. */
    public long getRequestElapsed() {
        return requestElapsed;
    }

    /** How far the server's clock is ahead of the device's, in milliseconds. */
    public long getTimeOffset() {
        return timeOffset;
    }

    private static long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // Turns NTP seconds since 1900 plus a 32-bit binary fraction into milliseconds since 1970;
        // a fraction of 0x80000000 adds 500 ms.
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    private static long read32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xFFL) << 24) | ((buffer[offset + 1] & 0xFFL) << 16)
                | ((buffer[offset + 2] & 0xFFL) << 8) | (buffer[offset + 3] & 0xFFL);
    }

    private static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        // Milliseconds become a 32-bit binary fraction of a second: 500 ms gives 0x80000000.
        long fraction = ((time % 1000L) * 0x100000000L) / 1000L;
        seconds += OFFSET_1900_TO_1970;
        // Writes both 32-bit fields big-endian, lowest byte at index 3, shifting 8 bits each step.
        for (int i = 3; i >= 0; i--) {
            buffer[offset + i] = (byte) (seconds & 0xFF);
            seconds >>= 8;
            buffer[offset + 4 + i] = (byte) (fraction & 0xFF);
            fraction >>= 8;
        }
    }
}
