// Stands in for the host's base of a paged detail query: configure, pack, send, parse, page after page.
package kd.ebg.receipt.business.detail.atomic;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.model.DetailInfo;

import lombok.Getter;
import lombok.Setter;

public abstract class AbstractDetailImpl implements IDetail {
    private int currentPage;
    @Getter
    @Setter
    private boolean lastPage;

    public String getCurrentPage() {
        return String.valueOf(currentPage);
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isSupportPage() {
        return false;
    }

    public int getFirstPage() {
        return 1;
    }

    public void configFactory(ConnectionFactory factory) {
        factory.configFromRequestContext();
    }

    public abstract String pack(BankDetailRequest request);

    public abstract EBBankDetailResponse parse(BankDetailRequest request, String responseStr);

    public List<DetailInfo> queryTransDetail(String accNo, LocalDate startDate, LocalDate endDate) {
        BankDetailRequest request = new BankDetailRequest(accNo, startDate, endDate);
        List<DetailInfo> details = new ArrayList<>();
        setCurrentPage(getFirstPage());
        do {
            ConnectionFactory factory = new ConnectionFactory();
            configFactory(factory);
            details.addAll(parse(request, factory.send(pack(request))).getDetails());
        } while (isSupportPage() && !isLastPage());
        return details;
    }
}
