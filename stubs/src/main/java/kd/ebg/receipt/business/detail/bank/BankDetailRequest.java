// Stands in for the host's detail query request.
package kd.ebg.receipt.business.detail.bank;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class BankDetailRequest {
    private final String accNo;
    private final LocalDate startDate;
    private final LocalDate endDate;
}
