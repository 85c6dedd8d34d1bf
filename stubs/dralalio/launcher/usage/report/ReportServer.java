// Stands in for the usage report server: nothing is sent anywhere; it keeps each batch it receives.
package dralalio.launcher.usage.report;

import java.util.ArrayList;
import java.util.List;

public class ReportServer {
    public final List<List<String>> received = new ArrayList<>();
    /** How many uploads to refuse before accepting again, as a server that is down would. */
    public int refuse;

    /** Returns whether the batch was accepted. */
    public boolean upload(List<String> batch) {
        if (refuse > 0) {
            refuse--;
            return false;
        }
        received.add(new ArrayList<>(batch));
        return true;
    }
}
