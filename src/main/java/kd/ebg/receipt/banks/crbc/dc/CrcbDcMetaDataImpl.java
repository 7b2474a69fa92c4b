/*
 * Registers the CRBC_DC receipt bank version with the framework. It sets the base communication
 * settings, the display metadata, the three service classes for receipt info, fetch list and
 * download, and the property config. The version ID is set here and in BankBusinessConfig from the
 * same CRBCDcConstants.BANK_VERSION, which keeps the metadata and the config tied to one version.
 */
package kd.ebg.receipt.banks.crbc.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.receipt.banks.crbc.dc.constants.CRBCDcConstants;
import kd.ebg.receipt.banks.crbc.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.crbc.dc.service.receipt.fetch.BankReceiptFetchListImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class CrcbDcMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    @Override
    public void baseConfigInit() {
        setExchangeProtocol("HTTP");// HTTPS/HTTP
        // Timeout of 3 for the front-end connection, and plain HTTP, not HTTPS.
        setTimeOut(3);// 通讯超时时间
        setCharSet("UTF-8");// 对于前置需要指定client端的字符集
    }

    @Override
    public void metaDataInit() {
        setBankName(ResManager.loadKDString("华润银行", "CrcbDcMetaDataImpl_0", "ebg-receipt-banks-crbc-dc", new Object[0]));
        setBankVersionID(CRBCDcConstants.BANK_VERSION);
        setBankShortName(CRBCDcConstants.SHORT_VERSION);
        setBankVersionName(ResManager.loadKDString("华润银行直联版", "CrcbDcMetaDataImpl_1", "ebg-receipt-banks-crbc-dc", new Object[0]));
        setDescription(ResManager.loadKDString("华润银行", "CrcbDcMetaDataImpl_0", "ebg-receipt-banks-crbc-dc", new Object[0]));
        // An empty list means this version declares no key-name fields.
        setKeyNames(Lists.newArrayList());
    }


    /**
     * 版本实例的全路径，静态方式编译通过即可
     */
    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // Only these three classes are registered as this version's services.
        return Lists.newArrayList(
                FileReceiptImpl.class,			//回单信息获取
                BankReceiptFetchListImpl.class,	//文件下载列表获取
                BankReceiptDownloadImpl.class	//文件下载
        );
    }
    @Override
    public BankPropertyConfig getPropertyConfig() {
        // Each call builds a new config object, which holds no state of its own.
        return new BankBusinessConfig();
    }

    /**
     * 不显示导入方式配置项
     */
    @Override
    public boolean showAchieveWay() {
        return false;
    }

}
