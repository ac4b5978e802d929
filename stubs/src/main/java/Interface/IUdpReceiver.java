// Stand-in for the reliable-UDP library's receiver interface (not served anywhere): one call per whole message.
package Interface;

public interface IUdpReceiver {
    void receiveSinglePckString(byte[] data, short packNum, byte type, short count);
}
