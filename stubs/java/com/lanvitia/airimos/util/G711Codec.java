package com.lanvitia.airimos.util;

/**
 * Stand-in for the video platform SDK (com.lanvitia.airimos), which no registry serves: the real G.711 mu-law codec, one byte for each 16-bit sample.
 */
public class G711Codec {

    private static final int BIAS = 0x84;
    private static final int CLIP = 32635;

    public static int linear2ulaw(short[] in, int offset, byte[] out, int len) {
        for (int i = 0; i < len; i++) {
            int sample = in[offset + i];
            int sign = (sample >> 8) & 0x80;
            if (sign != 0) {
                sample = -sample;
            }
            if (sample > CLIP) {
                sample = CLIP;
            }
            sample += BIAS;
            int exponent = 7;
            for (int mask = 0x4000; (sample & mask) == 0 && exponent > 0; mask >>= 1) {
                exponent--;
            }
            int mantissa = (sample >> (exponent + 3)) & 0x0F;
            out[i] = (byte) ~(sign | (exponent << 4) | mantissa);
        }
        return len;
    }

    public static int ulaw2linear(byte[] in, short[] out, int len) {
        for (int i = 0; i < len; i++) {
            int u = ~in[i] & 0xFF;
            int exponent = (u >> 4) & 0x07;
            int sample = ((((u & 0x0F) << 3) + BIAS) << exponent) - BIAS;
            out[i] = (short) ((u & 0x80) != 0 ? -sample : sample);
        }
        return len;
    }
}
