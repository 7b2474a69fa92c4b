/*
 * Handles receipt tasks in the downloading state by returning the download list details already
 * stored for that task, without contacting the bank. match accepts a request only when its task
 * status matches TaskStatus.DOWNLOADING. doBiz then fetches the DownloadListDetailService bean and
 * loads the details whose ref ID equals the task ID.
 */
package kd.ebg.receipt.banks.crbc.dc.service.receipt.download;

import java.util.List;

import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 文件下载
 */
public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);
    public DownloadListDetailService downloadListDetailService;

    @Override
    public void init(BankReceiptHandleRequest request) {
        // The service is looked up from the Spring context on each init rather than injected.
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);

    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // A null request or a null status is rejected before the status comparison.
        if (request == null) {
            return false;
        }
        //只处理下载中的任务
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        // doBiz calls init itself, so the service field is set before it is used even if the
        // framework skipped init.
        init(request);
        long taskId = request.getTaskId();
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);

        // The loaded list is returned as success whatever its size.
        return BankReceiptHandleResponseEB.success(downloadListDetails);

    }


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
        // An empty code, because this handler sends no bank request.
        return "";
    }

    @Override
    public String getBizDesc() {
        return null;
    }
}
