package unnamed;

import java.io.IOException;

/**
 * The server could not be reached: no connection, unknown host or no answer in time.
 */
public class ConnectivityException extends IOException {
    public ConnectivityException(Throwable cause) {
        super(cause);
    }
}
