package com.eltezo.ir.etclass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class IrFramesTest {
    /** A made-up code: 0x11, then pairs 0x21 0x22, 0x23 0x24 ..., ending in 0xA1 0xB2 0xC3 0xD4. */
    private static final String CODE = "11" + "2122232425262728292A" + "A1B2C3D4";

    private static byte[] frame(int... bytes) {
        byte[] out = new byte[bytes.length + 1];
        int sum = 0;
        for (int i = 0; i < bytes.length; i++) {
            out[i] = (byte) bytes[i];
            sum += bytes[i];
        }
        out[bytes.length] = (byte) sum;
        return out;
    }

    @Test
    public void tvFrameCarriesFixedBytesKeyPairTailAndChecksum() throws Exception {
        // key 0x2003 picks the pair at offset 3
        assertArrayEquals(frame(0x30, 0x00, 0x11, 0x23, 0x24, 0xA1, 0xB2, 0xC3, 0xD4),
                ParseTV.search(0, CODE, 0x2003));
    }

    @Test
    public void stbFrameUsesOffsetOneForEvenKeys() throws Exception {
        assertArrayEquals(frame('0', 0x00, 0x11, 0x21, 0x22, 0xA1, 0xB2, 0xC3, 0xD4),
                ParseSTB.search(0, CODE, 0x4002));
    }

    @Test
    public void dvdFramePicksShiftedPair() throws Exception {
        // 0x6005 picks offset 3
        assertArrayEquals(frame('0', 0x00, 0x11, 0x23, 0x24, 0xA1, 0xB2, 0xC3, 0xD4),
                ParseDVD.search(0, CODE, 0x6005));
    }

    @Test
    public void pjtFramePicksPairAtKeyOffset() throws Exception {
        assertArrayEquals(frame('0', 0x00, 0x11, 0x25, 0x26, 0xA1, 0xB2, 0xC3, 0xD4),
                ParsePJT.search(0, CODE, 0xA005));
    }

    @Test
    public void fanFrameGivesZeroKeyBytesWhenCodeTooShort() throws Exception {
        // 0x802B wants offset 43, beyond the code: both key bytes stay zero
        assertArrayEquals(frame('0', 0x00, 0x11, 0x00, 0x00, 0xA1, 0xB2, 0xC3, 0xD4),
                ParseFAN.search(0, CODE, 0x802B));
    }

    @Test
    public void airFrameCarriesStateAfterTheKey() throws Exception {
        AIR air = new AIR();
        // power on: index 0x0102, temp 25, wind 1, dir 2, auto 1, power 1, key 1, mode 1,
        // first command byte + 1, the rest, 0xFF, checksum
        assertArrayEquals(frame('0', 0x01, 0x01, 0x02, 25, 1, 2, 1, 1, 1, 1, 0x0B, 0x0B, 0x0C, 0xFF),
                air.search(0x0102, "0A0B0C", 0xC001));
        // power again toggles off; temperature only changes in modes 2 and 5
        air.search(0x0102, "0A0B0C", 0xC001);
        assertEquals(0, air.getPower());
        air.search(0x0102, "0A0B0C", 0xC006);
        assertEquals(25, air.getTemp());
        air.search(0x0102, "0A0B0C", 0xC002);
        air.search(0x0102, "0A0B0C", 0xC006);
        assertEquals(26, air.getTemp());
    }

    @Test
    public void keysOutsideAKindsRangeGiveNull() throws Exception {
        assertNull(ParseTV.search(0, CODE, 0x2032));
        assertNull(ParseSTB.search(0, CODE, 0x402E));
        assertNull(ParseDVD.search(0, CODE, 0x6026));
        assertNull(ParsePJT.search(0, CODE, 0xA02C));
        assertNull(ParseFAN.search(0, CODE, 0x802C));
        assertNull(new AIR().search(0, "0A0B0C", 0xC008));
        assertNull(ParseTV.search(0, CODE, 0x4001));
    }
}
