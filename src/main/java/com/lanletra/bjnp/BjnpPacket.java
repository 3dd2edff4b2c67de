package com.lanletra.bjnp;

/**
 * One BJNP packet: the 16-byte header ("BJNP", device type, command, error code, sequence,
 * session id, payload length, all big-endian) and its payload.
 */
public final class BjnpPacket {
    public int deviceType;
    public int command;
    public int errorCode;
    public int sequence;
    public int sessionId;
    public int payloadLength;
    public byte[] payload;

    public byte[] toBytes() {
        byte[] data = new byte[16 + payloadLength];
        data[0] = 'B';
        data[1] = 'J';
        data[2] = 'N';
        data[3] = 'P';
        data[4] = (byte) deviceType;
        data[5] = (byte) command;
        data[6] = (byte) (errorCode >> 8);
        data[7] = (byte) errorCode;
        data[8] = (byte) (sequence >> 8);
        data[9] = (byte) sequence;
        data[10] = (byte) (sessionId >> 8);
        data[11] = (byte) sessionId;
        data[12] = (byte) (payloadLength >> 24);
        data[13] = (byte) (payloadLength >> 16);
        data[14] = (byte) (payloadLength >> 8);
        data[15] = (byte) payloadLength;
        if (payloadLength > 0) {
            System.arraycopy(payload, 0, data, 16, payloadLength);
        }
        return data;
    }

    // Null when the data is too short, lacks the "BJNP" magic or holds less payload than its header says.
    public static BjnpPacket parse(byte[] data) {
        if (data == null || data.length < 16 || data[0] != 'B' || data[1] != 'J' || data[2] != 'N' || data[3] != 'P') {
            return null;
        }
        BjnpPacket packet = new BjnpPacket();
        packet.deviceType = data[4] & 0xff;
        packet.command = data[5] & 0xff;
        packet.errorCode = ((data[6] & 0xff) << 8) + (data[7] & 0xff);
        packet.sequence = ((data[8] & 0xff) << 8) + (data[9] & 0xff);
        packet.sessionId = ((data[10] & 0xff) << 8) + (data[11] & 0xff);
        packet.payloadLength = ((data[12] & 0xff) << 24) + ((data[13] & 0xff) << 16) + ((data[14] & 0xff) << 8) + (data[15] & 0xff);
        if (packet.payloadLength < 0 || data.length - 16 < packet.payloadLength) {
            return null;
        }
        packet.payload = new byte[packet.payloadLength];
        System.arraycopy(data, 16, packet.payload, 0, packet.payloadLength);
        return packet;
    }
}
