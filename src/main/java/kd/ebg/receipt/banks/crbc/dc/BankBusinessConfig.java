/*
 * Supplies the bank-level property configuration for the CRBC_DC receipt version. Its config items
 * come only from the base class's additional items, and its version ID is the same constant the
 * metadata class uses.
 */
package kd.ebg.receipt.banks.crbc.dc;

import java.util.List;

import kd.ebg.receipt.banks.crbc.dc.constants.CRBCDcConstants;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {

    /***
     * 定制：获取所有配置项的元数据
     */
    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        return getBankAddtionalPropertyConfigItems();// 银行级别配置项
    }



    /**
     * 银行类别ID建议为英文，如北京银行 BJBANK
     */
    @Override
    public String getBankVersionID() {
        return CRBCDcConstants.BANK_VERSION;
    }

}
