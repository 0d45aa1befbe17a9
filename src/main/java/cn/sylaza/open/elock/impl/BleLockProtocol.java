/*
 * Encodes lock commands into frames (head, length, command, data, CRC8, tail), sends them over a
 * GATT characteristic and decodes the lock's reply frames into callbacks on BleLockService. On the
 * way out, each write*Frame method fills a body through newBodyBuffer and writeFrame wraps it into
 * outBuffer. enqueue then moves it into wQueue, from which nextWrite hands one item at a time to
 * write0 in blocks of at most 20 bytes. On the way in, readFrame is fed notification bytes until
 * it returns a non-negative offset; only then may parseFrame check the CRC and dispatch on the ack
 * byte to a parse* method. Each parse* method takes the pending handler and request from service
 * fields, clears them, and completes or fails the handler. The txlock flag holds back further
 * packets while a reply is awaited: it is set when a packet's last block goes out and cleared by
 * parseFrame, a refused write or the one-second timeout in nextWriteTask.
 */
package cn.sylaza.open.elock.impl;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import cn.sylaza.open.elock.BeepRequest;
import cn.sylaza.open.elock.ChangeKeyRequest;
import cn.sylaza.open.elock.CompleteHandler;
import cn.sylaza.open.elock.ConnectRequest;
import cn.sylaza.open.elock.Consts;
import cn.sylaza.open.elock.ErrorResult;
import cn.sylaza.open.elock.InitLockStatus;
import cn.sylaza.open.elock.LockLog;
import cn.sylaza.open.elock.LockService;
import cn.sylaza.open.elock.LockStatus;
import cn.sylaza.open.elock.OpLockResult;
import cn.sylaza.open.elock.OpUnlockResult;
import cn.sylaza.open.elock.ReadRAMRequest;
import cn.sylaza.open.elock.WriteRAMRequest;
import cn.sylaza.open.elock.util.ByteUtil;
import cn.sylaza.open.elock.util.CRCUtil;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedList;

/**
 * 蓝牙锁通信协议实体
 * <p/>
 * 蓝牙锁通信围绕{@link #inBuffer}和{@link #outBuffer}进行，所有操作均不是线程安全的。
 * <p/>
 * 每个操作即每次通信协议的基本解释单位为：起始符 + 长度位 + 请求/命令 + 请求/命令对应的参数 + CRC8校验位 + 结束符
 * <p/>
 * <b>注:</b><br/>
 * <ol>
 * <li>长度位: 表示请求/命令及其参数的长度。请求/命令为CMD_*</li>
 * <li>所有参数均按BORD规定的字节序编码</li>
 * <li>参数不填写时默认为0</li>
 * </ol>
 *
 * @hide
 */
public class BleLockProtocol {
    final static String TAG = "bleProtocol";

    /**
     * Command codes sent in the byte after the length byte; every ACK_* constant below equals its
     * CMD_* counterpart plus 0x10, and parseFrame switches on those ACK_* values.
     */
    public final static byte CMD_CHKEY = 0x00;   // 修改密钥
    public final static byte CMD_LOCK = 0x01;   // 升锁指令
    public final static byte CMD_UNLOCK = 0x02;   // 降锁指令
    public final static byte CMD_QLOCKS = 0x03;   // 查询锁（端）状态指令
    public final static byte CMD_RREG = 0x04;   // 读锁（端）寄存器指令
    public final static byte CMD_WREG = 0x05;   // 写锁（端）寄存器指令
    public final static byte CMD_RRAM = 0x06;   // 读RAM（元数据）指令
    public final static byte CMD_WRAM = 0x07;   // 写RAM（元数据）指令
    public final static byte CMD_RLOG = 0x08;   // 导出锁（端）日志
    public final static byte CMD_QPARKS = 0x0a;   // 停车（入车位）或驶出（车离开）
    public final static byte CMD_TUPGM = 0x0b;   // 切换下次重启进入正常程序或进入升级程序
    public final static byte CMD_INIT = 0x0c;   // 初始化进入正常工作模式
    public final static byte CMD_BEEP = 0x0e;   // 控制蓝牙锁蜂鸣器音效

    /**
     * Stored as the byte 0xff; it has no ACK_* counterpart, so a reply whose ack byte is 0xff
     * falls to the default branch of parseFrame's switch and is only logged.
     */
    public final static byte CMD_AUTH = -1;   // 密钥认证指令

    public static final byte ACK_CHKEY = 0x10;   // 修改密钥
    public static final byte ACK_LOCK = 0x11;   // 升锁
    public static final byte ACK_UNLOCK = 0x12;   // 降锁
    public static final byte ACK_QLOCKS = 0x13;   // 查询锁状态
    public static final byte ACK_RREG = 0x14;   // 读锁寄存器指令
    public static final byte ACK_WREG = 0x15;   // 写锁寄存器指令
    public static final byte ACK_RRAM = 0x16;   // 读RAM（元数据）
    public static final byte ACK_WRAM = 0x17;   // 写RAM（元数据）
    public static final byte ACK_RLOG = 0x18;   // 日志
    public static final byte ACK_QPARKS = 0x1a;   // 停车（入车位）或驶出（车离开）
    public static final byte ACK_TUPGM = 0x1b;   // 切换下次重启进入正常程序或进入升级程序
    public static final byte ACK_INIT = 0x1c;   // 初始化进入正常工作模式
    public static final byte ACK_BEEP = 0x1e;   // 蓝牙锁蜂鸣器音效

    /**
     * First two bytes of every frame; readFrame compares incoming bytes at buffer positions 0 and
     * 1 against these through HEAD.
     */
    public final static byte H0 = (byte) 0xeb;    // Header[0]
    public final static byte H1 = (byte) 0x91;    // Header[1]

    /**
     * Last two bytes of every frame; readFrame checks T0 at position length + 4 and T1 at length +
     * 5, each as its own step.
     */
    public final static byte T0 = (byte) 0xaa;    // Tail[0]
    public final static byte T1 = (byte) 0xaa;    // Tail[1]

    private final static byte[] HEAD = new byte[]{H0, H1};

    // 寄存器地址常量
    public static final byte REG_ADDR_SVER = 0x01;
    public static final byte REG_ADDR_HVER = 0x02;
    public static final byte REG_ADDR_TMS = 0x03;
    public static final byte REG_ADDR_ARMP = 0x04;
    public static final byte REG_ADDR_PARK = 0x05;
    public static final byte REG_ADDR_VOLT = 0x06;
    public static final byte REG_ADDR_ARMS = 0x07;
    public static final byte REG_ADDR_WORKM = 0x08;
    public static final byte REG_ADDR_MACL = 0x09;
    public static final byte REG_ADDR_MACH = 0x0a;
    public static final byte REG_ADDR_LOGS = 0x0b;
    public final static byte REG_ADDR_ANGS_X = 0x0c;
    public final static byte REG_ADDR_ANGS_Y = 0x0d;
    public final static byte REG_ADDR_ANGS_Z = 0x0e;
    public final static byte REG_ADDR_MAGS_X = 0x0f;
    public final static byte REG_ADDR_MAGS_Y = 0x10;
    public final static byte REG_ADDR_MAGS_Z = 0x11;
    public final static byte REG_ADDR_ANGT = 0x12;
    public final static byte REG_ADDR_MAGT = 0x13;
    public final static byte REG_ADDR_ERROR = 0x14;
    public final static byte REG_ADDR_INITR = 0x15;

    /** 报文及寄存器编解码采用的字节序 */
    public final static ByteOrder BORD = ByteOrder.LITTLE_ENDIAN;

    /**
     * Static 8-byte scratch buffer for little-endian encoding of shorts and ints. Because it is
     * static it is shared by every protocol instance, and each user clears it, puts one value,
     * flips it and copies it out at once.
     */
    private final static ByteBuffer PRIM_BUFFER = ByteBuffer.allocate(8);

    // 故障测试帧
    private static final byte[] FTEST_FRAME = new byte[]{
            H0, H1,  /* HEAD[2] */
            0x02, /* LEN[1] */
            CMD_RREG, /* CMD[1] */
            REG_ADDR_LOGS, /* ADDR[1] */
            0, /* CRC8[1] */
            T0, T1  /* TAIL[2] */
    };

    static {
        PRIM_BUFFER.order(BORD);
        // Fills the CRC slot at index 5 with the CRC8 of the three bytes from index 2 (LEN, CMD,
        // ADDR). writeFrame covers the same span with crc8(body), and parseFrame recomputes it
        // with crc8(body, 2, length + 1).
        FTEST_FRAME[5] = CRCUtil.crc8(FTEST_FRAME, 2, 3);
    }

    /**
     * Collects one frame between writeHead and enqueue; enqueue turns whatever is here into a
     * single packet and resets the buffer, so partial frames must not be left behind.
     */
    final ByteArrayOutputStream outBuffer = new ByteArrayOutputStream(32);
    /**
     * Receive buffer filled by readFrame, read back by parseFrame and emptied by clearInBuffer.
     * Its 256-byte capacity is why readFrame rejects a length byte above 250, since length + 6
     * must fit.
     */
    final ByteBuffer inBuffer = ByteBuffer.allocate(256);
    final BluetoothGatt gatt;
    final BleLockService service;
    /**
     * True while a reply is awaited. WritablePacket.write sets it when a packet's last block goes
     * out; parseFrame, write0 on a refused write, and nextWriteTask after one second clear it.
     */
    private boolean txlock;
    /**
     * Time at which txlock was last set.
     */
    private long txstamp;
    /**
     * LEN byte of the frame being received (command plus data bytes). readFrame sets it at
     * position 2, parseFrame uses it for the CRC span and the data length, and clearInBuffer
     * resets it to 0.
     */
    private int length;
    /**
     * Pending packets in send order. The head is used to push back the unsent rest of a split
     * packet and any block whose write was refused, so both go out before anything queued later.
     */
    private final Deque<Writable> wQueue;

    /**
     * Sets little-endian order on inBuffer because the parse methods read multi-byte fields with
     * its absolute getShort and getInt. The gatt reference is taken from the service once here and
     * kept in a final field.
     */
    public BleLockProtocol(BleLockService service) {
        inBuffer.order(BORD);
        wQueue = new LinkedList<>();
        this.service = service;
        this.gatt = service.gatt;
    }

    /**
     * 写入认证帧
     *
     * <pre>
     * Req: cmd[1] auth[...]
     * Res: normal
     * </pre>
     *
     * @param request 设备连接请求
     */
    public BleLockProtocol writeAuthFrame(ConnectRequest request) {
        // The body holds the length byte, the command byte and getAuthBufferSize() bytes, which
        // dumpAuth fills starting at index 2.
        final byte[] body = newBodyBuffer(request.getAuthBufferSize());
        body[1] = CMD_AUTH;
        request.dumpAuth(body, 2, body.length - 2);
        return this.writeFrame(body);
    }

    /**
     * 写入状态查询帧
     *
     * <pre>
     * Req: cmd[1]
     * Res: normal
     * </pre>
     */
    public BleLockProtocol writeQueryStatusFrame() {
        final byte[] body = newBodyBuffer(0);
        body[1] = CMD_QLOCKS;
        return this.writeFrame(body);
    }

    /**
     * 写入锁定帧
     *
     * <pre>
     * Req: cmd[1]
     * Res: normal
     * </pre>
     */
    public BleLockProtocol writeLockFrame() {
        final byte[] body = newBodyBuffer(0);
        body[1] = CMD_LOCK;
        return this.writeFrame(body);
    }

    /**
     * 写入解锁帧
     *
     * <pre>
     * Req: cmd[1]
     * Res: normal
     * </pre>
     */
    public BleLockProtocol writeUnlockFrame() {
        final byte[] body = newBodyBuffer(0);
        body[1] = CMD_UNLOCK;
        return this.writeFrame(body);
    }

    /**
     * 写入读寄存器帧
     *
     * <pre>
     * Req: cmd[1] addr[1]
     * Res: normal
     * </pre>
     */
    public BleLockProtocol writeRregFrame(byte addr) {
        // With one data byte the body is [2, CMD_RREG, addr], and the full frame is 8 bytes: two
        // head bytes, these three, the CRC and two tail bytes.
        final byte[] body = newBodyBuffer(1);
        body[1] = CMD_RREG;
        body[2] = addr;
        return this.writeFrame(body);
    }

    /**
     * 写入写寄存器帧
     *
     * <pre>
     * Req: cmd[1] addr[1] val[4]
     * Res: normal
     * </pre>
     */
    public BleLockProtocol writeWregFrame(byte addr, int val) {
        // Encodes val in little-endian order into the 4 bytes after the address, giving a length
        // byte of 6 (command, address and four value bytes).
        final ByteBuffer pb = PRIM_BUFFER;
        ((Buffer) pb).clear();
        ((Buffer) pb.putInt(val)).flip();
        final byte[] body = newBodyBuffer(5);
        body[1] = CMD_WREG;
        body[2] = addr;
        pb.get(body, 3, 4);
        return this.writeFrame(body);
    }

    /**
     * 写入查询车位帧
     *
     * <pre>
     * Req: cmd[1]
     * Res: normal
     * </pre>
     */
    public BleLockProtocol writeQueryParksFrame() {
        final byte[] body = newBodyBuffer(0);
        body[1] = CMD_QPARKS;
        return this.writeFrame(body);
    }

    /**
     * 写入初始化锁帧
     *
     * <pre>
     * Req: cmd[1]
     * Res: normal
     * </pre>
     */
    public BleLockProtocol writeInitFrame() {
        final byte[] body = newBodyBuffer(0);
        body[1] = CMD_INIT;
        return this.writeFrame(body);
    }

    /**
     * 写入拉取最新日志帧
     *
     * <pre>
     * Req: cmd[1] count[2]
     * Res: normal
     * </pre>
     *
     * @param plogs 指定从最新日志中拉取几条
     */
    public BleLockProtocol writePlogsFrame(int plogs) {
        // Requests above 10 are cut to 10; the count goes out as a little-endian 16-bit value in
        // the two data bytes.
        if (plogs > 10) plogs = 10; // 最大值只能是10条
        final ByteBuffer pb = PRIM_BUFFER;
        ((Buffer) pb).clear();
        ((Buffer) pb.putShort((short) plogs)).flip();
        final byte[] body = newBodyBuffer(2);
        body[1] = CMD_RLOG;
        pb.get(body, 2, 2);
        return this.writeFrame(body);
    }

    public BleLockProtocol writeTestFaultFrame() {
        // Works on a copy of the static test frame, so the byte edits below never touch
        // FTEST_FRAME itself.
        final byte[] inner = FTEST_FRAME;
        final int fsize = inner.length;
        final byte[] frame = new byte[fsize];
        System.arraycopy(inner, 0, frame, 0, fsize);

        // head fault
        final byte[] head = Arrays.copyOfRange(frame, 0, 4);
        // Queues four malformed variants of the register-read frame and then the correct one. The
        // malformed ones are built with last = false, so writing them never sets txlock. Only the
        // final correct frame, 8 bytes long and therefore last, holds the queue for a reply. This
        // first variant carries only head, length and command (4 bytes).
        enqueue(new WritablePacket(this, head, false));

        // crc8 fault
        final int crcIndex = fsize - 3;
        // Index 5 (8 - 3) is the CRC byte. It is raised by one for this copy and restored right
        // after, so the later variants carry the correct CRC.
        frame[crcIndex]++;
        final byte[] fcrc8 = Arrays.copyOfRange(frame, 0, frame.length);
        enqueue(new WritablePacket(this, fcrc8, false));
        frame[crcIndex]--;

        // tail fault
        final byte[] ftail = Arrays.copyOfRange(frame, 0, fsize - 2);
        // Frame without its two tail bytes (6 bytes).
        enqueue(new WritablePacket(this, ftail, false));

        // length fault
        final int lenIndex = 2;
        final byte len = frame[lenIndex];
        // readFrame refuses a length byte of 0 because it requires a length of at least 1; the
        // real length is put back after the copy.
        frame[lenIndex] = 0;
        final byte[] flen = Arrays.copyOfRange(frame, 0, fsize);
        enqueue(new WritablePacket(this, flen, false));
        frame[lenIndex] = len;

        // normal case
        final byte[] normal = Arrays.copyOfRange(frame, 0, fsize);
        // The unchanged frame. The two-argument constructor marks it last, so its write sets
        // txlock, and parseReadRegister routes its REG_ADDR_LOGS reply to the fault-test handler
        // when service.faultest is set.
        return enqueue(new WritablePacket(this, normal));
    }

    /**
     * 写入升级程序帧
     *
     * <pre>
     * Req: cmd[1]
     * Res: normal
     * </pre>
     */
    public BleLockProtocol writeSwitchUpgradeFrame() {
        final byte[] body = newBodyBuffer(0);
        body[1] = CMD_TUPGM;
        return this.writeFrame(body);
    }

    /**
     * 写入读RAM帧
     *
     * <pre>
     * Req: cmd[1] saddr[1] count[1]
     * Res: normal
     * </pre>
     */
    public BleLockProtocol writeRramFrame(ReadRAMRequest request) {
        final byte[] body = newBodyBuffer(2);
        body[1] = CMD_RRAM;
        body[2] = request.getAddr();
        // The request counts 32-bit words and is sent as a byte count; for example, count 3 gives
        // 12. Counts up to 63 fit the unsigned byte (63 × 4 = 252).
        body[3] = (byte) (request.getCount() << 2);  // 一个计数代表一个UINT32
        return this.writeFrame(body);
    }

    /**
     * 写入写RAM帧
     *
     * <pre>
     * Req: cmd[1] saddr[1] count[1] buff[...]
     * Res: normal
     * </pre>
     */
    public BleLockProtocol writeWramFrame(WriteRAMRequest request) {
        // Byte count of the data, at 4 bytes per word. The body carries the address, the byte
        // count, then that many bytes copied from request.getBuffer(), which must hold at least
        // dcount bytes.
        int dcount = request.getCount() << 2;
        final byte[] body = newBodyBuffer(2 + dcount);
        body[1] = CMD_WRAM;
        body[2] = request.getAddr();
        body[3] = (byte) dcount;  // 一个计数代表一个UINT32
        System.arraycopy(request.getBuffer(), 0, body, 4, dcount);
        return this.writeFrame(body);
    }

    /**
     * 写入密钥修改帧
     *
     * <pre>
     * Req: cmd[1] kl[1] key[kl] okl[1] okey[okl]
     * Res: normal
     * </pre>
     */
    public BleLockProtocol writeChkeyFrame(ChangeKeyRequest request) {
        // Layout example: new key "abc" and old key "xy" give newBodyBuffer(7), a 9-byte body [8,
        // CMD_CHKEY, 3, a, b, c, 2, x, y]. Lengths are taken in chars and the same number of bytes
        // is copied from getBytes(), so the layout holds when each char encodes to one byte.
        String key = request.getNewKey();
        String okey = request.getOldKey();
        int klen = key.length();
        int oklen = okey.length();
        final byte[] body = newBodyBuffer(1 + klen + 1 + oklen);
        body[1] = CMD_CHKEY;
        body[2] = (byte) klen;
        System.arraycopy(key.getBytes(), 0, body, 3, klen);
        body[3 + klen] = (byte) oklen;
        System.arraycopy(okey.getBytes(), 0, body, 4 + klen, oklen);
        return this.writeFrame(body);
    }

    /**
     * 写入控制蜂鸣器指令
     *
     * <pre>
     * Req: cmd[1] mode[1] vlen[1] value[vlen]
     * Res: normal
     * vlen=1
     * mode=2
     * </pre>
     */
    public BleLockProtocol writeBeepFrame(BeepRequest request) {
        // Fixed mode 2 and value length 1, followed by the effect as one byte; parseBeep expects
        // the same mode and length echoed back.
        final byte[] body = newBodyBuffer(3);
        body[1] = CMD_BEEP;
        body[2] = 2;
        body[3] = 1;
        body[4] = (byte) request.getEffect();
        return this.writeFrame(body);
    }

    /**
     * @hide 分配Body缓存(LEN:1 + CMD:1 + DATA:size)
     */
    protected byte[] newBodyBuffer(int size) {
        // Allocates LEN + CMD + DATA bytes and stores CMD + DATA at index 0; for example, size 0
        // gives [1, 0] and size 2 gives [3, 0, 0, 0]. Callers put the command at index 1 and data
        // from index 2, and unset parameters stay 0.
        size = size + 1;
        final byte[] body = new byte[size + 1];
        body[0] = (byte) size;  // size = CMD + DATA
        return body;
    }

    /**
     * @hide 写入帧
     */
    private final BleLockProtocol writeFrame(byte[] body) {
        // Emits the head, the body, the CRC8 of the whole body (LEN, CMD and data, excluding head
        // and tail) and the tail into outBuffer. enqueue then packs these bytes as one packet and
        // tries to send it.
        return this.writeHead().write(body)
                .write(CRCUtil.crc8(body))
                .writeTail().enqueue();
    }

    /**
     * @hide 压入写队列并开始排队
     */
    private final BleLockProtocol enqueue() {
        return enqueue(null);
    }

    /**
     * @hide 压入写队列并开始排队
     */
    private final BleLockProtocol enqueue(Writable wrt) {
        // Bytes in outBuffer are packed first, so a frame built through the write methods is
        // queued ahead of wrt; nextWrite then sends the queue head if allowed.
        int outsz = outBuffer.size();
        if (outsz != 0) {
            final byte[] outda = outBuffer.toByteArray();
            clearOutBuffer();
            wQueue.offer(new WritablePacket(this, outda));
        }

        if (wrt != null) {
            wQueue.offer(wrt);
        }
        return nextWrite();
    }

    final BleLockProtocol nextWrite() {
        // Sends at most one queued item per call. Further items go out only when nextWrite runs
        // again, for example from nextWriteTask or a later enqueue.
        final int wqsize = wQueue.size();
        if (wqsize == 0) {
            return this;
        }

        // While a reply is awaited or the service reports it cannot write, nothing is polled; the
        // head packet is logged and nextWriteTask retries in 50 ms.
        if (txlock || !service.isWritable()) {
            Log.w(TAG, "nextWrite(): lock service not writable now, txlock " + txlock);
            final Writable wp = wQueue.peek();
            if (wp instanceof WritablePacket) {
                final byte[] wpd = ((WritablePacket) wp).packet;
                ByteUtil.dumphex(TAG, wpd, 0, wpd.length);
            }
            service.uiHandler.postDelayed(nextWriteTask, 50);
            return this;
        }

        // poll removes the item before it is written. WritablePacket.write puts a split packet's
        // rest back at the head, and write0 does the same for a refused block.
        final Writable wrt = wQueue.poll();
        if (wrt != null) {
            wrt.write();
        }
        return this;
    }

    private final Runnable nextWriteTask = new Runnable() {
        // Time of the last forced txlock release, which limits releases to one per second.
        private long last;

        @Override
        public void run() {
            final long now = System.currentTimeMillis();
            // txlock is forced off only a second after it was set, and at most once per second,
            // so a lost reply cannot stall the queue for good.
            if (now - last >= 1000 && now - txstamp >= 1000) { // force timeout 1s
                txlock = false;
                last = now;
            }
            nextWrite();
        }
    };

    /**
     * 数据包写实现
     */
    private final BleLockProtocol write0(byte[] msg, int pos, int size) {
        // Sends msg from pos up to size as one characteristic write. The only caller here passes
        // pos 0, so size serves as both the block length and the end index.
        Log.d(TAG, "write0(): write a block ->");
        ByteUtil.dumphex(TAG, msg, pos, size);
        // Without a GATT connection the block is dropped with a log line and is not requeued. If
        // it was a last block, txlock stays set until parseFrame or nextWriteTask's timeout clears
        // it.
        if (gatt == null) {
            Log.w(TAG, "can't write: gatt has closed");
            return this; // has closed
        }
        final BluetoothGattCharacteristic wChannel = BleLockService.getWriteChannel(gatt);
        // The same happens when no write characteristic is found: the block is dropped, not
        // requeued.
        if (wChannel == null) {
            Log.w(TAG, "wChannel null: gatt#" + gatt.hashCode()
                    + ", locks#" + service.hashCode());
            return this;
        }
        if (pos != 0 || size != msg.length) {
            msg = Arrays.copyOfRange(msg, pos, size);
        }
        wChannel.setValue(msg);
        // When the stack refuses the write, the block goes back to the queue head with txlock's
        // current value as its last flag. That value equals the block's own last flag, because
        // nextWrite only writes while txlock is false and WritablePacket.write just set it. txlock
        // is then cleared so the retry in 50 ms is not blocked by this same block.
        if (!gatt.writeCharacteristic(wChannel)) {
            Log.d(TAG, "write0(): can't write, enqueue at head");
            wQueue.offerFirst(new WritablePacket(this, msg, txlock));
            service.uiHandler.postDelayed(nextWriteTask, 50);
            txlock = false;
            return this;
        }
        // After a write is accepted the service is marked not writable, so nextWrite holds the
        // next block until the service reports writable again.
        service.disableWrite();
        Log.d(TAG, "write0(): <-");
        return this;
    }

    /**
     * 读取帧, 可能会是半帧
     *
     * @param msg  GATT消息包
     * @param pos  偏移量
     * @param size 大小
     * @return 帧结束后在msg中的偏移量，帧未读完时返回-1
     */
    public int readFrame(byte[] msg, int pos, int size) throws ProtocolException {
        // Consumes bytes from msg one field at a time, keyed on how many frame bytes inBuffer
        // already holds, so a frame split over several notifications resumes where it stopped.
        // Once a whole frame is in inBuffer it returns the offset just after the tail; any bytes
        // after that are left for another call.
        final boolean debug = Consts.DEBUG;
        Log.d(TAG, "try to read a frame -> ");
        ByteUtil.dumphex(TAG, msg, pos, size);
        Log.d(TAG, "<-");
        // Loops while input remains. The position of inBuffer decides the field: 0–1 head, 2
        // length, 3 command, 4 up to length + 3 data and CRC, then T0 and T1.
        for (int p = 0; size > 0; ) {
            p = inBuffer.position();
            switch (p) {
                case 0:
                case 1:
                    // On a head mismatch at position 0 the byte is skipped and the exception
                    // reports the offset after it. At position 1 the byte is not consumed and the
                    // reported offset points at it. inBuffer is not cleared here in either case.
                    byte b = msg[pos];
                    if (b != HEAD[p]) {
                        if (p == 0) {
                            pos++;
                            size--;
                        }
                        if (debug)
                            Log.d(TAG, String.format("proto-H%d: buf.p = %d, in.i = %d, in.size = %d", p, p, pos, size));
                        throw new ProtocolException(pos);
                    }
                    inBuffer.put(b);
                    pos++;
                    size--;
                    break;
                case 2:
                case 3:
                    b = msg[pos];
                    inBuffer.put(b);
                    if (p == 2) {
                        // Length counts the command plus data. It must be at least 1 (the command)
                        // and leave room for the six framing bytes in inBuffer, so it ranges from
                        // 1 to 250.
                        length = b & 0xff;
                        if (length < 1 || length + 6 > inBuffer.capacity()) {
                            if (debug)
                                Log.d(TAG, String.format("proto-L: buf.p = %d, in.i = %d, in.size = %d", p, pos, size));
                            throw new ProtocolException(pos);
                        }
                    }
                    pos++;
                    size--;
                    break;
                default:
                    // Copies data and CRC in bulk, up to position length + 4. Example: with length
                    // 2, position 4 and 5 input bytes, it copies min(6 - 4, 5) = 2 bytes and
                    // reaches position 6, where T0 is expected.
                    if (p < length + 4) {
                        if (debug)
                            Log.d(TAG, String.format("proto-bb: buf.p = %d, in.i = %d, in.size = %d, len = %d", p, pos, size, length));
                        int rsize = Math.min(length + 4 - p, size);
                        inBuffer.put(msg, pos, rsize);
                        pos += rsize;
                        size -= rsize;
                        if (debug)
                            Log.d(TAG, String.format("proto-be: buf.p = %d, in.i = %d, in.size = %d, len = %d", inBuffer.position(), pos, size, length));
                        break;
                    }
                    // Position length + 4 must hold T0.
                    if (p < length + 5) {
                        b = msg[pos];
                        if (T0 != b) {
                            if (debug)
                                Log.d(TAG, String.format("proto-T0: buf.p = %d, in.i = %d, in.size = %d", p, pos, size));
                            throw new ProtocolException(pos);
                        }
                        inBuffer.put(b);
                        pos++;
                        size--;
                        break;
                    }
                    // Position length + 5 is the last byte. After T1 the frame is complete and the
                    // offset past it is returned, so the caller can hand the rest of msg to the
                    // next readFrame.
                    b = msg[pos];
                    if (T1 != b) {
                        if (debug)
                            Log.d(TAG, String.format("proto-T1: buf.p = %d, in.i = %d, in.size = %d", p, pos, size));
                        throw new ProtocolException(pos);
                    }

                    inBuffer.put(b);
                    pos++;
                    return pos;
            }
        }
        // Input ran out before the tail; returns -1 and keeps the partial state in inBuffer and
        // length for the next call.
        return -1;
    }

    /**
     * 解析inBuffer的完整数据帧
     */
    public BleLockProtocol parseFrame() throws ProtocolException {
        try {
            byte ack;
            byte[] body;
            int blen;
            boolean flag;
            ProtocolException pe = null;

            // parse body
            ((Buffer) inBuffer).flip().position(3); // 跳到字节[3]，跳过H0-H1和帧长
            ack = inBuffer.get();
            // body is inBuffer's backing array, which starts at offset 0 for an allocated buffer.
            // Indexes into body and the absolute getShort/getInt calls on inBuffer therefore
            // address the same bytes.
            body = inBuffer.array();  // get frame data
            blen = inBuffer.limit(); // frame size
            if (Consts.DEBUG) Log.d(TAG, String.format("parse: ack = 0x%02x, frame = ", ack));
            if (Consts.DEBUG) ByteUtil.dumphex(TAG, body, 0, blen);

            // CRC over LEN, ack and data (from index 2, length + 1 bytes), compared with the byte
            // just before the two tail bytes; for example, an 8-byte frame has its CRC at 8 - 3 =
            // 5.
            byte crc8 = CRCUtil.crc8(body, 2, length + 1);    // CRC8校验计算
            byte eack = inBuffer.get(blen - 3); // 接收到的crc8值(2:H0-H1,3:T0-T1)
            if (Consts.DEBUG)
                Log.d(TAG, String.format("crc8 cmp: calc = 0x%02x, ack = 0x%02x", crc8, eack));
            flag = crc8 == eack;
            // A CRC mismatch does not stop dispatch. The handler is still called with flag false
            // so it fails with E_PROTO, and the exception is thrown afterwards.
            if (!flag) pe = new ProtocolException("crc8 error");

            // Solve with command ack
            int dpos = 4;   // 剔除数据帧的头信息
            // Number of data bytes after the ack. Each case below also requires the minimum data
            // length its parser reads, so a reply that is too short turns into flag = false.
            blen = length - 1;  // 数据长度(帧长减去命令字节)
            switch (ack) {
                case ACK_BEEP:
                    parseBeep(flag && blen >= 2, body, dpos, blen);
                    break;
                case ACK_CHKEY:
                    parseChkey(flag && blen >= 1, body, dpos, blen);
                    break;
                case ACK_INIT:
                    parseInit(flag, body, dpos, blen);
                    break;
                case ACK_LOCK:
                    parseLock(flag && blen >= 2, body, dpos, blen);
                    break;
                case ACK_RLOG:
                    parsePullLogs(flag, body, dpos, blen);
                    break;
                case ACK_RREG:
                    parseReadRegister(flag && blen >= 1, body, dpos, blen);
                    break;
                case ACK_WREG:
                    parseWriteRegister(flag && blen >= 1, body, dpos, blen);
                    break;
                case ACK_RRAM:
                    parseReadRAM(flag && blen >= 2, body, dpos, blen);
                    break;
                case ACK_WRAM:
                    parseWriteRAM(flag && blen >= 2, body, dpos, blen);
                    break;
                case ACK_TUPGM:
                    parseSwitchUpgrade(flag && blen >= 1, body, dpos, blen);
                    break;
                case ACK_UNLOCK:
                    parseUnlock(flag && blen >= 2, body, dpos, blen);
                    break;
                case ACK_QLOCKS:
                    parseQueryStatus(flag && blen >= 14, body, dpos, blen);
                    break;
                case ACK_QPARKS:
                    parseQueryParks(flag && blen >= 1, body, dpos, blen);
                    break;
                default:
                    Log.w(TAG, String.format("Unknown ack: 0x%02x", ack));
            }
            if (pe != null)
                throw pe;
        } finally {
            // Runs even when a parser or the CRC check throws. It ends the reply wait so nextWrite
            // can send again, and empties inBuffer so readFrame starts a new frame.
            txlock = false;
            clearInBuffer();
        }

        return this;
    }

    /**
     * Completes the pending beep call. The reply data is mode, value length and optionally the
     * effect. Mode 2 and length 1 must match what writeBeepFrame sent, and when the effect byte is
     * present (more than 2 data bytes) it must equal the requested effect.
     */
    private final void parseBeep(boolean flag, byte[] body, int dpos, int blen) {
        final CompleteHandler<Integer, BeepRequest> handler
                = service.beepHandler; // lock data get
        final BeepRequest request = service.beepRequest;
        if (handler == null) {
            Log.d(TAG, "beepHandler has completed");
            return;
        }
        // Handler and request are cleared before the outcome is decided, so a later duplicate
        // reply finds no handler and only logs.
        service.beepHandler = null;
        service.beepRequest = null;

        if (flag) {
            final int start = dpos;
            int mode = body[dpos++] & 0xff;
            int vlen = body[dpos++] & 0xff;
            boolean matched;
            if (dpos - start < blen) { // effect replied
                int value = body[dpos] & 0xff;
                matched = 2 == mode && 1 == vlen && request.getEffect() == value;
            } else {
                matched = 2 == mode && 1 == vlen;
            }
            if (matched) {
                service.opLog(20, 0);
                handler.complete(0, request);
            } else {
                String err = "beepHandler: mode, value or effect reply and request's not matched!";
                Log.w(TAG, err);
                service.ehandler(20, Consts.E_PROTO, request, handler);
            }
        } else {
            service.ehandler(20, Consts.E_PROTO, request, handler);
        }
    }

    /**
     * The reply data is start address, byte count, then the bytes read. Address and word count
     * must echo the request, and the data must be exactly byte count long; for example, count 3
     * needs byte count 12 and 14 data bytes. The handler receives a copy of those bytes.
     */
    private final void parseReadRAM(boolean flag, byte[] body, int dpos, int blen) {
        final CompleteHandler<byte[], ReadRAMRequest> handler
                = service.rramHandler; // lock data get
        final ReadRAMRequest request = service.rramRequest;
        if (handler == null) {
            Log.d(TAG, "rramHandler has completed");
            return;
        }
        service.rramHandler = null;
        service.rramRequest = null;

        if (flag) {
            // The address is read as a signed byte, the same form as the byte writeRramFrame
            // stored from getAddr().
            int saddr = body[dpos++];
            int dsize = body[dpos++] & 0xff;
            if (request.getAddr() != saddr
                    || request.getCount() != (dsize >> 2)) {
                String err = "rramHandler: addr & count reply and request's not matched!";
                Log.w(TAG, err);
                service.ehandler(9, Consts.E_PROTO, request, handler);
                return;
            }
            if (blen - 2 != dsize) {
                String err = "rramHandler: reply buffer & count not matched!";
                Log.w(TAG, err);
                service.ehandler(9, Consts.E_PROTO, request, handler);
                return;
            }
            service.opLog(9, 0);
            handler.complete(Arrays.copyOfRange(body, dpos, dpos + dsize), request);
        } else {
            service.ehandler(9, Consts.E_PROTO, request, handler);
        }
    }

    /**
     * Applies the same checks as parseReadRAM: address and word count must echo the request, and
     * the reply must carry byte-count bytes after them. On success the handler gets the word count
     * from the request rather than the echoed data.
     */
    private final void parseWriteRAM(boolean flag, byte[] body, int dpos, int blen) {
        final CompleteHandler<Integer, WriteRAMRequest> handler
                = service.wramHandler; // lock data get
        final WriteRAMRequest request = service.wramRequest;
        if (handler == null) {
            Log.d(TAG, "wramHandler has completed");
            return;
        }
        service.wramHandler = null;
        service.wramRequest = null;

        if (flag) {
            int saddr = body[dpos];
            int dsize = body[dpos + 1] & 0xff;
            if (request.getAddr() != saddr
                    || request.getCount() != (dsize >> 2)) {
                String err = "wramHandler: addr & count reply and request's not matched!";
                Log.w(TAG, err);
                service.ehandler(10, Consts.E_PROTO, request, handler);
                return;
            }
            if (blen - 2 != dsize) {
                String err = "wramHandler: reply buffer & count not matched!";
                Log.w(TAG, err);
                service.ehandler(10, Consts.E_PROTO, request, handler);
                return;
            }
            service.opLog(10, 0);
            handler.complete(request.getCount(), request);
        } else {
            service.ehandler(10, Consts.E_PROTO, request, handler);
        }
    }

    /**
     * Passes the device's one-byte result unchanged to both opLog and the handler.
     */
    private final void parseSwitchUpgrade(boolean flag, byte[] body, int dpos, int blen) {
        final CompleteHandler<Integer, Object> handler = service.toUpgradeHandler; // lock data get
        if (handler == null) {
            Log.d(TAG, "toUpgradeHandler has completed");
            return;
        }
        service.toUpgradeHandler = null;

        if (flag) {
            int result = body[dpos] & 0xff;
            service.opLog(11, result);
            handler.complete(result, null);
        } else {
            service.ehandler(11, Consts.E_PROTO, handler);
        }
    }

    /**
     * Lock replies come in two stages. While lockResponseHandler is set, the reply is the
     * acknowledgement: a first byte of 0x80 completes it with the second byte, anything else fails
     * it, and lockCompleteHandler is kept for the next reply. Otherwise the reply is the outcome:
     * 0 completes lockCompleteHandler, other codes are looked up in EMAP_LOCK_OPS, and unknown
     * codes fail as E_PROTO.
     */
    private final void parseLock(boolean flag, byte[] body, int dpos, int blen) {
        final CompleteHandler<OpLockResult, Object> resHandler = service.lockResponseHandler; // lock data get
        final CompleteHandler<OpLockResult, Object> cplHandler = service.lockCompleteHandler; // lock data get
        if (resHandler == null && cplHandler == null) {
            Log.d(TAG, "lockHanlder has completed");
            return;
        }
        // Cleared on every reply, so the next lock reply goes to the outcome stage.
        service.lockResponseHandler = null;

        if (flag) {
            int b1 = body[dpos] & 0xff;
            int b2 = body[dpos + 1] & 0xff;

            if (resHandler != null) {
                Log.d(TAG, "lock: cmd recved");
                if (0x80 != b1)
                    service.ehandler(2, Consts.E_PROTO, resHandler);
                else
                    resHandler.complete(new OpLockResult(b2), null);
            } else {
                Log.d(TAG, "lock: cmd completed");
                service.lockCompleteHandler = null;

                if (b1 == 0) { // 成功
                    service.opLog(2, b1);
                    cplHandler.complete(new OpLockResult(b2), null);
                } else { // 错误
                    ErrorResult ler = BleLockService.EMAP_LOCK_OPS.get(b1);
                    if (ler == null) {
                        service.ehandler(2, Consts.E_PROTO, cplHandler);
                    } else if (ler == LockService.E_EXE_BLK) { //  遇阻
                        ler = new ErrorResult(ler.getResult(), "升锁遇阻，电流值" + b2);
                        service.ehandler(2, ler, cplHandler);
                    } else {
                        service.ehandler(2, ler, cplHandler);
                    }
                }
            }
        } else {
            // With a bad CRC or short data, the stage that is pending fails. At least one of the
            // two handlers is non-null because of the check at the top.
            if (resHandler != null) {
                service.ehandler(2, Consts.E_PROTO, resHandler);
            } else {
                service.lockCompleteHandler = null;
                service.ehandler(2, Consts.E_PROTO, cplHandler);
            }
        }
    }

    /**
     * Same two-stage flow as parseLock, applied to unlocking.
     */
    private final void parseUnlock(boolean flag, byte[] body, int dpos, int blen) {
        final CompleteHandler<OpUnlockResult, Object> resHandler = service.unlockResponseHandler; // lock data get
        final CompleteHandler<OpUnlockResult, Object> cplHandler = service.unlockCompleteHandler; // lock data get
        if (resHandler == null && cplHandler == null) {
            Log.d(TAG, "unlockHandler has completed");
            return;
        }
        service.unlockResponseHandler = null;

        if (flag) {
            int b1 = body[dpos] & 0xff;
            int b2 = body[dpos + 1] & 0xff;

            if (resHandler != null) {
                Log.d(TAG, "unlock: cmd recved");
                if (0x80 != b1)
                    service.ehandler(3, Consts.E_PROTO, resHandler);
                else
                    resHandler.complete(new OpUnlockResult(b2), null);
            } else {
                Log.d(TAG, "unlock: cmd completed");
                service.unlockCompleteHandler = null;

                if (b1 == 0) { // 成功
                    service.opLog(3, b1);
                    cplHandler.complete(new OpUnlockResult(body[dpos + 1] & 0xff), null);
                } else { // 错误
                    ErrorResult ler = BleLockService.EMAP_LOCK_OPS.get(b1);
                    // Besides unknown codes, E_PAK_USE and E_HAV_WTR are not accepted as unlock
                    // outcomes and fail with E_PROTO.
                    if (ler == null || ler == LockService.E_PAK_USE || ler == LockService.E_HAV_WTR) {
                        service.ehandler(3, Consts.E_PROTO, cplHandler); // 不是应答包, 协议错误
                    } else if (ler == LockService.E_EXE_BLK) { //  遇阻
                        ler = new ErrorResult(ler.getResult(), "降锁遇阻，电流值" + b2);
                        service.ehandler(3, ler, cplHandler);
                    } else {
                        service.ehandler(3, ler, cplHandler);
                    }
                }
            }
        } else {
            if (resHandler != null) {
                service.ehandler(3, Consts.E_PROTO, resHandler);
            } else {
                service.unlockCompleteHandler = null;
                service.ehandler(3, Consts.E_PROTO, cplHandler);
            }
        }
    }

    /**
     * Shared by connecting and by status queries. If connectHandler is pending, the status is
     * stored in service.lockStatus and the connect call completes with the service; otherwise
     * locksHandler gets the status. Both handlers are cleared first, so if both were pending only
     * the connect call is completed.
     */
    private final void parseQueryStatus(boolean flag, byte[] body, int dpos, int blen) {
        final CompleteHandler<LockService, ConnectRequest> connectHandler = service.connectHandler;
        final CompleteHandler<LockStatus, Object> locksHandler = service.locksHandler; // lock data get
        if (connectHandler == null && locksHandler == null) {
            Log.d(TAG, "locksHandler has completed");
            return;
        }
        service.connectHandler = null;
        service.locksHandler = null;

        if (flag) {
            // The version is read at its absolute index before the builder chain moves dpos.
            int ver = inBuffer.getInt(dpos + 5);   // 稍后混写用到，提前读取
            // Fields are read in argument order, with data offsets counted from index 4. Inited is
            // at 0, arm position at 1 and voltage at 2–3. Arm speed is at 4 (dpos += 2 makes dpos
            // 8). The version at 5–8 is split into its top byte and low 24 bits. The timestamp is
            // at 9–12 (dpos += 5 makes dpos 13) and the error at 13, which the 14-byte minimum in
            // parseFrame covers.
            LockStatus lockStatus = LockStatus.newBuilder()
                    .setInited(body[dpos++] & 0xff)
                    .setArmpos(body[dpos++] & 0xff)
                    .setVoltage(inBuffer.getShort(dpos) & 0xffff)
                    .setArmspd(body[dpos += 2] & 0xff)
                    .setGenver((ver >> 24) & 0xff)
                    .setFwarever(ver & 0x00ffffff)
                    .setTmstmp(inBuffer.getInt(dpos += 5))
                    .setError(body[dpos + 4] & 0xff)
                    .build();

            if (connectHandler == null) {
                service.opLog(5, lockStatus.getError());
                locksHandler.complete(lockStatus, null);
            } else {
                service.lockStatus = lockStatus;
                connectHandler.complete(service, service.request);
            }
        } else {
            if (connectHandler == null) {
                service.ehandler(5, Consts.E_PROTO, locksHandler);
            } else {
                connectHandler.fail(Consts.E_PROTO, service.request);
            }
        }
    }

    /**
     * The first data byte echoes the register address and picks the handler; replies for other
     * addresses are ignored. REG_ADDR_VOLT needs the address plus a 4-byte little-endian value.
     */
    private final void parseReadRegister(boolean flag, byte[] body, int dpos, int blen) {
        byte reg = body[dpos];
        switch (reg) {
            case REG_ADDR_VOLT:  // global rread
                final CompleteHandler<Integer, Object> voltHandler = service.voltHandler; // lock data volt
                if (voltHandler == null) {
                    Log.d(TAG, "voltHandler has completed");
                    break;
                }
                service.voltHandler = null;

                if (flag && blen >= 5) {
                    int volt = inBuffer.getInt(dpos + 1);
                    service.opLog(8, volt);
                    voltHandler.complete(volt, null);
                } else {
                    service.ehandler(8, Consts.E_PROTO, voltHandler);
                }
                break;
            case REG_ADDR_LOGS:  // faultest
                // Only the reply to the fault-test frames is handled here, and only while
                // service.faultest is set. It clears the flag and the handler, and succeeds with 0
                // when the CRC is good.
                if (service.faultest) {
                    final CompleteHandler<Integer, Object> fhandler = service.faultestHandler;
                    service.faultestHandler = null;
                    service.faultest = false;
                    if (flag) {
                        service.opLog(14, 0);
                        fhandler.complete(0, null);
                    } else {
                        service.ehandler(14, Consts.E_PROTO, fhandler);
                    }
                }
                break;
            default:
                if (Consts.DEBUG) Log.d(TAG, String.format("ignore: reg addr = 0x%02x", reg));
                break;
        }
    }

    /**
     * The first data byte names the register; only REG_ADDR_TMS has a handler.
     */
    private final void parseWriteRegister(boolean flag, byte[] body, int dpos, int blen) {
        byte reg = body[dpos];
        switch (reg) {
            case REG_ADDR_TMS:
                final CompleteHandler<Integer, Object> sytmsHandler = service.sytmHandler; // lock data sytms
                if (sytmsHandler == null) {
                    Log.d(TAG, "sytmHandler has completed");
                    break;
                }
                // Keeps the value in service.sytms before it is overwritten with -2. The reply's
                // echoed 4-byte value is compared with it, giving 0 when equal and 1 otherwise.
                final int oldSytms = service.sytms;
                service.sytmHandler = null;
                service.sytms = -2;

                if (flag && blen >= 5) {
                    int ret = oldSytms == inBuffer.getInt(dpos + 1) ? 0 : 1;
                    service.opLog(7, ret);
                    sytmsHandler.complete(ret, null);
                } else {
                    service.ehandler(7, Consts.E_PROTO, sytmsHandler);
                }
                break;
            default:
                if (Consts.DEBUG) Log.d(TAG, String.format("ignore: reg addr = 0x%02x", reg));
                break;
        }
    }

    /**
     * Park replies also come in two stages, but a handler is only cleared when its stage ends. A
     * first byte of 0x20 keeps the pending handler for a later reply. In the acknowledgement stage
     * 0x80 completes with 0, and in the outcome stage 0 or 1 completes with that value. Other
     * codes and bad frames fail the pending stage with E_PROTO.
     */
    private final void parseQueryParks(boolean flag, byte[] body, int dpos, int blen) {
        final CompleteHandler<Integer, Object> resHandler = service.parksResponseHandler; // lock data get
        final CompleteHandler<Integer, Object> cplHandler = service.parksCompleteHandler; // lock data get
        if (resHandler == null && cplHandler == null) {
            Log.d(TAG, "parksHandler has completed");
            return;
        }

        if (flag) {
            int b1 = body[dpos] & 0xff;
            if (resHandler != null) {
                Log.d(TAG, "park status: cmd recved");
                switch (b1) {
                    case 0x20: // keep the handler, wait for the next reply
                        break;
                    case 0x80: // normal execute
                        service.parksResponseHandler = null;
                        resHandler.complete(0, null);
                        break;
                    default:
                        service.parksResponseHandler = null;
                        service.ehandler(4, Consts.E_PROTO, resHandler);
                        break;
                }
            } else {
                Log.d(TAG, "park status: cmd completed");
                switch (b1) {
                    case 0x00:
                    case 0x01:
                        service.parksCompleteHandler = null;
                        service.opLog(4, b1);
                        cplHandler.complete(b1, null);
                        break;
                    case 0x20: // keep the handler, wait for the next reply
                        break;
                    default:
                        service.parksCompleteHandler = null;
                        service.ehandler(4, Consts.E_PROTO, cplHandler);
                        break;
                }
            }
        } else {
            if (resHandler != null) {
                service.parksResponseHandler = null;
                service.ehandler(4, Consts.E_PROTO, resHandler);
            } else {
                service.parksCompleteHandler = null;
                service.ehandler(4, Consts.E_PROTO, cplHandler);
            }
        }
    }

    /**
     * Two stages like parseLock, except that the minimum data length depends on the stage: 1 byte
     * for the acknowledgement and 14 for the outcome. It is checked here because parseFrame passes
     * only the CRC result.
     */
    private final void parseInit(boolean flag, byte[] body, int dpos, int blen) {
        final CompleteHandler<InitLockStatus, Object> cplHandler = service.initCompleteHandler; // lock data get
        final CompleteHandler<Integer, Object> resHandler = service.initResponseHandler; // lock data get
        if (cplHandler == null && resHandler == null) {
            Log.d(TAG, "initHandler has completed");
            return;
        }

        if (flag && blen >= (resHandler != null ? 1 : 14)) {
            if (resHandler != null) {
                service.initResponseHandler = null;
                resHandler.complete(body[dpos] & 0xff, null);
            } else {
                service.initCompleteHandler = null;
                // Outcome layout from data offset 0: result, error, three 16-bit angular values at
                // offsets 2, 4 and 6, and three geomagnetic values at 8, 10 and 12. Each triple is
                // packed with the first value in bits 0–15, the second in 16–31 and the third in
                // 32–47.
                InitLockStatus initLockStatus = InitLockStatus.newBuilder()
                        .setResult(body[dpos++] & 0xff)
                        .setError(body[dpos++] & 0xff)
                        .setAngular(inBuffer.getShort(dpos) & 0xffffL
                                | (inBuffer.getShort(dpos += 2) & 0xffffL) << 16
                                | (inBuffer.getShort(dpos + 2) & 0xffffL) << 32)
                        .setGeomag(inBuffer.getShort(dpos += 4) & 0xffffL
                                | (inBuffer.getShort(dpos + 2) & 0xffffL) << 16
                                | (inBuffer.getShort(dpos + 4) & 0xffffL) << 32)
                        .build();
                service.opLog(6, initLockStatus.getResult());
                cplHandler.complete(initLockStatus, null);
            }
        } else {
            if (resHandler != null) {
                service.initResponseHandler = null;
                service.ehandler(6, Consts.E_PROTO, resHandler);
            } else {
                service.initCompleteHandler = null;
                service.ehandler(6, Consts.E_PROTO, cplHandler);
            }
        }
    }

    /**
     * Codes 0 and 1 complete the handler with that code; any other value fails it.
     */
    private final void parseChkey(boolean flag, byte[] body, int dpos, int blen) {
        final CompleteHandler<Integer, ChangeKeyRequest> handler
                = service.chkeyHandler;
        if (handler == null) {
            Log.w(TAG, "chkeyHandler has completed!");
            return;
        }
        final ChangeKeyRequest request = service.chkeyRequest;
        service.chkeyHandler = null;
        service.chkeyRequest = null;

        if (flag) {
            // check return code
            int code = body[dpos] & 0xff;
            switch (code) {
                case 0:
                case 1:
                    service.opLog(22, code);
                    handler.complete(code, request);
                    break;
                default:
                    service.ehandler(22, Consts.E_PROTO, request, handler);
                    break;
            }
        } else {
            service.ehandler(22, Consts.E_PROTO, request, handler);
        }
    }

    /**
     * Splits the data into 16-byte records: sequence at +0, a 4-byte timestamp at +1, type at +5
     * and a type-dependent value from +6. Bytes past the last whole record are ignored; for
     * example, 40 data bytes give 2 records.
     */
    private final void parsePullLogs(boolean flag, byte[] body, int dpos, int blen) {
        final CompleteHandler<LockLog[], Object> handler = service.logsHandler; // lock data get
        if (handler == null) {
            Log.w(TAG, "logsHandler has completed!");
            return;
        }
        service.logsHandler = null;

        if (flag) {
            final boolean debug = Consts.DEBUG;
            int size = blen / 16;   // log count, 16 bytes per log
            int count = size;       // count of known logs
            LockLog[] lines = new LockLog[size];
            ByteBuffer pb = PRIM_BUFFER;
            int seq, type, tmstmp, base, pos;
            long value;
            for (int i = 0; i < size; i++) {
                // seq[1], tmstmp[4], type[1], [value]
                base = dpos + i * 16;
                seq = body[base] & 0xff;
                tmstmp = inBuffer.getInt(base + 1);
                pos = base + 5;
                type = body[pos] & 0xff;
                if (debug)
                    Log.d(TAG, String.format("log[%d]-01: seq = %d, tms = %d, " +
                            "type = %d, pos = %d", i, seq, tmstmp, type, pos));
                switch (type) {
                    // Type 1 holds two 16-bit values, the first in the high half of a 32-bit
                    // result.
                    case 1:
                        value = (inBuffer.getShort(pos + 1) & 0xffffL) << 16
                                | inBuffer.getShort(pos + 3) & 0xffffL;
                        break;
                    case 2:
                        ((Buffer) pb).clear();
                        value = inBuffer.getShort(pos + 1) & 0xffff;
                        break;
                    // Types 3, 4 and 6 hold three 16-bit values packed into 48 bits, the first in
                    // the highest bits.
                    case 3:
                    case 4:
                    case 6:
                        value = (inBuffer.getShort(pos + 1) & 0xffffL) << 32
                                | (inBuffer.getShort(pos + 3) & 0xffffL) << 16
                                | inBuffer.getShort(pos + 5) & 0xffffL;
                        break;
                    case 5: // no data to read
                    case 7:
                    case 8:
                    case 11:
                        value = 0;
                        break;
                    case 9:
                    case 10:
                        value = body[pos + 1] & 0xff;
                        break;
                    // Unknown types leave a null slot and lower count; the array is compacted
                    // below.
                    default:
                        count--;
                        if (debug)
                            Log.d(TAG, String.format("Unknown log: type = %d, pos = %d", type, pos));
                        continue;
                }
                if (debug)
                    Log.d(TAG, String.format("log[%d]-02: seq = %d, tms = %d, " +
                            "type = %d, val = %d", i, seq, tmstmp, type, value));
                lines[i] = LockLog.newBuilder()
                        .setSeq(seq)
                        .setTmstmp(tmstmp)
                        .setType(type)
                        .setValue(value)
                        .build();
            }
            // Copies the non-null entries in order; for example, 3 records with one unknown type
            // give a 2-entry array.
            if (count < size) {
                LockLog[] nlines = new LockLog[count];
                LockLog log;
                for (int i = 0, n = 0; i < lines.length; i++) {
                    log = lines[i];
                    if (log != null) nlines[n++] = log;
                }
                lines = nlines;
            }
            service.opLog(15, lines.length);
            handler.complete(lines, null);

        } else {
            service.ehandler(15, Consts.E_PROTO, handler);
        }
    }

    /**
     * writeHead, writeTail and the write methods only append to outBuffer; nothing is sent until
     * enqueue runs.
     */
    public BleLockProtocol writeHead() {
        return this.write(H0).write(H1);
    }

    public BleLockProtocol writeTail() {
        return this.write(T0).write(T1);
    }

    /**
     * Only the low 8 bits of b are written.
     */
    public BleLockProtocol write(int b) {
        outBuffer.write(b);
        return this;
    }

    public BleLockProtocol write(byte[] ba) {
        outBuffer.write(ba, 0, ba.length);
        return this;
    }

    public BleLockProtocol write(byte[] ba, int start, int length) {
        outBuffer.write(ba, start, length);
        return this;
    }

    /**
     * Resets the received length along with the buffer, so readFrame starts over at the head.
     */
    public BleLockProtocol clearInBuffer() {
        length = 0;
        ((Buffer) inBuffer).clear();
        return this;
    }

    public BleLockProtocol clearOutBuffer() {
        outBuffer.reset();
        return this;
    }

    /**
     * Drops all pending packets and both buffers; txlock is left as it is.
     */
    public BleLockProtocol cleanup() {
        wQueue.clear();
        return clearInBuffer().clearOutBuffer();
    }

    /**
     * Unit held in wQueue. nextWrite polls one item and calls write, which sends a single block.
     */
    interface Writable {
        /**
         * @return is last block when write a large packet
         */
        boolean isLast();

        /**
         * Write a block if required
         */
        BleLockProtocol write();
    }

    static class WritablePacket implements Writable {
        /**
         * Largest block per characteristic write: 20 bytes, the payload that fits a default
         * 23-byte ATT MTU.
         */
        static final int BLocK_SIZE = 20;
        final BleLockProtocol proto;
        final byte[] packet;
        final boolean last;

        WritablePacket(BleLockProtocol proto, byte[] packet) {
            // A packet counts as last when it fits in one block. Split remainders are built the
            // same way, so only their final piece is last.
            this(proto, packet, packet.length <= BLocK_SIZE);
        }

        WritablePacket(BleLockProtocol proto, byte[] packet, boolean last) {
            this.proto = proto;
            this.packet = packet;
            this.last = last;
        }

        @Override
        public boolean isLast() {
            return last;
        }

        @Override
        public BleLockProtocol write() {
            // Sends the first block and, for packets over 20 bytes, puts the rest back at the
            // queue head. Example: a 45-byte packet goes out as 20 bytes (not last), then 20 of
            // the 25-byte rest (not last), then 5 bytes, and only the 5-byte write sets txlock.
            final int size = packet.length;
            int blksz = size;
            final boolean debug = Consts.DEBUG;
            if (size > BLocK_SIZE) { // block data: >20bytes
                blksz = BLocK_SIZE;
                if (debug) {
                    Log.d(TAG, String.format("cut packet: blk-size = %d, pak-size = %d, rem-size = %d", blksz, size, size - blksz));
                }
                final byte[] left = Arrays.copyOfRange(packet, BLocK_SIZE, size);
                proto.wQueue.offerFirst(new WritablePacket(proto, left)); // pull back left
            } else if (debug) {
                Log.d(TAG, String.format("wrt packet: blk-size = %d, pak-size = %d", BLocK_SIZE, size));
            }
            // txlock and its timestamp are set before write0, so nextWriteTask's one-second
            // timeout counts from this write.
            if (isLast()) {
                proto.txlock = true; // set tx lock
                proto.txstamp = System.currentTimeMillis();
            }
            return proto.write0(packet, 0, blksz);
        }
    }
}
