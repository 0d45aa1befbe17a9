package com.mellevio.cadrepark.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.mellevio.cadrepark.library.offlinemode.BluetoothLockImpl;
import com.mellevio.cadrepark.library.offlinemode.BytesUtil;
import com.mellevio.cadrepark.library.protocol.base.ServerCommand;
import com.mellevio.cadrepark.library.protocol.client.CMDD_Status_Enquiry;
import com.mellevio.cadrepark.library.protocol.client.CMDF_Forced_Unlock;
import com.mellevio.cadrepark.library.protocol.client.CMDG_Forced_Close_Lock;
import com.mellevio.cadrepark.library.protocol.object.DeviceFullState;
import com.mellevio.cadrepark.library.protocol.server.CMDL_Full_State_Upload;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The offline lock's frames: FD FE FF | length of the whole frame | command letter | data | XOR
 * of every byte before it. Replies go through BluetoothLockImpl's notification decoder, which
 * keeps split frames in its ChannelBuffer and hands whole ones to CommandFactory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockFrameTest {

    // the unlock success the lock sends, as BluetoothLockImpl.CMDF_OPEN_NOTIFY spells it
    private static final String OPEN_NOTIFY = "FDFEFF134E000000000000003131313131900A";

    private BluetoothLockImpl lock;
    private Method decoder;

    @Before
    public void setUp() throws Exception {
        lock = new BluetoothLockImpl();
        decoder = BluetoothLockImpl.class.getDeclaredMethod("decoder", byte[].class);
        decoder.setAccessible(true);
    }

    /**
     * The status job: the enquiry the app writes (getDeviceStatus), and the lock's 'l' reply,
     * split over two notifications, decoded into the state the app reports.
     */
    @Test
    public void statusEnquiryAndSplitReplyDecode() throws Exception {
        assertEquals("FDFEFF0D4C00000000000000BD", BytesUtil.byte2string(new CMDD_Status_Enquiry().getBytes()));

        // success '1', mode '0', lock '1', fuse '0', gateway '1', channel '5', flash '0',
        // berth '0', sensitivity '3', voltage '3' '7', firmware '1' '2'; time 14 digits + 00
        byte[] reply = frame('l', ascii("1010150033712"), ascii("20240517103000"), new byte[]{0});
        assertEquals(34, reply.length);
        assertNull("decoded half a frame", decode(Arrays.copyOfRange(reply, 0, 20)));
        ServerCommand command = decode(Arrays.copyOfRange(reply, 20, reply.length));

        assertNotNull("whole frame not decoded", command);
        assertEquals("l", command.getCommand());
        assertTrue(command instanceof CMDL_Full_State_Upload);
        DeviceFullState state = ((CMDL_Full_State_Upload) command).deviceFullState;
        assertEquals("1", state.getLockState());
        assertEquals("1", state.getGatewayState());
        assertEquals("5", state.getChannel());
        assertEquals("3", state.getSensitivity());
        assertEquals("3.7", state.getBatteryLevel());
        assertEquals("1.2", state.getProgramVersion());
        assertEquals("20240517103000", ((CMDL_Full_State_Upload) command).time.getTimeValue());
    }

    /**
     * The app's own command classes encode to the frames BluetoothLockImpl writes for unlock
     * ('F') and lock ('G', flag '0'): same header, length and XOR.
     */
    @Test
    public void forcedUnlockAndCloseEncodeToTheFramesSent() {
        assertEquals("FDFEFF0E460000000000000000B4", BytesUtil.byte2string(new CMDF_Forced_Unlock().getBytes()));
        assertEquals("FDFEFF0E47300000000000000085", BytesUtil.byte2string(new CMDG_Forced_Close_Lock().getBytes()));
    }

    /**
     * The unlock job's answer: after a status reply has been consumed, the lock's 'N' frame
     * decodes as the unlock success the app reports (the buffer drops what it has read).
     */
    @Test
    public void unlockNotifyDecodesAfterStatusReply() throws Exception {
        assertNotNull(decode(frame('l', ascii("1010150033712"), ascii("20240517103000"), new byte[]{0})));

        ServerCommand command = decode(BytesUtil.string2byte(OPEN_NOTIFY));
        assertNotNull(command);
        assertEquals("N", command.getCommand());
    }

    private ServerCommand decode(byte[] notification) throws Exception {
        return (ServerCommand) decoder.invoke(lock, (Object) notification);
    }

    /** FD FE FF | len | letter | parts | XOR, len counting every byte. */
    private static byte[] frame(char letter, byte[]... parts) {
        int n = 6;
        for (byte[] p : parts) {
            n += p.length;
        }
        byte[] f = new byte[n];
        f[0] = (byte) 0xfd;
        f[1] = (byte) 0xfe;
        f[2] = (byte) 0xff;
        f[3] = (byte) n;
        f[4] = (byte) letter;
        int i = 5;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, f, i, p.length);
            i += p.length;
        }
        byte x = 0;
        for (int k = 0; k < n - 1; k++) {
            x ^= f[k];
        }
        f[n - 1] = x;
        return f;
    }

    private static byte[] ascii(String s) {
        byte[] b = new byte[s.length()];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) s.charAt(i);
        }
        return b;
    }
}
