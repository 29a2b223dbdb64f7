/*
 * Builds random strings of a fixed length from 62 letters and digits, each character drawn
 * independently by SecureRandom. The char buffer is reused across calls, and new String copies it
 * out.
 */
package great.entertainment.playit.videoplayer.superutils;

import java.security.SecureRandom;

/**
 * Random strings of letters and digits, of the given length.
 */
public class superRandomStringGenerator {
    private static final String SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final SecureRandom random = new SecureRandom();
    private final char[] buffer;

    /**
     * The length given here sets the length of every string; 0 gives empty strings.
     */
    public superRandomStringGenerator(int length) {
        this.buffer = new char[length];
    }

    public String nextString() {
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = SYMBOLS.charAt(random.nextInt(SYMBOLS.length()));
        }
        return new String(buffer);
    }
}
