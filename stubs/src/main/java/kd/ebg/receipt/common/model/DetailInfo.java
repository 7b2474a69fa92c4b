// Stands in for the host's detail record.
package kd.ebg.receipt.common.model;

import lombok.Data;

@Data
public class DetailInfo {
    private String accNo;
    private String reversed1;
}
