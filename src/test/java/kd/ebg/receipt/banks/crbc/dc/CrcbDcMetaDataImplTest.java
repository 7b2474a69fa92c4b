/*
 * Checks that the bank version class, loaded by name and initialised in two steps, reports the
 * identity, transport, registered services and setting keys that FrontEnd and the service tests
 * rely on.
 */
package kd.ebg.receipt.banks.crbc.dc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.receipt.banks.crbc.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.crbc.dc.service.receipt.fetch.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

import org.junit.Test;

public class CrcbDcMetaDataImplTest {
    @Test
    public void registersTheBankVersionAsTheHostReadsIt() throws Exception {
        // Creating it through the no-argument constructor, without setAccessible, fails unless
        // that constructor is accessible, so this also checks that the class can be built without
        // arguments.
        BankMetaDataCollector collector = (BankMetaDataCollector) Class.forName("kd.ebg.receipt.banks.crbc.dc.CrcbDcMetaDataImpl")
                .getDeclaredConstructor().newInstance();
        collector.baseConfigInit();
        collector.metaDataInit();
        FBEMetaDataTemplate metaData = (FBEMetaDataTemplate) collector;
        assertEquals("CRBC_DC", metaData.getBankVersionID());
        assertEquals("CRBC", metaData.getBankShortName());
        assertEquals("HTTP", metaData.getExchangeProtocol());
        assertEquals("UTF-8", metaData.getCharSet());
        // The template's own showAchieveWay answers true, so false must come from the bank
        // version's override.
        assertFalse(collector.showAchieveWay());
        // List equality follows order, so the services must be registered in exactly this order.
        assertEquals(List.of(FileReceiptImpl.class, BankReceiptFetchListImpl.class, BankReceiptDownloadImpl.class), collector.getBizImplClasses());
        BankPropertyConfig config = collector.getPropertyConfig();
        assertEquals("CRBC_DC", config.getBankVersionID());
        // These are the same two keys FrontEnd fills in the request context, so a change here must
        // be made there too.
        assertEquals(List.of("ip", "exchangePort"),
                config.getAllPropertyConfigItems().stream().map(PropertyConfigItem::getKey).collect(Collectors.toList()));
    }
}
