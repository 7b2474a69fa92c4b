/*
 * Sends the file receipt apply request, code 200007, to the bank front end. pack builds a BODY
 * holding only OPEN_FLAG and wraps it through CommonUtils in the shared CRBANK envelope. parse
 * reports success without reading the reply.
 */
package kd.ebg.receipt.banks.crbc.dc.service.receipt.api;

import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.crbc.dc.constants.CRBCDcConstants;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

import org.jdom2.Element;

/**
 * 文件回单申请
 */
public class BankReceiptApiApplyImpl extends AbstractBankReceiptImpl implements IBankReceipt {

    /**
     * 开发者
     */
    @Override
    public String getDeveloper() {
        return null;
    }

    /**
     * 构造接口返回给银行的交易代码
     */
    @Override
    public String getBizCode() {
        return CRBCDcConstants.RECEIPT_APPLY_CODE;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        // Both bank requests in this package post to this same front-end path.
        factory.setUri("/presystem/access");
        super.configFactory(factory);
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        Element body = new Element("BODY");
        // OPEN_FLAG is fixed at 1, and nothing from the request object goes into the body.
        JDomUtils.addChild(body,"OPEN_FLAG","1");
        return CommonUtils.getInstance().getPackerData(getBizCode(),body);
    }

    /**
     * 请求没有返回什么内容，直接返回成功
     */
    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {
        // Any response string is returned as success, including an error reply from the bank.
        return BankReceiptResponseEB.success(responseStr);
    }
}
