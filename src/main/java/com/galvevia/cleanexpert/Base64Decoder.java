package com.galvevia.cleanexpert;

public class Base64Decoder {


    public final static byte[] decodeTable = new byte[128];

    static {
        // Characters outside the Base64 alphabet map to -1
        for (int i = 0; i < 128; i++) {
            decodeTable[i] = (byte) 0xff;
        }

        for (int i = 'A'; i <= 'Z'; i++) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'a'; i <= 'z'; i++) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '0'; i <= '9'; i++) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

    }
}
