/*
 * Pages through the bank's signed accounts using query code 200010, with up to 20 rows per page.
 * pack sends the current page number. parse checks RET_CODE, then maps each STRUCT to a DetailInfo
 * whose account number comes from PAY_ACCOUNT and whose reversed1 comes from ACC_FLAG. Through
 * handleLastPage, parse also decides whether the framework fetches another page. The current page
 * and the last-page flag are base-class state that pack reads and parse updates, so each page's
 * parse must finish before the next pack.
 */
package kd.ebg.receipt.banks.crbc.dc.service.receipt.api;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.crbc.dc.constants.CRBCDcConstants;
import kd.ebg.receipt.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.receipt.business.detail.atomic.IDetail;
import kd.ebg.receipt.business.detail.bank.BankDetailRequest;
import kd.ebg.receipt.business.detail.bank.EBBankDetailResponse;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.model.DetailInfo;

import org.jdom2.Element;

public class QuerySignAccListImpl extends AbstractDetailImpl implements IDetail {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(QuerySignAccListImpl.class);


    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return CRBCDcConstants.QUERY_SIGN_ACC_CODE;
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        factory.setUri("/presystem/access");
        super.configFactory(factory);
    }

    @Override
    public String pack(BankDetailRequest bankDetailRequest) {
        Element body = new Element("BODY");
        // The page number comes from the base-class paging state. It starts at getFirstPage, which
        // is 1, and only handleLastPage advances it.
        JDomUtils.addChild(body, "CURRENT_PAGE", getCurrentPage());
        return CommonUtils.getInstance().getPackerData(getBizCode(), body);
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String responseStr) {
        // Paging ends by default, so every early return stops the loop. Only handleLastPage can
        // reopen it.
        setLastPage(true);
        String encoding = RequestContextUtils.getCharset();
        Element element = JDomUtils.string2Root(responseStr, encoding);
        Element head = element.getChild("HEAD");
        String retCode = head.getChildTextTrim("RET_CODE");
        String retMsg = head.getChildTextTrim("RET_MSG");
        // Any code other than 000000 logs RET_MSG and returns an empty list with paging ended.
        if (!"000000".equals(retCode)) {
            logger.error("接口响应失败{}", retMsg);
            setLastPage(true);
            return new EBBankDetailResponse(new ArrayList<>(16));
        }

        Element body = element.getChild("BODY");
        Element array = body.getChild("ARRAY");
        List<Element> list = array.getChildren("STRUCT");
        // An empty page returns no details and ends paging, because the flag set at the top of
        // parse is left unchanged.
        if (list.size() == 0) {
            return new EBBankDetailResponse(new ArrayList<>(16));
        }
        //提供总记录条数，获取的记录超过总数，结束循环
        String totalRows = body.getChildText("TOTALROWS");
        // This runs before the rows are mapped, so the paging state for the next request is
        // already set when this page's details are returned.
        handleLastPage(totalRows, list);
        List<DetailInfo> details = new ArrayList<>(1);
        for (Element ele : list) {
            String accNo = ele.getChildText("PAY_ACCOUNT");
            //"Y"-– 可用 "N"-– 挂失
            String accFlag = ele.getChildText("ACC_FLAG");
            DetailInfo detailInfo = new DetailInfo();
            detailInfo.setAccNo(accNo);
            // The account status flag, Y or N, is carried in reversed1 for callers to read.
            detailInfo.setReversed1(accFlag);
            details.add(detailInfo);
        }
        return new EBBankDetailResponse(details);
    }

    /**
     * A page with fewer than 20 rows always ends paging. A full page continues only while current
     * page times 20 is below TOTALROWS. For example, page 2 with TOTALROWS 55 gives 40 < 55, so
     * page 3 is requested; page 3 then returns 15 rows and stops. If TOTALROWS is empty on a full
     * page, nothing changes here and the flag stays true. A non-numeric TOTALROWS makes
     * Integer.parseInt throw NumberFormatException.
     */
    public void handleLastPage(String totalRows, List<Element> list) {
        if (list.size() < CRBCDcConstants.pageSize) {
            setLastPage(true);
            return;
        }
        if (StringUtils.isNotEmpty(totalRows)) {
            String currentPage = getCurrentPage();
            int count = Integer.parseInt(currentPage) * CRBCDcConstants.pageSize;
            if (count < Integer.parseInt(totalRows)) {
                setLastPage(false);
                // The page advances only when more rows remain, so the next pack asks for the
                // following page.
                setCurrentPage(Integer.parseInt(currentPage) + 1);
                return;
            }
            setLastPage(true);
        }
    }

    /**
     * 是否支持分页查询
     */
    @Override
    public boolean isSupportPage() {
        return true;
    }

    /**
     * 分页起始页码
     */
    @Override
    public int getFirstPage() {
        return 1;
    }
}
