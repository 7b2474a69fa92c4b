// Stands in for the host's base of a receipt task handle.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;

public abstract class AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    public void init(BankReceiptHandleRequest request) {
    }
}
