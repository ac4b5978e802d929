// Stand-in for the reliable-UDP library's send failure (not served anywhere).
package UdpException;

public class UDPSendException extends Exception {
    public UDPSendException(String message) {
        super(message);
    }
}
