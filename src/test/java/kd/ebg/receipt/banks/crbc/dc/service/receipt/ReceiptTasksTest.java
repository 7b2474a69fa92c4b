/*
 * Checks the two receipt task handles against the shared front-end. Fetch is expected to rename
 * the receipt files of a signed account, move them into storage and cache the signing. Download is
 * expected to hand back the list saved under its task id. Every task comes from one helper with a
 * fixed id and day, so saved lists and storage folders line up.
 */
package kd.ebg.receipt.banks.crbc.dc.service.receipt;

import static kd.ebg.receipt.business.receipt.entity.TaskStatus.DOWNLOADING;
import static kd.ebg.receipt.business.receipt.entity.TaskStatus.PROCESSING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;

import kd.ebg.egf.common.cache.CosmicCache;
import kd.ebg.receipt.banks.crbc.dc.FrontEnd;
import kd.ebg.receipt.banks.crbc.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.crbc.dc.service.receipt.fetch.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.junit.Before;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ReceiptTasksTest {
    private static final LocalDate DAY = LocalDate.of(2026, 8, 1);

    @Before
    public void startFrontEnd() throws Exception {
        FrontEnd.start();
    }

    @Test
    public void eachHandleTakesOnlyItsTaskStatus() {
        BankReceiptFetchListImpl fetch = new BankReceiptFetchListImpl();
        BankReceiptDownloadImpl download = new BankReceiptDownloadImpl();
        assertTrue(fetch.match(task(PROCESSING.getId(), "ACC01")));
        assertFalse(fetch.match(task(DOWNLOADING.getId(), "ACC01")));
        assertTrue(download.match(task(DOWNLOADING.getId(), "ACC01")));
        assertFalse(download.match(task(PROCESSING.getId(), "ACC01")));
        // A task with no status, or no task at all, must be declined rather than throw.
        assertFalse(fetch.match(task(null, "ACC01")));
        assertFalse(download.match(null));
    }

    @Test
    public void fetchRenamesTheReceiptsOfASignedAccountAndCachesTheSigning() throws Exception {
        // ACC03 is odd, so the front-end lists it as signed; its files sit under the account and
        // the day's yyyyMMdd folder.
        Path receipts = Files.createDirectories(FrontEnd.data.resolve("ACC03").resolve("20260801"));
        // Two names follow the R_<seq>_<n> pattern, one of them with an upper-case extension, and
        // summary.pdf follows neither.
        for (String name : new String[] {"R_0001_1.pdf", "R_0001_2.PDF", "summary.pdf"}) {
            Files.writeString(receipts.resolve(name), "%PDF-1.4");
        }
        List<DownloadListDetail> files = new BankReceiptFetchListImpl().doBiz(task(PROCESSING.getId(), "ACC03")).getDownloadListDetails();
        files.sort(Comparator.comparing(DownloadListDetail::getFileName));
        assertEquals(2, files.size());
        // R_0001_1.pdf becomes account, day, sequence 0001 and number 1, while the link keeps the
        // front-end's name.
        assertEquals("ACC03_20260801_0001_1.pdf", files.get(0).getFileName());
        assertEquals("R_0001_1.pdf", files.get(0).getFileLink());
        // After sorting, the second entry comes from R_0001_2.PDF; its JSON splits that name into
        // SEQ_NO 0001 and SEQ_ACC_NO 2, and the stored copy gets a lower-case extension.
        JSONObject json = JSON.parseObject(files.get(1).getReceiptJson());
        assertEquals("0001", json.getString("SEQ_NO"));
        assertEquals("2", json.getString("SEQ_ACC_NO"));
        String storage = FileStorageUtil.getFileBakPathByAccNoAndDate("CRBC_DC", "ACC03", "20260801");
        assertTrue(new File(storage, "ACC03_20260801_0001_2.pdf").isFile());
        // No archive is left in storage, and the file that matched no pattern stays under temp.
        assertFalse(new File(storage, "ACC03_20260801.zip").exists());
        assertTrue(new File(storage, "temp/summary.pdf").isFile());
        assertEquals("true", CosmicCache.get("receipt_signed_ACC03"));
    }

    @Test
    public void fetchDoesNotCacheALostAccountAndAnswersEmptyWithoutArchive() {
        // ACC04 is even, so it is listed as not signed and has no folder; fetch must answer empty
        // and add no cache entry.
        assertTrue(new BankReceiptFetchListImpl().doBiz(task(PROCESSING.getId(), "ACC04")).getDownloadListDetails().isEmpty());
        assertNull(CosmicCache.get("receipt_signed_ACC04"));
    }

    @Test
    public void downloadReturnsTheListSavedUnderItsTask() {
        // Registering SpringContextUtil hands it this context, so its static getBean can find this
        // DownloadListDetailService instance.
        try (AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext(DownloadListDetailService.class, SpringContextUtil.class)) {
            DownloadListDetail file = new DownloadListDetail();
            file.setFileName("ACC01_20260801_0001_1.pdf");
            // Saved under id 7, the id every task from the helper carries.
            spring.getBean(DownloadListDetailService.class).save(7L, List.of(file));
            assertEquals(List.of(file), new BankReceiptDownloadImpl().doBiz(task(DOWNLOADING.getId(), "ACC01")).getDownloadListDetails());
        }
    }

    private static BankReceiptHandleRequest task(Integer status, String accNo) {
        return new BankReceiptHandleRequest(7L, status, accNo, DAY);
    }
}
