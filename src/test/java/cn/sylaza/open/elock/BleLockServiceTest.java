/*
 * Checks LockService against a simulated lock. setUp makes every connectGatt to the device return
 * a GATT that carries the lock's service, and wraps the service's callback in a Recorder, so each
 * characteristic write and the CCCD value are captured before the service sees them. Each test
 * then plays the lock: it sets bytes on the notify characteristic and calls the service's callback
 * directly, and it runs the main looper after every step so queued writes and retries go out.
 * frame and crc8 build replies the way the service builds its requests, so expected requests are
 * compared byte for byte.
 */
package cn.sylaza.open.elock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import cn.sylaza.open.elock.impl.BleLockService;

/**
 * The lock protocol as park.util.BleConnect drives it: LockService over the Robolectric GATT
 * shadow, the lock's side played by the test (its replies are handed to the GATT callback as the
 * Bluetooth stack delivers notifications). Frames: EB 91 | LEN | CMD | data | CRC-8 | AA AA.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleLockServiceTest {

    private static final String MAC = "C8:FD:19:3A:5B:7E";
    /**
     * Key of the HMAC-MD5 signature; the test signs with its UTF-8 bytes when it checks the auth
     * frame.
     */
    private static final String KEY = "YOUR_LOCK_KEY";
    /**
     * Sent low byte first: it appears as 00 f1 53 65 in the auth frame and in the lock's status
     * reply.
     */
    private static final int TMSTMP = 1700000000;   // 0x6553F100
    /**
     * Low byte first in the auth frame, as 10 0e 00 00, right after the timestamp.
     */
    private static final int VALIDITY = 3600;       // 0x00000E10

    /**
     * Set by the connection interceptor when the service calls connectGatt; still null means it
     * never did.
     */
    private BluetoothGatt gatt;
    /**
     * The service's own callback, kept so reply() can hand notifications straight to it while
     * other events pass through the Recorder.
     */
    private BluetoothGattCallback callback;
    private BluetoothGattCharacteristic notifyChannel;
    /**
     * Every characteristic write in order, as the Recorder saw it; connected() clears it so each
     * test sees only its own requests.
     */
    private final List<byte[]> writes = new ArrayList<>();
    /**
     * Last value written to a descriptor; the notify channel's CCCD is the only descriptor.
     */
    private byte[] cccd;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so that the service's Bluetooth calls pass their permission checks.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);

        // The lock's GATT layout under the UUIDs the service looks up: a writable request
        // characteristic and a notify characteristic that carries a CCCD.
        final BluetoothGattService lock = new BluetoothGattService(BleLockService.SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        lock.addCharacteristic(new BluetoothGattCharacteristic(BleLockService.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifyChannel = new BluetoothGattCharacteristic(BleLockService.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notifyChannel.addDescriptor(new BluetoothGattDescriptor(BleLockService.CCCD_UUID,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        lock.addCharacteristic(notifyChannel);

        // Runs for each connectGatt on this device, before the service gets the GATT back, so
        // discovery finds the lock's service and notifications on notifyChannel are allowed.
        shadowOf(device).setGattConnectionInterceptor(new org.robolectric.shadows.ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt g) {
                gatt = g;
                ShadowBluetoothGatt sg = shadowOf(g);
                sg.addDiscoverableService(lock);
                sg.allowCharacteristicNotification(notifyChannel);
                // The service's callback is wrapped, not replaced: the Recorder forwards every
                // event after noting the writes.
                callback = sg.getGattCallback();
                sg.setGattCallback(new Recorder(callback));
            }
        });
    }

    /**
     * The connect job: connectGatt, discovery, notifications on, the auth frame signed with
     * HMAC-MD5 and sent in 20-byte writes, the status query once the lock answers the auth, and
     * the lock's status reply (split over two notifications) completing the connection with the
     * status decoded.
     */
    @Test
    public void connectAuthenticatesAndCompletesOnStatusReply() throws Exception {
        // Holds the LockService on success or the failure code on failure, so null still means not
        // finished.
        final Object[] done = new Object[1];
        final LockService scanner = LockService.newInstance(RuntimeEnvironment.getApplication());
        scanner.connect(request(), 0, new CompleteHandlerAdapter<LockService, ConnectRequest>() {
            @Override
            public void complete(LockService service, ConnectRequest attachment) {
                done[0] = service;
            }

            @Override
            public void fail(int result, ConnectRequest attachment) {
                done[0] = result;
            }
        });
        // Only the interceptor sets gatt, so null here means connect never reached connectGatt.
        assertNotNull("connectGatt not called", gatt);
        // The link comes up; discovery, the CCCD write and the auth frame follow as the looper
        // runs.
        shadowOf(gatt).notifyConnection(MAC);
        run();

        assertArrayEquals("notifications enabled on the CCCD",
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, cccd);
        // No single GATT write may exceed 20 bytes, the payload left by the default ATT MTU of 23.
        for (byte[] w : writes) {
            assertTrue("write of " + w.length + " bytes", w.length <= 20);
        }
        // Exactly the two pieces of the auth frame: the status query must wait for the lock's
        // answer.
        assertEquals("the status query waits for the auth reply", 2, writes.size());
        // 33 bytes sent as 20 + 13: EB 91, LEN 1B (27 = command, 4 timestamp, 4 validity, 2 nonce,
        // 16 signature), CRC, AA AA.
        byte[] auth = concat(writes.get(0), writes.get(1));
        assertEquals(20, writes.get(0).length);
        assertEquals(33, auth.length);
        // Up to index 11: command FF, then timestamp and validity low byte first; the nonce at
        // 12-13 is not fixed, so it is covered only through the signature.
        assertArrayEquals(hex("eb 91 1b ff 00 f1 53 65 10 0e 00 00"), Arrays.copyOfRange(auth, 0, 12));
        // sign = HMAC-MD5(key) over mac[6] tmstmp[4] validity[4] nonce[2]
        Mac md5 = Mac.getInstance("HmacMD5");
        md5.init(new SecretKeySpec(KEY.getBytes(Charset.forName("UTF-8")), "HmacMD5"));
        md5.update(hex("c8 fd 19 3a 5b 7e"));
        // Bytes 4 to 13, that is timestamp, validity and nonce as sent, so the signature is
        // checked whatever nonce the service chose.
        md5.update(auth, 4, 10);
        assertArrayEquals("auth sign", md5.doFinal(), Arrays.copyOfRange(auth, 14, 30));
        // The CRC covers LEN through the signature, 28 bytes from index 2, and sits at index 30
        // just before the AA AA tail.
        assertEquals("auth crc", crc8(auth, 2, 28), auth[30]);
        assertArrayEquals(hex("aa aa"), Arrays.copyOfRange(auth, 31, 33));
        // The auth is sent but not answered, so the connection must not be complete yet.
        assertNull(done[0]);

        // The reply is EB 91 02 0F 00 CRC AA AA; its zero result byte accepts the auth and lets
        // the status query go out.
        reply(frame(0x0f, hex("00")));   // auth accepted
        assertEquals(3, writes.size());
        // LEN 01 and command 03 with no data. CRC-8 of 01 03: 01 becomes 07 after eight shifts, 07
        // ^ 03 = 04, and eight more shifts give 1C.
        assertArrayEquals("status query", hex("eb 91 01 03 1c aa aa"), writes.get(2));
        // inited 0, armpos 1, voltage 5000, armspd 3, ver 01 02 03 04, tmstmp, error 0
        byte[] status = frame(0x13, hex("00 01 88 13 03 01 02 03 04 00 f1 53 65 00"));
        // The data is read low byte first: 88 13 is 5000, and version bytes 01 02 03 04 give
        // 0x030201. The 21-byte frame arrives as 12 + 9 bytes, so the service must buffer until
        // the CRC and the tail are in.
        reply(Arrays.copyOfRange(status, 0, 12));
        assertNull("completed on half a frame", done[0]);
        reply(Arrays.copyOfRange(status, 12, status.length));

        assertTrue("connect result " + done[0], done[0] instanceof LockService);
        LockService lock = (LockService) done[0];
        assertTrue(lock.isOpen());
        LockStatus s = lock.getLockStatus();
        assertEquals(1, s.getArmpos());
        assertEquals(5000, s.getVoltage());
        assertEquals(0x030201, s.getFwarever());
        assertEquals(TMSTMP, s.getTmstmp());
    }

    /**
     * The unlock job: EB 91 01 02 CRC AA AA goes out; 80 xx (accepted) reaches the response
     * handler, 00 xx (done) the complete handler with 0, the value BleConnect takes as success.
     */
    @Test
    public void unlockSendsFrameAndCompletesWithZero() {
        // Connected, with the auth and status exchange done and the writes cleared.
        LockService lock = connected();
        Results res = new Results();
        Results cpl = new Results();
        lock.unlock(0, res, cpl);
        run();
        // CRC 1B: 01 becomes 07, 07 ^ 02 = 05, and eight shifts take 05 to 1B.
        assertArrayEquals(hex("eb 91 01 02 1b aa aa"), last());

        // A first byte of 80 is the accept: it completes only the response handler.
        reply(frame(0x12, hex("80 00")));
        assertEquals(Integer.valueOf(0), res.completed);
        assertNull("completed before the lock finished", cpl.completed);
        // 00 00 is the completion with no error, so the complete handler gets 0.
        reply(frame(0x12, hex("00 00")));
        assertEquals(Integer.valueOf(0), cpl.completed);
    }

    /**
     * The error byte of a lock completion fails the complete handler with that code (the
     * LockService.ER_* bits BleConnect switches on); an obstruction also reports the current.
     */
    @Test
    public void lockErrorByteFailsWithItsCode() {
        LockService lock = connected();
        Results res = new Results();
        Results cpl = new Results();
        lock.lock(0, res, cpl);
        run();
        // Lock sends command 01 and the lock answers with 11, just as unlock's 02 is answered with
        // 12 and the status query's 03 with 13.
        assertArrayEquals(hex("eb 91 01 01 12 aa aa"), last());
        reply(frame(0x11, hex("80 00")));
        assertEquals(Integer.valueOf(0), res.completed);
        // Completion with error byte 08, which fails the complete handler instead of completing
        // it.
        reply(frame(0x11, hex("08 00")));
        assertNull(cpl.completed);
        assertEquals(LockService.ER_PAK_USE, cpl.failed.getResult());

        Results blocked = new Results();
        // A null response handler, so only the completion is observed.
        lock.lock(0, null, blocked);
        run();
        reply(frame(0x11, hex("80 00")));
        // The second byte 2D is 45 in decimal; the assertion below looks for that number in the
        // failure message.
        reply(frame(0x11, hex("02 2d")));
        assertEquals(LockService.ER_EXE_BLK, blocked.failed.getResult());
        assertTrue(blocked.failed.getMessage(), blocked.failed.getMessage().contains("45"));
    }

    /**
     * A reply with a wrong CRC fails the pending handler with a protocol error instead of
     * completing it; a stray byte before a frame is skipped and the frame still read.
     */
    @Test
    public void badCrcIsRejectedAndStrayBytesSkipped() {
        LockService lock = connected();
        Results res = new Results();
        Results cpl = new Results();
        lock.unlock(0, res, cpl);
        run();

        byte[] bad = frame(0x12, hex("80 00"));
        // The CRC is third from the end, before AA AA; flipping its low bit keeps the frame's
        // shape but breaks its check.
        bad[bad.length - 3] ^= 0x01;
        reply(bad);
        assertNull(res.completed);
        assertEquals(Consts.ER_PROTO, res.failed.getResult());

        // A lone 00 comes ahead of the frame; the reader must find EB 91 again and still decode
        // the completion.
        reply(concat(hex("00"), frame(0x12, hex("00 00"))));
        assertNull(cpl.failed);
        assertEquals(Integer.valueOf(0), cpl.completed);
    }

    // ------------------------------------------------------------------ the lock's side

    private ConnectRequest request() {
        // as BleConnect.Connect builds it (local signing), with a fixed time and a validity
        return ConnectRequest.newBuilder()
                .setMethod(ConnectRequest.AUTH_LOCALS)
                .setAddress(MAC)
                .setKey(KEY)
                .setTimestamp(TMSTMP)
                .setValidity(VALIDITY)
                .build();
    }

    /**
     * Drives a full connect with canned auth and status replies and returns the service once it
     * completes. The last run and the writes.clear leave a quiet link for the test's own requests.
     */
    private LockService connected() {
        final LockService[] out = new LockService[1];
        LockService.newInstance(RuntimeEnvironment.getApplication()).connect(request(), 0,
                new CompleteHandlerAdapter<LockService, ConnectRequest>() {
                    @Override
                    public void complete(LockService service, ConnectRequest attachment) {
                        out[0] = service;
                    }
                });
        shadowOf(gatt).notifyConnection(MAC);
        run();
        reply(frame(0x0f, hex("00")));   // auth accepted
        reply(frame(0x13, hex("00 01 88 13 03 01 02 03 04 00 f1 53 65 00")));
        assertNotNull("not connected", out[0]);
        run();
        writes.clear();
        return out[0];
    }

    /** Runs the main looper, including the protocol's 50 ms write retries. */
    private static void run() {
        // 200 ms of simulated main-looper time, enough for several 50 ms retry rounds; tasks due
        // later stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** One notification from the lock. */
    @SuppressWarnings("deprecation")
    private void reply(byte[] value) {
        // The bytes go onto the shared notify characteristic and the service's callback is called
        // as a notification would call it; queued work then runs.
        notifyChannel.setValue(value);
        callback.onCharacteristicChanged(gatt, notifyChannel);
        run();
    }

    private byte[] last() {
        return writes.get(writes.size() - 1);
    }

    /**
     * Builds a lock reply: EB 91, LEN (command plus data), command, data, CRC-8, AA AA. For
     * example, frame(0x0f, {00}) is EB 91 02 0F 00 CRC AA AA, 8 bytes.
     */
    private static byte[] frame(int cmd, byte[] data) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(0xeb);
        b.write(0x91);
        b.write(1 + data.length);
        b.write(cmd);
        b.write(data, 0, data.length);
        byte[] f = b.toByteArray();
        // f is the frame so far, so the CRC covers index 2 to its end: LEN, command and data,
        // without the EB 91 header.
        b.write(crc8(f, 2, f.length - 2));
        b.write(0xaa);
        b.write(0xaa);
        return b.toByteArray();
    }

    /** CRC-8, polynomial 0x07, initial 0, bit by bit (CRC-8/SMBUS: "123456789" gives F4). */
    private static byte crc8(byte[] b, int off, int len) {
        int c = 0;
        for (int i = off; i < off + len; i++) {
            c ^= b[i] & 0xff;
            for (int k = 0; k < 8; k++) {
                // Shifts left, and XORs in 0x07 when the top bit was set, masking to 8 bits at
                // every step.
                c = (c & 0x80) != 0 ? ((c << 1) ^ 0x07) & 0xff : (c << 1) & 0xff;
            }
        }
        return (byte) c;
    }

    /**
     * Space-separated hex: "eb 91" gives {0xEB, 0x91}; values above 7F wrap to negative bytes.
     */
    private static byte[] hex(String s) {
        String[] p = s.split(" ");
        byte[] r = new byte[p.length];
        for (int i = 0; i < p.length; i++) {
            r[i] = (byte) Integer.parseInt(p[i], 16);
        }
        return r;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    /**
     * Records a handler's outcome; each field stays null until its call, so a test can assert that
     * a handler has not fired yet.
     */
    private static final class Results extends CompleteHandlerAdapter<Integer, Object> {
        Integer completed;
        ErrorResult failed;

        @Override
        public void complete(Integer result, Object attachment) {
            completed = result;
        }

        @Override
        public void fail(ErrorResult error, Object attachment) {
            failed = error;
        }
    }

    /** Passes every GATT event on to the service's callback, noting what was written. */
    private final class Recorder extends BluetoothGattCallback {
        private final BluetoothGattCallback target;

        Recorder(BluetoothGattCallback target) {
            this.target = target;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            target.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            target.onServicesDiscovered(g, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // Copied, so the list keeps this write's bytes whatever is later set on the
            // characteristic.
            writes.add(c.getValue().clone());
            target.onCharacteristicWrite(g, c, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            cccd = d.getValue().clone();
            target.onDescriptorWrite(g, d, status);
        }
    }
}
