// Stands in for the host's receipt file storage: <root>/<bankVersion>/<accNo>/<date>.
package kd.ebg.receipt.common.framework.receipt.util;

import java.nio.file.Paths;

public class FileStorageUtil {
    public static String getFileBakPathByAccNoAndDate(String bankVersion, String accNo, String date) {
        String root = System.getProperty("receipt.storage.root", Paths.get(System.getProperty("java.io.tmpdir"), "receipt-storage").toString());
        return Paths.get(root, bankVersion, accNo, date).toString();
    }
}
