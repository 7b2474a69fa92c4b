// Stands in for the host's record of one receipt file of a fetch task.
package kd.ebg.receipt.common.model.receipt;

import lombok.Data;

@Data
public class DownloadListDetail {
    private String fileLink;
    private String fileName;
    private String receiptJson;
}
