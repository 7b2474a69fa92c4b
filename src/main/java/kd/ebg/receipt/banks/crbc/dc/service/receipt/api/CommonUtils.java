/*
 * Builds the XML envelope that every CRBC_DC request uses. It is a CRBANK root holding a HEAD with
 * the transaction code and a timestamp, followed by the caller's BODY, and it is serialized in the
 * current request's charset. getInstance creates a single shared instance on first use.
 */
package kd.ebg.receipt.banks.crbc.dc.service.receipt.api;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;

import org.jdom2.Element;

public class CommonUtils {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(CommonUtils.class);

    private static CommonUtils commonUtils;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CommonUtils getInstance() {
        if (commonUtils == null) {
            commonUtils = new CommonUtils();
        }
        return commonUtils;
    }

    public String getPackerData(String tranCode, Element body) throws EBServiceException {

        Element head = new Element("HEAD");
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        // Local time to the second, always 14 digits; for example, 2:05:09 pm ends in 140509.
        String formatTime = LocalDateTime.now().format(dateTimeFormatter);
        JDomUtils.addChild(head, "TRAN_CODE", tranCode);
        JDomUtils.addChild(head, "TRAN_TIME", formatTime);
        Element root = new Element("CRBANK");

        // HEAD is added before BODY, so it comes first in the message.
        JDomUtils.addChild(root, head);
        JDomUtils.addChild(root, body);
        // The charset comes from the current request context rather than a fixed value.
        String encoding = RequestContextUtils.getCharset();
        return JDomUtils.root2String(root, encoding);
    }
}
