/*
 * Checks the paged query of signed accounts and the receipt apply request, first against the
 * shared front-end, then by feeding hand-made answers straight to parse to fix when paging stops.
 */
package kd.ebg.receipt.banks.crbc.dc.service.receipt.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.receipt.banks.crbc.dc.FrontEnd;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.common.model.DetailInfo;

import org.junit.Before;
import org.junit.Test;

public class QuerySignAccListImplTest {
    private static final LocalDate DAY = LocalDate.of(2026, 8, 1);

    @Before
    public void startFrontEnd() throws Exception {
        FrontEnd.start();
    }

    @Test
    public void queriesAllSignedAccountsOverThreePages() {
        // With 20 rows a page, the 45 accounts come as 20, 20 and 5, and the short third page ends
        // the loop.
        List<DetailInfo> accounts = new QuerySignAccListImpl().queryTransDetail("ACC01", DAY, DAY);
        assertEquals(45, accounts.size());
        assertEquals("ACC01", accounts.get(0).getAccNo());
        // The signing flag Y or N is carried in reversed1: ACC01 is odd, so Y, and ACC02 is even,
        // so N.
        assertEquals("Y", accounts.get(0).getReversed1());
        assertEquals("N", accounts.get(1).getReversed1());
        assertEquals("ACC45", accounts.get(44).getAccNo());
    }

    @Test
    public void appliesForReceipts() {
        String answer = new BankReceiptApiApplyImpl().doBiz(BankReceiptRequest.builder().accNo("ACC01").transDate(DAY).build()).getResponse();
        assertTrue(answer, answer.contains("<TRAN_CODE>200007</TRAN_CODE><RET_CODE>000000</RET_CODE>"));
    }

    @Test
    public void pagingEndsOnAShortPageAtTotalRowsOrWithoutTotalRows() {
        QuerySignAccListImpl query = new QuerySignAccListImpl();
        // parse is called directly here, so the first page the query loop would set must be set by
        // hand.
        query.setCurrentPage(1);
        assertEquals(20, query.parse(null, page("45", 20)).getDetails().size());
        assertFalse(query.isLastPage());
        // Page 1 with 20 rows out of 45 is not the last, so the page moves on to 2.
        assertEquals("2", query.getCurrentPage());
        query.parse(null, page("40", 20));
        // On page 2, two pages of 20 rows reach the total of 40, so paging ends and the page
        // number stays at 2.
        assertTrue(query.isLastPage());
        assertEquals("2", query.getCurrentPage());
        // Fewer than 20 rows end paging whatever the total says.
        query.parse(null, page("45", 5));
        assertTrue(query.isLastPage());
        query.parse(null, page("", 20));
        assertTrue(query.isLastPage());
        assertEquals("2", query.getCurrentPage());
    }

    @Test
    public void aFailedAnswerGivesAnEmptyListAndEndsPaging() {
        QuerySignAccListImpl query = new QuerySignAccListImpl();
        query.setCurrentPage(1);
        // A return code other than 000000 yields no details and marks the last page, so the query
        // loop stops.
        assertTrue(query.parse(null, "<CRBANK><HEAD><RET_CODE>900002</RET_CODE><RET_MSG>unknown</RET_MSG></HEAD></CRBANK>").getDetails().isEmpty());
        assertTrue(query.isLastPage());
    }

    private static String page(String totalRows, int rows) {
        StringBuilder xml = new StringBuilder("<CRBANK><HEAD><RET_CODE>000000</RET_CODE></HEAD><BODY><TOTALROWS>" + totalRows + "</TOTALROWS><ARRAY>");
        for (int i = 0; i < rows; i++) {
            xml.append("<STRUCT><PAY_ACCOUNT>A").append(i).append("</PAY_ACCOUNT><ACC_FLAG>Y</ACC_FLAG></STRUCT>");
        }
        return xml.append("</ARRAY></BODY></CRBANK>").toString();
    }
}
